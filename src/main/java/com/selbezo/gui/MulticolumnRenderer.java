/*
 * Renders list entries given as object arrays as two labels in one row. The first element goes to
 * the left label and the second to the right. While the list is on screen, both columns show with
 * a gray border. When it is not, colVisible chooses which label, or both, appears, with a border
 * matching the row colour. The filtrado and filtrable flags are only stored and returned.
 */
package com.selbezo.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.border.Border;

public class MulticolumnRenderer extends JPanel
        implements ListCellRenderer
{
    /**
     * Values for colVisible, read only when the list is not showing: left label, right label or
     * both.
     */
    public static final int COL_VISIBLE_IZQUIERDA = 0;
    public static final int COL_VISIBLE_DERECHA = 1;
    public static final int COL_VISIBLE_AMBAS = 2;
    /**
     * Right column by default, so the no-argument constructor shows only the second element when
     * the list is hidden.
     */
    private int colVisible = MulticolumnRenderer.COL_VISIBLE_DERECHA;
    private JLabel izquierda = new JLabel(), derecha = new JLabel();
    /**
     * Single gray border shared by both labels, restored on every render while the list is
     * showing.
     */
    private Border borde = BorderFactory.createLineBorder(Color.lightGray);
    private boolean filtrado;
    private boolean filtrable;
    
    public MulticolumnRenderer()
    {
        this(MulticolumnRenderer.COL_VISIBLE_DERECHA);
    }
    
    public MulticolumnRenderer(int colVisible)
    {
        // No range check; with a value other than the three constants, the hidden-list branch
        // leaves visibility and borders as the previous render set them.
        this.colVisible = colVisible;
        setLayout(new GridBagLayout());
        izquierda.setOpaque(true);
        derecha.setOpaque(true);
        izquierda.setBorder(borde);
        derecha.setBorder(borde);
        GridBagConstraints gbc = new GridBagConstraints();
        // Default constraints keep the left label at its preferred width.
        add(izquierda, gbc);
        // The right label ends the row and takes all extra width, filled horizontally and anchored
        // west.
        gbc.gridwidth = GridBagConstraints.REMAINDER; // end row
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        add(derecha, gbc);
    }
    
    /**
     * value must be an Object[] of at least two elements, each shown through toString. A null
     * value returns a new DefaultListCellRenderer instead of this panel. The same two labels are
     * reused for every row, so each call resets visibility, border and colours.
     */
    public Component getListCellRendererComponent(JList list, Object value,
                                                  int index, boolean isSelected, boolean cellHasFocus)
    {
        if (value != null)
        {
            izquierda.setText(((Object[]) value)[0].toString());
            derecha.setText(((Object[]) value)[1].toString());
            Border bordeAutomatico;
            // Line border in the row's own background (the selection colour when selected), so in
            // the hidden-list case the outline blends into the row.
            bordeAutomatico = 
                    BorderFactory.createLineBorder(isSelected ? list.getSelectionBackground()
                                                   : list.getBackground());
            // Both labels are made visible and given the gray border again, because a hidden-list
            // render may have hidden one of them or swapped its border.
            if (list.isShowing())
            {
                izquierda.setVisible(true);
                derecha.setVisible(true);
                izquierda.setBorder(borde);
                derecha.setBorder(borde);
            }
            else
                switch (colVisible)
                {
                    case COL_VISIBLE_IZQUIERDA:
                        izquierda.setVisible(true);
                        izquierda.setBorder(bordeAutomatico);
                        derecha.setVisible(false);
                        break;
                    case COL_VISIBLE_DERECHA:
                        izquierda.setVisible(false);
                        derecha.setVisible(true);
                        derecha.setBorder(bordeAutomatico);
                        break;
                    case COL_VISIBLE_AMBAS:
                        izquierda.setVisible(true);
                        derecha.setVisible(true);
                        derecha.setBorder(bordeAutomatico);
                        izquierda.setBorder(bordeAutomatico);
                        break;
                }
            // Selected rows take the list's selection colours on both labels.
            if (isSelected)
            {
                izquierda.setBackground(list.getSelectionBackground());
                izquierda.setForeground(list.getSelectionForeground());
                derecha.setBackground(list.getSelectionBackground());
                derecha.setForeground(list.getSelectionForeground());
            }
            else
            {
                izquierda.setBackground(list.getBackground());
                izquierda.setForeground(list.getForeground());
                derecha.setBackground(list.getBackground());
                derecha.setForeground(list.getForeground());
                // Ponemos el color de fondo blanco que es lo normal
                Component componenteVisible = getComponenteVisible();
                Color c = new Color(255, 255, 255);
                if (componenteVisible != null)
                {
                    componenteVisible.setBackground(c);
                }
                else
                {
                    izquierda.setBackground(c);
                    derecha.setBackground(c);
                }
            }
            setFont(list.getFont());
            return this;
        }
        else
            return new DefaultListCellRenderer();
    }
    
    private Component getComponenteVisible()
    {
        JLabel label = null;
        // Switch on colVisible through its getter, with no case for COL_VISIBLE_AMBAS, so that
        // mode yields null.
        switch (getColVisible())
        {
            case COL_VISIBLE_IZQUIERDA:
                label = izquierda;
                break;
            case COL_VISIBLE_DERECHA:
                label = derecha;
                break;
        }
        return label;
    }
    
    public int getColVisible()
    {
        return colVisible;
    }
    
    public void setColVisible(int colVisible)
    {
        // Takes effect on the next render; nothing is repainted here.
        this.colVisible = colVisible;
    }
    
    public boolean isFiltrado()
    {
        return filtrado;
    }
    
    public void setFiltrado(boolean filtrado)
    {
        this.filtrado = filtrado;
    }
    
    public boolean isFiltrable()
    {
        return filtrable;
    }
    
    public void setFiltrable(boolean filtrable)
    {
        this.filtrable = filtrable;
    }
}

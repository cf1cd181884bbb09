package com.selbezo.gui.swing;

import com.selbezo.ModeloRetenciones;
import com.selbezo.gui.swing.text.IntFixedPlainDocument;

import java.awt.Component;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;

/**
 * Cell editor especial para el año
 */
public class AnnoCellEditor extends JTextField
        implements TableCellEditor
{
    private static final long serialVersionUID = 6702322346592119396L;
    private transient Vector listeners = new Vector();
    private String originalValue = "";
    
    /**
     * Creates a new AnnoCellEditor object.
     */
    public AnnoCellEditor()
    {
        super();
        // The document built with 4 controls what can be typed into the field.
        setDocument(new IntFixedPlainDocument(4));
        setBorder(new EmptyBorder(0, 0, 0, 0));
    }
    
    /**
     * Devuelve el componente
     */
    public Component getTableCellEditorComponent(JTable table, Object value,
                                                 boolean isSelected, int row, int column)
    {
        // On a null value the field is emptied, so no text from the previous edit is kept, and
        // the cell is not selected.
        if (value == null)
        {
            setText("");
            return this;
        }
        originalValue = value.toString();
        setText(originalValue);
        // Selects exactly the cell being edited.
        table.setRowSelectionInterval(row, row);
        table.setColumnSelectionInterval(column, column);
        return this;
    }
    
    /**
     * Añade un listener
     */
    public void addCellEditorListener(CellEditorListener listener)
    {
        listeners.add(listener);
    }
    
    /**
     * Cancela la edicion
     */
    public void cancelCellEditing()
    {
        fireCancelCellEditing();
    }
    
    /**
     * Devuelve el valor editado.
     */
    public Object getCellEditorValue()
    {
        try
        {
            Integer annoEntero = new Integer(getText());
            // Accepts 1850 to 2012 inclusive. Example: "1849" gives 0, "2012" gives 2012, and ""
            // gives 0 via the exception.
            if (annoEntero.intValue() < ModeloRetenciones.AÑOMIN || annoEntero.intValue() > ModeloRetenciones.AÑOEJ)
            {
                return new Integer(0);
            }
            else
                return annoEntero;
        }
        catch (NumberFormatException ex)
        {
            return new Integer(0);
        }
    }
    
    /**
     * Siempre se puede editar la celda
     */
    public boolean isCellEditable(EventObject event)
    {
        return true;
    }
    
    /**
     * Elimina un listener
     */
    public void removeCellEditorListener(CellEditorListener listener)
    {
        listeners.remove(listener);
    }
    
    /**
     * Siempre se selecciona la celda
     */
    public boolean shouldSelectCell(EventObject event)
    {
        return true;
    }
    
    /**
     * Para la edicion
     */
    public boolean stopCellEditing()
    {
        // Always succeeds. Invalid input is not refused here; it turns into 0 through
        // getCellEditorValue.
        fireStopCellEditing();
        return true;
    }
    
    /**
     * Notifica el cancelado
     */
    private void fireCancelCellEditing()
    {
        // Each listener receives its own event with this editor as source.
        for (int i = 0; i < listeners.size(); i++)
        {
            CellEditorListener listener =
                    (CellEditorListener) listeners.get(i);
            listener.editingCanceled(new ChangeEvent(this));
        }
    }
    
    /**
     * Notifica parada
     */
    private void fireStopCellEditing()
    {
        for (int i = 0; i < listeners.size(); i++)
        {
            CellEditorListener listener =
                    (CellEditorListener) listeners.get(i);
            listener.editingStopped(new ChangeEvent(this));
        }
    }
}

package com.selbezo.gui.swing;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

/**
 * Muestra el texto de una celda en varias líneas, partiendo por palabras, y agranda la fila para
 * que se vea entero.
 */
public class TextAreaRenderer extends JTextArea implements TableCellRenderer {

	private static final long serialVersionUID = 1L;

	public TextAreaRenderer() {
		super();
		setLineWrap(true);
		setWrapStyleWord(true);
		setOpaque(true);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		if (isSelected) {
			setForeground(table.getSelectionForeground());
			setBackground(table.getSelectionBackground());
		} else {
			setForeground(table.getForeground());
			setBackground(table.getBackground());
		}
		setFont(table.getFont());
		setBorder(hasFocus ? UIManager.getBorder("Table.focusCellHighlightBorder") : null);
		setText(value == null ? "" : value.toString());

		// Alto necesario con el ancho actual de la columna
		int ancho = table.getColumnModel().getColumn(column).getWidth();
		setSize(ancho, Short.MAX_VALUE);
		int alto = Math.max(getPreferredSize().height, table.getRowHeight());
		if (table.getRowHeight(row) != alto) {
			table.setRowHeight(row, alto);
		}
		return this;
	}
}

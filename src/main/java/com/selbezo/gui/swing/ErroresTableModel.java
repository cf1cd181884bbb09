/*
 * Read-only table model listing errors from a list of String[] rows, whose first two entries are
 * the code and the description, under headers from the retenciones resource bundle.
 */
package com.selbezo.gui.swing;

import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class ErroresTableModel extends AbstractTableModel
{
	private static final long serialVersionUID = -3337794719361436534L;

	private String[] columnNames = new String[]
	{ ResourceBundle.getBundle("com/selbezo/recursos/retenciones").getString("error.codigo"),
			ResourceBundle.getBundle("com/selbezo/recursos/retenciones").getString("error.descripcion") };

	private List errores;

	public ErroresTableModel()
	{
		this(new Vector());
	}

	public ErroresTableModel(List e)
	{
		// The list is kept by reference, not copied; later changes show on the next read, but this
		// class fires no table event.
		errores = e;
	}

	public int getColumnCount()
	{
		return columnNames.length;
	}

	public int getRowCount()
	{
		return errores.size();
	}

	public Object getValueAt(int rowIndex, int columnIndex)
	{
		// Each element must be a String[] with at least two entries, or this throws.
		return ((String[]) errores.get(rowIndex))[columnIndex];
	}

	public String getColumnName(int columnIndex)
	{
		return columnNames[columnIndex];
	}

}

/*
 * Table model over descendant rows held as String[5] arrays (birth year, adoption year, por entero
 * flag, disability grade, help flag) in the list kept by the superclass. getValueAt turns the flag
 * columns into Boolean and the grade into text via TipoDiscapacidad, and setValueAt converts edits
 * back to strings. A non-zero birth year typed on the row just past the data appends a new row.
 * Column headers come from the retenciones resource bundle.
 */
package com.selbezo.gui.swing;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

public class DescendientesTableModel extends AscendienteDescendienteTableModel
{
	private static final long serialVersionUID = 4619979117942701901L;

	/**
	 * Same limit of 15 rows as the dialog; index 14 is the last row that can be appended.
	 */
	public static final int MAX_DESCENDIENTES = 15;

	private String[] columnNames = new String[]
	{ ResourceBundle.getBundle("com/selbezo/recursos/retenciones").getString("a\u00f1onacimiento"),
			ResourceBundle.getBundle("com/selbezo/recursos/retenciones").getString("descendiente.a\u00f1oadopcion"),
			ResourceBundle.getBundle("com/selbezo/recursos/retenciones").getString("descendiente.porentero"),
			ResourceBundle.getBundle("com/selbezo/recursos/retenciones").getString("discapacidad"),
			ResourceBundle.getBundle("com/selbezo/recursos/retenciones").getString("discapacidad.necesitaayuda.corta") };

	private Class<?>[] columnClasses = new Class[]
	{ Integer.class, Integer.class, Boolean.class, TipoDiscapacidad.class, Boolean.class };

	public DescendientesTableModel()
	{
		this(new ArrayList<String[]>());
	}

	public DescendientesTableModel(List<String[]> datos)
	{
		super();
		this.setData(datos);
	}

	public int getColumnCount()
	{
		return columnNames.length;
	}

	public Object getValueAt(int rowIndex, int columnIndex)
	{
		Object dev = null;
		try
		{
			String[] s = getData().get(rowIndex);
			switch (columnIndex)
			{
				case 2:
				case 4:
					// A flag counts as true for any value other than "0".
					dev = new Boolean(!s[columnIndex].equals("0"));
					break;
				case 3:
					// The stored grade code is parsed and shown as its text.
					dev = TipoDiscapacidad.getGradoAsString(Integer.parseInt(s[columnIndex]));
					break;
				default:
					dev = s[columnIndex];
			}
		}
		catch (IndexOutOfBoundsException e)
		{
			// An index beyond the data or the row array gives an empty cell instead of an
			// exception.
			dev = "";
		}
		return dev;
	}

	public Class<?> getColumnClass(int columnIndex)
	{
		return columnClasses[columnIndex];
	}

	public String getColumnName(int columnIndex)
	{
		return columnNames[columnIndex];
	}

	public void setValueAt(Object aValue, int rowIndex, int columnIndex)
	{
		// Si es un nuevo elemento
		if (rowIndex == getData().size())
		{
			// A new row starts with empty years, both flags "0" and grade 0. It is added only when
			// column 0 receives a non-zero Integer; edits to other columns of that row are
			// ignored.
			String[] c = new String[]
			{ "", "", "0", Integer.toString(0), "0" };
			if (columnIndex == 0)
				if (((Integer) aValue).intValue() != 0)
				{
					c[columnIndex] = aValue.toString();
					getData().add(c);
					// At the limit no empty row follows, so only the new row is announced.
					// Otherwise the range also covers the next row, e.g. setting row 3 fires rows
					// 3 to 4.
					if (rowIndex == MAX_DESCENDIENTES - 1)
						fireTableRowsInserted(rowIndex, rowIndex);
					else
						fireTableRowsInserted(rowIndex, rowIndex + 1);
				}
		}
		else
		{
			String[] c = getData().get(rowIndex);
			if (aValue instanceof Integer)
			{
				// An Integer 0 clears a year to an empty string, e.g. 0 in column 1 removes the
				// adoption year.
				c[columnIndex] = ((Integer) aValue).intValue() == 0 ? "" : aValue.toString();
			}
			// Los valores booleanos se guardan como "1" o "0"
			if (aValue instanceof Boolean)
			{
				c[columnIndex] = ((Boolean) aValue).booleanValue() ? "1" : "0";
			}
			else if (columnIndex == 3)
			{
				// Column 3 receives the displayed text and stores the grade code derived from it.
				c[columnIndex] = TipoDiscapacidad.getGrado(aValue.toString()).toString();
				// Solo el grado 1 admite la ayuda; en otro caso se desmarca
				if (!(Integer.parseInt(c[columnIndex]) == 1))
					c[4] = "0";
			}

			getData().set(rowIndex, c);
			// The array is set back in place and listeners are told about that single row.
			fireTableRowsUpdated(rowIndex, rowIndex);
		}
	}

}

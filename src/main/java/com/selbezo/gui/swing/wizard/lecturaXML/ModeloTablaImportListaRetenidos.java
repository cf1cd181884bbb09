/*
 * Shows a list of TipoRetenido records in a JTable as two string columns, name and NIF, with one
 * row per element of the list passed to the constructor. Elements may be TipoRetenidoEntrada2012
 * or TipoRetenidoSalida2012; getValueAt chooses the getter by runtime type and returns null for
 * any other column index.
 */
package com.selbezo.gui.swing.wizard.lecturaXML;

import com.selbezo.jaxb.TipoRetenidoEntrada2012;
import com.selbezo.jaxb.TipoRetenidoSalida2012;

import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Modelo para la tabla de retenidos importados. Cada fila tiene un retenido.
 * Tendremos una columna para el nombre y otra para el NIF.
 *
 */
public class ModeloTablaImportListaRetenidos extends AbstractTableModel {

	private List<?> retenidos;

	private static final long serialVersionUID = -1588826521201012645L;
	
	private final String[] columnNames = {"NOMBRE DEL RETENIDO","NIF DEL RETENIDO"};
	

	@SuppressWarnings("unused")
	private final Class[] columnClass = {String.class, String.class};
		
	public ModeloTablaImportListaRetenidos(List<?> retenidos) {
		super();
		this.retenidos = retenidos;
	}

	@Override
	public int getColumnCount() {
		return columnNames.length;
	}

	@Override
	public int getRowCount() {
		return retenidos.size();
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		
		// Elements that are not TipoRetenidoEntrada2012 are cast to TipoRetenidoSalida2012, so
		// other types throw ClassCastException; a null list makes getRowCount throw.
		Object retenido = retenidos.get(rowIndex);

		switch(columnIndex){
			case 0: if (retenido instanceof TipoRetenidoEntrada2012)
						return ((TipoRetenidoEntrada2012)retenido).getApellidosNombre();
					else
						return ((TipoRetenidoSalida2012)retenido).getApellidosNombre();
					
			case 1:	if (retenido instanceof TipoRetenidoEntrada2012)
						return ((TipoRetenidoEntrada2012)retenido).getNif();
					else
						return ((TipoRetenidoSalida2012)retenido).getNif();
			default:
					return null;
			
		}
	}
	
	public String getColumnName(int column) {
		return columnNames[column];
	}

}

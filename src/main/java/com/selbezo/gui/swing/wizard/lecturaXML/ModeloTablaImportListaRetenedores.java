/*
 * Exposes a list of TipoRetenedor records to a JTable as two read-only string columns, name and
 * NIF, with one row per list element. The list is held by reference and may mix
 * TipoRetenedorEntrada2012 and TipoRetenedorSalida2012 items; getValueAt picks the getter by the
 * runtime type of each item.
 */
package com.selbezo.gui.swing.wizard.lecturaXML;

import com.selbezo.jaxb.TipoRetenedorEntrada2012;
import com.selbezo.jaxb.TipoRetenedorSalida2012;

import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Modelo para la tabla de retenedores importados. Cada fila tiene un retenedor.
 * Tendremos una columna para el nombre y otra para el NIF.
 *
 */
public class ModeloTablaImportListaRetenedores extends AbstractTableModel {

	private List<?> retenedores;

	private static final long serialVersionUID = -1588826521201012645L;
	
	private final String[] columnNames = {"NOMBRE DEL RETENEDOR","NIF DEL RETENEDOR"};
	

	@SuppressWarnings("unused")
	private final Class[] columnClass = {String.class, String.class};
		
	public ModeloTablaImportListaRetenedores(List<?> retenedores) {
		super();
		this.retenedores = retenedores;
	}

	@Override
	public int getColumnCount() {
		return columnNames.length;
	}

	@Override
	public int getRowCount() {
		return retenedores.size();
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		
		// Any element that is not a TipoRetenedorEntrada2012 is cast to TipoRetenedorSalida2012,
		// so elements of other types throw ClassCastException.
		Object retenedor = retenedores.get(rowIndex);

		switch(columnIndex){
			case 0: if (retenedor instanceof TipoRetenedorEntrada2012)
						return ((TipoRetenedorEntrada2012)retenedor).getApellidosNombre();
					else
						return ((TipoRetenedorSalida2012)retenedor).getApellidosNombre();
					
			case 1:	if (retenedor instanceof TipoRetenedorEntrada2012)
						return ((TipoRetenedorEntrada2012)retenedor).getNif();
					else
						return ((TipoRetenedorSalida2012)retenedor).getNif();
			default:
					return null;
			
		}
	}
	
	/**
	 * Swaps the backing list without firing a table event, so the view only shows the new rows
	 * after a change is signalled.
	 */
	public void setDatos(List<?> retenedores){
		this.retenedores = retenedores;		
	}
	
	public String getColumnName(int column) {
		return columnNames[column];
	}

}

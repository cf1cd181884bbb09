package com.selbezo.gui.swing;

import java.util.List;
import java.util.ResourceBundle;

/**
 * Clase modelo para los datos de los ascendientes.
 * 
 */
public class AscendientesTableModel extends AscendienteDescendienteTableModel
{

	private static final long serialVersionUID = -2719538047105509095L;

	/**
	 * This matches AscendienteDlg.MAXASCENDIENTES, so valid row indices run from 0 to 5.
	 */
	public static final int MAX_ASCENDIENTES = 6;
	
	private String[] columnNames = {
		ResourceBundle.getBundle("com/selbezo/recursos/retenciones").getString("añonacimiento"),
		ResourceBundle.getBundle("com/selbezo/recursos/retenciones").getString("ascendientes.convivencia"),
		ResourceBundle.getBundle("com/selbezo/recursos/retenciones").getString("discapacidad"),
		ResourceBundle.getBundle("com/selbezo/recursos/retenciones").getString("discapacidad.necesitaayuda.corta")
    	};
	
	private Class<?>[] columnClasses = {
		Integer.class,               
		TipoConvivencia.class,	
		TipoDiscapacidad.class,
		Boolean.class,
	};                       
	
	/**
	 * Crea un modelo de datos vacío.
	 */
	public AscendientesTableModel() {
	}	

	/**
	Crea un modelo de datos que se corresponde con <CODE>newData</CODE>.
	@param newData lista de String[] con los datos
	*/
	public AscendientesTableModel(List<String[]> newData) {
		setData(newData);
	}

	public int getColumnCount() {
		return columnNames.length;
	}

	/**
	 * Column 2 is turned from its stored code into a grade text, and column 3 becomes false only
	 * for "0". A row or column out of range yields "" rather than an exception.
	 */
	public Object getValueAt(int row, int col) {
		Object aux = null;
		try {
			aux = getData().get(row);
			switch(col){
				case 2:
					aux = TipoDiscapacidad.getGradoAsString(Integer.parseInt(((String[]) aux)[col]));
					break;
				case 3:
					aux = (new Boolean((((String[]) aux)[col]).equals("0")?false:true));
					break;
					
				default:
					aux = ((String[]) aux)[col];
					break;
			}
		}
		catch (IndexOutOfBoundsException ex) {
			aux = "";
		}
		return aux;
	}

	/**
	 * Devuelve el nombre de la columna en la posición <CODE>posColumn</CODE>.
	 * 
	 * @param posColumn
	 *            posición de la columna, expresada como número entero
	 * @return título de la columna
	 */
	public String getColumnName(int posColumn) {
		return columnNames[posColumn];
	}

	/**
	 * Devuelve el tipo de la columna en la posición <CODE>column</CODE>.
	 * 
	 * @param column
	 *            número de columna a comprobar
	 * @return el objeto <CODE>Class</CODE> que especifica el tipo de la
	 *         columna
	 */
	public Class<?> getColumnClass(int column) {
		return columnClasses[column];
	}

	/**
	 * Asigna <CODE>aValue</CODE> a la fila y columna especificadas. Si la
	 * fila es la siguiente a la última, se crea una nueva al asignar la
	 * primera columna.
	 * 
	 * @param aValue
	 *            nuevo valor (se guarda como texto)
	 * @param rowIndex
	 *            número de fila a comprobar
	 * @param columnIndex
	 *            número de columna a comprobar
	 */
	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		// A row one past the end is created only when column 0 receives a non-zero Integer. Other
		// columns and a year of 0 add nothing, so no empty rows appear.
		if (rowIndex == getData().size()) {
			// Con esto, se asegura que se crea solamente una fila cuando se asigne a la
			// primera columna.
									
			String[] aux = {"","",Integer.toString(0),"0"};
			// A new row starts with empty year and convivencia, grade "0" and help "0".
			if(columnIndex == 0 && ((Integer)aValue).intValue() != 0){
				aux[columnIndex] = aValue.toString(); 
				getData().add(aux);
				// Row 5 is the last allowed one, so only it is reported. For earlier rows, the
				// following index is reported as well.
				if(rowIndex == MAX_ASCENDIENTES - 1){
					fireTableRowsInserted(rowIndex,rowIndex);
				}
				else{
					fireTableRowsInserted(rowIndex,rowIndex+1);
				}

			}
		}
		else{
			String[] aux = getData().get(rowIndex);
			if(aValue instanceof Integer){
				// An Integer 0 is stored as empty text.
				aux[columnIndex] = (((Integer)aValue).intValue() == 0 ? "" : aValue.toString());
			}
			if(aValue instanceof Boolean){
				aux[columnIndex] = ((Boolean)aValue).booleanValue() ? "1" : "0";
			}
			else if(columnIndex == 2){	 // aValue = TipoDiscapacidad.sin, etc.
				aux[columnIndex] = TipoDiscapacidad.getGrado(aValue.toString()).toString();
				// Si la discapacidad deja de ser del 33% hay que quitar
				// el check de necesita ayuda.
				if(Integer.parseInt(aux[columnIndex]) != 1){
					aux[3]="0";
				}
			}
			getData().set(rowIndex,aux);
			fireTableRowsUpdated(rowIndex, rowIndex);
		}
	}

        /** 
        @param index índice que se quiere consultar (desde 0)
        @return el array correspondiente a dicha fila, o <CODE>null</CODE> en
        caso de que no exista.
        */
        
        public String[] getAscendiente (int index) {
            // Returns null for an index out of range. The first four entries are copied, so
            // changes made by the caller do not reach the model.
            if (index<0 || index>=getData().size())
                return null;
            // Lo copiamos fuera
            String[] salida = new String[4];
            System.arraycopy (getData().get(index), 0, salida, 0, salida.length);
            return salida;
        }

	
}

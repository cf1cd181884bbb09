/*
 * Wraps a SwingX JXTable in a scroll pane so that the rows of the
 * ModeloTablaImportListaRetenedores given to the constructor are shown and can be edited. The
 * constructor builds the table once through initialize and creaTable. It then fires a data-changed
 * event so the view reads the model's current rows. The pane also stores the parsed XML input and
 * a list of retenedores for callers to set and read. A key listener keeps the selected cell in the
 * shared row and col fields.
 */
package com.selbezo.gui.swing.wizard.lecturaXML;

import com.selbezo.ModeloRetenciones;
import com.selbezo.jaxb.AEATRetencionesEntrada2012;
import com.selbezo.jaxb.TipoRetenedorEntrada2012;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.table.TableColumn;

import org.jdesktop.swingx.JXTable;

/*
 *  Clase TablaImportaListaRetenedores.java
 *
 *  Repesenta una tabla de retenedores deseados.
 */

public class TablaImportaListaRetenedores extends  JScrollPane {
	private static final long serialVersionUID = 3781729024737298071L;
	private JXTable table;
	private ModeloTablaImportListaRetenedores modelo;
	/**
	 * Cell position worked out by the key listener, overwritten from the table selection on each
	 * key press.
	 */
	private int row = 0;
	private int col = 0;
	private AEATRetencionesEntrada2012  entradaRetencionesXML;
	private List<?> retenedores = null;
	
	ModeloRetenciones modeloRet;

	/**
	 * The model's table must have at least two columns, because creaTable reads columns 0 and 1.
	 */
	public TablaImportaListaRetenedores(ModeloTablaImportListaRetenedores modelo) {

		super();
		this.modelo= modelo;
		initialize();
		// Fired after the table is attached, so the view picks up rows already in the model.
		modelo.fireTableDataChanged();
		this.validate();
	}
	
	
	
	
	private void initialize() {
		this.setViewportView(creaTable());
	}

	private JXTable creaTable() {
		// Built only once, so later calls return the same table.
		if (table == null) {
			
			table = new JXTable(modelo);
			// Commits an open cell edit when focus leaves the table, so typed values reach the
			// model without pressing Enter.
			table.setTerminateEditOnFocusLost(true);
			table.setTerminateEditOnFocusLost(true);
			table.setSurrendersFocusOnKeystroke(true);
			
			TableColumn columna = table.getColumnModel().getColumn(0);
			columna.setMinWidth(10);
			// The second call wins, so the minimum width is 40 pixels.
			columna.setMinWidth(40);
			
			TableColumn columna1 = table.getColumnModel().getColumn(1);
			columna1.setMinWidth(10);
			columna1.setMinWidth(40);		
			
			table.addMouseListener(new MouseAdapter());
			table.addKeyListener(new KeyAdapter());
			table.setVisible(true);
			table.setEditable(true);
			
		}		
		return table;
	}

	

	public JXTable getTable() {
		return table;
	}

	public void setTable(JXTable table) {
		this.table = table;
	}

	public ModeloTablaImportListaRetenedores getModelo() {
		return modelo;
	}

	public void setModelo(ModeloTablaImportListaRetenedores modelo) {
		this.modelo = modelo;
	}

	/**
	 * Needs the table, which the constructor always creates.
	 */
	public int getNumeroFilas() {
		return this.table.getRowCount();
	}

	public void setEntradaRetencionesXML(AEATRetencionesEntrada2012  entradaRetencionesXML) {
		this.entradaRetencionesXML = entradaRetencionesXML;
	}

	public AEATRetencionesEntrada2012  getEntradaRetencionesXML() {
		return entradaRetencionesXML;
	}

	/**
	 * Kept as a wildcard list, so getRetenedores hands back List<?> and callers must cast its
	 * elements.
	 */
	public void setRetenedores(List<TipoRetenedorEntrada2012> retenedores) {
		this.retenedores = retenedores;
	}

	public List<?> getRetenedores() {
		return retenedores;
	}

	class KeyAdapter implements KeyListener{

		/**
		 * Copies the selection into row and col, which are -1 when nothing is selected, then moves
		 * them one step for the arrow keys and Tab.
		 */
		public void keyPressed(KeyEvent e) {

			int nColumnas = modelo.getColumnCount();
			col =table.getSelectedColumn();
			row = table.getSelectedRow();
			
				
			if (e.getKeyCode() == KeyEvent.VK_DOWN) {
				// Compared with the row count, so with 5 rows a selection at row 4 gives row 5.
				if(row!=getNumeroFilas())
					row++;
				}
			
			else if (e.getKeyCode() == KeyEvent.VK_UP) {
				if(row!=0)
					row--;
				}
						
			else if (e.getKeyCode()==KeyEvent.VK_TAB) {
				// When col equals the column count, Tab wraps to column 0 of the next row, or to
				// row 0 when row equals the row count; otherwise col moves one place right.
				if(col==nColumnas && row!=getNumeroFilas()) {
					col=0;
					row++;
				}
				else if(col==nColumnas && row==getNumeroFilas()) {
					col=0;
					row=0;
				}
				else 
					col++;
			}

			else if (e.getKeyCode() == KeyEvent.VK_LEFT ) {
				if(col!=0)
					col--;
							
			}
			else if (e.getKeyCode() == KeyEvent.VK_RIGHT) {
				
				if(col!=nColumnas)
					col=col+1;
							
				}
			if (col==4 && row>=0) 
				{}
		
		
		}
		public void keyTyped(KeyEvent e) {}

		
		public void keyReleased(KeyEvent e) {}
		
		
		
		}
	
			
	class MouseAdapter implements MouseListener{

		public void mouseClicked(MouseEvent e) {}

		
		public void mouseEntered(MouseEvent e) {		}

		
		public void mouseExited(MouseEvent e) {		}

		
		public void mousePressed(MouseEvent e) {	}
			
			
		public void mouseReleased(MouseEvent e) {}
		}

}

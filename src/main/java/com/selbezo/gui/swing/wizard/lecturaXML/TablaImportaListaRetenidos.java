/*
 * Shows the rows of a ModeloTablaImportListaRetenidos in an editable SwingX JXTable inside a
 * scroll pane. The constructor stores the model and builds the table through initialize and
 * creaTable. It then fires a data-changed event so that rows already in the model appear. Each key
 * press reloads the row and col fields from the current selection and steps them with the arrow
 * keys and Tab.
 */
package com.selbezo.gui.swing.wizard.lecturaXML;

import com.selbezo.ModeloRetenciones;
import com.selbezo.jaxb.TipoRetenedorEntrada2012;
import com.selbezo.jaxb.TipoRetenidoEntrada2012;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.table.TableColumn;

import org.jdesktop.swingx.JXTable;

/*
 *  Clase TablaImportaListaRetenidos.java
 *
 *  Repesenta una tabla de retenidos deseados.
 */

public class TablaImportaListaRetenidos extends  JScrollPane {
	private static final long serialVersionUID = 3781729024737298071L;
	private JXTable table;
	private ModeloTablaImportListaRetenidos modelo;
	/**
	 * Cell position set by the key listener, replaced from the table selection on every key press.
	 */
	private int row = 0;
	private int col = 0;
	private List<TipoRetenedorEntrada2012> retenedores = null;
	private List<TipoRetenidoEntrada2012> retenidos = null;
	
	ModeloRetenciones modeloRet;

	/**
	 * creaTable reads columns 0 and 1, so the table needs at least two columns.
	 */
	public TablaImportaListaRetenidos(ModeloTablaImportListaRetenidos modelo) {
		super();
		this.modelo= modelo;
		initialize();
		// Runs after the viewport is set, so the new view shows the model's existing rows.
		modelo.fireTableDataChanged();
		this.validate();
	}
	
	private void initialize() {
		this.setViewportView(creaTable());
	}

	private JXTable creaTable() {
		// Creates the table only on the first call and reuses it after that.
		if (table == null) {
			
			table = new JXTable(modelo);
			// Ends editing when focus leaves the table, which writes the typed value back to the
			// model.
			table.setTerminateEditOnFocusLost(true);
			table.setTerminateEditOnFocusLost(true);
			// A keystroke on a cell starts editing and moves focus into the editor.
			table.setSurrendersFocusOnKeystroke(true);
			TableColumn columna = table.getColumnModel().getColumn(0);
			columna.setMinWidth(10);
			// Overrides the previous call, leaving a 40-pixel minimum width.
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
	
		

	/**
	 * Counts the table's rows, so it depends on creaTable having run in the constructor.
	 */
	public int getNumeroFilas() {
		return this.table.getRowCount();
	}

	public ModeloTablaImportListaRetenidos getModelo() {
		return modelo;
	}

	public void setModelo(ModeloTablaImportListaRetenidos modelo) {
		this.modelo = modelo;
	}

	class KeyAdapter implements KeyListener{

		public void keyPressed(KeyEvent e) {
			int nColumnas = modelo.getColumnCount();
			col =table.getSelectedColumn();
			// A value of -1 for row or col means no selection before the key is applied.
			row = table.getSelectedRow();

			if (e.getKeyCode() == KeyEvent.VK_DOWN) {
				if(row!=getNumeroFilas())
					row++;
				}
			
			else if (e.getKeyCode() == KeyEvent.VK_UP) {
				if(row!=0)
					row--;
				}
						
			else if (e.getKeyCode()==KeyEvent.VK_TAB) {
				// With 3 columns, Tab at col 3 resets col to 0 and moves to the next row, or to
				// row 0 when row equals the row count.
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
	
		
	/**
	 * Each mouse callback has an empty body, so clicks are left to the table's own handling.
	 */
	class MouseAdapter implements MouseListener{

		public void mouseClicked(MouseEvent e) {}

		
		public void mouseEntered(MouseEvent e) {		}

		
		public void mouseExited(MouseEvent e) {		}

		
		public void mousePressed(MouseEvent e) {	}
			
			
		public void mouseReleased(MouseEvent e) {}
		}

}

/*
 * Lays out the wizard step where the user picks one retenido of the chosen withholder: a header on
 * top and, in the centre, a caption above a scroll pane. The table is not built here.
 * Panel3MostrarListaRetenidosDescriptor passes it in through cargarJScrollPane, and getTabla
 * returns null before that. Child components are created lazily by their getters, which initialize
 * calls from the constructor, so the scroll pane is ready before any table arrives.
 */
package com.selbezo.gui.swing.wizard.lecturaXML;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.jdesktop.swingx.JXHeader;
import org.jdesktop.swingx.JXLabel;

public class Panel3MostrarListaRetenidos extends JPanel{

	

	private static final long serialVersionUID = 1L;

	
	private final JLabel jLabel = null;
	
	
	private JXLabel jlabelRetenidos = null;

	private JScrollPane jScrollPane = null;


	private JPanel panel = null;

	private TablaImportaListaRetenidos tabla;

	/**
	 * Descriptor that created this panel and supplies its table on each display.
	 */
	protected Panel3MostrarListaRetenidosDescriptor panelDescriptor = null;	
    
	private JXHeader jxHeader;

	private BorderLayout borderLayout;

	public Panel3MostrarListaRetenidos(	Panel3MostrarListaRetenidosDescriptor panelDescriptor) {

		this.panelDescriptor = panelDescriptor;

		initialize();

	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		// Horizontal and vertical gaps of 5 pixels separate the header from the content below it.
		borderLayout= new BorderLayout();
		borderLayout.setHgap(5);
		borderLayout.setVgap(5);
		this.setLayout(borderLayout);
		this.add(getJxHeader(), BorderLayout.NORTH);
		this.add(getPanel(), BorderLayout.CENTER);
	}
	
	
	/**
	 * This method initializes jPanel
	 * 
	 * @return JPanel
	 */
	private JPanel getPanel() {
		// The caption sits in row 0 across every remaining column and fills only horizontally. The
		// scroll pane sits in row 1, fills both ways and is the only child with vertical weight,
		// so any extra height in the dialog goes to the table area.
		if (panel == null) {
			GridBagConstraints gridBagConstraint2 = new GridBagConstraints();
			gridBagConstraint2.fill = GridBagConstraints.BOTH;
			gridBagConstraint2.gridy = 1;
			gridBagConstraint2.weightx = 2.0;
			gridBagConstraint2.weighty = 2.0;
			gridBagConstraint2.gridheight = 1;
			gridBagConstraint2.insets = new Insets(0, 0, 0, 5);
			gridBagConstraint2.gridx = 0;
			
			GridBagConstraints gridBagConstraint1 = new GridBagConstraints();
			gridBagConstraint1.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraint1.gridy = 0;
			gridBagConstraint1.weightx = 3.0;
			gridBagConstraint1.insets = new Insets(0, 5, 0, 5);
			gridBagConstraint1.gridheight = 1;
			gridBagConstraint1.gridwidth = GridBagConstraints.REMAINDER;
			gridBagConstraint1.gridx = 0;

			panel = new JPanel();
			panel.setLayout(new GridBagLayout());
			panel.add(getJlabelRetenidos(), gridBagConstraint1);
			panel.add(getJScrollPane(), gridBagConstraint2);
			panel.validate();
		}
		return panel;
	}

	/**
	 * This method initializes jLabelRetenidos	
	 * 	
	 * @return JXLabel
	 */
	private JXLabel getJlabelRetenidos() {
		if (jlabelRetenidos == null) {
			jlabelRetenidos = new JXLabel();
			jlabelRetenidos.setText("<html><b>Lista de Retenidos:</b>&nbsp;Seleccione un retenido de la lista y pulse Siguiente</html>");

		}
		return jlabelRetenidos;
	}
	

	/**
	 * This method initializes jScrollPane	
	 * 	
	 * @return JScrollPane	
	 */
	public JScrollPane getJScrollPane() {
		// The first call, made through initialize during construction, creates the pane; every
		// later call returns that same pane.
		if (jScrollPane == null) {			
			jScrollPane = new JScrollPane();
			jScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			
		}
		return jScrollPane;
	}
	
	/**
	 * Este método mete dentro del JScrollPane la tabla.
	 * 
	 * @param tabla
	 */
	public void cargarJScrollPane(TablaImportaListaRetenidos tabla) {
		// Uses the scroll pane built in the constructor. Each call swaps the viewport content for
		// the new table, and the fired event makes the table show the model's current rows.
		this.tabla = tabla;
		jScrollPane.setViewportView(tabla);
		this.tabla.getModelo().fireTableDataChanged();			
	}

	/**
	 * This method initializes jxHeader	
	 * 	
	 * @return JxHeader	
	 */
	private JXHeader getJxHeader() {
		if (jxHeader == null) {
			jxHeader = new JXHeader();
			jxHeader.setDescription("Selección del retenido");
			// The image is resolved from the classpath root because the path starts with a slash.
			jxHeader.setIcon(new ImageIcon(Panel3MostrarListaRetenidos.class.getResource("/com/selbezo/gui/swing/imagenes/application_xml_64.png")));
			jxHeader.setTitle("Importar fichero XML");
			jxHeader.setIconPosition(JXHeader.IconPosition.LEFT);
		}
		return jxHeader;
	}

	/**
	 * Returns null before the first cargarJScrollPane call.
	 */
	public TablaImportaListaRetenidos getTabla() {
		return tabla;
	}



	
}

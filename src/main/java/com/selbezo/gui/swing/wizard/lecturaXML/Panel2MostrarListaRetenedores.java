/*
 * Lays out the wizard step where the user picks one withholder from a table: a header across the
 * top and, in the centre, a caption above a scroll pane. The panel builds only these fixed parts.
 * The table arrives later from Panel2MostrarListaRetenedoresDescriptor through cargarJScrollPane,
 * so getTabla returns null until that call. Each child is created lazily by its getter, and
 * initialize calls those getters once from the constructor, which makes sure the scroll pane
 * exists before any table can be loaded into it.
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

public class Panel2MostrarListaRetenedores extends JPanel{

	

	private static final long serialVersionUID = 1L;

	
	private final JLabel jLabel = null;
	
	
	private JXLabel jlabelRetenedores = null;

	private JScrollPane jScrollPane = null;


	private JPanel panel = null;

	private TablaImportaListaRetenedores tabla;

	/**
	 * Descriptor that built this panel and later hands it the table to show.
	 */
	protected Panel2MostrarListaRetenedoresDescriptor panelDescriptor = null;	
    
	private JXHeader jxHeader;

	private BorderLayout borderLayout;

	public Panel2MostrarListaRetenedores(	Panel2MostrarListaRetenedoresDescriptor panelDescriptor) {

		this.panelDescriptor = panelDescriptor;

		initialize();

	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		// Gaps of 5 pixels separate the header in the north from the central panel.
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
		// Row 0 holds the caption, stretched across every remaining column. Row 1 holds the scroll
		// pane, which fills in both directions. Only the scroll pane has a vertical weight (2.0),
		// so when the dialog grows it takes all the extra height while the caption keeps its
		// preferred height.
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
			panel.add(getJlabelRetenedores(), gridBagConstraint1);
			panel.add(getJScrollPane(), gridBagConstraint2);
			panel.validate();
		}
		return panel;
	}

	/**
	 * This method initializes jLabelRetenedores	
	 * 	
	 * @return JXLabel
	 */
	private JXLabel getJlabelRetenedores() {
		if (jlabelRetenedores == null) {
			jlabelRetenedores = new JXLabel();
			jlabelRetenedores.setText("<html><b>Lista de Retenedores:</b>&nbsp;Seleccione un retenedor de la lista y pulse Siguiente</html>");

		}
		return jlabelRetenedores;
	}
	

	/**
	 * This method initializes jScrollPane	
	 * 	
	 * @return JScrollPane	
	 */
	public JScrollPane getJScrollPane() {
		// Created on the first call, which happens during construction through initialize and
		// getPanel, so every later caller gets that same instance.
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
	public void cargarJScrollPane(TablaImportaListaRetenedores tabla) {
		// Relies on the scroll pane made during construction. The new table replaces any earlier
		// viewport content, and the data-changed event makes the table redraw from the model's
		// current rows.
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
			jxHeader.setDescription("Selección del retenedor");
			// The icon is looked up on the classpath from its root, not relative to this class's
			// package.
			jxHeader.setIcon(new ImageIcon(Panel2MostrarListaRetenedores.class.getResource("/com/selbezo/gui/swing/imagenes/application_xml_64.png")));
			jxHeader.setTitle("Importar fichero XML");
			jxHeader.setIconPosition(JXHeader.IconPosition.LEFT);
		}
		return jxHeader;
	}

	/**
	 * Null until cargarJScrollPane has run; the descriptor's aboutToHidePanel checks for that
	 * before reading the selection.
	 */
	public TablaImportaListaRetenedores getTabla() {
		return tabla;
	}


}

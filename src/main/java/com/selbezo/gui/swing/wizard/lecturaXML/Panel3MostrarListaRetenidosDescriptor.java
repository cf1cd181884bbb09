/*
 * Controls the step that lists the retenidos of the withholder chosen in the previous step. Before
 * display it reads the XML again, takes the withholder at the row stored in
 * DatosWizardImportacionFicheros, builds a table of that withholder's retenidos, and keeps Next
 * disabled until exactly one row is selected. When the step hides, the selected row goes into the
 * holder for Panel4CargarProgramaDescriptor. Going back only drops the local table reference.
 */
package com.selbezo.gui.swing.wizard.lecturaXML;

import com.selbezo.ModeloRetencionesXMLJaxb;
import com.selbezo.jaxb.TipoRetenedorEntrada2012;
import com.selbezo.jaxb.TipoRetenedorSalida2012;
import com.nexes.wizard.WizardPanelDescriptor;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * @category GUI
 */
public class Panel3MostrarListaRetenidosDescriptor extends
		WizardPanelDescriptor implements ActionListener {

	public static final String IDENTIFIER = "MOSTRAR LISTA RETENIDOS" ;
	
	Panel3MostrarListaRetenidos panel;
	
	public ModeloRetencionesXMLJaxb modelo;
	
	private String directorioImportacion;
	
	private TablaImportaListaRetenidos tabla;
	private	ModeloTablaImportListaRetenidos modeloTabla;
	

	/**
	 * This constructor alone builds the model and the panel; the two-argument form leaves them
	 * null.
	 */
	public Panel3MostrarListaRetenidosDescriptor() {
		modelo = new ModeloRetencionesXMLJaxb();
		panel = new Panel3MostrarListaRetenidos(this);
		setPanelDescriptorIdentifier(IDENTIFIER);
		setPanelComponent(panel);
	}

	public Panel3MostrarListaRetenidosDescriptor(Object nextPanelDescriptor,
			Component panel) {
		super(nextPanelDescriptor, panel);
	}

	public void actionPerformed(ActionEvent e) {
		// Notify the wizard that the current panel descriptor has changed
		PropertyChangeEvent event = new
		PropertyChangeEvent( this ,
				"currentPanelDescriptorProperty" , null , null );
		getWizard().propertyChange(event );
	}

	/**
	 * Expects filaSeleccionadaRetenedor to be a valid index into the withholder list, as written
	 * by Panel2MostrarListaRetenedoresDescriptor when its step hid. Each display creates a new
	 * model, table and selection listener.
	 */
	public void aboutToDisplayPanel() {
		//Leemos el fichero XML

		modelo.leeXmlEntrada2(DatosWizardImportacionFicheros.getDirectorioImportacionCargarPrograma().trim());
			
		//Obtenemos el retenedor seleccionado y cargamos sus retenidos en el panel
		Object retenedor = DatosWizardImportacionFicheros.getRetenedores().get(DatosWizardImportacionFicheros.filaSeleccionadaRetenedor);
		
		// Both withholder types provide getRetenido. Any withholder that is not a
		// TipoRetenedorEntrada2012 goes through the cast to TipoRetenedorSalida2012.
		if (retenedor instanceof TipoRetenedorEntrada2012)
			modeloTabla = new ModeloTablaImportListaRetenidos(((TipoRetenedorEntrada2012)retenedor).getRetenido());
		else
			modeloTabla = new ModeloTablaImportListaRetenidos(((TipoRetenedorSalida2012)retenedor).getRetenido());
		
		//Iniciamos la tabla con la información del modelo
		tabla = new TablaImportaListaRetenidos(modeloTabla);
		
		//Cargamos la tabla en el scrollpanel del wizard

		panel.cargarJScrollPane(tabla);
		
		panel.getTabla().getTable().getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				tablaRetenidosSelectionChanged();
			}
		});

		
		
		// Disabled on each display until a single row is chosen.
		getWizard().setNextFinishButtonEnabled(false);

		
	}
	
	/**
	 * Same rule as the withholder step: exactly one selected row enables Next, and zero or several
	 * rows disable it.
	 */
	protected void tablaRetenidosSelectionChanged(){
		int[] filaselect = panel.getTabla().getTable().getSelectedRows();	
		if(filaselect.length == 0 || filaselect.length > 1 ) {
			getWizard().setNextFinishButtonEnabled(false);
		} else {
			getWizard().setNextFinishButtonEnabled(true);
		}
	}
	
	public void aboutToHidePanel(){
		super.aboutToHidePanel();
		// aboutToDisplayPanel loads a table on every display, so no null check is done here. A
		// value of -1 is stored when no row is selected.
		DatosWizardImportacionFicheros.setFilaSeleccionadaRetenido(panel.getTabla().getTable().getSelectedRow());
	}


	public void displayingPanel() {
		super.displayingPanel();
	}
	/**
	 * Unlike the previous step, this leaves the stored retenido row as it was.
	 */
	public Object getBackPanelDescriptor() {
		tabla = null;
		return Panel2MostrarListaRetenedoresDescriptor.IDENTIFIER;
	}

	public Object getNextPanelDescriptor() {
		return Panel4CargarProgramaDescriptor.IDENTIFIER;
	}

	public String getDirectorioImportacion() {
		return directorioImportacion;
	}
	public void setDirectorioImportacion(String directorioImportacion) {
		this.directorioImportacion = directorioImportacion;
	}
	
	public class KeyAdapter implements KeyListener {

		public void keyPressed(KeyEvent event) {
			
		}

		public void keyReleased(KeyEvent event) {
			
		}

		public void keyTyped(KeyEvent event) {
			
		}

	
	}
	
}

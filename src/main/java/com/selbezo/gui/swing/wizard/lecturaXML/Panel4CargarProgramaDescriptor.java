/*
 * Runs the last wizard step, where the panel carries out a load with the ModeloRetenciones and
 * VistaRetenciones passed to the constructor. On display it starts the load through the panel and
 * disables the Next/Finish, Cancel and Back buttons. activarFinish is the only method in this
 * class that turns Next/Finish back on. The step ends the wizard by returning FINISH, and it
 * clears the cargarPrograma flag in DatosWizardImportacionFicheros.
 */
package com.selbezo.gui.swing.wizard.lecturaXML;

import com.selbezo.ModeloRetenciones;
import com.selbezo.VistaRetenciones;
import com.nexes.wizard.WizardPanelDescriptor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.util.logging.Logger;

/**
 * @category GUI
 */
public class Panel4CargarProgramaDescriptor extends
		WizardPanelDescriptor implements ActionListener {

	public static final String IDENTIFIER = "PANEL 4" ;
	
	public static Logger logger = Logger.getLogger(Panel4CargarProgramaDescriptor.class.getName());
	
	Panel4CargarPrograma panel = null;
	
	private Panel4CargarProgramaDescriptor panelDescriptor;
	
	/**
	 * Modelo de Retenciones
	 */
	private ModeloRetenciones modeloRetenciones;
	/**
	 * Vista de retenciones
	 */
	private VistaRetenciones vistaRetenciones;
	
	
	public Panel4CargarProgramaDescriptor(ModeloRetenciones modelo, VistaRetenciones vista) {

		this.modeloRetenciones = modelo;
		this.vistaRetenciones = vista;
		
		
		// The panel is built once for each descriptor, so every display of this step reuses the
		// same panel.
		panel = new Panel4CargarPrograma(this, this.modeloRetenciones, vistaRetenciones);			
		
		setPanelDescriptorIdentifier(IDENTIFIER);
		setPanelComponent(panel);
	}

	public void actionPerformed(ActionEvent e) {
		// Notify the wizard that the current panel descriptor has changed
		PropertyChangeEvent event = new PropertyChangeEvent( this , "currentPanelDescriptorProperty" , null , null );		
		getWizard().propertyChange(event );
	}

	public void aboutToDisplayPanel() {
	
		super.aboutToDisplayPanel();
		panel.iniciarCarga();		
		// Next/Finish stays disabled until activarFinish is called; nothing in this class turns
		// Cancel or Back back on.
		getWizard().setNextFinishButtonEnabled(false);
		getWizard().setCancelButtonEnabled(false);
		getWizard().setBackButtonEnabled(false);
		// Called only for its side effect of clearing cargarPrograma as soon as the step shows;
		// the returned FINISH is ignored here.
		getNextPanelDescriptor();
		
	}
	
	
	public void displayingPanel() {
		super.displayingPanel();
		
	}
	

	/**
	 * Each call sets cargarPrograma to false in the shared holder, then returns FINISH so the
	 * wizard has no further step.
	 */
	public Object getNextPanelDescriptor() {
		limpiarVariables();
		DatosWizardImportacionFicheros.setCargarPrograma(false);
		
		return FINISH;
	}

	
	
	private void limpiarVariables() {
		DatosWizardImportacionFicheros.setCargarPrograma(false);
		
	}

	/**
	 * The only way in this class to enable Next/Finish again after aboutToDisplayPanel disabled
	 * it.
	 */
	public void activarFinish() {
		getWizard().setNextFinishButtonEnabled(true);
	}


	public Panel4CargarPrograma getPanel() {
		return panel;
	}

	public void setPanel(Panel4CargarPrograma panel) {
		this.panel = panel;
	}

	public void setPanelDescriptor(Panel4CargarProgramaDescriptor panelDescriptor) {
		this.panelDescriptor = panelDescriptor;
	}

	public Panel4CargarProgramaDescriptor getPanelDescriptor() {
		return panelDescriptor;
	}

}

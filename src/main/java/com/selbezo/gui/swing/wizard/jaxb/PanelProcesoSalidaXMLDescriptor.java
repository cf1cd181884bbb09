/*
 * Writes the retention data given to the constructor out as an XML file, as the final wizard step.
 * displayingPanel starts a worker whose background work is empty; its done() runs calcular on the
 * event thread. calcular then starts a second worker that calls escribirSalidaXML with this
 * descriptor registered as the progress listener. Back stays disabled throughout, and Next/Finish
 * is enabled only after a successful write.
 */
package com.selbezo.gui.swing.wizard.jaxb;

import com.selbezo.ModeloRetenciones;
import com.selbezo.ModeloRetencionesXMLJaxb;
import com.selbezo.XMLProgressListener;
import com.selbezo.util.Utilidades;
import com.nexes.wizard.WizardPanelDescriptor;

import java.awt.EventQueue;
import java.util.logging.Logger;

import javax.swing.SwingWorker;

@SuppressWarnings("serial")
public class PanelProcesoSalidaXMLDescriptor extends WizardPanelDescriptor implements XMLProgressListener {

	public static final String IDENTIFIER = "FINISH";

	public static Logger logger = Logger.getLogger(PanelProcesoSalidaXMLDescriptor.class.getName());
	
	private PanelProcesoSalidaXML panelProcesoSalidaXML = null;
	public ModeloRetencionesXMLJaxb modelo = null;
	
	
	/**
	 * Constructor
	 * @param retenciones 
	 */
	public PanelProcesoSalidaXMLDescriptor(ModeloRetenciones retenciones) {
		

		// The model wraps the ModeloRetenciones passed in, so the output reflects whatever data
		// that object holds.
		this.modelo = new ModeloRetencionesXMLJaxb(retenciones);
		
		panelProcesoSalidaXML = new PanelProcesoSalidaXML(this,modelo);
		// Shrinks the message label to a height of 60, down from the 79 set in initialize.
		panelProcesoSalidaXML.getJLabelBarraProgreso().setBounds(15,201,607,60);
		
		setPanelDescriptorIdentifier(IDENTIFIER);
		setPanelComponent(panelProcesoSalidaXML);

	}

	
	@Override
	public Object getNextPanelDescriptor() {
		return FINISH;
	}

	
	@Override
	public Object getBackPanelDescriptor() {
		
		return "PANEL_FICHERO_XML";
	}

	@Override
	public void displayingPanel() {
		super.displayingPanel();

		panelProcesoSalidaXML.setBarraPreogresoIndeterminada(true);
		panelProcesoSalidaXML.getJLabelBarraProgreso().setText("Analizando fichero");

		// Hago un SwingWorker para poder tener la barra siempre iniciada
		new SwingWorker<Void, Void>() {

			@Override
			protected Void doInBackground() throws Exception {
				
				return null;
			}

			// Este trabajo sólo lanza calcular, en el hilo de eventos porque toca la barra y la
			// etiqueta. El trabajo que arranca calcular escribe el fichero.
			@Override
			protected void done() {
				calcular();
			}

		}.execute();
	}

	/**
	 * Genera el fichero XML de salida y muestra el resultado.
	 */
	private void calcular() {

			// setLimiteSup is never called here, so the bar keeps its initial range of 0..10, and
			// the first avanzaProgreso fills it.
			panelProcesoSalidaXML.setBarraPreogresoIndeterminada(false);
			panelProcesoSalidaXML.getJLabelBarraProgreso().setText("");
			panelProcesoSalidaXML.getJLabelBarraProgreso().setText("Procesando fichero...");
			
			new SwingWorker<Void, Void>() {

				@Override
				protected Void doInBackground() throws Exception {
	
					// Registered before the write starts, so progress callbacks during
					// escribirSalidaXML arrive at avanzarBarraProgreso.
					modelo.setXMLProgressListener(PanelProcesoSalidaXMLDescriptor.this);
					
					modelo.escribirSalidaXML();
					
					return null;
				
				}
	
				@Override
				protected void done() {
					
					// get() rethrows any failure from escribirSalidaXML; the error branch enables
					// no button.
					try {
						get();
					} catch (Exception e) {
						// Sin fichero escrito: el error en lugar del aviso de fichero generado.
						Utilidades.ponError("Error al generar el fichero XML", e);
						panelProcesoSalidaXML.getJLabelBarraProgreso().setText("No se ha generado el fichero de resultados");
						return;
					}
					panelProcesoSalidaXML.getJLabelBarraProgreso().setText("  ");
					// The message names the configured output directory from
					// DatosWizardCargarFicheros, not a path reported by the model.
					panelProcesoSalidaXML.getJLabelBarraProgreso().setText("Se ha generado el fichero de resultados "+DatosWizardCargarFicheros.getDirectorioSalidaXML());
					getWizard().setNextFinishButtonEnabled(true);
					// Back stays off even after success, so once the file is written the only way
					// on is Finish.
					getWizard().setBackButtonEnabled(false);

				}
	
			}.execute();

	}

	@Override
	public void aboutToDisplayPanel() {

		getWizard().setBackButtonEnabled(false);
		
		// Help is both hidden and disabled for this step.
		getWizard().getHelpButton().setVisible(false);
		getWizard().setHelpButtonEnabled(false);
		
		panelProcesoSalidaXML.limpiarMensajes();

	}

	@Override
	public void aboutToHidePanel() {

	}
	
	
	@Override
	public void avanzarBarraProgreso() {
		// The model calls this from the worker thread, so the Swing update is posted to the event
		// thread.
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				
				panelProcesoSalidaXML.avanzaProgreso();
				
			}
		});

	}

	
}

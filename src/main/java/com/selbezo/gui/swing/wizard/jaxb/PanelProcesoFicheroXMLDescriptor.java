/*
 * Reads the input XML from the import directory and then runs the calculation on it, showing
 * progress and the outcome in the panel this descriptor owns. displayingPanel starts a first
 * SwingWorker that reads the file in the background. When reading ends, its done() calls fallo;
 * then, only if the import succeeded, it calls calcular, which starts a second worker to run the
 * calculation. Both workers and the panel share the single modelo built in the constructor. The
 * model reports progress through avanzarBarraProgreso. Back and Next/Finish stay disabled from
 * aboutToDisplayPanel until one of the done() handlers enables them again.
 */
package com.selbezo.gui.swing.wizard.jaxb;

import com.selbezo.ModeloRetencionesXMLJaxb;
import com.selbezo.XMLProgressListener;
import com.selbezo.util.Utilidades;
import com.nexes.wizard.WizardPanelDescriptor;

import java.awt.EventQueue;
import java.util.logging.Logger;

import javax.swing.SwingWorker;

@SuppressWarnings("serial")
public class PanelProcesoFicheroXMLDescriptor extends WizardPanelDescriptor implements XMLProgressListener {

	/**
	 * Key registered for this panel through setPanelDescriptorIdentifier in the constructor.
	 */
	public static final String IDENTIFIER = "FINISH";

	public static Logger logger = Logger.getLogger(PanelProcesoFicheroXMLDescriptor.class.getName());
	
	private PanelProcesoFicheroXML panelProcesoFicheroXML = null;
	/**
	 * Created once per descriptor, so every time the panel is shown again it reuses the same model
	 * and the same listener registration.
	 */
	public ModeloRetencionesXMLJaxb modelo = null;
	
	
	/**
	 * Constructor
	 */
	public PanelProcesoFicheroXMLDescriptor() {
		
		modelo = new ModeloRetencionesXMLJaxb();
		
		panelProcesoFicheroXML = new PanelProcesoFicheroXML(this,modelo);
		setPanelDescriptorIdentifier(IDENTIFIER);
		setPanelComponent(panelProcesoFicheroXML);

	}

	@Override
	public Object getNextPanelDescriptor() {
		return FINISH;
	}

	@Override
	public Object getBackPanelDescriptor() {
		
		return PanelFicheroXMLDescriptor.IDENTIFIER;
	}

	@Override
	public void displayingPanel() {
		super.displayingPanel();

		// The bar is indeterminate while reading, because the record count is only known after
		// reading; calcular switches it to a range sized by getNumRetenidos.
		panelProcesoFicheroXML.setBarraPreogresoIndeterminada(true);
		panelProcesoFicheroXML.getJLabelBarraProgreso().setText("Analizando fichero");

		// Hago un SwingWorker para poder tener la barra siempre iniciada
		new SwingWorker<Void, Void>() {

			@Override
			protected Void doInBackground() throws Exception {
				
					// Runs off the event thread, so any exception is held by the worker and only
					// surfaces when fallo calls get().
					modelo.leeXmlEntrada2(DatosWizardCargarFicheros.getDirectorioImportacion().trim());
				
				return null;
			}

			@Override
			protected void done() {
				
				// fallo must run before the model is read: it calls get(), which rethrows the
				// background exception, and in done() get() returns without blocking.
				if (fallo(this)) {
					return;
				}
				if (modelo.isExitoImportacion()) {
					
					
					calcular();
					
					
				} else {
					
					panelProcesoFicheroXML.getJLabelBarraProgreso().setText(
							"<html>El fichero de entrada contiene errores. No se ha realizado ningún cálculo.<p>" +
							"Se ha generado el fichero de errores " + modelo.getFicheroErrores()+"</html>");
					panelProcesoFicheroXML.setBarraPreogresoIndeterminada(false);
					// Fills the bar so it shows the step as finished even though no calculation
					// ran; both buttons are enabled so the user can go back and pick another file.
					panelProcesoFicheroXML.getjProgressBar().setValue(panelProcesoFicheroXML.getjProgressBar().getMaximum());
					getWizard().setNextFinishButtonEnabled(true);
					getWizard().setBackButtonEnabled(true);
					
				}

			}

		}.execute();
	}

	/**
	 * Lanza el cálculo del fichero importado y muestra el resultado.
	 */
	private void calcular() {
				
			panelProcesoFicheroXML.setBarraPreogresoIndeterminada(false);
			panelProcesoFicheroXML.setLimiteSup(modelo.getNumRetenidos());
			panelProcesoFicheroXML.getJLabelBarraProgreso().setText("");
			panelProcesoFicheroXML.getJLabelBarraProgreso().setText("Procesando fichero...");
			
			new SwingWorker<Void, Void>() {

				@Override
				protected Void doInBackground() throws Exception {
	
					// Registered before calcularXML starts, so every progress callback made during
					// the calculation reaches avanzarBarraProgreso.
					modelo.setXMLProgressListener(PanelProcesoFicheroXMLDescriptor.this);
					
					modelo.calcularXML();
					
					return null;
				
				}
	
				@Override
				protected void done() {
					
					if (fallo(this)) {
						return;
					}
					// The same import flag chooses between the results-file message and the
					// errors-file message once the calculation has ended.
					if (modelo.isExitoImportacion()) {
					
						panelProcesoFicheroXML.getJLabelBarraProgreso().setText("  ");
						panelProcesoFicheroXML.getJLabelBarraProgreso().setText("<html>Cálculo realizado con éxito.<p>" +
								"Se ha generado el fichero de resultados "+modelo.getFicheroSalida()+"</html>");
						getWizard().setNextFinishButtonEnabled(true);
						getWizard().setBackButtonEnabled(true);
	
					} else {
						
						panelProcesoFicheroXML.getJLabelBarraProgreso().setText("  ");
						panelProcesoFicheroXML.getJLabelBarraProgreso().setText(
								"<html>El fichero de entrada contiene errores. No se ha realizado ningún cálculo.<p>" +
								"Se ha generado el fichero de errores " + modelo.getFicheroErrores()+"</html>");
						getWizard().setNextFinishButtonEnabled(true);
						getWizard().setBackButtonEnabled(true);
						
						
					}
	
				}
	
			}.execute();

	}

	/**
	 * Si el trabajo en segundo plano terminó con una excepción, la muestra y deja volver atrás,
	 * sin citar ningún fichero de resultados ni de errores.
	 */
	private boolean fallo(SwingWorker<Void, Void> trabajo) {
		// get() wraps a background failure in ExecutionException, and interruption or cancellation
		// also end up here. On this path only Back is enabled, so Next/Finish stays disabled as
		// aboutToDisplayPanel left it.
		try {
			trabajo.get();
			return false;
		} catch (Exception e) {
			Utilidades.ponError("Error al procesar el fichero", e);
			panelProcesoFicheroXML.setBarraPreogresoIndeterminada(false);
			panelProcesoFicheroXML.getJLabelBarraProgreso().setText("No se ha realizado ningún cálculo.");
			getWizard().setBackButtonEnabled(true);
			return true;
		}
	}

	@Override
	public void aboutToDisplayPanel() {

		// Both buttons are off while the workers run, so the user cannot leave or finish
		// mid-process; only the done() handlers and fallo turn them back on.
		getWizard().setBackButtonEnabled(false);
		getWizard().setNextFinishButtonEnabled(false);
		
		panelProcesoFicheroXML.limpiarMensajes();

	}

	@Override
	public void aboutToHidePanel() {

	}
	
	
	@Override
	public void avanzarBarraProgreso() {
		// The model calls this from the worker thread, so the bar update is posted to the event
		// thread instead of touching Swing directly.
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				
				panelProcesoFicheroXML.avanzaProgreso();
				
			}
		});

	}

	
}

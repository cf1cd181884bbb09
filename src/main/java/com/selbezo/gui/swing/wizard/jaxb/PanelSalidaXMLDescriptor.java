/*
 * Owns a PanelSalidaXML and drives its wizard navigation: Next starts disabled and Back leads
 * nowhere. On Next, the stored output path is opened for writing as a test; if that fails, the
 * wizard stays on this panel with an error dialog, and otherwise it moves to
 * PanelProcesoSalidaXMLDescriptor.
 */
package com.selbezo.gui.swing.wizard.jaxb;

import com.selbezo.ModeloRetenciones;
import com.selbezo.gui.swing.AppletRetenciones;
import com.nexes.wizard.WizardPanelDescriptor;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

public class PanelSalidaXMLDescriptor extends WizardPanelDescriptor {

	public static final String IDENTIFIER = "PANEL_SALIDA_XML";

	private PanelSalidaXML panelSalidaXML;
	public static Logger logger = Logger.getLogger(PanelFicheroXMLDescriptor.class.getName());
	
	/**
	 * Set in displayingPanel; until then, getNextPanelDescriptor skips the file test.
	 */
	private boolean mostrandose;

	
	public PanelSalidaXMLDescriptor(ModeloRetenciones modelo) {
		super();

		panelSalidaXML = new PanelSalidaXML(this, modelo);
		setPanelDescriptorIdentifier(IDENTIFIER);
		setPanelComponent(panelSalidaXML);
	}
	
	@Override
	public void aboutToDisplayPanel() {
		getWizard().setNextFinishButtonEnabled(false);
		getWizard().getHelpButton().setVisible(false); // El boton de ayuda no se usa
	}

	
	@Override
	public void displayingPanel() {
		mostrandose = true;
	}

	
	@Override
	public Object getNextPanelDescriptor() {
		
		OutputStream out = null;
		// FileOutputStream creates or empties the file at that path, and the finally block closes
		// the stream at once.
		try {
			if (!mostrandose) {
				 return PanelProcesoSalidaXMLDescriptor.IDENTIFIER;
			 }
				
			// Comprueba que el fichero de salida se puede crear
			out = new FileOutputStream(DatosWizardCargarFicheros.getDirectorioSalidaXML());
			
		}  catch (IOException e) {
			JOptionPane.showMessageDialog(AppletRetenciones.getFrame(), "<html><center>No puede crearse el Fichero.</center></html>",
					"Error", JOptionPane.ERROR_MESSAGE);
			// Returning this panel's own identifier keeps the wizard on it.
			return PanelSalidaXMLDescriptor.IDENTIFIER;
		} finally {
			if ( null != out) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
		}
		return PanelProcesoSalidaXMLDescriptor.IDENTIFIER;
	}

	@Override
	public Object getBackPanelDescriptor() {
		return null;
	}

}

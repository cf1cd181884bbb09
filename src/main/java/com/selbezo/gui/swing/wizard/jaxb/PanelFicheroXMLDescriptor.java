/*
 * Registers the file-selection panel with the wizard under PANEL_FICHERO_XML and decides where
 * Next leads from it. Before moving on it refuses file names "ERR" or "SRET" followed by
 * ModeloRetenciones.AÑOEJ_CAD and ".xml", and any path that is not an existing file; in both cases
 * it shows an error and stays on this panel. Otherwise the wizard goes to
 * PanelProcesoFicheroXMLDescriptor. When the panel is shown it sets Next and attaches help, and
 * when it is hidden it copies the field's text into DatosWizardCargarFicheros.
 */
package com.selbezo.gui.swing.wizard.jaxb;

import com.selbezo.ModeloRetenciones;
import com.selbezo.ModeloRetencionesXMLJaxb;
import com.selbezo.gui.swing.AppletRetenciones;
import com.nexes.wizard.WizardPanelDescriptor;

import java.awt.Frame;
import java.io.File;
import java.util.logging.Logger;

import javax.swing.JOptionPane;


public class PanelFicheroXMLDescriptor extends WizardPanelDescriptor {
	public static final String IDENTIFIER = "PANEL_FICHERO_XML";
	public static Logger logger = Logger.getLogger(PanelFicheroXMLDescriptor.class
			.getName());
	private PanelFicheroXML panelFicheroXML = null;
	public Frame miFrame = null;

	private ModeloRetencionesXMLJaxb modelo;

	/**
	 * Static, so it keeps the last value set by getNextButtonAccordingToTextBox across descriptor
	 * instances; it is empty when the file check failed.
	 */
	public static String ficheroSeleccionado="";
	
	public PanelFicheroXMLDescriptor() {
		panelFicheroXML = new PanelFicheroXML(this);
		setPanelDescriptorIdentifier(IDENTIFIER);
		setPanelComponent(panelFicheroXML);
	}

	

	
	@Override
	public Object getNextPanelDescriptor() {
		// The checks run only while the panel is on screen; otherwise the method goes straight to
		// the processing panel. Returning IDENTIFIER keeps the wizard on this step.
		if (panelFicheroXML.isShowing()) {
			File f = new File(panelFicheroXML.getFicheroXML());
			
			// The name test ignores case on Windows and is case-sensitive elsewhere, so "err" +
			// AÑOEJ_CAD + ".xml" is refused on Windows but passes this test on other systems.
			if(System.getProperty("os.name").contains("Windows"))
			{
				if(f.getName().equalsIgnoreCase("ERR"+ModeloRetenciones.AÑOEJ_CAD+".xml") || f.getName().equalsIgnoreCase("SRET"+ModeloRetenciones.AÑOEJ_CAD+".xml"))
				{
					JOptionPane
					.showMessageDialog(
							AppletRetenciones.getFrame(),
										"Error. El nombre del fichero no es correcto", "Error",
									JOptionPane.ERROR_MESSAGE);
							return IDENTIFIER;
				}	
			}
			else
			{
				if(f.getName().equals("ERR"+ModeloRetenciones.AÑOEJ_CAD+".xml") || f.getName().equals("SRET"+ModeloRetenciones.AÑOEJ_CAD+".xml"))
				{
					JOptionPane
					.showMessageDialog(
							AppletRetenciones.getFrame(),
										"Error. El nombre del fichero no es correcto", "Error",
									JOptionPane.ERROR_MESSAGE);
							return IDENTIFIER;
				}
			}
			if (!ficheroXMLValido()) {
				JOptionPane.showMessageDialog(
						getWizard().getDialog(),
						"El fichero seleccionado no es válido", "Error",
						JOptionPane.ERROR_MESSAGE);
				return IDENTIFIER;
			}
		}

		return PanelProcesoFicheroXMLDescriptor.IDENTIFIER;

	}

	
	private boolean ficheroXMLValido() {

		if (panelFicheroXML.rutaSeleccionadaCorrecta()) {
			return true;
		}

		return false;
	}

	@Override
	public Object getBackPanelDescriptor() {
		return null;
	}

	@Override
	public void aboutToDisplayPanel() {
		// Sets Next from the full file check and records ficheroSeleccionado. The cast on the next
		// line assumes the wizard dialog's parent is a Frame; any other parent throws
		// ClassCastException.
		getNextButtonAccordingToTextBox();
		miFrame = (Frame) getWizard().getDialog().getParent();
		
		// Va después de la comprobación de arriba y vuelve a activar Siguiente si la ruta guardada
		// no está en blanco, aunque esa comprobación lo haya desactivado.
		panelFicheroXML.inicializarVariables();
	
		AppletRetenciones
				.getHelpProvider().enableHelpOnButton(
						getWizard().getHelpButton(),
						"clculoderetencionesirpf"+ModeloRetenciones.AÑOEJ_CAD+"desdefichero");
	}


	private void getNextButtonAccordingToTextBox() {
		if (panelFicheroXML.rutaSeleccionadaCorrecta()) {
			getWizard().setNextFinishButtonEnabled(true);
			ficheroSeleccionado=panelFicheroXML.jTextField.getText();
		} else {
			getWizard().setNextFinishButtonEnabled(false);
			ficheroSeleccionado="";
		}
	}

	@Override
	public void aboutToHidePanel() {
		// Saves the field's raw, untrimmed text as the shared import path, which
		// inicializarVariables copies back into the field the next time the panel is shown.
		DatosWizardCargarFicheros.setDirectorioImportacion(panelFicheroXML
				.getFicheroXML());
	}


	/**
	 * Same path the field holds, trimmed of surrounding spaces.
	 */
	public String getFicheroBackup() {
		return this.panelFicheroXML.getFicheroXML().trim();
	}

}

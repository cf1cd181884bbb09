/*
 * Wires the XML-file selection page into the wizard under the id PANEL1_FICHERO_XML. When Next is
 * pressed while the page is showing, getNextPanelDescriptor checks the path, then unmarshals the
 * file with JAXB against an XSD loaded from the classpath. On any failure it shows an error
 * dialog, restores the field from the shared stored path and returns its own id, so the wizard
 * stays on this step. On success it returns the id of the list page. aboutToDisplayPanel and
 * aboutToHidePanel keep the shared path in step with the text field.
 */
package com.selbezo.gui.swing.wizard.lecturaXML;

import com.selbezo.ModeloRetenciones;
import com.selbezo.ModeloRetencionesXMLJaxb;
import com.selbezo.gui.swing.AppletRetenciones;
import com.selbezo.jaxb.AEATRetencionesError2012;
import com.nexes.wizard.WizardPanelDescriptor;

import java.awt.Frame;
import java.io.File;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.validation.SchemaFactory;

import org.xml.sax.SAXException;

public class Panel1FicheroXMLEntradaDescriptor extends WizardPanelDescriptor {	
	public static final String IDENTIFIER = "PANEL1_FICHERO_XML";
	public static Logger logger = Logger.getLogger(Panel1FicheroXMLEntradaDescriptor.class.getName());
	private Panel1FicheroEntradaXML panel1FicheroXML = null;
	public Frame miFrame = null;
	public ModeloRetencionesXMLJaxb modelo;
	private ModeloRetenciones modeloRetenciones;
	public static String ficheroSeleccionado = "";

	public Panel1FicheroXMLEntradaDescriptor(ModeloRetenciones modeloRetenciones) {
		super();
		this.setModeloRetenciones(modeloRetenciones);
		// The panel gets this descriptor so its listeners can reach the wizard's Next button.
		panel1FicheroXML = new Panel1FicheroEntradaXML(this);		
		modelo = new ModeloRetencionesXMLJaxb();
		setPanelDescriptorIdentifier(IDENTIFIER);
		setPanelComponent(panel1FicheroXML);
		// Sets the shared cargarPrograma flag as soon as the descriptor is built.
		DatosWizardImportacionFicheros.setCargarPrograma(true);		
	}

	@Override
	public Object getNextPanelDescriptor() {
		
		File fichero = null;
		
		// When the page is not on screen, no checks run and the next page id is returned directly.
		if(panel1FicheroXML.isShowing()){
			
			fichero = new File(panel1FicheroXML.getFicheroXML());
			
			if (!ficheroXMLValido()) {
				
					JOptionPane.showMessageDialog(
						getWizard().getDialog(), 
						"El fichero seleccionado no es válido", 
						"Error", 
						JOptionPane.ERROR_MESSAGE);

					panel1FicheroXML.getJTextField().setText(DatosWizardImportacionFicheros.getDirectorioImportacionCargarPrograma());
	
					return IDENTIFIER;
			}	
			else{
				
				JAXBContext jaxbContext = null;
				
				try {
					jaxbContext = JAXBContext.newInstance("com.selbezo.jaxb");
				} catch (JAXBException e1) {
					e1.printStackTrace();
				}
				
				Object aeatRetenciones = null;
				Unmarshaller unmarshaller;
			
				try {				
					unmarshaller = jaxbContext.createUnmarshaller();	
					
					//Cargar el esquema XSD con el que se valida el fichero
					SchemaFactory sf = SchemaFactory.newInstance(javax.xml.XMLConstants.W3C_XML_SCHEMA_NS_URI);
					// With a schema set, content that breaks the XSD makes unmarshal throw a
					// JAXBException, while a SAXException comes from loading the schema itself.
					// Both are shown with the same message.
					unmarshaller.setSchema(sf.newSchema(this.getClass().getClassLoader().getResource("com/selbezo/xml/AEATRetenciones2012.xsd")));
				
					//Si el fichero no es un fichero de errores, se pasa a mostrar la lista
					aeatRetenciones = unmarshaller.unmarshal(fichero);

					// A document whose root maps to AEATRetencionesError2012 is refused. The
					// parsed object is only tested for its type here and is not kept.
					if(aeatRetenciones instanceof AEATRetencionesError2012){
						JOptionPane.showMessageDialog(
							getWizard().getDialog(), 
							"Error. El fichero no tiene el formato correcto", 
							"Error", 
							JOptionPane.ERROR_MESSAGE);
						
						panel1FicheroXML.getJTextField().setText(DatosWizardImportacionFicheros.getDirectorioImportacionCargarPrograma());
						return IDENTIFIER;
					}
					else{
						return Panel2MostrarListaRetenedoresDescriptor.IDENTIFIER;
					}
				} catch (SAXException e) {
					JOptionPane.showMessageDialog(
							getWizard().getDialog(), 
							"Error. El fichero no tiene el formato correcto", 
							"Error", 
							JOptionPane.ERROR_MESSAGE); 
					
					panel1FicheroXML.getJTextField().setText(DatosWizardImportacionFicheros.getDirectorioImportacionCargarPrograma());

					return IDENTIFIER;

				} catch (JAXBException e) {
					JOptionPane.showMessageDialog(
							getWizard().getDialog(), 
							"Error. El fichero no tiene el formato correcto", 
							"Error", 
							JOptionPane.ERROR_MESSAGE);
					
					
					panel1FicheroXML.getJTextField().setText(DatosWizardImportacionFicheros.getDirectorioImportacionCargarPrograma());

					return IDENTIFIER;
				}
				
			}
		}
		
		return Panel2MostrarListaRetenedoresDescriptor.IDENTIFIER;
	}

	private boolean ficheroXMLValido() {
		if(panel1FicheroXML.rutaSeleccionadaCorrecta())
			return true;
		else
			return false;
	}

	@Override
	public Object getBackPanelDescriptor() {
		// Returns null, so no previous page is named for this first step.
		return null;
	}

	@Override
	public void aboutToDisplayPanel() {			
		
		// Stores the field text and disables Next, then lets inicializarVariables re-enable it
		// only for an existing .xml file. The frame cast assumes the dialog's parent is a Frame.
		DatosWizardImportacionFicheros.setDirectorioImportacionCargarPrograma(panel1FicheroXML.getJTextField().getText());
		getWizard().setNextFinishButtonEnabled(false);
		miFrame = (Frame) this.getWizard().getDialog().getParent();	
		panel1FicheroXML.inicializarVariables();			
		AppletRetenciones.getHelpProvider().enableHelpOnButton(getWizard().getHelpButton(), "clculoenpantallaapartirdeunficheroimportado");

	}


	private void getNextButtonAccordingToTextBox() {
		if(panel1FicheroXML.rutaSeleccionadaCorrecta()){
			getWizard().setNextFinishButtonEnabled(true);
			ficheroSeleccionado = panel1FicheroXML.jTextField.getText();
		}
		else {
			getWizard().setNextFinishButtonEnabled(false);
			ficheroSeleccionado = "";
		}

	}

	@Override
	public void aboutToHidePanel() {
		// Saves whatever the field holds, valid or not, as the shared path when leaving the page.
		DatosWizardImportacionFicheros.setDirectorioImportacionCargarPrograma(panel1FicheroXML.getFicheroXML());
	}

	/**
	 * Same path as getFicheroXML, with surrounding spaces removed.
	 */
	public  String getFicheroBackup(){
		return panel1FicheroXML.getFicheroXML().trim();
	}

	public void setModeloRetenciones(ModeloRetenciones modeloRetenciones) {
		this.modeloRetenciones = modeloRetenciones;
	}

	public ModeloRetenciones getModeloRetenciones() {
		return modeloRetenciones;
	}

}

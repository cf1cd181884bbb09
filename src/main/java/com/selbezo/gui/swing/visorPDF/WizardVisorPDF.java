package com.selbezo.gui.swing.visorPDF;

import com.selbezo.gui.swing.PreferenciasDlg;
import com.nexes.wizard.Wizard;
import com.nexes.wizard.WizardPanelDescriptor;

import javax.swing.JFrame;

/**
 * Opens a PDF either through the wizard or directly with the reader saved in preferences,
 * depending on "ver.wizard.pdf".
 */
public class WizardVisorPDF {
	

	public WizardVisorPDF (JFrame estiloJFrame, String archivo) {
		
		String ver=null;

		// If the property is missing it defaults to "true", so the wizard keeps showing until the
		// user ticks the checkbox.
		ver = PreferenciasDlg.getProperty(PreferenciasDlg.VER_WIZARD_PDF,"true");
		if(ver!=null && ver.equals("true"))
		{
			Wizard wizard = new Wizard(estiloJFrame); //componente wizard
			wizard.getDialog().setTitle("Visualización archivos PDF"); //pone el titulo del wizard
			WizardPanelDescriptor descriptor1= new Panel1DescriptorOpciones(); // Nuevo panel seleccionando las diferentes opciones
			// This key must match what the other two panels return from getBackPanelDescriptor.
			wizard.registerWizardPanel(Panel1DescriptorOpciones.IDENTIFIER, descriptor1); //Añade el componente al wizard
			Panel2DescriptorBuscar descriptor2= new Panel2DescriptorBuscar(); //Nuevo panel de busqueda
			wizard.registerWizardPanel(Panel2DescriptorBuscar.IDENTIFIER, descriptor2); //Añade el componente al wizard
			Panel3DescriptorUsuario descriptor3= new Panel3DescriptorUsuario(); // Nuevo panel del usuario
			wizard.registerWizardPanel(Panel3DescriptorUsuario.IDENTIFIER, descriptor3); //Añade el componente al wizard
			
			wizard.setCurrentPanel(Panel1DescriptorOpciones.IDENTIFIER); // El panel de opciones es el panel inicial
			wizard.getHelpButton().setVisible(false); // No se visualiza el botón de ayuda
			
			int ret = wizard.showModalDialog(); //Devuelve algún valor entero cuando se cierra el Wizard
		    boolean abierto = false;
			// 0 is handled as Finish and 1 as cancel, which stops any running search. Any other
			// value does nothing.
			if (ret == 0){
				// The radio button picks the reader. A null path from the search or user panel
				// opens nothing.
				if (((Panel1Opciones)
						descriptor1.getPanelComponent()). //Lanza el visor cuando se pulsa FINALIZAR
						getRadioButtonSelected().equals("VISOR_PDF_DEFECTO")){
					
					LeePdf.visorPredeterminado(archivo);
				}//if
				else if (((Panel1Opciones)
						descriptor1.getPanelComponent()).
						getRadioButtonSelected().equals("BUSCAR_VISOR_PDF") && 
						descriptor2.getVisor()!=null)
				{
					abierto = LeePdf.abrirVisor(descriptor2.getVisor(),archivo);					
				}//else if
				else if(((Panel1Opciones)
						descriptor1.getPanelComponent()).
						getRadioButtonSelected().equals("ELEGIR_VISOR_PDF") && 
						descriptor3.getVisor()!=null  
						)
				{
					abierto = LeePdf.abrirVisor(descriptor3.getVisor(),archivo);				
				}//else if
				// Si se habilitó el check para que no vuelva a preguntar
				if (((Panel1Opciones)
					descriptor1.getPanelComponent()).
					isCheckBoxSelected()==true){					
				 	// Lo guardo en la configuración
					PreferenciasDlg.setProperty(PreferenciasDlg.VER_WIZARD_PDF,"false");
					// Saving "predeterminado" or a reader path lets later calls skip the wizard.
					if (((Panel1Opciones)descriptor1.getPanelComponent()).getRadioButtonSelected().equals("VISOR_PDF_DEFECTO"))
						PreferenciasDlg.setProperty(PreferenciasDlg.WIZARD_PDF_VISOR,"predeterminado");
					else if (((Panel1Opciones)descriptor1.getPanelComponent()).getRadioButtonSelected().equals("BUSCAR_VISOR_PDF") && 
							descriptor2.getVisor()!=null)
					{	
						PreferenciasDlg.setProperty(PreferenciasDlg.WIZARD_PDF_VISOR,descriptor2.getVisor());

					}//else if
					else if (((Panel1Opciones)descriptor1.getPanelComponent()).getRadioButtonSelected().equals("ELEGIR_VISOR_PDF") && 
							descriptor3.getVisor()!=null)
					{	

						// A user-chosen path is saved only if it opened, otherwise the wizard is
						// turned back on. A searched path is saved either way.
						if (abierto){
						
							PreferenciasDlg.setProperty(PreferenciasDlg.WIZARD_PDF_VISOR,descriptor3.getVisor());
						}//if
						else
							PreferenciasDlg.setProperty(PreferenciasDlg.VER_WIZARD_PDF,"true");					

					}//else if

				}//if

			}//if
			else if(ret == 1){
				descriptor2.pararBusqueda();
			}//else if

		}//if	
		else {
			
			// If the property is missing it falls back to the system viewer. Any value other than
			// "predeterminado" is taken as a reader path.
			String visor = PreferenciasDlg.getProperty(PreferenciasDlg.WIZARD_PDF_VISOR, "predeterminado");
			if(visor!=null)
			{
				if(visor.equals("predeterminado"))
					LeePdf.visorPredeterminado(archivo);
				
				else
					LeePdf.abrirVisor(visor,archivo);
			}
		}
		
	}//Constructor
}

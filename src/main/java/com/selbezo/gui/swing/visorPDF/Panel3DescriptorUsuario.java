/*
 * Wizard step where the user names a viewer by hand. It listens to its Panel3Usuario text field,
 * enables Finish only while the text is non-blank, and keeps the last text read in visor for
 * getVisor.
 */
package com.selbezo.gui.swing.visorPDF;

import com.nexes.wizard.WizardPanelDescriptor;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class Panel3DescriptorUsuario extends WizardPanelDescriptor implements DocumentListener { 
    public static final String IDENTIFIER = "OPCION_USUARIO"; 
    Panel3Usuario panel3 = new Panel3Usuario(); 
    private String visor;
    public Panel3DescriptorUsuario() { 
        // The superclass first receives a separate Panel3Usuario; setPanelComponent below replaces
        // it with panel3, whose field the listener watches.
        super(IDENTIFIER, new Panel3Usuario()); 
        panel3.addFicheroDocumentListener(this);
        setPanelDescriptorIdentifier(IDENTIFIER); 
        setPanelComponent(panel3); 
    } 
    public Object getNextPanelDescriptor() { 
        return FINISH;	
    } 
 
    public Object getBackPanelDescriptor() { 

        return Panel1DescriptorOpciones.IDENTIFIER; 
    }

    
    @Override
    public void aboutToDisplayPanel() {
    	// Finish is off on each display and only a document change turns it on, even if the field
    	// already holds text.
    	getWizard().setBackButtonEnabled(true);			
    	getWizard().setNextFinishButtonEnabled(false);			
    	
    }

	@Override
	public void changedUpdate(DocumentEvent event) {
    	activarFinalizar();		

	}

	@Override
	public void insertUpdate(DocumentEvent event) {

    	activarFinalizar();		

	}

	@Override
	public void removeUpdate(DocumentEvent event) {

    	activarFinalizar();		

	}
	private void activarFinalizar(){

		visor = (((Panel3Usuario)getPanelComponent()).getJTextUsuario().getText());

		// Whitespace-only text such as "   " keeps Finish disabled, while visor still stores the
		// untrimmed text.
		if (visor!=null && !visor.trim().equals("")){
        	getWizard().setNextFinishButtonEnabled(true);					
		}//if
        else
        	getWizard().setNextFinishButtonEnabled(false);		
		
	}
	public String getVisor(){
		return visor;
		
	}

}

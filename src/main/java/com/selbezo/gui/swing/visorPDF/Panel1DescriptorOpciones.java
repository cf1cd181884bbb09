/*
 * Wizard step that wraps the option panel and picks the next step from the chosen radio button;
 * each radio click notifies the wizard so it can ask this descriptor for the next step again.
 */
package com.selbezo.gui.swing.visorPDF;

import com.nexes.wizard.WizardPanelDescriptor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;

/**
 * Descriptor de un Panel-1 del wizard para escoger la opción de búsqueda del
 * visor de PDF.
 *
 */
public class Panel1DescriptorOpciones extends WizardPanelDescriptor implements ActionListener
{
	Panel1Opciones panel1= new Panel1Opciones();
	
	public Panel1DescriptorOpciones()
	{
		super(Panel1DescriptorOpciones.IDENTIFIER, new Panel1Opciones());
		panel1.addRadioGrupoActionListener(this);
		setPanelDescriptorIdentifier(Panel1DescriptorOpciones.IDENTIFIER);
		setPanelComponent(panel1);
	}
	
	public void aboutToDisplayPanel()
	{
	}

	public Object getNextPanelDescriptor()
	{
		// The default-viewer option finishes the wizard, the choose-viewer option goes to the user
		// panel, and any other command, such as the search option, goes to the search panel.
		if(((Panel1Opciones)getPanelComponent()).getRadioButtonSelected()=="VISOR_PDF_DEFECTO")
			return WizardPanelDescriptor.FINISH;
		if(((Panel1Opciones)getPanelComponent()).getRadioButtonSelected()=="ELEGIR_VISOR_PDF")
			return Panel3DescriptorUsuario.IDENTIFIER;
		else
			return Panel2DescriptorBuscar.IDENTIFIER;
	}

	public Object getBackPanelDescriptor()
	{
		// Returns null: there is no earlier step.
		return null;
	}
				
	/**
	 * Radiobutons Handler
	 */
	public void actionPerformed(ActionEvent e) 
	{
		// Sent on every radio click so the wizard re-reads this descriptor's state after the
		// choice changes.
		getWizard().propertyChange(new PropertyChangeEvent(this, "currentPanelDescriptorProperty", null, null));
	}
	
	public static final String IDENTIFIER = "VISOR_POR_DEFECTO";
}

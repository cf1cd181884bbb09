/*
 * Drives the wizard step that looks for an installed PDF reader. When the step is shown, both
 * navigation buttons are disabled. A background thread then calls LeePdf.buscaVisor with "/" and
 * three executable names and keeps the first match in visor. It then re-enables the buttons and
 * shows a found or not-found message. Finish ends the wizard, Back returns to the options step,
 * and pararBusqueda stops the search through LeePdf.
 */
package com.selbezo.gui.swing.visorPDF;

import com.nexes.wizard.WizardPanelDescriptor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

public class Panel2DescriptorBuscar extends WizardPanelDescriptor implements ActionListener  { 
	
    public static final String IDENTIFIER = "BUSCAR_VISOR"; 
    /**
     * Built during field initialization, before the constructor body runs, and handed this
     * descriptor.
     */
    Panel2Buscar panel2 = new Panel2Buscar(this); 
    
    /**
     * Path of the first match. It stays null until a search finds one, and a later search that
     * finds nothing leaves the earlier value in place.
     */
    protected String visor;

    public Panel2DescriptorBuscar() { 
    	
    	setPanelDescriptorIdentifier(IDENTIFIER); 
        setPanelComponent(panel2); 
    } 
    public JFrame getParentFrame()
    {
    	return (JFrame)getWizard().getDialog().getParent();

    }
    public Object getNextPanelDescriptor() { 
        return FINISH;
    } 
 
    public Object getBackPanelDescriptor() { 

        return Panel1DescriptorOpciones.IDENTIFIER; 
    }

    
    /**
     * Both buttons stay disabled until the thread started in displayingPanel turns them back on,
     * so neither Back nor Finish works mid-search.
     */
    @Override
    public void aboutToDisplayPanel() {
    	getWizard().setBackButtonEnabled(false);			
    	getWizard().setNextFinishButtonEnabled(false);			
    	Panel2Buscar.setProgressValue(0);
    }

	@Override
	public void actionPerformed(ActionEvent event) {
	}
	public void getCancelPanelDescriptor()
	{
	}
	public void displayingPanel()
	{		
		// The search runs on its own thread, so displayingPanel returns at once.
		new Thread()
		{
			
			public void run() 
			{    
				((Panel2Buscar)getPanelComponent()).jLabelMensaje.setText("Buscando. Esta operación puede tardar unos minutos");
				((Panel2Buscar)getPanelComponent()).jLabelMensaje.setIcon(new ImageIcon(getClass().getResource("/com/selbezo/gui/swing/visorPDF/vacio.gif")));
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {

					Panel2Buscar.setProgressValue(0);
					((Panel2Buscar)getPanelComponent()).jLabelMensaje.setText("Error");
				}
	
				boolean encontrado=true;
				ArrayList lista= new ArrayList();
				lista.add("AcroRd32.exe");
				lista.add("Acrobat.exe");
				lista.add("Acroread.bin");

				LeePdf.arrancarBusqueda();
				// Only index 0 of the result is used; any further matches are ignored.
				ArrayList res=LeePdf.buscaVisor("/",lista);

				
				if (res.size()!=0){
					visor=res.get(0).toString();
					System.out.println(visor);
				}//if
				else
					encontrado=false;

				// Buttons come back whether or not a viewer was found, so after a miss the user
				// can go Back and pick another option.
				getWizard().setNextFinishButtonEnabled(true);					
				getWizard().setBackButtonEnabled(true); 					
				if (encontrado){
					((Panel2Buscar)getPanelComponent()).jLabelMensaje.setText("Encontrado. Pulse Finalizar para abrir el archivo");
	                ((Panel2Buscar)getPanelComponent()).jLabelMensaje.setIcon(new ImageIcon(getClass().getResource("/com/selbezo/gui/swing/visorPDF/aceptar_24.gif")));
				}//if
				else{

					((Panel2Buscar)getPanelComponent()).jLabelMensaje.setText("NO encontrado");
	                ((Panel2Buscar)getPanelComponent()).jLabelMensaje.setIcon(new ImageIcon(getClass().getResource("/com/selbezo/gui/swing/visorPDF/cancelar_24.gif")));
	                ((Panel2Buscar)getPanelComponent()).getJLabel().setVisible(true);
	                ((Panel2Buscar)getPanelComponent()).getJTextArea().setVisible(true);
				}//else
				Panel2Buscar.setProgressValue(100);
			
			}
	

		}.start();
		
	}
	public String getVisor() {
		return visor;
	}

	public void pararBusqueda() {
		
		LeePdf.pararBusqueda();
	}

}

/*
 * Controls the wizard step that lists withholders. It registers its panel under IDENTIFIER, fills
 * the panel's table just before the step shows, and keeps Next disabled until exactly one row is
 * selected. Data passes through the static holder DatosWizardImportacionFicheros: the import
 * directory and the withholder list are read from it, and when the step hides, the chosen row
 * index is written back for Panel3MostrarListaRetenidosDescriptor. Going back resets that stored
 * row to -1.
 */
package com.selbezo.gui.swing.wizard.lecturaXML;

import com.selbezo.ModeloRetencionesXMLJaxb;
import com.nexes.wizard.WizardPanelDescriptor;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * @category GUI
 */
public class Panel2MostrarListaRetenedoresDescriptor extends
		WizardPanelDescriptor implements ActionListener {

	public static final String IDENTIFIER = "MOSTRAR LISTA" ;
	
	Panel2MostrarListaRetenedores panel;
	
	public ModeloRetencionesXMLJaxb modelo;
	
	private String directorioImportacion;
	
	private TablaImportaListaRetenedores tabla;
	private	ModeloTablaImportListaRetenedores modeloTabla;
	
	private int filaSelecionadaRetenedor;
	/**
	 * Only this constructor creates the model and the panel; the two-argument constructor leaves
	 * both null.
	 */
	public Panel2MostrarListaRetenedoresDescriptor() {
		modelo = new ModeloRetencionesXMLJaxb();
		panel = new Panel2MostrarListaRetenedores(this);
		setPanelDescriptorIdentifier(IDENTIFIER);
		setPanelComponent(panel);
	}

	public Panel2MostrarListaRetenedoresDescriptor(Object nextPanelDescriptor,
			Component panel) {
		super(nextPanelDescriptor, panel);
	}

	/**
	 * Asks the wizard to refresh by sending a property change named
	 * currentPanelDescriptorProperty, with null old and new values.
	 */
	public void actionPerformed(ActionEvent e) {
		// Notify the wizard that the current panel descriptor has changed
		PropertyChangeEvent event = new
		PropertyChangeEvent( this ,
				"currentPanelDescriptorProperty" , null , null );
		getWizard().propertyChange(event );
	}

	/**
	 * The XML is read again each time the step is shown, using the trimmed directory from the
	 * shared holder. Each time, a new table model, table and selection listener are created and
	 * replace the earlier table in the panel. If the holder has no withholder list, the panel
	 * keeps whatever it showed before.
	 */
	public void aboutToDisplayPanel() {
		//Leemos el fichero XML

		modelo.leeXmlEntrada2(DatosWizardImportacionFicheros.getDirectorioImportacionCargarPrograma().trim());
			
		//Leemos la lista de retenedores y la cargamos al panel para mostrarla
			if((DatosWizardImportacionFicheros.getRetenedores() != null))	{
			//Creamos el modelo de datos de la tabla
			modeloTabla = new ModeloTablaImportListaRetenedores(DatosWizardImportacionFicheros.getRetenedores());
			//Iniciamos la tabla con la información del modelo
			tabla = new TablaImportaListaRetenedores(modeloTabla);
			
			//Cargamos la tabla en el scrollpanel del wizard

			panel.cargarJScrollPane(tabla);
			panel.getTabla().getTable().getSelectionModel().addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
					tablaRetenedoresSelectionChanged();
				}
			});
		
			

		
		}
	
		// Next is disabled on every display, even when a table was just loaded, so the user has to
		// choose a row before moving on.
		getWizard().setNextFinishButtonEnabled(false);

		
	}
	
	/**
	 * Next is enabled only when exactly one row is selected. A selection of {3} turns it on; an
	 * empty selection or {1, 4} turns it off.
	 */
	protected void tablaRetenedoresSelectionChanged(){
		int[] filaselect = panel.getTabla().getTable().getSelectedRows();	
		if(filaselect.length == 0 || filaselect.length > 1 ) {
			getWizard().setNextFinishButtonEnabled(false);
		} else {
			getWizard().setNextFinishButtonEnabled(true);
		}
	}
	
	public void displayingPanel() {
		super.displayingPanel();
	}
	/**
	 * Resets the stored withholder row to -1 so no stale selection survives going back.
	 */
	public Object getBackPanelDescriptor() {
		tabla = null;
		DatosWizardImportacionFicheros.setFilaSeleccionadaRetenedor(-1);
		return Panel1FicheroXMLEntradaDescriptor.IDENTIFIER;
	}
	
	public void aboutToHidePanel(){
		super.aboutToHidePanel();
		if(panel.getTabla() != null) {
			// getSelectedRow returns -1 when nothing is selected. That value is stored as is, and
			// Panel3MostrarListaRetenidosDescriptor uses the stored value as the index into the
			// withholder list.
			filaSelecionadaRetenedor = panel.getTabla().getTable().getSelectedRow();
			DatosWizardImportacionFicheros.setFilaSeleccionadaRetenedor(filaSelecionadaRetenedor);
		}
	}

	/**
	 * Next always leads to Panel3MostrarListaRetenidosDescriptor.
	 */
	public Object getNextPanelDescriptor() {
		return Panel3MostrarListaRetenidosDescriptor.IDENTIFIER;
	}

	public Panel2MostrarListaRetenedores getPanel() {
		return panel;
	}


	public void setPanel(Panel2MostrarListaRetenedores panel) {
		this.panel = panel;
	}
	public String getDirectorioImportacion() {
		return directorioImportacion;
	}
	public void setDirectorioImportacion(String directorioImportacion) {
		this.directorioImportacion = directorioImportacion;
	}
	
	public class KeyAdapter implements KeyListener {

		public void keyPressed(KeyEvent event) {
			
		}

		public void keyReleased(KeyEvent event) {
			
		}

		public void keyTyped(KeyEvent event) {
			
		}

	
	}
	
}

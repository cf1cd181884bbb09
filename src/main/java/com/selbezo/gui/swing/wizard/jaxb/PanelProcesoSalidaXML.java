/*
 * Swing panel for the XML output step, built with absolute positioning: a header, a titled
 * separator, a progress bar and a wrapping message label. The constructor calls initialize, which
 * creates the components once through their lazy getters. PanelProcesoSalidaXMLDescriptor then
 * drives the panel through the public setters to switch the bar mode, reset or fill it, and change
 * the message text.
 */
package com.selbezo.gui.swing.wizard.jaxb;

import com.selbezo.ModeloRetencionesXMLJaxb;

import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

import org.jdesktop.swingx.JXHeader;
import org.jdesktop.swingx.JXLabel;
import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.JXTitledSeparator;

@SuppressWarnings("serial")
public class PanelProcesoSalidaXML extends JXPanel {

	private JXHeader jxHeader = null;
	private JXTitledSeparator jxTitledSeparator = null;
	private JProgressBar jProgressBar = null;
	private JXLabel jxLabel1 = null;
	private JXLabel jxLabelBarraProceso = null;
	private PanelProcesoSalidaXMLDescriptor panelDescriptor;
	private ModeloRetencionesXMLJaxb modelo;
	private JXLabel jLabelBarraProgreso = null;
	private JXLabel jLabelProcesoFinalizado = null;
	
	public PanelProcesoSalidaXML(PanelProcesoSalidaXMLDescriptor panel, ModeloRetencionesXMLJaxb modelo) {
		super();
		this.panelDescriptor = panel;
		this.modelo = modelo;
		initialize();
		// This line must follow initialize(), because that method creates jLabelBarraProgreso.
		jLabelBarraProgreso.setText("Generando fichero XML...");
				
	}
	
	
	/**
	 * Clears the text and sets the bar value back to 0, but keeps its current maximum;
	 * limpiarMensajes clears only the text.
	 */
	public void blanqueaLabel() {
		
		jLabelBarraProgreso.setText("");
		
		jProgressBar.setValue(0);

	}
	
	
	public void ponEtiqueta() {
		
		jLabelBarraProgreso.setText(
				"Procesando Fichero...");

	}
	
	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		
		
		jLabelProcesoFinalizado = new JXLabel();
		// Under a null layout, a 0×0 bounds gives this label no visible area, whatever text it
		// holds.
		jLabelProcesoFinalizado.setBounds(0,0,0,0);
		jLabelProcesoFinalizado.setText("");
		
		jLabelBarraProgreso = new JXLabel();
		// Wrapping lets long messages that include a file path break across lines within the
		// 607×79 box.
		jLabelBarraProgreso.setLineWrap(true);
		jLabelBarraProgreso.setBounds(15,201,607,79);
		
		this.setPreferredSize(new Dimension(607, 304));
		// With a null layout, every child shows only at its own setBounds position, and the
		// preferred size of 607×304 is the only size hint given to the wizard container.
		this.setLayout(null);
		this.add(getJxHeader());
		this.add(getJxTitledSeparator());
		this.add(getJProgressBar());
		add(jLabelBarraProgreso);
		add(jLabelProcesoFinalizado);

	}

	/**
	 * This method initializes jxHeader
	 * 
	 * @return org.jdesktop.swingx.JXHeader
	 */
	private JXHeader getJxHeader() {
		if (jxHeader == null) {
			jxHeader = new JXHeader();
			jxHeader.setBounds(0, 0, 607, 52);
			jxHeader.setTitle("Generar fichero XML");
			jxHeader.setIcon(new ImageIcon(getClass().getResource("/com/selbezo/gui/swing/imagenes/005xml.gif")));
			jxHeader.setIconPosition(JXHeader.IconPosition.LEFT);
			jxHeader.setDescription("Datos de salida en formato XML");
			
		}
		return jxHeader;
	}

	/**
	 * This method initializes jxTitledSeparator
	 * 
	 * @return org.jdesktop.swingx.JXTitledSeparator
	 */
	private JXTitledSeparator getJxTitledSeparator() {
		if (jxTitledSeparator == null) {
			jxTitledSeparator = new JXTitledSeparator();
			jxTitledSeparator.setBounds(15, 151, 597, 14);
			jxTitledSeparator.setTitle("Proceso del fichero");
		}
		return jxTitledSeparator;
	}

	/**
	 * This method initializes jProgressBar
	 * 
	 * @return javax.swing.JProgressBar
	 */
	private JProgressBar getJProgressBar() {
		if (jProgressBar == null) {
			jProgressBar = new JProgressBar();
			jProgressBar.setBounds(5, 176, 597, 14);
			
			// The bar starts with a range of 0..10; setLimiteSup replaces it with 0..limiteSup and
			// moves the value to 0.
			jProgressBar.setMaximum(10);
			
		}
		return jProgressBar;
	}
	
	
	public void setBarraPreogresoIndeterminada(boolean indeterminada) {
		
		jProgressBar.setIndeterminate(indeterminada);
		
	}
	
	public void setLimiteSup(int limiteSup) {

		jProgressBar.setMaximum(limiteSup);
		jProgressBar.setMinimum(0);
		jProgressBar.setValue(0);

	}
	
	public void avanzaProgreso() {

		// Jumps straight to the maximum instead of adding one step, so a single call fills the
		// bar: with a range of 0..10, the value goes from 0 to 10.
		jProgressBar.setValue(jProgressBar.getMaximum());

	}
	
	public JLabel getJLabelBarraProgreso() {
		
		return jLabelBarraProgreso;
	}

	/**
	 * Only the field is replaced; the label added in initialize stays on the panel, and
	 * getJLabelBarraProgreso returns the new one from then on.
	 */
	public void setJLabelBarraProgreso(JXLabel labelBarraProgreso) {
		jLabelBarraProgreso = labelBarraProgreso;
	}

	public void limpiarMensajes() {
		
		jLabelBarraProgreso.setText("");
		
	}

}

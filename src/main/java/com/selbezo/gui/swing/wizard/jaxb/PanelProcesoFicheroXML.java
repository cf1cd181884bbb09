/*
 * Shows the progress of processing the chosen file: a progress bar, a status line, and counts of
 * retenedores and retenidos read from the ModeloRetencionesXMLJaxb model. The counts are read from
 * the model once while the panel is built and again on every avanzaProgreso call. Callers set the
 * bar's range with setLimiteSup and then call avanzaProgreso once per step; ponEtiqueta,
 * blanqueaLabel and limpiarMensajes change the status text. The model must not be null at
 * construction, because initialize reads its counts.
 */
package com.selbezo.gui.swing.wizard.jaxb;

import com.selbezo.ModeloRetencionesXMLJaxb;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

import org.jdesktop.swingx.JXHeader;
import org.jdesktop.swingx.JXLabel;
import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.JXTitledSeparator;

public class PanelProcesoFicheroXML extends JXPanel {

	private JXHeader jxHeader = null;
	private JXTitledSeparator jxTitledSeparator = null;

	private JProgressBar jProgressBar = null;
	private JXTitledSeparator jxTitledSeparator2 = null;
	private JXLabel jxLabel1 = null;
	private JXLabel jxLabelRetenedores = null;
	private JXLabel jxLabel2 = null;
	private JXLabel jxLabelRetenidos = null;
	private JXLabel jxLabelBarraProceso = null;

	private PanelProcesoFicheroXMLDescriptor panelDescriptor;

	
	
	private ModeloRetencionesXMLJaxb modelo;

	private JLabel jLabelBarraProgreso = null;
	
	private JLabel jLabelProcesoFinalizado = null;
	
	/**
	 * The setter replaces only this field; the bar shown in the layout is the one initialize
	 * added, and later progress calls act on whichever bar the field then holds.
	 */
	public JProgressBar getjProgressBar() {
		return jProgressBar;
	}

	public void setjProgressBar(JProgressBar jProgressBar) {
		this.jProgressBar = jProgressBar;
	}
	
	public PanelProcesoFicheroXML(PanelProcesoFicheroXMLDescriptor panelDescriptor,
			ModeloRetencionesXMLJaxb modelo) {
		super();
		this.panelDescriptor = panelDescriptor;
		this.modelo = modelo;
		initialize();
		// Set after initialize, because that method creates the label; this is the status shown
		// before processing starts.
		this.jLabelBarraProgreso.setText("Leyendo Fichero...");
	}

	/**
	 * Clears the status text and puts the bar back to 0 without changing its range.
	 */
	public void blanqueaLabel() {
		jLabelBarraProgreso.setText("");
		jProgressBar.setValue(0);
	}

	public void ponEtiqueta() {
		this.jLabelBarraProgreso.setText("Procesando Fichero...");
	}

	/**
	 * Rows from top to bottom: header (0), separator (1), progress bar (2), status label across
	 * both columns (3), results separator (4), then the retenedores and retenidos captions in
	 * column 0 with their counts in column 1 (rows 5 and 6).
	 */
	private void initialize() {

		GridBagConstraints gridBagConstraints;

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		jLabelProcesoFinalizado = new JLabel();
		jLabelProcesoFinalizado.setText("");
		GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
		gridBagConstraints11.gridx = 0;
		gridBagConstraints11.gridy = 3;
		gridBagConstraints11.gridwidth = 2;
		gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints11.anchor = GridBagConstraints.CENTER;
		jLabelBarraProgreso = new JLabel();
		GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
		gridBagConstraints9.gridx = 1;
		gridBagConstraints9.anchor = GridBagConstraints.WEST;
		gridBagConstraints9.insets = new java.awt.Insets(0, 5, 0, 0);
		gridBagConstraints9.gridy = 6;
		jxLabelRetenidos = new JXLabel();
		// Joining the count with "" turns it into its decimal text, e.g. 0 becomes "0".
		jxLabelRetenidos.setText(modelo.getNumRetenidos() + "");
		GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
		gridBagConstraints8.gridx = 0;
		gridBagConstraints8.anchor = GridBagConstraints.WEST;
		gridBagConstraints8.weighty = 0.1;
		gridBagConstraints8.insets = new java.awt.Insets(5, 10, 5, 10);
		gridBagConstraints8.gridy = 6;
		GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
		gridBagConstraints7.gridx = 1;
		gridBagConstraints7.anchor = GridBagConstraints.WEST;
		gridBagConstraints7.insets = new java.awt.Insets(0, 5, 0, 0);
		gridBagConstraints7.gridy = 5;
		jxLabelRetenedores = new JXLabel();
		jxLabelRetenedores.setText(modelo.getNumRetenedores() + "");
		GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
		gridBagConstraints6.gridx = 0;
		gridBagConstraints6.anchor = GridBagConstraints.WEST;
		gridBagConstraints6.weighty = 0.1;
		gridBagConstraints6.insets = new java.awt.Insets(5, 10, 5, 10);
		gridBagConstraints6.gridy = 5;
		jxLabel1 = new JXLabel();
		jxLabel1.setText("Nº Retenedores");
		GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.gridx = 0;
		gridBagConstraints5.gridwidth = 2;
		gridBagConstraints5.anchor = GridBagConstraints.SOUTHWEST;
		gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints5.weighty = 0.25;
		gridBagConstraints5.insets = new java.awt.Insets(5, 5, 5, 5);
		gridBagConstraints5.gridy = 4;
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridwidth = 2;
		gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints2.insets = new java.awt.Insets(5, 5, 5, 5);
		gridBagConstraints2.weighty = 0.25;
		gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints2.gridy = 2;
		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.gridx = 0;
		gridBagConstraints4.gridwidth = 2;
		gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints4.insets = new java.awt.Insets(5, 5, 5, 5);
		gridBagConstraints4.anchor = GridBagConstraints.SOUTHWEST;
		gridBagConstraints4.weighty = 0.25;
		gridBagConstraints4.gridy = 1;
		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.gridx = 0;
		gridBagConstraints3.weightx = 1.0D;
		gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints3.anchor = GridBagConstraints.SOUTHWEST;
		gridBagConstraints3.gridwidth = 2;
		gridBagConstraints3.gridy = 0;
		this.setLayout(new GridBagLayout());
		this.setPreferredSize(new java.awt.Dimension(607, 304));
		this.add(getJxHeader(), gridBagConstraints3);
		this.add(getJxTitledSeparator(), gridBagConstraints4);
		this.add(getJProgressBar(), gridBagConstraints2);
		this.add(getJxTitledSeparator2(), gridBagConstraints5);
		this.add(jxLabel1, gridBagConstraints6);
		this.add(jxLabelRetenedores, gridBagConstraints7);
		this.add(getJxLabel2(), gridBagConstraints8);
		this.add(jxLabelRetenidos, gridBagConstraints9);
		this.add(jLabelBarraProgreso, gridBagConstraints11);
		this.add(jLabelProcesoFinalizado, gridBagConstraints);
	}


	
	private JXHeader getJxHeader() {
		if (jxHeader == null) {
			jxHeader = new JXHeader();
			jxHeader.setTitle("Cálculos desde fichero");
			jxHeader.setIcon(new ImageIcon(getClass().getResource(
					"/com/selbezo/gui/swing/imagenes/005xml.gif")));
			jxHeader.setIconPosition(JXHeader.IconPosition.LEFT);
			jxHeader.setDescription("Procesando el fichero");
		}
		return jxHeader;
	}

	private JXTitledSeparator getJxTitledSeparator() {
		if (jxTitledSeparator == null) {
			jxTitledSeparator = new JXTitledSeparator();
			jxTitledSeparator.setTitle("Proceso del fichero");

		}
		return jxTitledSeparator;
	}

	private JProgressBar getJProgressBar() {
		if (jProgressBar == null) {
			this.jProgressBar = new JProgressBar();
			// The bar runs from 0 to 10 until setLimiteSup sets a new range.
			this.jProgressBar.setMaximum(10);
		}
		return jProgressBar;
	}

	private JXTitledSeparator getJxTitledSeparator2() {
		if (jxTitledSeparator2 == null) {
			jxTitledSeparator2 = new JXTitledSeparator();
			jxTitledSeparator2.setTitle("Resultados");
		}
		return jxTitledSeparator2;
	}

	private JXLabel getJxLabel2() {
		if (jxLabel2 == null) {
			jxLabel2 = new JXLabel();
			jxLabel2.setText("Nº Retenidos");
		}
		return jxLabel2;
	}

	/**
	 * In indeterminate mode the bar shows activity without a value, which suits work whose number
	 * of steps is not yet known.
	 */
	public void setBarraPreogresoIndeterminada(boolean b) {
		this.jProgressBar.setIndeterminate(b);
	}

	/**
	 * Call before the first avanzaProgreso. For example, limiteSup = 25 means 25 successful calls
	 * fill the bar. The value restarts at 0.
	 */
	public void setLimiteSup(int limiteSup) {
		this.jProgressBar.setMaximum(limiteSup);
		this.jProgressBar.setMinimum(0);
		this.jProgressBar.setValue(0);
	}

	public void avanzaProgreso() {

		// While the model reports a successful import, each call adds one step: with limiteSup 25,
		// the 25th call fills the bar. Once the model reports failure, the bar jumps straight to
		// its maximum. JProgressBar's model keeps the value within its range, so extra calls leave
		// the bar full.
		if (modelo.isExitoImportacion()) {

			this.jProgressBar.setValue(this.jProgressBar.getValue() + 1);
		} else {
			this.jProgressBar.setValue(this.jProgressBar.getMaximum());
		}

		// The counts are refreshed on every call, whether or not the import is succeeding.
		this.jxLabelRetenidos.setText(modelo.getNumRetenidos() + "");
		this.jxLabelRetenedores.setText(modelo.getNumRetenedores() + "");

	}

	public JLabel getJLabelBarraProgreso() {
		return jLabelBarraProgreso;
	}

	/**
	 * Replaces only the field; the label already added to the layout stays the one on screen.
	 */
	public void setJLabelBarraProgreso(JLabel jLabelBarraProgreso) {
		this.jLabelBarraProgreso = jLabelBarraProgreso;
	}

	/**
	 * Blanks both counts and the status text but leaves the bar's value and range untouched.
	 */
	public void limpiarMensajes() {
		this.jxLabelRetenidos.setText("");
		this.jxLabelRetenedores.setText("");
		this.jLabelBarraProgreso.setText("");
	}
}

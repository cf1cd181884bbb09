/*
 * Builds the first wizard page for choosing an XML file to import: a header, a titled separator, a
 * path text field and an Examinar button that opens a file chooser. The chosen path is kept in the
 * static shared state of DatosWizardImportacionFicheros. The text field's document listener
 * updates that state on every edit, and the button updates it after each dialog. The Next button
 * of the owning descriptor's wizard is toggled from here: loosely for any non-blank text, and
 * strictly by inicializarVariables, which requires an existing file ending in .xml or .XML.
 */
package com.selbezo.gui.swing.wizard.lecturaXML;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.jdesktop.swingx.JXHeader;
import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.JXTitledSeparator;

public class Panel1FicheroEntradaXML extends JXPanel {

	private static final long serialVersionUID = 1L;
	private JXHeader jxHeader = null;
	private JXTitledSeparator jxTitledSeparator = null;
	public JTextField jTextField = null;
	private JButton jButton = null;
	public JFileChooser jf = null;
	private final JPanel jPanel = null;
	/**
	 * Gives access to the wizard whose Next button this panel toggles.
	 */
	protected Panel1FicheroXMLEntradaDescriptor panelDescriptor = null;

	
	public Panel1FicheroEntradaXML(Panel1FicheroXMLEntradaDescriptor panelDescriptor) {
		super();
		this.panelDescriptor = panelDescriptor;		
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// Grid layout: row 0 holds the header across both columns, row 1 the separator across
		// both, and row 2 the stretching text field in column 0 with the button in column 1.
		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.gridx = 1;
		gridBagConstraints4.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints4.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints4.gridy = 2;
		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints3.gridy = 2;
		gridBagConstraints3.weightx = 1.0;
		gridBagConstraints3.weighty = 0.5;
		gridBagConstraints3.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints3.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints3.gridx = 0;
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints2.weighty = 0.5;
		gridBagConstraints2.gridwidth = 2;
		gridBagConstraints2.anchor = GridBagConstraints.SOUTHWEST;
		gridBagConstraints2.gridy = 1;
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.weightx = 1.0;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints1.gridwidth = 2;
		gridBagConstraints1.gridy = 0;  
		

		this.setPreferredSize(new Dimension(607,304));
		this.setLayout(new GridBagLayout());
		// Only this later preferred size, 507x296, takes effect.
		this.setPreferredSize(new Dimension(507,296));

		this.add(getJxHeader(), gridBagConstraints1);
		this.add(getJxTitledSeparator(), gridBagConstraints2);
		this.add(getJTextField(), gridBagConstraints3);
		this.add(getJButton(), gridBagConstraints4);

	}

	/**
	 * This method initializes jxHeader	
	 * 	
	 * @return org.jdesktop.swingx.JXHeader	
	 */
	private JXHeader getJxHeader() {
		if (jxHeader == null) {
			jxHeader = new JXHeader();
			jxHeader.setTitle("Importar fichero XML");
			jxHeader.setIcon(new ImageIcon(Panel1FicheroEntradaXML.class.getResource("/com/selbezo/gui/swing/imagenes/application_xml_64.png")));
			jxHeader.setIconPosition(JXHeader.IconPosition.LEFT);
			jxHeader.setDescription("Selección del fichero");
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
			jxTitledSeparator.setTitle("Seleccione el fichero");
		}
		return jxTitledSeparator;
	}

	/**
	 * This method initializes jTextField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJTextField() {
		if (jTextField == null) {
			jTextField = new JTextField();        	
			// The field starts with the last stored path before the listener is attached, so this
			// initial text does not toggle Next.
			jTextField.setText(DatosWizardImportacionFicheros.getDirectorioImportacionCargarPrograma());
			// Every edit copies non-blank text into the shared path and enables Next. Blank text
			// only disables Next and leaves the stored path as it was. No file check runs here, so
			// the descriptor validates again before moving on.
			jTextField.getDocument().addDocumentListener(new DocumentListener(){
				public void changedUpdate(DocumentEvent e) {
					if(!jTextField.getText().trim().equals("")){
						DatosWizardImportacionFicheros.setDirectorioImportacionCargarPrograma(jTextField.getText());
						panelDescriptor.getWizard().setNextFinishButtonEnabled(true);

					}
					else{
						panelDescriptor.getWizard().setNextFinishButtonEnabled(false);

					}
				}
				public void insertUpdate(DocumentEvent e) {
					if(!jTextField.getText().trim().equals("")){
						DatosWizardImportacionFicheros.setDirectorioImportacionCargarPrograma(jTextField.getText());
						panelDescriptor.getWizard().setNextFinishButtonEnabled(true);

					}
					else{
						panelDescriptor.getWizard().setNextFinishButtonEnabled(false);

					}
				}
				public void removeUpdate(DocumentEvent e) {
					if(!jTextField.getText().trim().equals("")){
						DatosWizardImportacionFicheros.setDirectorioImportacionCargarPrograma(jTextField.getText());
						panelDescriptor.getWizard().setNextFinishButtonEnabled(true);

					}
					else{
						panelDescriptor.getWizard().setNextFinishButtonEnabled(false);

					}
				}
			});


		}
		return jTextField;
	}

	/**
	 * This method initializes jButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButton() {
		if (jButton == null) {
			jButton = new JButton();
			jButton.setText("Examinar");
			jButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					SeleccionFicheroImportacion(e);

				}


				private void SeleccionFicheroImportacion(ActionEvent e) {
					// A new chooser is made on each click; it opens in the folder of the current
					// text when that folder exists.
					jf = new JFileChooser("");



					// Keeps everything before the last slash, so C:\datos\f.xml becomes
					// C:/datos/f.xml and then C:/datos; text with no slash is used whole.
					String rutaFichero = getFicheroXML().replace('\\', '/').trim();

					int ultimaBarra = rutaFichero.lastIndexOf('/');
					if(ultimaBarra!=-1)
						rutaFichero = rutaFichero.substring(0, ultimaBarra);								

					if(!rutaFichero.equalsIgnoreCase("")){
						File archivo = new File(rutaFichero);
						if (archivo.exists()) {
							jf.setCurrentDirectory(new File(rutaFichero));		
						}						
					}

					int seleccion = jf.showOpenDialog(Panel1FicheroEntradaXML.this);

					// On approval the absolute path is stored and checked; on cancel the current
					// text is stored again. Either way, the final setText shows the stored path
					// and fires the listener.
					if (seleccion == JFileChooser.APPROVE_OPTION) {							
						DatosWizardImportacionFicheros.setDirectorioImportacionCargarPrograma((jf.getSelectedFile()).getAbsolutePath());
						if (!DatosWizardImportacionFicheros.getDirectorioImportacionCargarPrograma().equals("")){
							inicializarVariables();
						}
					} else {
						DatosWizardImportacionFicheros.setDirectorioImportacionCargarPrograma(getFicheroXML());
					}
					jTextField.setText(DatosWizardImportacionFicheros.getDirectorioImportacionCargarPrograma());
				}

			});
		}
		return jButton;
	}


	public String getFicheroXML() {	        
		return getJTextField().getText();				
	}

	/**
	 * Shows the stored path in the field, then sets Next from the strict check. The setText runs
	 * first because its listener enables Next for any non-blank text, and the explicit call after
	 * it must win.
	 */
	public void inicializarVariables() {		

		if (!DatosWizardImportacionFicheros.getDirectorioImportacionCargarPrograma().equals("") && rutaSeleccionadaCorrecta()) {
			jTextField.setText(DatosWizardImportacionFicheros.getDirectorioImportacionCargarPrograma());	
			panelDescriptor.getWizard().setNextFinishButtonEnabled(true);

		} else {
			jTextField.setText(DatosWizardImportacionFicheros.getDirectorioImportacionCargarPrograma());
			panelDescriptor.getWizard().setNextFinishButtonEnabled(false);

		}
	}


	/**
	 * True only when the untrimmed text is non-empty and the trimmed path names an existing
	 * regular file ending in exactly .xml or .XML, so "a.Xml" fails. Any exception is reported on
	 * standard output and yields false.
	 */
	public boolean rutaSeleccionadaCorrecta() {
		try {

			if (jTextField.getText().length() == 0) {
				return false;
			}

			File file = new File (jTextField.getText().trim());

			if (file.isFile()) {               

				if (jTextField.getText().trim().endsWith(".xml") || jTextField.getText().trim().endsWith(".XML")){
					return true;
				}else return false;
			} else return false;			
		} catch (Exception e1) {

			mostrarError("rutaSeleccionadaCorrecta", e1.toString());
			return false;
		}

	}

	protected void mostrarInfo(String titulo, String msg) {

		System.out.println("INFO SolicitudFichero:" + titulo + msg);
	}

	/**
	 * jTextField is created during construction, so listeners can be added any time after that.
	 */
	public void addTxtBoxDocumentListener(DocumentListener listener) {
		jTextField.getDocument().addDocumentListener(listener);

	}



	/**
	 * Writes to standard output only; no dialog is shown.
	 */
	protected void mostrarError(String titulo, String msg) {

		System.out.println("ERROR SolicitudFichero:" + titulo + msg);
	}

}

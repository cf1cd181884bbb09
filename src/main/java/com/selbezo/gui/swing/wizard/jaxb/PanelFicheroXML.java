/*
 * Builds the wizard step where the user types or browses to the file to import, and keeps the
 * wizard's Next button in step with that text. A listener on the text field enables Next whenever
 * the trimmed text is not blank. The Browse button opens a file chooser in the folder of the
 * current path, stores the chosen file in the shared DatosWizardCargarFicheros state and writes it
 * back into the field. The listeners reach the wizard through the descriptor given to the
 * constructor, so that descriptor must not be null. rutaSeleccionadaCorrecta is the stricter check
 * the descriptor uses: the path must name an existing regular file.
 */
package com.selbezo.gui.swing.wizard.jaxb;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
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

public class PanelFicheroXML extends JXPanel {

	private JXHeader jxHeader = null;
	private JXTitledSeparator jxTitledSeparator = null;

	/**
	 * Public so the descriptor can read the chosen path directly; getJTextField creates it lazily.
	 */
	public JTextField jTextField = null;
	private JButton jButton = null;
	/**
	 * A new chooser is made on every Browse click, so only the text field carries the last path
	 * from one click to the next.
	 */
	public JFileChooser jf = null;
	private JPanel jPanel = null;

	protected PanelFicheroXMLDescriptor panelDescriptor = null;

	public PanelFicheroXML(PanelFicheroXMLDescriptor panelDescriptor) {
		super();
		this.panelDescriptor = panelDescriptor;
		initialize();
	}

	private void initialize() {
		GridBagConstraints gridBagConstraints1;
		GridBagConstraints gridBagConstraints2;
		GridBagConstraints gridBagConstraints;
		GridBagConstraints gridBagConstraints11;

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
		gridBagConstraints1.gridy = 2;
		gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints2.gridy = 2;
		gridBagConstraints2.weightx = 1.0;
		gridBagConstraints2.weighty = 0.5;
		gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints2.insets = new java.awt.Insets(5, 5, 5, 5);
		gridBagConstraints2.gridx = 0;
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
		gridBagConstraints.weighty = 0.5;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
		gridBagConstraints.gridy = 1;
		gridBagConstraints11 = new GridBagConstraints();
		gridBagConstraints11.gridx = 0;
		gridBagConstraints11.weightx = 1.0D;
		gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints11.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints11.gridwidth = 2;
		gridBagConstraints11.gridy = 0;
		this.setPreferredSize(new java.awt.Dimension(607, 304));
		this.setLayout(new GridBagLayout());
		// This later call sets the preferred size that stays in effect, replacing the 607x304 set
		// above.
		this.setPreferredSize(new java.awt.Dimension(507, 296));
		// Header in row 0 and separator in row 1 both span two columns; row 2 holds the text
		// field, which takes all extra width, with the Browse button beside it in column 1.
		this.add(getJxHeader(), gridBagConstraints11);
		this.add(getJxTitledSeparator(), gridBagConstraints);
		this.add(getJTextField(), gridBagConstraints2);
		this.add(getJButton(), gridBagConstraints1);
	}

	private JXHeader getJxHeader() {
		if (jxHeader == null) {
			jxHeader = new JXHeader();
			jxHeader.setTitle("C\u00e1lculos desde fichero");
			jxHeader.setIcon(new ImageIcon(getClass().getResource(
					"/com/selbezo/gui/swing/imagenes/005xml.gif")));
			jxHeader.setIconPosition(JXHeader.IconPosition.LEFT);
			jxHeader.setDescription("Selección del fichero");
		}
		return jxHeader;
	}

	private JXTitledSeparator getJxTitledSeparator() {
		if (jxTitledSeparator == null) {
			jxTitledSeparator = new JXTitledSeparator();
			jxTitledSeparator.setTitle("Seleccione el fichero");
		}
		return jxTitledSeparator;
	}

	private JTextField getJTextField() {
		if (jTextField == null) {
			jTextField = new JTextField();
			// All three document events run the same blank test, so typing, deleting or replacing
			// text each re-evaluates Next. For example, "  " trims to empty and disables Next,
			// while "a.xml" enables it even if no such file exists.
			jTextField.getDocument().addDocumentListener(
					new DocumentListener() {

						@Override
						public void changedUpdate(DocumentEvent e) {
							if (!jTextField.getText().trim().equals("")) {
								panelDescriptor.getWizard()
										.setNextFinishButtonEnabled(true);
							} else {
								panelDescriptor.getWizard()
										.setNextFinishButtonEnabled(false);
							}
						}

						@Override
						public void insertUpdate(DocumentEvent e) {
							if (!jTextField.getText().trim().equals("")) {
								panelDescriptor.getWizard()
										.setNextFinishButtonEnabled(true);
							} else {
								panelDescriptor.getWizard()
										.setNextFinishButtonEnabled(false);
							}
						}

						@Override
						public void removeUpdate(DocumentEvent e) {
							if (!jTextField.getText().trim().equals("")) {
								panelDescriptor.getWizard()
										.setNextFinishButtonEnabled(true);
							} else {
								panelDescriptor.getWizard()
										.setNextFinishButtonEnabled(false);
							}
						}
					});
		}

		return jTextField;
	}

	private JButton getJButton() {
		if (jButton == null) {
			jButton = new JButton();
			jButton.setText("Examinar");
			jButton.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
					SeleccionFicheroImportacion(e);
				}

				private void SeleccionFicheroImportacion(
						java.awt.event.ActionEvent e) {
					jf = new JFileChooser("");
					// The start folder is the field's path up to its last separator, after
					// backslashes become slashes: "C:\datos\f.xml" gives "C:/datos". A path with
					// no separator is kept whole, and the folder is used only if it is non-empty
					// and exists on disk.
					String directorio = getFicheroXML().replace('\\', '/').trim();
					int ultimaBarra = directorio.lastIndexOf('/');
					if (ultimaBarra != -1)
						directorio = directorio.substring(0, ultimaBarra);
					if ((!directorio.equalsIgnoreCase(""))
							&& (new File(directorio).exists())) {
						jf.setCurrentDirectory(
								new File(directorio));
					}
					// On approval the chosen file's absolute path becomes the shared import path
					// and is copied into the field through inicializarVariables. On cancel the
					// shared path is set back to the field's current text, so the setText below
					// leaves the field as it was.
					if (jf.showOpenDialog(jPanel) == JFileChooser.APPROVE_OPTION) {
						
						DatosWizardCargarFicheros.setDirectorioImportacion(jf.getSelectedFile().getAbsolutePath());
						if (!DatosWizardCargarFicheros
								.getDirectorioImportacion().equals("")){
							inicializarVariables();

						}
					} else {
						DatosWizardCargarFicheros.setDirectorioImportacion(getFicheroXML());
					}
					// This runs on both branches; the text goes through the document, so the
					// listener above re-checks Next.
					jTextField.setText(DatosWizardCargarFicheros
							.getDirectorioImportacion());
				}
			});
		}
		return jButton;
	}

	/**
	 * Returns the raw, untrimmed text; getFicheroBackup trims it and rutaSeleccionadaCorrecta
	 * trims before building the File.
	 */
	public String getFicheroXML() {
		return getJTextField().getText();
	}

	public void inicializarVariables() {
		// Sólo una ruta null no hace nada. Cualquier otra, incluso "", se copia al campo, y
		// Siguiente se activa, como en el oyente del texto, sólo si la ruta no está en blanco.
		if (DatosWizardCargarFicheros.getDirectorioImportacion() != null) {
			jTextField.setText(DatosWizardCargarFicheros
					.getDirectorioImportacion());
			panelDescriptor.getWizard().setNextFinishButtonEnabled(
					!DatosWizardCargarFicheros.getDirectorioImportacion().trim().equals(""));
		}
	}

	/**
	 * Returns true only when the trimmed text names an existing regular file. An empty field
	 * returns false at once; "  " passes the length test, but File("") is not a file, so it also
	 * gives false, as do directories and missing paths. Any exception is printed through
	 * mostrarError and treated as false.
	 */
	public boolean rutaSeleccionadaCorrecta() {
		try {
			if (jTextField.getText().length() == 0) {
				return false;
			}
			File f = new File(jTextField.getText().trim());
			return (f.isFile());
		} catch (Exception ex) {
			mostrarError("rutaSeleccionadaCorrecta", ex.toString());
			return (false);
		}
	}

	/**
	 * Prints to standard output with a fixed prefix; the origin and the message run together with
	 * no separator between them.
	 */
	protected void mostrarInfo(String origen, String informacion) {
		System.out.println("INFO SolicitudFichero:" + origen + informacion);
	}

	/**
	 * Adds a listener alongside the built-in one; jTextField exists once the constructor has run
	 * initialize.
	 */
	public void addTxtBoxDocumentListener(DocumentListener dl) {
		jTextField.getDocument().addDocumentListener(dl);
	}

	protected void mostrarError(String origen, String error) {
		System.out.println("ERROR SolicitudFichero:" + origen + error);
	}

}

package com.selbezo.gui.swing;

import com.selbezo.ModeloRetenciones;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Panel for choosing the input XML file: a label with the instructions, a text field holding the
 * path, and a button that opens a file chooser. It listens to its own text field and reports
 * changes to the Enableable given to the constructor.
 */
public class PanelXmlFichero extends JPanel implements DocumentListener {

	private static final long serialVersionUID = -1073215505579387521L;
	private java.util.ResourceBundle retenciones;
	private String pat;
	private GenericFileFilter filter;
	private JButton botonBrowse;
	private JLabel jLabel1;
	private JTextField txtFichero;
	private String textoPanel;
	private Enableable xmlD;
	
	/**
	 * Constructor.
	 */
	public PanelXmlFichero() {
		retenciones = ResourceBundle.getBundle(
				"com/selbezo/recursos/retenciones");
		filter = new GenericFileFilter();
		filter.addExtension("xml");
		filter.setDescription("Ficheros Xml");
		txtFichero = null; 
		initComponents();
		// This needs jLabel1, so it must also follow initComponents.
		setTextoPanel(retenciones.getString("texto.xml")); 
		// This must come after initComponents, because txtFichero is only created there and is
		// null before it.
		txtFichero.getDocument().addDocumentListener(this);
	}
	
	
	
	/**
	 * Constructor.
	 */
	public PanelXmlFichero(Enableable xmlD) {
		// The no-argument constructor leaves xmlD null. insertUpdate and removeUpdate check for
		// that.
		this.xmlD =xmlD;
		retenciones = ResourceBundle.getBundle(
				"com/selbezo/recursos/retenciones");
		filter = new GenericFileFilter();
		filter.addExtension("xml");
		filter.setDescription("Ficheros Xml");
		txtFichero = null; 
		initComponents();
		setTextoPanel(retenciones.getString("texto.xml")); 
		txtFichero.getDocument().addDocumentListener(this);
	}

	/**
	 * Se inicializan componentes del panel.
	 */
	private void initComponents() {

		jLabel1 = new JLabel();
		txtFichero = new JTextField();
		botonBrowse = new JButton();

		setLayout(null);

		setMinimumSize(new java.awt.Dimension(400, 300));
		setPreferredSize(new java.awt.Dimension(400, 300));
		jLabel1.setBorder(new TitledBorder(""));
		jLabel1.setAutoscrolls(true);
		jLabel1.setOpaque(true);
		add(jLabel1);
		// With a null layout these bounds are fixed. The label and button reach x=430 whatever the
		// panel width is.
		jLabel1.setBounds(10, 10, 420, 190);
		jLabel1.getAccessibleContext().setAccessibleName("<html>Seleccionar el Documento XML </html>");

		add(txtFichero);
		txtFichero.setBounds(10, 220, 240, 30);

		botonBrowse.setText("Seleccionar ...");
		botonBrowse.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonBrowseActionPerformed(evt);
			}
		});

		add(botonBrowse);
		botonBrowse.setBounds(260, 220, 170, 26);
	}

	/**
	 * Cuando se pulsa en el bot\u00f3n de selecci\u00f3n de fichero.
	 * 
	 * @param evt
	 */
	private void botonBrowseActionPerformed(ActionEvent evt) {
		// The chooser opens at the last path remembered by AppletRetenciones. An approved
		// selection is stored back, so the next search starts there.
		JFileChooser dialog = new JFileChooser(AppletRetenciones.getPathXml());
		if (null != filter)
			dialog.setFileFilter(filter);
		if (dialog.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
			pat = dialog.getSelectedFile().getAbsolutePath();
			AppletRetenciones.setPathXml(pat);
			txtFichero.setText(pat);
		} else {
			// Cancelling clears the field. If it held text, this fires removeUpdate.
			txtFichero.setText("");
		}
	}

	/**
	 * Cuando se produce un evento, por ejemplo, se cambia de texto.
	 * @param e
	 */
	public void queCambiaQuePasa(TextEvent e) {
	}

	/**
	 * Devuelve el fichero Xml.
	 * @return el xml.
	 */
	public String getFicheroXml() {
		// The text field, not pat, is the source of the path. A path typed by hand is returned
		// here but never reaches pat, which only the chooser sets.
		return txtFichero.getText(); 
	}
	
	/**
	 * Devuelve la ruta del fichero.
	 * @return la ruta del fichero.
	 */
	public String getPath() {
		return getFicheroXml();
	}

	/**
	 * Devuelve el texto del panel.
	 * @return el texto
	 */
	public String getTextoPanel() {
		return textoPanel;
	}

	/**
	 * Se pone el texto en el panel.
	 * @param textoPanel
	 */
	public void setTextoPanel(String textoPanel) {
		// Placeholders {0} to {3} in the bundle text all receive the same ModeloRetenciones
		// constant. MessageFormat treats single quotes as escapes, so a literal apostrophe in the
		// text must be doubled.
		textoPanel = MessageFormat.format(textoPanel,
				ModeloRetenciones.A\u00d1OEJ_CAD,
				ModeloRetenciones.A\u00d1OEJ_CAD,
				ModeloRetenciones.A\u00d1OEJ_CAD,
				ModeloRetenciones.A\u00d1OEJ_CAD);
		
		this.textoPanel = textoPanel;
		jLabel1.setText(textoPanel);
	
	}

	
	

	/**  Devuelve el filtro de ficheros.  */
	public GenericFileFilter getFilter() {
		return filter;
	}


	/**  Se asigna el filtro de ficheros.  */
	public void setFilter(GenericFileFilter filter) {
		this.filter = filter;
	}

	/**
	 * Cuando se produce un cambio en el documento.
	 */
	public void changedUpdate(DocumentEvent e) {
		if(txtFichero.getText().length() > 0){
			xmlD.enablear();
		}else{
			xmlD.desEnablear();
		}
	}
	/**
	 * Cuando se introducen caracteres.
	 */
	public void insertUpdate(DocumentEvent e) {
		// The null check covers panels built without an Enableable.
		if(xmlD!= null){
			if(txtFichero.getText().length() > 0){
				xmlD.enablear();
			}else{
				xmlD.desEnablear();
			}
		}
	}
	/**
	 * Cuando se produce un borrado.
	 */
	public void removeUpdate(DocumentEvent e) {
		if(xmlD!= null){
			if(txtFichero.getText().length() > 0){
				xmlD.enablear();
			}else{
				xmlD.desEnablear();
			}
			
		}
	}

	/**
	 * Devuelve el path.
	 * @return
	 */
	public String getPat() {
		return pat;
	}

	/**
	 * Se establece el path.
	 * @param pat
	 */
	public void setPat(String pat) {
		this.pat = pat;
	}
	

}

/*
 * Collects the withholder NIF and name, the perceptor name and the output XML path for one wizard
 * step; the perceptor NIF is shown read-only, taken from the model's "NIFPER" value. Each editable
 * field's document listener copies all values into the static DatosWizardCargarFicheros via
 * inicializarVariables, then calls comprobarTodos. comprobarTodos enables the wizard's Next/Finish
 * button only when the required fields are filled and the path is usable. Focus-lost listeners
 * validate the NIF and names, clear a bad value with an error dialog, and pass results to the
 * registered controladores. The browse button fills the path field through a save dialog.
 */
package com.selbezo.gui.swing.wizard.jaxb;

import com.selbezo.ControladorRetenciones;
import com.selbezo.ModeloRetenciones;
import com.selbezo.ModeloRetencionesImpl;
import com.selbezo.gui.IntroTextField;
import com.selbezo.gui.swing.AppletRetenciones;
import com.selbezo.gui.swing.GenericFileFilter;
import com.selbezo.gui.swing.PreferenciasDlg;
import com.selbezo.gui.swing.text.FixedPlainDocument;
import com.selbezo.gui.text.DocumentStringAlfabetico;
import com.selbezo.gui.text.DocumentStringAlfanumerico;
import com.selbezo.gui.text.DocumentStringNIF;
import com.selbezo.util.ValidaNif;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.jdesktop.swingx.JXHeader;
import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.JXTitledSeparator;

public class PanelSalidaXML extends JXPanel {

	/**
	 * Written by handleSetDato and handleInitModel; the constructor reads "NIFPER" from it.
	 */
	private final ModeloRetenciones modelo;

	private static final long serialVersionUID = 1L;

	//Context Panel
	public PanelSalidaXMLDescriptor panelDescriptor = null;
	/**
	 * Withholder NIF, held in a DocumentStringNIF(9) and validated by focusListener on focus loss.
	 */
	private IntroTextField textField;
	/**
	 * Withholder name; focusListener swaps its document between docJuridica and docFisica
	 * according to the NIF type.
	 */
	private IntroTextField textField_1;
	private JXHeader jxHeader;
	
	// Listener
	private final List<ControladorRetenciones> controladores = new ArrayList<ControladorRetenciones>();
	
	private JPanel jPanel = null;
	private JButton botonBrowse;
	private GenericFileFilter filter;
	private String pat;
	private JTextField txtFichero;
	/**
	 * Perceptor name, upper-cased and validated by focusListenerNombrePerceptor.
	 */
	private final IntroTextField introTextField_1;
	/**
	 * Perceptor NIF, filled from the model in the constructor and shown disabled and not editable.
	 */
	private final IntroTextField introTextField;
	/**
	 * Replaced by a new chooser on every browse in pedirNombreFichero.
	 */
	private JFileChooser jf;
	
	/**
	 * Shared by textField and introTextField. A non-empty NIF is rejected when checkNif returns -1
	 * or isOk() is false: the field is cleared, controllers get "", an error is shown and the
	 * button state is rechecked. Otherwise the NIF from getNif() is written back, and the
	 * withholder name is cleared and given the document that matches the NIF type.
	 */
	private FocusListener focusListener = new FocusAdapter() {
		@Override
		public void focusLost(FocusEvent e) {
			String label = null;
			JTextField tf = (JTextField)e.getComponent();
			ValidaNif validaNIF = new ValidaNif();
			String nif = tf.getText().trim();
			
			int codResultValida = validaNIF.checkNif(nif);

			// An empty NIF skips the rejection and takes the else branch.
			if (!nif.equals("") && ((codResultValida == -1) || (!validaNIF.isOk()))) {
				tf.setText("");
				fireHandleSetDato(tf.getName(), "");
				JOptionPane.showMessageDialog(tf, "El NIF introducido es incorrecto", "Validación de NIF", JOptionPane.ERROR_MESSAGE);
				comprobarTodos();
				return;
			} else {
				tf.setText(validaNIF.getNif());
				// Clearing before setDocument leaves the outgoing document empty, so both
				// documents hold no text after a swap. The name must be typed again after every
				// focus loss here, and Next stays off until it is.
				textField_1.setText("");
				
				// Elijo el documento adecuado.
				if (validaNIF.esPersonaFisica(codResultValida, false)) {
					textField_1.setDocument(docFisica);
				} else {
					textField_1.setDocument(docJuridica);
				}

				// Both notifications pass label, which is null at this point.
				fireHandleSetDato(textField_1.getName(), label);
			}
			
			fireHandleSetDato(tf.getName(), label);
		}
	};
	/**
	 * Upper-cases the perceptor name in place, then checks it with validaNombrePerceptor(nombre,
	 * 1); an empty name is accepted and passed on.
	 */
	private final FocusListener focusListenerNombrePerceptor = new FocusAdapter() {
		@Override
		public void focusLost(FocusEvent e) {
			String label = null;
			JTextField tf = (JTextField)e.getComponent();
		
			String nombre = tf.getText().trim().toUpperCase();
			tf.setText(nombre);
			
			if (!nombre.equals("") && !ModeloRetencionesImpl.validaNombrePerceptor(nombre, 1)) {
				tf.setText("");				
				fireHandleSetDato(tf.getName(), "");
				JOptionPane.showMessageDialog(tf, "El nombre introducido es incorrecto", "Validación de Nombre", JOptionPane.ERROR_MESSAGE);
				comprobarTodos();
			} else {
				fireHandleSetDato(tf.getName(), label);
			}
		}
	};
	/**
	 * Checks the withholder name against the NIF type that checkNif returns for the current
	 * withholder NIF, skipping the check when either is empty. On success the upper-cased text
	 * goes to the controllers and the button state is rechecked.
	 */
	private final FocusListener focusListenerNombreRetenedor = new FocusAdapter() {
		@Override
		public void focusLost(FocusEvent e) {						
			JTextField tf = (JTextField)e.getComponent();
			String nifRetenedor = textField.getText();
			String nombre = tf.getText().trim().toUpperCase();
			tf.setText(nombre.toUpperCase());
			ValidaNif validaNIF = new ValidaNif();
			
			if (!nombre.equals("") &&!nifRetenedor.equals("") &&  !ValidaNif.validaNombre(validaNIF.checkNif(nifRetenedor), nombre)) {
				tf.setText("");
				fireHandleSetDato(tf.getName(), "");
				JOptionPane.showMessageDialog(tf, "El nombre introducido es incorrecto", "Validación de Nombre", JOptionPane.ERROR_MESSAGE);
				comprobarTodos();
			} else {
				fireHandleSetDato(tf.getName(), tf.getText());
				comprobarTodos();
			}
		}
	};
	private JXTitledSeparator jxTitledSeparator;

	private IntroTextField jTextField;

	private JButton jButton;
	/**
	 * Both documents are built once with 40, so each keeps its own listeners across swaps.
	 */
	private final DocumentStringAlfanumerico docJuridica = new DocumentStringAlfanumerico(40);
	private final DocumentStringAlfabetico docFisica = new DocumentStringAlfabetico(40);

	/**
	 * Created lazily on first call; the constructor leaves the field null.
	 */
	public JTextField getTxtFichero()
	{
		if ( this.txtFichero == null )
			this.txtFichero = new JTextField();
		return this.txtFichero;
	}

	
	public void setTxtFichero(JTextField txtFichero) {
		this.txtFichero = txtFichero;
	}


	public String getPat() {
		return pat;
	}


	public void setPat(String pat) {
		this.pat = pat;
	}


	public IntroTextField getTextField() {
		return textField;
	}


	public void setTextField(IntroTextField textField) {
		this.textField = textField;
	}


	public IntroTextField getTextField_1() {
		return textField_1;
	}


	public void setTextField_1(IntroTextField textField_1) {
		this.textField_1 = textField_1;
	}


	public JPanel getjPanel() {
		return jPanel;
	}


	public void setjPanel(JPanel jPanel) {
		this.jPanel = jPanel;
	}


	public JButton getBotonBrowse() {
		return botonBrowse;
	}


	public void setBotonBrowse(JButton botonBrowse) {
		this.botonBrowse = botonBrowse;
	}


	public GenericFileFilter getFilter() {
		return filter;
	}


	public void setFilter(GenericFileFilter filter) {
		this.filter = filter;
	}


	public FocusListener getFocusListener() {
		return focusListener;
	}


	public void setFocusListener(FocusListener focusListener) {
		this.focusListener = focusListener;
	}




	public IntroTextField getjTextField() {
		return jTextField;
	}

	
	public void setjTextField(IntroTextField jTextField) {
		this.jTextField = jTextField;
	}


	public JButton getjButton() {
		return jButton;
	}


	public void setjButton(JButton jButton) {
		this.jButton = jButton;
	}


	public void setJxHeader(JXHeader jxHeader) {
		this.jxHeader = jxHeader;
	}
	
	public void setJxTitledSeparator(JXTitledSeparator jxTitledSeparator) {
		this.jxTitledSeparator = jxTitledSeparator;
	}

	public PanelSalidaXML(final PanelSalidaXMLDescriptor panelD, ModeloRetenciones modelo) {
		super();
		this.modelo = modelo;
		this.panelDescriptor = panelD;
		// With a null layout, each component is placed only by its setBounds values.
		setLayout(null);
		add(getJxHeader());
		filter = new GenericFileFilter();
		filter.addExtension("xml");
		filter.setDescription("Ficheros Xml");
		txtFichero = null;
		
		textField = new IntroTextField();
		textField.setBounds(92, 104, 125, 22);
		textField.setColumns(10);
		// The document is installed before setText, so the preset NIF lands in the
		// DocumentStringNIF rather than in the default document.
		textField.setDocument(new DocumentStringNIF(9));
		
		textField.setText(DatosWizardCargarFicheros.getNifRetenedor());
		textField.addFocusListener(focusListener);
		
		// Para detección de cambios
		textField.getDocument().addDocumentListener(new DocumentListener() {
			@Override
			public void removeUpdate(DocumentEvent e) {
				inicializarVariables();
				comprobarTodos();
			}
			
			@Override
			public void insertUpdate(DocumentEvent e) {
				inicializarVariables();
				comprobarTodos();
			}
			
			@Override
			public void changedUpdate(DocumentEvent e) {
				inicializarVariables();
				comprobarTodos();
			}
		});
		add(textField);
		
		textField_1 = new IntroTextField();
		textField_1.setBounds(92, 137, 125, 22);
		textField_1.addFocusListener(focusListenerNombreRetenedor);
		textField_1.setDocument(docJuridica);
		// As with the NIF, the document goes in before setText, so the preset name is kept.
		textField_1.setText(DatosWizardCargarFicheros.getNombreRetenedor());
		// El oyente va en los dos documentos, docJuridica (el de arriba) y docFisica, porque
		// focusListener cambia el campo de uno a otro según el NIF.
		DocumentListener oyenteNombre = new DocumentListener() {
			@Override
			public void removeUpdate(DocumentEvent e) {
				inicializarVariables();
				comprobarTodos();
			}
			
			@Override
			public void insertUpdate(DocumentEvent e) {
				inicializarVariables();
				comprobarTodos();
			}
			
			@Override
			public void changedUpdate(DocumentEvent e) {
				inicializarVariables();
				comprobarTodos();
			}
		};
		textField_1.getDocument().addDocumentListener(oyenteNombre);
		docFisica.addDocumentListener(oyenteNombre);
		add(textField_1);
		textField_1.setColumns(10);
		
		add(getJxTitledSeparator());
		// Must be created here, because comprobarTodos and isRutaCorrecta read the jTextField
		// field directly rather than through getJTextField.
		add(getJTextField());
		
		botonBrowse = new JButton();
		botonBrowse.setText("Seleccionar ...");
		botonBrowse.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonBrowseActionPerformed(evt);
			}
		});
		add(botonBrowse);
		
		botonBrowse.setBounds(363, 237, 110, 26);
		
		introTextField = new IntroTextField();
		introTextField.setColumns(10);
		introTextField.setDocument(new FixedPlainDocument(9));
		// Copies the model's "NIFPER" value into the shared wizard data before displaying it; the
		// cast expects the model to hold it as a String.
		DatosWizardCargarFicheros.setNifRetenido((String) modelo.getDato("NIFPER"));
		introTextField.setText(DatosWizardCargarFicheros.getNifRetenido());
		introTextField.addFocusListener(focusListener);
		introTextField.setBounds(348, 104, 125, 22);
		
		// Deshabilitado el Campo, si esta en el XML uso ese nif y si no no lo tocaré.
		introTextField.setEditable(false);
		introTextField.setEnabled(false); 
		
		add(introTextField);
		
		introTextField_1 = new IntroTextField();
		introTextField_1.setColumns(10);
		introTextField_1.setBounds(348, 137, 125, 22);
		
		introTextField_1.setDocument(new DocumentStringAlfabetico(40));
		// setText runs before the listener below is registered, for the same reason as with
		// textField.
		introTextField_1.setText(DatosWizardCargarFicheros.getApellidosNombreRetenido());
		introTextField_1.addFocusListener(focusListenerNombrePerceptor);
		
		// Para detección de cambios
		introTextField_1.getDocument().addDocumentListener(new DocumentListener() {
			@Override
			public void removeUpdate(DocumentEvent e) {
				inicializarVariables();
				comprobarTodos();
			}
			
			@Override
			public void insertUpdate(DocumentEvent e) {
				inicializarVariables();
				comprobarTodos();
			}
			
			@Override
			public void changedUpdate(DocumentEvent e) {
				inicializarVariables();
				comprobarTodos();
			}
		});
		add(introTextField_1);
		
		JLabel label = new JLabel("NIF:");
		label.setBounds(30, 108, 46, 14);
		add(label);
		
		JLabel label_1 = new JLabel("Datos del Retenedor:");
		label_1.setBounds(30, 71, 125, 14);
		add(label_1);
		
		JLabel label_2 = new JLabel("Datos del Perceptor:");
		label_2.setBounds(287, 71, 125, 14);
		add(label_2);
		
		JLabel label_4 = new JLabel("Nombre:");
		label_4.setBounds(30, 141, 53, 14);
		add(label_4);
		
		JLabel label_5 = new JLabel("NIF:");
		label_5.setBounds(287, 108, 46, 14);
		add(label_5);
		
		JLabel label_6 = new JLabel("Nombre:");
		label_6.setBounds(287, 141, 62, 14);
		add(label_6);
		
		initialize();

	}
	
	/**
	 * Writes straight to the model, without going through the controladores list.
	 */
	public void handleSetDato(String id, Object dato) {
			modelo.setDato(id, dato);
		
	}

	/**
	 * Indexed variant that passes idx through to the model.
	 */
	public void handleSetDato(String id, Object dato, Integer idx) {
			modelo.setDato(id, dato, idx);
	}
	
	/**
	 * Outside the applet, the start directory is the DEF_PDF_DIR preference, defaulting to
	 * user.home, with "/" appended; as an applet it is user.home. Setting the chosen path fires
	 * the path field's listener, which stores it and rechecks Next. A null result leaves the field
	 * as it was.
	 */
	private void botonBrowseActionPerformed(ActionEvent evt) {
		String lDirectorio = "";
		String nombreFichero = null;
		if (!AppletRetenciones.isComoApplet()) {
			lDirectorio = PreferenciasDlg.getProperty(PreferenciasDlg.DEF_PDF_DIR, System.getProperty("user.home")) +"/";
			nombreFichero = pedirNombreFichero(lDirectorio);
			if ( nombreFichero != null ) {
				this.getjTextField().setText(nombreFichero);
			}
		} else {
			lDirectorio = System.getProperty("user.home");
			nombreFichero = pedirNombreFichero(lDirectorio);
			if ( nombreFichero != null ) {
				this.getjTextField().setText(nombreFichero);
			}
		}
	}

	/**
	 * Returns the absolute path with ".xml" added when missing, checked case-insensitively:
	 * "salida" becomes "salida.xml" and "DATOS.XML" stays as is. Returns null on cancel or when
	 * the user declines to overwrite. The existence check uses the name after the suffix is added.
	 */
	private String pedirNombreFichero(String aDirectorio)
	{

		jf = new JFileChooser(aDirectorio);
		GenericFileFilter filter = new GenericFileFilter();
        filter.addExtension("xml");
        filter.setDescription("Archivos XML");
        jf.setFileFilter(filter);
		int seleccion = jf.showSaveDialog(AppletRetenciones.getFrame());
		if (seleccion == JFileChooser.APPROVE_OPTION)
		{
			String nombreFichero = jf.getSelectedFile().getAbsolutePath();
			if (!nombreFichero.toLowerCase().endsWith(".xml"))
				nombreFichero += ".xml";

			File f = new File(nombreFichero);
			if (f.exists())
			{
				String msg = "<html><center>El archivo <strong>" + nombreFichero + "</strong>";
				msg += " ya existe<br>¿Desea sobreescribirlo?</center></html>";
				if (JOptionPane.showConfirmDialog(AppletRetenciones.getFrame(), msg, "Sobreescribir", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
					return null;
			}
			return nombreFichero;
		}
		return null;
	}

	/**
	 * Calls each registered controller in list order; with an empty list nothing happens.
	 */
	private void fireHandleSetDato(String id, Object dato) {
		for (ControladorRetenciones escu : controladores) {
			escu.handleSetDato(id, dato);
		}
	}

	/**
	 * This method initializes jxHeader	
	 * 	
	 * @return org.jdesktop.swingx.JXHeader	
	 */
	private JXHeader getJxHeader() {
		if (jxHeader == null) {
			jxHeader = new JXHeader();
			jxHeader.setBounds(0, 0, 507, 60);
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
			jxTitledSeparator.setBounds(30, 181, 467, 31);
			jxTitledSeparator.setTitle("Seleccione directorio y nombre ");
		}
		return jxTitledSeparator;
	}

	/**
	 * This method initializes jTextField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextField() {
		// Built once, with a listener that stores all values and rechecks Next on every edit, like
		// the other fields.
		if (jTextField == null) {
			jTextField = new IntroTextField();
			jTextField.setBounds(50, 239, 283, 22);
			
			// Para detección de cambios
			jTextField.getDocument().addDocumentListener(new DocumentListener() {
				@Override
				public void removeUpdate(DocumentEvent e) {
					inicializarVariables();
					comprobarTodos();
				}
				
				@Override
				public void insertUpdate(DocumentEvent e) {
					inicializarVariables();
					comprobarTodos();
				}
				
				@Override
				public void changedUpdate(DocumentEvent e) {
					inicializarVariables();
					comprobarTodos();
				}
			});
		}
		return jTextField;
	}
	
	/**
	 * Next/Finish is enabled only when the withholder NIF, withholder name, perceptor name and
	 * path are non-empty and isRutaCorrecta holds; the perceptor NIF is not checked. Example: if
	 * everything is filled but the path names an existing folder, the button goes off.
	 * panelDescriptor.getWizard() must be non-null.
	 */
	private void comprobarTodos() {
		if (!"".equals(textField.getText()) && !"".equals(textField_1.getText()) && 
			!"".equals(introTextField_1.getText()) && !"".equals(jTextField.getText()) && isRutaCorrecta()) {
			panelDescriptor.getWizard().setNextFinishButtonEnabled(true);
		} else {
			panelDescriptor.getWizard().setNextFinishButtonEnabled(false);
		}
	}

	// Devuelve el Path completo del fichero XML
	public String getFicheroXML() {
		// Returns the raw text, without the ".xml" suffix that inicializarVariables adds when
		// storing it.
		return getJTextField().getText();
	}
	

	// La ruta es válida si no está vacía y no es un directorio
	public boolean isRutaCorrecta() {
		
		// A path that does not exist yet counts as valid, since isDirectory is false for it; a
		// relative path is resolved against the working directory.
		String ruta = jTextField.getText();
		
		if ("".equals(ruta) || null == ruta) {
			return false;
		}
		
		File f = new File(ruta);
		if (f.isDirectory()) {
			return false;
		} 
		
		return true;
	
	}
	
	public void inicializarVariables() {
		
		// Runs on every edit of any listened field and copies all four NIF and name fields to the
		// shared wizard data.
		DatosWizardCargarFicheros.setNifRetenedor(getTextField().getText());
		DatosWizardCargarFicheros.setNombreRetenedor(getTextField_1().getText());
		DatosWizardCargarFicheros.setNifRetenido(getIntroTextField().getText());
		DatosWizardCargarFicheros.setApellidosNombreRetenido(getIntroTextField_1().getText());
		
		String nombreXML = jTextField.getText();
		
		// The stored output path changes only for a valid path, so clearing the field or pointing
		// it at a folder keeps the previously stored value. For example, "C:/out/datos" is stored
		// as "C:/out/datos.xml".
		if (isRutaCorrecta()) {
			// Se añade la extensión .xml si el fichero no la tiene.
			if (!nombreXML.toLowerCase().endsWith(".xml")) {
				DatosWizardCargarFicheros.setDirectorioSalidaXML(nombreXML + ".xml");
			} else {
				DatosWizardCargarFicheros.setDirectorioSalidaXML(nombreXML);
			}
		} 
		
		
	}


	public IntroTextField getIntroTextField_1() {
		return introTextField_1;
	}


	public IntroTextField getIntroTextField() {
		return introTextField;
	}

	
	
	public void handleInitModel() {
		// Resets the model, then sets fixed values for the withholder NIF, withholder name and
		// perceptor name.
		modelo.initModelo();
		modelo.setDato("NIFRET", "00000004G");
		modelo.setDato("APERET", "ESPAÑOL ESPAÑOL JUAN");
		modelo.setDato("APEPER", "ESPAÑOL ESPAÑOL JUAN");
	}
	
	
	
	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {

		this.setPreferredSize(new Dimension(607, 304));
		// The second call replaces the first, so the preferred size ends up as 507 by 296.
		this.setPreferredSize(new Dimension(507, 296));
	}

}

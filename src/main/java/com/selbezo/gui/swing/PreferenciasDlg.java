package com.selbezo.gui.swing;

import com.selbezo.gui.swing.paneles.PDFSettingsPanel;
import com.selbezo.gui.swing.paneles.ProxySettingsPanel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
  * Preferencias  de la aplicación.
  */
public class PreferenciasDlg extends JDialog {

	private static final long serialVersionUID = 1L;

	public static final int ACEPTAR = 0;
	public static final int CANCELAR = 1;

	/**
	 * Preferences live in <user.home>/.retenciones/<versprog.ejercicio value>, so each value of
	 * that bundle key keeps a separate file.
	 */
	private static final File dirPrefs = new File(
						System.getProperty("user.home") +
						System.getProperty("file.separator") +
						".retenciones" + System.getProperty("file.separator")+
						AppletRetenciones.getResourceBundle().getString("versprog.ejercicio") ); // NOI18N
	/**
	 * Created lazily by the first showPreferenciasDlg call. getProxySettingsPanel and
	 * getPDFSettingsPanel dereference it, so they need that call to have happened.
	 */
	private static PreferenciasDlg elDialogo = null; // NOI18N
	private static Properties preferencias = new Properties();

	private static ResourceBundle retenciones = AppletRetenciones.getResourceBundle();

	/**
	 * Static, and reset to CANCELAR on every show. Only a valid Aceptar sets ACEPTAR, so closing
	 * the window any other way returns CANCELAR.
	 */
	private static int exitCode = CANCELAR;

	private JButton botonAceptar;
	private JButton botonCancelar;
	private JPanel jPanel1;
	private JTabbedPane jTabbedPane1;
	private javax.swing.JPanel panelPDFSettings;
	private javax.swing.JPanel panelProxySetting;

	public static final String WIZARD_PDF_VISOR = "WizardPdf.Visor";
	public static final String DEF_PDF_NAME = "def.pdf.name";
	public static final String DEF_PDF_DIR = "def.pdf.dir";

	public static final String VER_WIZARD_PDF = "ver.wizard.pdf";

	public static final String VER_AVISO = "ver.aviso";

	public static final String VER_FICHERO = "ver.fichero";

	public static final String PREGUNTAR_VER_FICHERO = "preguntar.ver.fichero";

	/**
	 * Constructor.
	 * @param parent - padre.
	 * @param modal - modal.
	 */
	private PreferenciasDlg(java.awt.Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
		// Index 0 is the first tab added, which is General.
		jTabbedPane1.setIconAt(0, new javax.swing.ImageIcon(getClass().getClassLoader().getResource(
				"com/selbezo/gui/swing/imagenes/mundo_16.gif"))); // NOI18N
		
	}

	/**
	 * Se cargan preferencias.
	 */
	public static void loadPrefs() {
		try {
			File f = new File(dirPrefs, "retenciones.preferencias"); // NOI18N
			// If the file is missing or unreadable, the whole store is replaced by the defaults.
			try (FileInputStream in = new FileInputStream(f)) {
				preferencias.load(in);
			}
		} catch (IOException ioe) {
			// Si falla pongo todas las preferencias por defecto
			loadDefaultPrefs();
		}
	}

	/**
	 * Se salvan las preferencias.
	 */
	public static void savePrefs() {
		// Write failures are ignored, so the changes then exist only in memory.
		try {
			// If a plain file occupies the directory path, it is deleted before the directories
			// are created.
			if (!dirPrefs.exists() || !dirPrefs.isDirectory()) {
				if (dirPrefs.exists()) {
					dirPrefs.delete();
				}
				dirPrefs.mkdirs();
			}
			File f = new File(dirPrefs,"retenciones.preferencias");
			try (FileOutputStream out = new FileOutputStream(f)) {
				preferencias.store(out,""); // NOI18N
			}
		} catch (IOException ioe) {
		}
	}

	/**
	 * Por defecto el valor es : isProxy
	 */
	private static void loadDefaultPrefs() {
		// A new store holding only isProxy=false. Every other getter falls back to its own
		// default, such as "" for the proxy settings.
		preferencias = new Properties();
		preferencias.setProperty("isProxy", "false"); // NOI18N
	}

	/**
	 * Se muestra la ventana de las preferencias.
	 * @param parent - padre.
	 * @return el código de la aceptación o cancelación del diálogo.
	 */
	public static int showPreferenciasDlg(java.awt.Frame parent) {
		if (elDialogo == null) {
			elDialogo = new PreferenciasDlg(parent, true);
			elDialogo.pack();
			elDialogo.setLocationRelativeTo(parent);
		}
		// El diálogo se reutiliza: sus paneles se rellenan de nuevo con las preferencias actuales
		// (el asistente del visor de PDF puede haberlas cambiado), no con las de la vez anterior.
		recargarPreferencias();
		exitCode = CANCELAR;
		elDialogo.setVisible(true);
		// On a modal dialog setVisible(true) blocks until the dialog is hidden, so exitCode
		// already reflects the button that was pressed.
		return exitCode;
	}

	/**
	 * Indica si se usa proxy.
	 * @return si se usa proxy.
	 */
	public static boolean isProxy() {
		// Any value other than "true" (case ignored) counts as false.
		return new Boolean(preferencias.getProperty("isProxy", "false")); // NOI18N
	}

	/**
	 * Devuelve el parametro de preferencias: https.proxyHost
	 * @return https.proxyHost
	 */
	public static String getHttpsProxyHost() {
		return preferencias.getProperty("https.proxyHost", ""); // NOI18N
	}

	/**
	 * Devuelve el parametro de preferencias: https.proxyPort
	 * @return
	 */
	public static String getHttpsProxyPort() {
		return preferencias.getProperty("https.proxyPort", ""); // NOI18N
	}

	/**
	 * Devuelve el parametro de preferencias: http.proxyHost
	 * @return
	 */
	public static String getHttpProxyHost() {
		return preferencias.getProperty("http.proxyHost", ""); // NOI18N
	}

	/**
	 * Devuelve el parametro de preferencias: http.proxyPort
	 * @return
	 */
	public static String getHttpProxyPort() {
		return preferencias.getProperty("http.proxyPort", ""); // NOI18N
	}

	/**
	 * Se inicializan los componentes.
	 */
	private void initComponents() {
		jPanel1 = new JPanel();
		botonAceptar = new JButton();

		botonCancelar = new JButton();
		jTabbedPane1 = new JTabbedPane();

		panelProxySetting = new ProxySettingsPanel();

		panelPDFSettings = new PDFSettingsPanel();

		setTitle(retenciones.getString("menu.utilidades.preferencias.text")); // NOI18N
		jPanel1.setLayout(new FlowLayout(FlowLayout.TRAILING));

		botonAceptar.setText(retenciones.getString("boton.aceptar")); // NOI18N
		botonAceptar.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent evt) {
				botonAceptarActionPerformed(evt);
			}
		});

		jPanel1.add(botonAceptar);

		botonCancelar.setText(retenciones.getString("boton.cancelar")); // NOI18N
		botonCancelar.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent evt) {
				botonCancelarActionPerformed(evt);
			}
		});

		jPanel1.add(botonCancelar);

		getContentPane().add(jPanel1, BorderLayout.SOUTH);

		jTabbedPane1.addTab("General", null,
				panelPDFSettings,
				"General"); // NOI18N

		jTabbedPane1.addTab("Conexión", null,
				panelProxySetting, "Conexi\u00f3n a Internet"); // NOI18N

		getContentPane().add(jTabbedPane1, BorderLayout.CENTER);

		pack();
	}

	/**
	 * Se cancela.
	 * @param evt
	 */
	private void botonCancelarActionPerformed(java.awt.event.ActionEvent evt) {
		setVisible(false);
	}

	/**
	 * Devuelve el panel de configuración del proxy
	 * @return ProxySettingsPanel
	 */
	private static ProxySettingsPanel getProxySettingsPanel() {
		return (ProxySettingsPanel) elDialogo.panelProxySetting;
	}

	/**
	 * Devuelve el panel con la configuración para los ficheros PDF
	 * @return PDFSettingsPanel
	 */
	private static PDFSettingsPanel getPDFSettingsPanel() {
		return (PDFSettingsPanel) elDialogo.panelPDFSettings;
	}

	/**
	 * Acción del botón aceptar.
	 * @param evt
	 */
	private void botonAceptarActionPerformed(java.awt.event.ActionEvent evt) {

		if (getProxySettingsPanel().isProxy()) {
			// With the proxy on, at least one of HTTP or HTTPS must have both a host and a port.
			// For example, a full HTTPS pair with HTTP left blank passes.
			if (  (getProxySettingsPanel().getHttpProxyHost().length() == 0 || getProxySettingsPanel().getHttpProxyPort().length() == 0) &&
				  (getProxySettingsPanel().getHttpsProxyHost().length() == 0 || getProxySettingsPanel().getHttpsProxyPort().length() == 0) )
			{
				JOptionPane.showMessageDialog(elDialogo, retenciones.getString("error.proxysettings"),
						retenciones.getString("error"), JOptionPane.ERROR_MESSAGE);
				// Leaves the dialog open with exitCode still CANCELAR, and saves nothing.
				return;
			}
		}

		exitCode = ACEPTAR;
		

		preferencias.setProperty("isProxy",
				new Boolean(getProxySettingsPanel().isProxy()).toString());
		// Turning the proxy off drops all four keys, so the proxy getters then return "".
		if (!getProxySettingsPanel().isProxy()) {
			preferencias.remove("https.proxyHost"); // NOI18N
			preferencias.remove("https.proxyPort"); // NOI18N
			preferencias.remove("http.proxyHost"); // NOI18N
			preferencias.remove("http.proxyPort"); // NOI18N
		} else {
			// A protocol's pair is stored only when its host is non-empty. The port is copied as
			// typed, which can be empty when the other pair is the complete one.
			if (getProxySettingsPanel().getHttpsProxyHost().length() != 0) {
				preferencias.put("https.proxyHost",getProxySettingsPanel().getHttpsProxyHost());
				preferencias.put("https.proxyPort",	getProxySettingsPanel().getHttpsProxyPort());
			} else {
				preferencias.remove("https.proxyHost"); // NOI18N
				preferencias.remove("https.proxyPort"); // NOI18N
			}

			if (getProxySettingsPanel().getHttpProxyHost().length() != 0) {
				preferencias.put("http.proxyHost",getProxySettingsPanel().getHttpProxyHost());
				preferencias.put("http.proxyPort",getProxySettingsPanel().getHttpProxyPort());
			} else {
				preferencias.remove("http.proxyHost"); // NOI18N
				preferencias.remove("http.proxyPort"); // NOI18N
			}
		}
		// Ahora guardamos los valores de configuración del PDF
		String dir = getPDFSettingsPanel().getDirPDF();
		// An empty PDF directory falls back to the user's home directory.
		if ("".equals(dir)) {
			dir = System.getProperty("user.home"); // NOI18N
		}
		preferencias.setProperty(DEF_PDF_DIR, dir);
		preferencias.setProperty(DEF_PDF_NAME, Boolean.toString(
				getPDFSettingsPanel().isDefPDFName()));

		preferencias.setProperty(VER_WIZARD_PDF,
				Boolean.toString(getPDFSettingsPanel().isVerWizard()));
		preferencias.setProperty(VER_AVISO,
				Boolean.toString(getPDFSettingsPanel().isVerAviso()));
		preferencias.setProperty(VER_FICHERO,
				Boolean.toString(getPDFSettingsPanel().isVerFichero()));
		preferencias.setProperty(PREGUNTAR_VER_FICHERO,
				Boolean.toString(getPDFSettingsPanel().isPreguntarVerFichero()));

		setVisible(false);
	}

	
	
	/**
	 * Recupera el parámetro de preferencias asociado a la clave key
	 * @param key- clave.
	 * @return una propiedad.
	 */
	public static String getProperty(String key) {
		// Returns null when the key is absent.
		return preferencias.getProperty(key);
	}

	/**
	 * Recupera el parámetro de preferencias asociado a la clave key y si el
	 * parámetro no existe, le asigno el valor defecto
	 * @param key.
	 * @param defecto.
	 * @return una propiedad.
	 */
	public static String getProperty(String key, String defecto) {
		return preferencias.getProperty(key, defecto);
	}

	/**
	 * Asigna un valor a un parámetro de preferencias.
	 * @param key - clave.
	 * @param value - valor.
	 */
	public static void setProperty(String key, String value) {
		preferencias.setProperty(key, value);
	}

	/**
	 * Se recargan las preferencias
	 */
	public static void recargarPreferencias() {
		// Does nothing until the dialog exists. After that it pushes the current store back into
		// both panels.
		if (elDialogo == null) {
			return;
		}
		((ProxySettingsPanel) elDialogo.panelProxySetting).setPreferencias();
		((PDFSettingsPanel) elDialogo.panelPDFSettings).setPreferencias();
	}

	/**
	 * Devuelve preferencias.
	 * @return
	 */
	public static Properties getPreferencias() {
		return preferencias;
	}

	/**
	 * Se asignan las preferencias.
	 * @param preferencias.
	 */
	public static void setPreferencias(Properties preferencias) {
		// Replaces the shared store; later loadPrefs, savePrefs and getters use this object.
		PreferenciasDlg.preferencias = preferencias;
	}

	

}

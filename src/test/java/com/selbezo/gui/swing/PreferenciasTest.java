package com.selbezo.gui.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selbezo.gui.swing.paneles.PDFSettingsPanel;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.Test;

/**
 * Preferencias escritas en ~/.retenciones/<ejercicio>/retenciones.preferencias y releídas,
 * con un user.home temporal.
 */
public class PreferenciasTest {

	@Test
	public void escritasYReleidas() throws Exception {
		File home = Files.createTempDirectory("home").toFile();
		Properties sistema = (Properties) System.getProperties().clone();
		System.setProperty("user.home", home.getPath());
		try {
			// PreferenciasDlg lee el ejercicio del bundle de AppletRetenciones al cargarse, como tras init().
			Field bundle = AppletRetenciones.class.getDeclaredField("retenciones");
			bundle.setAccessible(true);
			if (bundle.get(null) == null) {
				bundle.set(null, ResourceBundle.getBundle("com/selbezo/recursos/retenciones"));
			}
			Field dir = PreferenciasDlg.class.getDeclaredField("dirPrefs");
			dir.setAccessible(true);
			File dirPrefs = (File) dir.get(null);
			// Si otra prueba ya cargó la clase con el home real, no se escribe en él.
			Assume.assumeTrue(dirPrefs.getPath().startsWith(home.getPath()));
			File fichero = new File(home, ".retenciones/2012/retenciones.preferencias");

			PreferenciasDlg.setPreferencias(new Properties());
			PreferenciasDlg.setProperty("isProxy", "true");
			PreferenciasDlg.setProperty("http.proxyHost", "proxy.local");
			PreferenciasDlg.setProperty("http.proxyPort", "3128");
			PreferenciasDlg.setProperty(PreferenciasDlg.DEF_PDF_DIR, "/tmp/pdf");
			PreferenciasDlg.savePrefs();
			assertTrue(fichero.isFile());

			PreferenciasDlg.setPreferencias(new Properties());
			PreferenciasDlg.loadPrefs();
			assertTrue(PreferenciasDlg.isProxy());
			assertEquals("proxy.local", PreferenciasDlg.getHttpProxyHost());
			assertEquals("/tmp/pdf", PreferenciasDlg.getProperty(PreferenciasDlg.DEF_PDF_DIR));
			// Aplicadas: el proxy pasa a las propiedades del sistema que usa la conexión a Internet.
			AppletRetenciones.aplicarPreferencias();
			assertEquals("3128", System.getProperty("http.proxyPort"));
			assertEquals(null, System.getProperty("https.proxyHost"));

			// Sin fichero, valores por defecto.
			assertTrue(fichero.delete());
			PreferenciasDlg.loadPrefs();
			assertFalse(PreferenciasDlg.isProxy());
			assertEquals("", PreferenciasDlg.getHttpProxyHost());

			// El diálogo se reutiliza y muestra las preferencias del momento (el asistente del
			// visor de PDF cambia ver.wizard.pdf), no las de la vez anterior.
			if (!GraphicsEnvironment.isHeadless()) {
				PreferenciasDlg.setProperty(PreferenciasDlg.VER_WIZARD_PDF, "true");
				assertTrue(verWizardAlMostrar());
				PreferenciasDlg.setProperty(PreferenciasDlg.VER_WIZARD_PDF, "false");
				assertFalse(verWizardAlMostrar());
			}
		} finally {
			System.setProperties(sistema);
			new File(home, ".retenciones/2012").delete();
			new File(home, ".retenciones").delete();
			home.delete();
		}
	}

	/** Abre el diálogo modal en el hilo de eventos, lee la casilla del asistente de PDF y lo cierra. */
	private static boolean verWizardAlMostrar() throws Exception {
		SwingUtilities.invokeLater(() -> PreferenciasDlg.showPreferenciasDlg(null));
		Field campo = PreferenciasDlg.class.getDeclaredField("elDialogo");
		campo.setAccessible(true);
		JDialog dialogo = (JDialog) campo.get(null);
		for (int i = 0; i < 100 && (dialogo == null || !dialogo.isShowing()); i++) {
			Thread.sleep(100);
			dialogo = (JDialog) campo.get(null);
		}
		Method panel = PreferenciasDlg.class.getDeclaredMethod("getPDFSettingsPanel");
		panel.setAccessible(true);
		boolean ver = ((PDFSettingsPanel) panel.invoke(null)).isVerWizard();
		final JDialog cerrar = dialogo;
		SwingUtilities.invokeAndWait(() -> cerrar.setVisible(false));
		return ver;
	}
}

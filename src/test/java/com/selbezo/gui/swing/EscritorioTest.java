/*
 * Drives the running desktop program through Escritorio's helpers, with one test for each job from
 * G1 to G15, and checks both what the screens show and the model behind them. Before each test any
 * open dialog is closed and a new declaration is confirmed, so every test starts from an empty
 * declaration. Private helpers fill a standard taxpayer, open a card through its navigation
 * button, read the plain text of the results pane, and wait for a wizard to finish. Tests that
 * change system properties or help state restore them in finally blocks. G15 runs main in a child
 * JVM because choosing Exit ends the JVM.
 */
package com.selbezo.gui.swing;

import static com.selbezo.gui.swing.Escritorio.busca;
import static com.selbezo.gui.swing.Escritorio.campo;
import static com.selbezo.gui.swing.Escritorio.cierraDialogos;
import static com.selbezo.gui.swing.Escritorio.contesta;
import static com.selbezo.gui.swing.Escritorio.del;
import static com.selbezo.gui.swing.Escritorio.dialogo;
import static com.selbezo.gui.swing.Escritorio.enEdt;
import static com.selbezo.gui.swing.Escritorio.escribe;
import static com.selbezo.gui.swing.Escritorio.espera;
import static com.selbezo.gui.swing.Escritorio.marco;
import static com.selbezo.gui.swing.Escritorio.modelo;
import static com.selbezo.gui.swing.Escritorio.pulsa;
import static com.selbezo.gui.swing.Escritorio.selecciona;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lowagie.text.pdf.PdfReader;
import com.selbezo.ModeloRetenciones;
import com.selbezo.gui.swing.paneles.PDFSettingsPanel;
import com.selbezo.gui.swing.paneles.ProxySettingsPanel;
import com.selbezo.gui.swing.wizard.jaxb.PanelSalidaXML;
import com.selbezo.help.JavaHelpProvider;
import com.selbezo.versprog.gui.DialogoVersprog;
import com.selbezo.versprog.stub.ServidorVersiones;
import com.sun.net.httpserver.HttpServer;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;
import java.util.concurrent.TimeUnit;

import javax.help.HelpBroker;
import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Trabajos G1 a G15 del programa de escritorio, desde sus menús, botones y diálogos.
 * Cada prueba empieza con una declaración nueva (Archivo &gt; nueva declaración, "Sí").
 */
public class EscritorioTest {

	/**
	 * Titles and labels are looked up in the program's own bundle, so the assertions match
	 * whatever text the program shows.
	 */
	private static final ResourceBundle TEXTOS = ResourceBundle.getBundle("com/selbezo/recursos/retenciones");

	/**
	 * JUnit creates a new folder for each test and deletes it afterwards; PDFs, exported XML,
	 * copied input files and the child JVM's home directory all go there.
	 */
	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	/**
	 * The order matters: marco starts the program on first use, cierraDialogos removes leftovers
	 * so that contesta finds this confirmation, and pulsa does not block on the modal confirmation
	 * it opens.
	 */
	@Before
	public void declaracionNueva() throws Exception {
		marco();
		cierraDialogos();
		pulsa(del("jmiDeclaracion"));
		contesta(TEXTOS.getString("menu.archivo.nueva.declaracion"), JOptionPane.YES_OPTION);
	}

	@After
	public void cierra() throws Exception {
		cierraDialogos();
	}

	@Test
	public void g1ArrancaConSusMenusYTarjetas() throws Exception {
		// The frame title is the same bundle text that the About dialog shows as its title label
		// in g12.
		assertEquals(TEXTOS.getString("acercade.titulo"), marco().getTitle());
		JMenuBar barra = marco().getJMenuBar();
		List<String> menus = new ArrayList<String>();
		for (int i = 0; i < barra.getMenuCount(); i++) {
			menus.add(barra.getMenu(i).getText());
		}
		// The menu bar must hold exactly these four menus, in this order.
		assertEquals(Arrays.asList(TEXTOS.getString("menu.archivo"), TEXTOS.getString("menu.ver"),
				TEXTOS.getString("menu.utilidades"), TEXTOS.getString("menu.ayuda")), menus);
		// Each toggle button is found by its action command (see boton). The regularization card
		// is visited last, so PERCIBIDO being visible shows that the card switch took place.
		for (String tarjeta : new String[] { "datospersonales", "descendientes", "datoseconomicos", "regularizacion" }) {
			pulsa(boton(tarjeta));
		}
		assertTrue(busca(JTextComponent.class, "PERCIBIDO").isShowing());
	}

	@Test
	public void g2ResultadosConAvisosErroresYTipo() throws Exception {
		// Sin datos: aviso de gastos cero, lista de errores, y "Corregir" lleva al NIF.
		pulsa(boton("resultados"));
		// Answering Yes to the warning lets the calculation go on to the error list.
		contesta("Aviso", JOptionPane.YES_OPTION);
		PanelErrores errores = busca(marco().getContentPane(), PanelErrores.class, p -> true);
		JTable tabla = busca(errores, JTable.class, t -> true);
		// The table is found before it is shown, so the test waits for it to become visible before
		// selecting row 0.
		espera(tabla::isShowing);
		selecciona(tabla, 0);
		// Row 0 is selected before Corregir is pressed, and its first column holds the code R9005.
		assertEquals("R9005", tabla.getValueAt(0, 0));
		pulsa(errores, TEXTOS.getString("boton.corregir"));
		assertTrue(busca(JTextComponent.class, "NIFPER").isShowing());

		// Un importe pegado con exponente o que empieza por la coma con más decimales de los que
		// caben no entra en el campo.
		escribe("RETRIB", "1e5");
		escribe("GASTOS", ",125");
		// Both rejected texts leave the model at CERO, which shows that the focus-lost handling
		// fired by escribe stored nothing for them.
		assertEquals(ModeloRetenciones.CERO, modelo().getDato("RETRIB"));
		assertEquals(ModeloRetenciones.CERO, modelo().getDato("GASTOS"));

		// Ejemplo E con 11.200 y préstamo de vivienda: de 0,43 a 0,00; la reducción, 0,43 × R / 100.
		perceptor("11200", "711,20");
		pulsa(busca(JCheckBox.class, "PRESVIV1"));
		String resultado = resultados();
		assertTrue(resultado, resultado.contains("0,00 %"));
		// Worked value: 0.43 × 11200 / 100 = 48.16, shown as "48,16".
		assertTrue(resultado, resultado.contains("48,16"));
	}

	@Test
	public void g3DescendientesYAscendientesPorSusDialogos() throws Exception {
		perceptor("30000", "1905");
		pulsa(boton("descendientes"));
		PanelAscendientesDescendientes panel = busca(marco().getContentPane(), PanelAscendientesDescendientes.class,
				p -> true);
		// The same JTable object is used again after the card is reopened, so it is read once
		// through its private field.
		JTable hijos = campo(panel, "jTableDescendientes");
		ModeloRetenciones modelo = modelo();
		// Each pass opens the Add dialog, writes a birth year and accepts it, which adds one
		// descendant per year.
		for (String año : new String[] { "2010", "2012" }) {
			pulsa(campo(panel, "jbuttonAñadir"));
			JDialog d = dialogo("Descendiente");
			escribe((JTextComponent) campo(d, "txtAñoNac"), año);
			pulsa(d, "Aceptar");
		}
		assertEquals(2, modelo.getDescendientes().size());
		// Los dos, por mitad: el ejemplo B en situación 3.
		assertTrue(resultados().contains("15,00 %"));

		// El primero pasa a computarse por entero (doble clic), el segundo se borra y se añade un
		// ascendiente de 82 años.
		pulsa(boton("descendientes"));
		selecciona(hijos, 0);
		// The double click is posted with invokeLater because it opens a modal dialog, and enEdt's
		// invokeAndWait would block on that dialog; the event carries click count 2 at (5,5).
		SwingUtilities.invokeLater(() -> hijos.dispatchEvent(new MouseEvent(hijos, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5,
				2, false)));
		JDialog d = dialogo("Descendiente 1");
		pulsa((AbstractButton) campo(d, "checkPorEntero"));
		pulsa(d, "Aceptar");
		// After the first row has been edited, row 1 is the second descendant, which is deleted;
		// jbuttonAñadir1 then adds the ascendant.
		selecciona(hijos, 1);
		pulsa(campo(panel, "jbuttonEliminar"));
		pulsa(campo(panel, "jbuttonAñadir1"));
		d = dialogo("Ascendiente");
		escribe((JTextComponent) campo(d, "txtAñoNac"), "1930");
		pulsa(d, "Aceptar");
		// Ticking "por entero" in the dialog shows up as "1" in column 2 of that descendant's row.
		assertEquals("1", modelo.getDescendientes().get(0)[2]);
		assertEquals(1, modelo.getDescendientes().size());
		assertEquals(1, modelo.getAscendientes().size());
		// M = 5.151 + 4.080 + 2.040: tipo previo 13.
		assertTrue(resultados().contains("13,00 %"));
	}

	@Test
	public void g4RegularizacionDelEjemploG() throws Exception {
		perceptor("28000", "1778");
		pulsa(boton("regularizacion"));
		pulsa(causa(1));
		// Each pair gives a field name and the text to type, and escribe(String, String) finds
		// each field by its name in the main window.
		String[][] anteriores = { { "PERCIBIDO", "12500" }, { "RETENIDO", "2000" }, { "RETRIBA", "25000" },
				{ "IMPORTEA", "4000" }, { "BASEA", "20748" }, { "MINPERFAA", "5151" }, { "TIPOA", "16" } };
		for (String[] dato : anteriores) {
			escribe(dato[0], dato[1]);
		}
		assertTrue(resultados().contains("17,81 %"));

		// La causa 10 deshabilita las demás: el tabulador pasa de ella a los datos.
		pulsa(boton("regularizacion"));
		JCheckBox causa10 = causa(10);
		pulsa(causa10);
		// requestFocus también activa la ventana, que no la tiene tras cerrarse los diálogos.
		enEdt(() -> {
			causa10.requestFocus();
			return null;
		});
		// requestFocus does not act at once, so the Tab is sent only after the checkbox owns the
		// focus; sent earlier, the key would go to another component.
		espera(causa10::isFocusOwner);
		enEdt(() -> {
			// The Tab press is sent straight to cause 10, and focus must land on PERCIBIDO, which
			// skips the disabled causes.
			causa10.dispatchEvent(new KeyEvent(causa10, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_TAB, '\t'));
			return null;
		});
		espera(busca(JTextComponent.class, "PERCIBIDO")::isFocusOwner);
	}

	@Test
	public void g5NuevaDeclaracionTrasConfirmar() throws Exception {
		escribe("NIFPER", "12345678Z");
		escribe("RETRIB", "25000");
		String titulo = TEXTOS.getString("menu.archivo.nueva.declaracion");
		pulsa(del("jbutNueva"));
		contesta(titulo, JOptionPane.NO_OPTION);
		// BigDecimal.equals also compares scale, so the kept value must be 25000.00 with two
		// decimals, not 25000.
		assertEquals(new BigDecimal("25000.00"), modelo().getDato("RETRIB"));
		pulsa(del("jbutNueva"));
		contesta(titulo, JOptionPane.YES_OPTION);
		// Yes clears both the model (CERO and an empty NIF) and the text shown in the fields.
		assertEquals(ModeloRetenciones.CERO, modelo().getDato("RETRIB"));
		assertEquals("", modelo().getDato("NIFPER"));
		assertEquals("", busca(JTextComponent.class, "RETRIB").getText());
		assertEquals("", busca(JTextComponent.class, "NIFPER").getText());
	}

	@Test
	public void g6ImprimeElPdfYLoAbreConElVisorElegido() throws Exception {
		File pdfs = carpeta.newFolder();
		// The preferences send the PDF into the temporary folder, so exactly one new file can be
		// expected there.
		PreferenciasDlg.setProperty(PreferenciasDlg.DEF_PDF_DIR, pdfs.getPath());
		PreferenciasDlg.setProperty(PreferenciasDlg.DEF_PDF_NAME, "true");
		PreferenciasDlg.setProperty(PreferenciasDlg.VER_WIZARD_PDF, "true");
		perceptor("25000", "1600");
		assertTrue(resultados().contains("16,00 %"));
		pulsa(del("jmenuImpr"));
		JDialog asistente = dialogo("PDF");
		pulsa(asistente, "Elegir un Visor");
		pulsa(asistente, "Siguiente >");
		// The viewer path is the only text field visible on that page of the wizard.
		JTextField visor = busca(asistente, JTextField.class, JTextField::isShowing);
		enEdt(() -> {
			visor.setText(new File("stubs/bin/gnome-open").getAbsolutePath());
			return null;
		});
		pulsa(asistente, "Finalizar");
		// Exactly one PDF is written; its name starts with the NIF that perceptor typed, and
		// PdfReader must count a single page.
		File[] pdf = pdfs.listFiles();
		assertEquals(1, pdf.length);
		assertTrue(pdf[0].getName().startsWith("12345678Z-"));
		assertEquals(1, new PdfReader(pdf[0].getPath()).getNumberOfPages());
		// The log path comes from VISOR_PDF_LOG, or the default when that variable is unset. The
		// test waits until the chosen viewer has recorded the PDF's name there; espera gives up
		// after 400 × 50 ms, about 20 seconds.
		File registro = new File(System.getenv().getOrDefault("VISOR_PDF_LOG", "/tmp/visor-pdf.log"));
		espera(() -> leido(registro).contains(pdf[0].getName()));
	}

	@Test
	public void g7ExportaLaDeclaracionDePantallaYRecuerdaElRetenedor() throws Exception {
		perceptor("25000", "1600");
		assertTrue(resultados().contains("16,00 %"));
		File salida = new File(carpeta.getRoot(), "exportada.xml");
		pulsa(del("jmenuSalidaXML"));
		JDialog asistente = dialogo("Generar datos de salida");
		PanelSalidaXML panel = busca(asistente, PanelSalidaXML.class, p -> true);
		// El foco sale del NIF antes de escribir el nombre, como al pasar de un campo a otro (salir
		// del NIF vacía el nombre).
		JTextComponent nif = campo(panel, "textField");
		// Focus first goes to the path field, and the test waits until the NIF field has lost it,
		// so that losing focus on the NIF, which empties the name, happens before any name is
		// typed.
		enEdt(((JTextComponent) campo(panel, "jTextField"))::requestFocusInWindow);
		espera(() -> !nif.isFocusOwner());
		escribe((JTextComponent) campo(panel, "introTextField_1"), "GARCIA LOPEZ ANA");
		escribe((JTextComponent) campo(panel, "jTextField"), salida.getPath());
		// Un retenedor persona física, con su nombre lo último que se escribe.
		escribe(nif, "11111111H");
		escribe((JTextComponent) campo(panel, "textField_1"), "PEREZ GOMEZ JUAN");
		pulsa(asistente, "Siguiente >");
		// The wizard writes the file in the background, so the test polls until a Sello of 64 hex
		// digits followed by M appears; (?s) lets .* match across line breaks.
		espera(() -> leido(salida).matches("(?s).*<Sello>[0-9A-F]{64}M</Sello>.*"));
		finaliza(asistente);
		String xml = leido(salida);
		assertTrue(xml, xml.contains("<ApellidosNombre>PEREZ GOMEZ JUAN</ApellidosNombre>"));
		// The exported XML uses a decimal point, "16.00", while the screen shows "16,00".
		assertTrue(xml, xml.contains("<TipoRetencion>16.00</TipoRetencion>"));

		// Al volver a abrirlo, el retenedor está puesto.
		pulsa(del("jmenuSalidaXML"));
		panel = busca(dialogo("Generar datos de salida"), PanelSalidaXML.class, p -> true);
		// The second wizard opens with the retainer's name from the previous export already filled
		// in.
		assertEquals("PEREZ GOMEZ JUAN", ((JTextComponent) campo(panel, "textField_1")).getText());
	}

	@Test
	public void g8CalculaUnFicheroDesdeUtilidadesXml() throws Exception {
		// The input is copied into the temporary folder, and the test expects the result file
		// SRET2012.xml in that same folder.
		File entrada = copia("Entrada2012.xml");
		pulsa(del("jmiXml"));
		JDialog asistente = dialogo(TEXTOS.getString("dialogo.xml"));
		escribe(busca(asistente, JTextField.class, JTextField::isShowing), entrada.getPath());
		pulsa(asistente, "Siguiente >");
		finaliza(asistente);
		String sret = leido(new File(carpeta.getRoot(), "SRET2012.xml"));
		// The rate 7,67 from this file is the same one g9 expects on screen after importing its
		// second retainer.
		assertTrue(sret, sret.contains("<TipoRetencion>7.67</TipoRetencion>"));
	}

	@Test
	public void g9LeeUnPerceptorDeUnFicheroEnLasPantallas() throws Exception {
		File entrada = copia("Entrada2012.xml");
		pulsa(del("jmileerXmlEntrada"));
		JDialog asistente = dialogo("Importar fichero XML");
		escribe(busca(asistente, JTextField.class, JTextField::isShowing), entrada.getPath());
		pulsa(asistente, "Siguiente >");
		// The first table page picks the retainer in row 1, and the second picks the perceptor in
		// row 0.
		for (int fila : new int[] { 1, 0 }) {
			JTable tabla = busca(asistente, JTable.class, JTable::isShowing);
			selecciona(tabla, fila);
			pulsa(asistente, "Siguiente >");
		}
		finaliza(asistente);
		// El segundo retenedor, su primer perceptor: Ceuta y una regularización por la causa 1.
		assertEquals("22222222J", busca(JTextComponent.class, "NIFPER").getText());
		// Imported amounts are shown in Spanish format, with a dot for thousands and a comma for
		// decimals.
		assertEquals("10.000,00", busca(JTextComponent.class, "PERCIBIDO").getText());
		pulsa(boton("resultados"));
		contesta("Aviso", JOptionPane.YES_OPTION);
		assertTrue(resultados().contains("7,67 %"));
	}

	@Test
	public void g11AyudaContenidoEnLaIntroduccion() throws Exception {
		pulsa(del("jmiContenido"));
		// hb is a private static field, so get(null) reads it without an instance.
		Field campo = JavaHelpProvider.class.getDeclaredField("hb");
		campo.setAccessible(true);
		HelpBroker ayuda = (HelpBroker) campo.get(null);
		try {
			espera(ayuda::isDisplayed);
			assertEquals(AppletRetenciones.HLP_INIT_TOC, ayuda.getCurrentID().id);
		} finally {
			// Hiding the help in finally keeps its window from staying open for later tests, even
			// when the assertion fails.
			ayuda.setDisplayed(false);
		}
	}

	@Test
	public void g10PreferenciasSeAplicanAlAceptar() throws Exception {
		pulsa(del("jmiPreferencas"));
		JDialog d = dialogo(TEXTOS.getString("menu.utilidades.preferencias.text"));
		ProxySettingsPanel proxy = busca(d, ProxySettingsPanel.class, p -> true);
		JCheckBox usarProxy = campo(proxy, "jcheckProxy");
		// pulsa toggles the checkbox, so it is clicked only when unticked; this leaves it ticked
		// either way.
		if (!usarProxy.isSelected()) {
			pulsa(usarProxy);
		}
		escribe((JTextComponent) campo(proxy, "jtextIpHttp"), "proxy.local");
		escribe((JTextComponent) campo(proxy, "jtextPortHttp"), "3128");
		PDFSettingsPanel pdf = busca(d, PDFSettingsPanel.class, p -> true);
		escribe((JTextComponent) campo(pdf, "text_PDFDir"), "/tmp/pdfs");
		// Cancelar el selector de carpetas deja la que había.
		pulsa((AbstractButton) campo(pdf, "jButton"));
		// The folder chooser is modal; its title comes from the look and feel's
		// FileChooser.openDialogTitleText.
		JFileChooser selector = busca(dialogo(UIManager.getString("FileChooser.openDialogTitleText")),
				JFileChooser.class, c -> true);
		enEdt(() -> {
			// Cancelling must keep the typed /tmp/pdfs, which is checked after Aceptar.
			selector.cancelSelection();
			return null;
		});
		try {
			pulsa(d, TEXTOS.getString("boton.aceptar"));
			// After Aceptar, the proxy appears in the standard Java networking properties
			// http.proxyHost and http.proxyPort.
			assertEquals("proxy.local", System.getProperty("http.proxyHost"));
			assertEquals("3128", System.getProperty("http.proxyPort"));
			assertEquals("/tmp/pdfs", PreferenciasDlg.getProperty(PreferenciasDlg.DEF_PDF_DIR));
		} finally {
			// The proxy preference is switched off and the preferences are applied again, so the
			// proxy typed above does not stay in force.
			PreferenciasDlg.setProperty("isProxy", "false");
			AppletRetenciones.aplicarPreferencias();
		}
	}

	@Test
	public void g12AcercaDeConTituloYVersion() throws Exception {
		pulsa(del("jmiAcerca"));
		JDialog d = dialogo(TEXTOS.getString("acercade.tituloDlg"));
		// busca fails the test when no label matches, so these two lines work as assertions.
		busca(d, JLabel.class, l -> TEXTOS.getString("acercade.titulo").equals(l.getText()));
		busca(d, JLabel.class, l -> TEXTOS.getString("acercade.pa.version").equals(l.getText()));
		pulsa(d, TEXTOS.getString("acercade.but.aceptar"));
		assertFalse(d.isShowing());
	}

	@Test
	public void g13EnlacesWebDelMenuAyuda() throws Exception {
		// El submenú AEAT cuelga de Ayuda.
		assertEquals(del("jmenuAyuda"), ((JPopupMenu) ((JMenuItem) del("jmenuWeb")).getParent()).getInvoker());
		assertEquals(del("jmenuWeb"), ((JPopupMenu) ((JMenuItem) del("jmiFaq")).getParent()).getInvoker());
		String[][] enlaces = { { "jmiFaq", "faq.command" }, { "jmiMain", "portalaeat.command" },
				{ "jmi145", "245.command" }, { "jbut145", "245.command" } };
		for (String[] enlace : enlaces) {
			// The field name is the assertion message. The menu item jmi145 and the toolbar button
			// jbut145 must carry the same command.
			assertEquals(enlace[0], TEXTOS.getString(enlace[1]), ((AbstractButton) del(enlace[0])).getActionCommand());
		}
	}

	@Test
	public void g14VersionContraElServidorSustituto() throws Exception {
		File datos = carpeta.newFile();
		// The data file holds one key built from the bundle's model, the OS id and the exercise,
		// set to the program's own version, so the first check reports that the program is up to
		// date.
		String clave = TEXTOS.getString("versprog.modelo") + "_" + LanzadorRetenciones.getOSId() + "."
				+ TEXTOS.getString("versprog.ejercicio") + "=" + TEXTOS.getString("versprog.version");
		Files.write(datos.toPath(), clave.getBytes(StandardCharsets.ISO_8859_1));
		// Port 0 lets the system choose a free port, which is read back from getAddress for the
		// URL.
		HttpServer servidor = ServidorVersiones.arranca(0, datos);
		System.setProperty(DialogoVersprog.PROPIEDAD_URL,
				"http://127.0.0.1:" + servidor.getAddress().getPort() + "/versiones");
		try {
			assertTrue(compruebaVersion().contains("Tiene la \u00faltima versi\u00f3n"));
			// With ",9.1" appended, the check must offer version 9.1 without restarting the
			// server.
			Files.write(datos.toPath(), (clave + ",9.1").getBytes(StandardCharsets.ISO_8859_1));
			assertTrue(compruebaVersion().contains("la 9.1"));
			// With the server stopped the check cannot connect; stopping again in finally covers
			// assertions that fail earlier.
			servidor.stop(0);
			assertTrue(compruebaVersion().contains("No se ha podido comprobar"));
		} finally {
			servidor.stop(0);
			System.clearProperty(DialogoVersprog.PROPIEDAD_URL);
		}
	}

	/** G15 en una JVM aparte, porque Salir termina la JVM: ver {@link #main}. */
	@Test
	public void g15SalirGuardaLasPreferenciasYTermina() throws Exception {
		File casa = carpeta.newFolder();
		File preferencias = new File(casa, ".retenciones/2012/retenciones.preferencias");
		preferencias.getParentFile().mkdirs();
		Files.write(preferencias.toPath(), "def.pdf.dir=/guardada\n".getBytes(StandardCharsets.ISO_8859_1));
		// The child runs the same java binary and classpath with user.home set to the temporary
		// folder, and executes main below.
		Process programa = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-Duser.home=" + casa, "-cp", System.getProperty("java.class.path"), EscritorioTest.class.getName())
				.inheritIO().start();
		// Exit code 0 shows that Salir ended the JVM; had it not, main would exit with 3 after 30
		// seconds and the assertion would fail.
		assertTrue(programa.waitFor(120, TimeUnit.SECONDS));
		assertEquals(0, programa.exitValue());
		// Leídas al arrancar y escritas de nuevo al salir.
		String escritas = leido(preferencias);
		// The file written before launch did not start with "#", so a leading "#" shows the
		// program rewrote it and kept the stored directory.
		assertTrue(escritas, escritas.startsWith("#") && escritas.contains("def.pdf.dir=/guardada"));
	}

	/** Arranca el programa y elige Archivo &gt; Salir; si el programa sigue vivo, termina con 3. */
	public static void main(String[] args) throws Exception {
		marco();
		pulsa(del("jmenuISalir"));
		Thread.sleep(30000);
		System.exit(3);
	}

	/** Soltero (situación 3), activo, contrato general, nacido en 1980. */
	private static void perceptor(String retribuciones, String gastos) throws Exception {
		// NIF and birth year are typed before the amounts, and AÑOPER 1980 is the same year as in
		// the model-level test.
		escribe("NIFPER", "12345678Z");
		escribe("AÑOPER", "1980");
		escribe("RETRIB", retribuciones);
		escribe("GASTOS", gastos);
	}

	/** El botón de navegación de esa tarjeta. */
	private static JToggleButton boton(String tarjeta) throws Exception {
		// Cards are told apart by action command, not by visible text, so the lookup does not
		// depend on labels.
		return busca(marco().getContentPane(), JToggleButton.class, b -> tarjeta.equals(b.getActionCommand()));
	}

	/** La casilla de esa causa de regularización. */
	private static JCheckBox causa(int numero) throws Exception {
		return busca(marco().getContentPane(), JCheckBox.class,
				c -> "CAUSA".equals(c.getName()) && Integer.valueOf(numero).equals(c.getClientProperty("index")));
	}

	/** Pulsa Resultados y devuelve el texto de la pantalla de resultados. */
	private static String resultados() throws Exception {
		pulsa(boton("resultados"));
		// The results pane is found before it is visible, so the test waits for it; the Document's
		// getText returns the content without HTML tags, which lets callers search for "16,00 %".
		JEditorPane html = busca(marco().getContentPane(), JNoMetaTagEditorPane.class, p -> true);
		espera(html::isShowing);
		return enEdt(() -> html.getDocument().getText(0, html.getDocument().getLength()));
	}

	private static String compruebaVersion() throws Exception {
		pulsa(del("jmiVersprog"));
		JDialog d = dialogo("versi\u00f3n");
		JLabel mensaje = campo(d, "etiquetaMensaje");
		// The message first says "Consultando" and is replaced when the check finishes, so its
		// final text is read only after that.
		espera(() -> !mensaje.getText().contains("Consultando"));
		String texto = mensaje.getText();
		pulsa(d, "Cerrar");
		return texto;
	}

	/** Espera a que el asistente termine su proceso y pulsa Finalizar. */
	private static void finaliza(JDialog asistente) throws Exception {
		AbstractButton finalizar = busca(asistente, AbstractButton.class, b -> "Finalizar".equals(b.getText()));
		// Finalizar stays disabled while the wizard works, so pressing it earlier would do
		// nothing.
		espera(finalizar::isEnabled);
		pulsa(finalizar);
	}

	private File copia(String nombre) throws Exception {
		File copia = new File(carpeta.getRoot(), nombre);
		// Files.copy fails if the target exists; each test gets a new folder, so the copy is
		// always new.
		Files.copy(getClass().getResourceAsStream("/com/selbezo/xml/" + nombre), copia.toPath());
		return copia;
	}

	private static String leido(File f) {
		try {
			return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
		} catch (java.io.IOException e) {
			// A missing or unreadable file reads as "", so espera's conditions stay false and keep
			// polling until the file appears.
			return "";
		}
	}
}

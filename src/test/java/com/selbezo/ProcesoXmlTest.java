package com.selbezo;

import static com.selbezo.gui.swing.Escritorio.busca;
import static com.selbezo.gui.swing.Escritorio.contesta;
import static com.selbezo.gui.swing.Escritorio.dialogo;
import static com.selbezo.gui.swing.Escritorio.escribe;
import static com.selbezo.gui.swing.Escritorio.espera;
import static com.selbezo.gui.swing.Escritorio.pulsa;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selbezo.gui.swing.AppletRetenciones;
import com.selbezo.gui.swing.XmlDialog;
import com.selbezo.gui.swing.wizard.lecturaXML.DatosWizardImportacionFicheros;
import com.selbezo.gui.swing.wizard.lecturaXML.Panel4CargarPrograma;
import com.selbezo.jaxb.AEATRetencionesError2012;
import com.selbezo.jaxb.TipoRetenedorError2012;
import com.selbezo.jaxb.TipoRetenidoError2012;
import com.selbezo.modulo.retenciones.ModuloCalculo;

import java.awt.Cursor;
import java.io.File;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXParseException;

/**
 * Trabajos C1 y X1, y ramas de los asistentes de G8 y G9, sobre Entrada2012.xml (tres
 * retenedores, seis perceptores con descendientes, ascendientes, préstamos de vivienda y
 * regularizaciones) y el documento de errores de EntradaErrores2012.xml. Los tipos de cada salida
 * se comparan con el cálculo en pantalla de los mismos datos: el modelo cargado por el asistente de
 * lectura (Panel4CargarPrograma) y calculado.
 */
public class ProcesoXmlTest {

	private static final ResourceBundle TEXTOS = ResourceBundle.getBundle("com/selbezo/recursos/retenciones");

	/** Tipo e importe de los seis perceptores de Entrada2012.xml calculados en pantalla. */
	private static List<String> enPantalla;

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	@After
	public void limpia() {
		DatosWizardImportacionFicheros.setCargarPrograma(false);
	}

	@Test
	public void c1ModuloCalculoEscribeLaSalidaOElDocumentoDeErrores() throws Exception {
		File entrada = copia("Entrada2012.xml");
		File errores = new File(carpeta.getRoot(), "errores.xml");
		File salida = new File(carpeta.getRoot(), "salida.xml");
		String titulo = TEXTOS.getString("acercade.titulo");
		assertTrue(moduloCalculo(0, "/E:" + entrada, "/R:" + errores, "/S:" + salida, "/I:x").contains(titulo));
		assertFalse(errores.exists());
		Document doc = validaSalida(salida);
		assertEquals(3, doc.getElementsByTagName("Retenedor").getLength());
		List<String> tipos = tipos(doc);
		assertEquals(enPantalla(), tipos);
		// Regularización por anualidades por alimentos (causa 5): el tipo no sube del anterior, 16 %.
		assertEquals("16.00/2500.00", tipos.get(4));
		// Préstamo de vivienda con un tipo de 0,43: la reducción es lo que quitan esos puntos.
		assertEquals("0.00/0.00", tipos.get(5));
		assertEquals("48.16", texto((Element) doc.getElementsByTagName("Resultados").item(5),
				"ImporteReduccionPrestamosVivienda"));

		// Un NIF con la letra de control equivocada: documento de errores y ninguna salida.
		File salida2 = new File(carpeta.getRoot(), "salida2.xml");
		moduloCalculo(0, "/E:" + copia("EntradaErrores2012.xml"), "/R:" + errores, "/S:" + salida2);
		assertFalse(salida2.exists());
		assertTrue(errores(leeErrores(errores)).contains("2/3 R9005 41 /Retenedor/Retenido/Nif"));

		// Línea de órdenes sin /S:.
		assertTrue(moduloCalculo(1, "/E:" + entrada, "/R:" + errores).contains("0003"));
	}

	/**
	 * ModuloCalculo en una JVM aparte, como se arranca, con un juego de caracteres por defecto que
	 * no es UTF-8; devuelve lo que escribe.
	 */
	private String moduloCalculo(int codigo, String... argumentos) throws Exception {
		List<String> orden = new ArrayList<String>(Arrays.asList(
				new File(System.getProperty("java.home"), "bin/java").getPath(), "-Dfile.encoding=US-ASCII", "-cp",
				System.getProperty("java.class.path"), ModuloCalculo.class.getName()));
		orden.addAll(Arrays.asList(argumentos));
		File consola = carpeta.newFile();
		Process proceso = new ProcessBuilder(orden).redirectErrorStream(true).redirectOutput(consola).start();
		assertEquals(codigo, proceso.waitFor());
		return new String(Files.readAllBytes(consola.toPath()), StandardCharsets.US_ASCII);
	}

	@Test
	public void importacionConLaMismaInstanciaEmpiezaDeCeroYDejaLosErroresJuntoALaEntrada() throws Exception {
		ModeloRetencionesXMLJaxb modelo = new ModeloRetencionesXMLJaxb();
		assertEquals(0, modelo.getNumRetenidos());
		File entrada = copia("Entrada2012.xml");
		modelo.leeXmlEntrada2(entrada.getPath());
		assertTrue(modelo.isExitoImportacion());
		assertEquals(6, modelo.getNumRetenidos());
		assertEquals(3, modelo.getNumRetenedores());
		final int[] pasos = new int[1];
		modelo.setXMLProgressListener(new XMLProgressListener() {
			public void avanzarBarraProgreso() {
				pasos[0]++;
			}
		});
		modelo.calcularXML();
		assertTrue(modelo.isExitoImportacion());
		assertEquals(6, pasos[0]);
		File sret = new File(carpeta.getRoot(), "SRET2012.xml");
		assertEquals(sret.getAbsolutePath(), new File(modelo.getFicheroSalida()).getAbsolutePath());
		assertEquals(enPantalla(), tipos(validaSalida(sret)));
		assertFalse(new File(carpeta.getRoot(), "ERR2012.xml").exists());

		// La misma instancia con el fichero con fallos, en otra carpeta: empieza de cero.
		File mal = copia("EntradaErrores2012.xml", carpeta.newFolder());
		modelo.leeXmlEntrada2(mal.getPath());
		assertEquals(3, modelo.getNumRetenidos());
		modelo.calcularXML();
		assertFalse(modelo.isExitoImportacion());
		assertEquals(new File(mal.getParentFile(), "ERR2012.xml").getAbsolutePath(),
				new File(modelo.getFicheroErrores()).getAbsolutePath());
		assertTrue(new File(modelo.getFicheroErrores()).exists());
		assertFalse(new File(mal.getParentFile(), "SRET2012.xml").exists());
	}

	@Test
	public void lecturaDeUnFicheroDeSalidaIgualQueElDeEntrada() throws Exception {
		File sret = new File(carpeta.getRoot(), "SRET2012.xml");
		ModeloRetencionesXMLJaxb calculo = new ModeloRetencionesXMLJaxb();
		calculo.leeXmlEntrada2(copia("Entrada2012.xml").getPath());
		calculo.calcularXML();
		// Un fichero de salida se carga igual que el de entrada, regularización incluida.
		assertEquals(enPantalla(), calculaEnPantalla(sret));
		assertFalse(DatosWizardImportacionFicheros.isFicheroEntrada());
		assertEquals("7.67/1750.50", enPantalla().get(2));
	}

	@Test
	public void x1DialogoXmlPorSax() throws Exception {
		// XmlDialog.main pone su propio marco; el del escritorio, si está, se devuelve al final.
		JFrame marco = AppletRetenciones.getFrame();
		Thread programa = new Thread(() -> XmlDialog.main(new String[0]));
		programa.start();
		// Un solo diálogo, como lo usa quien lo abre: un fichero con errores, "< Anterior" y uno bueno.
		JDialog dialogo = dialogo(TEXTOS.getString("dialogo.xml"));
		File entrada = copia("Entrada2012.xml");
		Document doc;
		try {
			// Vaciado el campo, "Siguiente >" se desactiva.
			JTextField campo = busca(dialogo, JTextField.class, JTextField::isShowing);
			escribe(campo, entrada.getPath());
			escribe(campo, "");
			assertFalse(busca(dialogo, JButton.class, b -> "Siguiente >".equals(b.getText())).isEnabled());
			File mal = copia("EntradaErrores2012.xml", carpeta.newFolder());
			procesa(dialogo, mal, true);
			// El aviso sale antes de que el hilo del proceso escriba ERR2012.xml.
			espera(new File(mal.getParentFile(), "ERR2012.xml")::exists);
			pulsa(dialogo, "< Anterior");
			procesa(dialogo, entrada, false);
			doc = validaSalida(new File(carpeta.getRoot(), "SRET2012.xml"));

			// Salida que no se puede abrir: el aviso, y el proceso termina sin seguir escribiendo.
			File carpetaSalida = carpeta.newFolder();
			assertTrue(new File(carpetaSalida, "SRET2012.xml/ocupado").mkdirs());
			pulsa(dialogo, "< Anterior");
			procesa(dialogo, copia("Entrada2012.xml", carpetaSalida), true);
		} finally {
			pulsa(dialogo, "Salir");
			programa.join();
			AppletRetenciones.setFrame(marco);
		}
		assertEquals(enPantalla(), tipos(doc));
		// Las marcas de Ceuta y Melilla llegan al modelo.
		for (String marca : new String[] { "ResidenciaCeutaMelilla", "RdtosObtenidosCeutaMelilla",
				"ResidenciaInicialCeutaMelilla" }) {
			assertEquals(marca, 1, doc.getElementsByTagName(marca).getLength());
		}

		// Fichero que no cumple el esquema: ErrorGeneral con el mensaje entero, con su ñ.
		File invalido = new File(carpeta.newFolder(), "Invalido.xml");
		String texto = new String(Files.readAllBytes(entrada.toPath()), StandardCharsets.UTF_8);
		Files.write(invalido.toPath(),
				texto.replaceFirst("<AñoNacimiento>1975</AñoNacimiento>", "").getBytes(StandardCharsets.UTF_8));
		procesaSax(invalido, new File(invalido.getParentFile(), "SRET2012.xml"));
		AEATRetencionesError2012 error = leeErrores(new File(invalido.getParentFile(), "ERR2012.xml"));
		String mensaje = null;
		try {
			esquema().newValidator().validate(new StreamSource(invalido));
		} catch (SAXParseException e) {
			mensaje = e.getMessage();
		}
		assertTrue(mensaje.contains("AñoNacimiento"));
		assertEquals(mensaje, error.getErrorGeneral().getDescripcion());
		assertFalse(new File(invalido.getParentFile(), "SRET2012.xml").exists());

		// Una DTD que no se puede leer: el error de lectura queda como error del proceso.
		Files.write(invalido.toPath(), texto.replaceFirst("\\?>", "?><!DOCTYPE AEATRetencionesEntrada2012 SYSTEM \""
				+ new File(invalido.getParentFile(), "falta.dtd").toURI() + "\">").getBytes(StandardCharsets.UTF_8));
		assertTrue(procesaSax(invalido, new File(invalido.getParentFile(), "SRET2012.xml")).getError());
	}

	@Test
	public void documentoDeErroresPorRetenedorPerceptorAscendienteYDescendiente() throws Exception {
		File mal = copia("EntradaErrores2012.xml");
		ModeloRetencionesXMLJaxb modelo = new ModeloRetencionesXMLJaxb();
		modelo.leeXmlEntrada2(mal.getPath());
		modelo.calcularXML();
		AEATRetencionesError2012 jaxb = leeErrores(new File(modelo.getFicheroErrores()));
		List<String> errores = errores(jaxb);
		assertEquals(Arrays.asList(
				"1 R9001 8 /Retenedor/Nif",
				"1/1 a1 R9023 22 /Retenedor/Retenido/Ascendiente",
				"1/1 d1 R9022 16 /Retenedor/Retenido/Descendiente",
				"2/3 R9005 41 /Retenedor/Retenido/Nif",
				"2/3 R9031 53 /Retenedor/Retenido/Regularizacion/RetribSatisfechas",
				"2/3 d1 R9022 46 /Retenedor/Retenido/Descendiente"), errores);

		// El camino SAX da el mismo documento (el descendiente del perceptor 3 en su sitio).
		File otra = copia("EntradaErrores2012.xml", carpeta.newFolder());
		procesaSax(otra, new File(otra.getParentFile(), "SRET2012.xml"));
		assertEquals(errores, errores(leeErrores(new File(otra.getParentFile(), "ERR2012.xml"))));
		assertFalse(new File(otra.getParentFile(), "SRET2012.xml").exists());

		// Raíz equivocada: ErrorGeneral en la línea de la raíz y ningún perceptor.
		File salida = new File(carpeta.getRoot(), "SRET2012.xml");
		modelo.leeXmlEntrada2(copia("Entrada2012.xml").getPath());
		modelo.calcularXML();
		File otraRaiz = new File(carpeta.getRoot(), "Salida.xml");
		Files.copy(salida.toPath(), otraRaiz.toPath());
		modelo.leeXmlEntrada2(otraRaiz.getPath());
		assertFalse(modelo.isExitoImportacion());
		AEATRetencionesError2012 raiz = leeErrores(new File(modelo.getFicheroErrores()));
		assertEquals("1", raiz.getErrorGeneral().getLinea());
		assertTrue(raiz.getRetenedor().isEmpty());

		// Fichero que no cumple el esquema: ErrorGeneral en la línea del fallo.
		File invalido = new File(carpeta.getRoot(), "Invalido.xml");
		String texto = new String(Files.readAllBytes(mal.toPath()), StandardCharsets.UTF_8);
		Files.write(invalido.toPath(), texto.replace("<RetribAnuales>12000.00", "<RetribAnuales>doce mil")
				.getBytes(StandardCharsets.UTF_8));
		modelo.leeXmlEntrada2(invalido.getPath());
		assertFalse(modelo.isExitoImportacion());
		assertEquals(0, modelo.getNumRetenidos());
		assertEquals("38", leeErrores(new File(modelo.getFicheroErrores())).getErrorGeneral().getLinea());
	}

	/**
	 * En la primera tarjeta del diálogo: escribe el fichero, "Siguiente >", contesta el aviso de
	 * error si se espera y aguarda al final del proceso, que devuelve el cursor normal.
	 */
	private static void procesa(JDialog dialogo, File fichero, boolean aviso) throws Exception {
		escribe(busca(dialogo, JTextField.class, JTextField::isShowing), fichero.getPath());
		pulsa(dialogo, "Siguiente >");
		if (aviso) {
			contesta("Error", JOptionPane.OK_OPTION);
		}
		espera(() -> ((XmlDialog) dialogo).getCursor().getType() == Cursor.DEFAULT_CURSOR);
	}

	/** Proceso de PanelXmlProcesar con XmlDialog como escritor de la salida. */
	private static ModeloRetencionesXML procesaSax(File entrada, File salida) {
		XmlDialog escritor = new XmlDialog(salida.getPath());
		ProgressListener nulo = new ProgressListener() {
			public void progressPerformed(ProgressEvent pe) {
			}

			public void progressInit(ProgressEvent pe) {
			}

			public void progressEnd(ProgressEvent pe) {
			}
		};
		ModeloRetencionesXML modelo = new ModeloRetencionesXML(escritor, entrada.getPath(), new DomOutRetenido(), nulo);
		escritor.setModeloModuloCalculos(modelo);
		modelo.leeXmlEntrada(entrada.getPath());
		return modelo;
	}

	private List<String> enPantalla() throws Exception {
		if (enPantalla == null) {
			enPantalla = calculaEnPantalla(copia("Entrada2012.xml", carpeta.newFolder()));
		}
		return enPantalla;
	}

	/** Tipo e importe de cada perceptor cargado por el asistente de lectura y calculado. */
	private static List<String> calculaEnPantalla(File fichero) {
		List<String> tipos = new ArrayList<String>();
		cargaEnPantalla(fichero, 0, 0);
		List<?> retenedores = DatosWizardImportacionFicheros.getRetenedores();
		for (int i = 0; i < retenedores.size(); i++) {
			for (int j = 0; j < 2; j++) {
				ModeloRetenciones m = cargaEnPantalla(fichero, i, j);
				assertTrue(m.validar());
				m.calcular();
				assertTrue(m.validarPostCalculos());
				tipos.add(((BigDecimal) m.getDato("TIPO")).setScale(2) + "/" + ((BigDecimal) m.getDato("IMPORTE")).setScale(2));
			}
		}
		return tipos;
	}

	private static ModeloRetenciones cargaEnPantalla(File fichero, int retenedor, int retenido) {
		DatosWizardImportacionFicheros.setCargarPrograma(true);
		new ModeloRetencionesXMLJaxb().leeXmlEntrada2(fichero.getPath());
		DatosWizardImportacionFicheros.setCargarPrograma(false);
		DatosWizardImportacionFicheros.setFilaSeleccionadaRetenedor(retenedor);
		DatosWizardImportacionFicheros.setFilaSeleccionadaRetenido(retenido);
		ModeloRetenciones m = new ModeloRetencionesImpl(new DomOutRetenido());
		m.initModelo();
		new Panel4CargarPrograma(null, m, null).progreso();
		return m;
	}

	private static List<String> tipos(Document doc) {
		List<String> tipos = new ArrayList<String>();
		NodeList resultados = doc.getElementsByTagName("Resultados");
		for (int i = 0; i < resultados.getLength(); i++) {
			Element r = (Element) resultados.item(i);
			tipos.add(texto(r, "TipoRetencion") + "/" + texto(r, "ImporteRetencion"));
		}
		return tipos;
	}

	private static String texto(Element e, String hijo) {
		return e.getElementsByTagName(hijo).item(0).getTextContent();
	}

	/** Valida con el esquema y comprueba el sello: 64 hexadecimales y "M". */
	private static Document validaSalida(File salida) throws Exception {
		esquema().newValidator().validate(new StreamSource(salida));
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(salida);
		assertTrue(texto(doc.getDocumentElement(), "Sello").matches("[0-9A-F]{64}M"));
		return doc;
	}

	private static AEATRetencionesError2012 leeErrores(File fichero) throws Exception {
		esquema().newValidator().validate(new StreamSource(fichero));
		return (AEATRetencionesError2012) JAXBContext.newInstance("com.selbezo.jaxb").createUnmarshaller()
				.unmarshal(fichero);
	}

	/** "retenedor[/retenido] [a|dOrden] código línea xpath" de cada error. */
	private static List<String> errores(AEATRetencionesError2012 doc) {
		assertNull(doc.getErrorGeneral());
		List<String> lista = new ArrayList<String>();
		for (TipoRetenedorError2012 r : doc.getRetenedor()) {
			if (r.getError() != null) {
				lista.add(r.getOrden() + " " + r.getError().getCodigo() + " " + r.getError().getLinea() + " "
						+ r.getError().getXPath());
			}
			for (TipoRetenidoError2012 p : r.getRetenido()) {
				String donde = r.getOrden() + "/" + p.getOrden() + " ";
				for (com.selbezo.jaxb.TipoError e : p.getError()) {
					lista.add(donde + e.getCodigo() + " " + e.getLinea() + " " + e.getXPath());
				}
				for (TipoRetenidoError2012.Ascendiente a : p.getAscendiente()) {
					for (com.selbezo.jaxb.TipoError e : a.getError()) {
						lista.add(donde + "a" + a.getOrden() + " " + e.getCodigo() + " " + e.getLinea() + " " + e.getXPath());
					}
				}
				for (TipoRetenidoError2012.Descendiente d : p.getDescendiente()) {
					for (com.selbezo.jaxb.TipoError e : d.getError()) {
						lista.add(donde + "d" + d.getOrden() + " " + e.getCodigo() + " " + e.getLinea() + " " + e.getXPath());
					}
				}
			}
		}
		return lista;
	}

	private static Schema esquema() throws Exception {
		return SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(
				ProcesoXmlTest.class.getClassLoader().getResource("com/selbezo/xml/AEATRetenciones2012.xsd"));
	}

	private File copia(String nombre) throws Exception {
		return copia(nombre, carpeta.getRoot());
	}

	private static File copia(String nombre, File dir) throws Exception {
		File destino = new File(dir, nombre);
		InputStream is = ProcesoXmlTest.class.getResourceAsStream("/com/selbezo/xml/" + nombre);
		try {
			Files.copy(is, destino.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} finally {
			is.close();
		}
		return destino;
	}
}

/*
 * Exercises PDF printing end to end. A model is filled through setDato and calculated, then
 * wrapped in a ProveedorDatosImpresionRetenciones, which MotorPdfFactory combines with
 * DEFIMPRESION.xml to stamp the MODELO.pdf template. The output bytes are reread with PdfReader,
 * the literal strings of the page's content stream are extracted, and the tests look for expected
 * texts and Spanish-formatted amounts. The NORMAL copy must leave regularization amounts out,
 * while the REGULARIZACION copy must print them.
 */
package com.selbezo.imprimir.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lowagie.text.PageSize;
import com.lowagie.text.pdf.PdfReader;
import com.selbezo.ModeloRetenciones;
import com.selbezo.ModeloRetencionesImpl;
import com.selbezo.imprimir.pdf.datos.Agrupa;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.xml.sax.InputSource;

/**
 * Impresión a PDF por el camino del controlador: DEFIMPRESION.xml y MODELO.pdf del classpath,
 * MotorPdfFactory y ProveedorDatosImpresionRetenciones sobre un modelo calculado.
 */
public class ImpresionPdfTest {

	@Test
	public void copiaNormalContieneDatosYResultados() throws Exception {
		ModeloRetenciones modelo = modeloBase();
		modelo.calcular();
		// The base data alone leaves REGULARIZACION false, which is the precondition for checking
		// the NORMAL copy.
		assertFalse(((Boolean) modelo.getDato("REGULARIZACION")).booleanValue());

		List<String> textos = textosPdf(modelo, "NORMAL");

		compruebaComunes(modelo, textos);
		assertTrue(textos.contains("Retenciones sobre rendimientos del trabajo 2012"));
		// Los datos de regularización quedan en blanco.
		assertFalse(textos.contains(importe(new BigDecimal("9000.00"))));
	}

	@Test
	public void copiaRegularizacionContieneDatosAnteriores() throws Exception {
		ModeloRetenciones modelo = modeloBase();
		// CAUSA plus the previous amounts below make calcular set REGULARIZACION to true, as
		// asserted after it.
		modelo.setDato("CAUSA", "1", 1);
		modelo.setDato("PERCIBIDO", "9000,00");
		modelo.setDato("RETENIDO", "1200,00");
		modelo.setDato("RETRIBA", "21000,00");
		modelo.setDato("IMPORTEA", "2520,00");
		modelo.setDato("BASEA", "17000,00");
		modelo.setDato("MINPERFAA", "5151,00");
		modelo.setDato("TIPOA", "12,00");
		modelo.calcular();
		assertTrue(((Boolean) modelo.getDato("REGULARIZACION")).booleanValue());

		List<String> textos = textosPdf(modelo, "REGULARIZACION");

		compruebaComunes(modelo, textos);
		assertTrue(textos.contains("Retenciones sobre rendimientos del trabajo 2012 - Regularizaci\u00f3n"));
		assertTrue(textos.contains("1"));
		for (String clave : new String[] { "PERCIBIDO", "RETENIDO", "RETRIBA", "IMPORTEA", "BASEA", "MINPERFAA",
				"TIPOA" }) {
			// Expected texts come from the model's parsed values after calcular, not from the
			// input strings, so "9000,00" is looked up as the formatted 9000.00.
			assertTrue(clave, textos.contains(importe((BigDecimal) modelo.getDato(clave))));
		}
	}

	@Test
	public void agrupacionSinPaginasSeDescribe() {
		Agrupa agrupa = new Agrupa();
		agrupa.setDescripcion("MODELO");
		assertTrue(agrupa.toString().contains("MODELO"));
	}

	private static ModeloRetenciones modeloBase() {
		ModeloRetenciones modelo = new ModeloRetencionesImpl(null);
		modelo.setDato("NIFRET", "00000004G");
		modelo.setDato("APERET", "EMPRESA EJEMPLO SA");
		modelo.setDato("NIFPER", "12345678Z");
		modelo.setDato("APEPER", "ESPA\u00d1OL ESPA\u00d1OL JUAN");
		modelo.setDato("A\u00d1OPER", "1970");
		modelo.setDato("RETRIB", "25000,00");
		modelo.setDato("GASTOS", "1587,50");
		return modelo;
	}

	private static void compruebaComunes(ModeloRetenciones modelo, List<String> textos) {
		// A positive TIPO shows the calculation ran, so the amount checks below are not just
		// matching zero values.
		assertTrue(((BigDecimal) modelo.getDato("TIPO")).signum() > 0);
		for (String valor : new String[] { "2012", "00000004G", "EMPRESA EJEMPLO SA", "12345678Z",
				"ESPA\u00d1OL ESPA\u00d1OL JUAN", "1970", "ACTIVO", "GENERAL" }) {
			assertTrue(valor, textos.contains(valor));
		}
		for (String clave : new String[] { "RETRIB", "GASTOS", "BASE", "MINPERFA", "CUOTA", "DEDUCCION",
				"TIPOPREVIO", "TIPO", "IMPORTE", "MINOPAGO" }) {
			// Values may have more than two decimals; rounding half up to scale 2 first fixes the
			// expected text, e.g. 1234.565 becomes 1234.57 and is looked up as 1.234,57.
			BigDecimal valor = ((BigDecimal) modelo.getDato(clave)).setScale(2, BigDecimal.ROUND_HALF_UP);
			assertTrue(clave + " = " + valor, textos.contains(importe(valor)));
		}
	}

	/**
	 * With the es grouping separator, 9000.00 becomes 9.000,00, the exact form searched for in the
	 * page strings.
	 */
	private static String importe(BigDecimal valor) {
		// Importes en formato español, cualquiera que sea el locale por defecto.
		return new DecimalFormat("#,##0.00", new DecimalFormatSymbols(new Locale("es"))).format(valor);
	}

	/**
	 * Crea el PDF de la copia como lo hace ControladorRetencionesImpl.handleImprimir y devuelve las
	 * cadenas de texto de su página, que debe ser una sola y A4.
	 */
	private static List<String> textosPdf(ModeloRetenciones modelo, String copia) throws Exception {
		ClassLoader cl = ImpresionPdfTest.class.getClassLoader();
		MotorPdf motor = MotorPdfFactory.createMotorPdf(new InputSource(cl.getResourceAsStream("DEFIMPRESION.xml")),
				cl, new ProveedorDatosImpresionRetenciones(modelo));
		ByteArrayOutputStream salida = new ByteArrayOutputStream();
		motor.crearPdf(copia, cl.getResourceAsStream("MODELO.pdf"), salida, null);

		PdfReader lector = new PdfReader(salida.toByteArray());
		assertEquals(1, lector.getNumberOfPages());
		// Heights are compared with a tolerance of one point because page sizes are floats.
		assertEquals(PageSize.A4.height(), lector.getPageSize(1).height(), 1f);
		// Cp1252 turns each byte of the content stream into one char, so non-ASCII bytes such as
		// the one for Ñ compare against the Java strings in the assertions.
		return cadenas(new String(lector.getPageContent(1), "Cp1252"));
	}

	/** Cadenas literales "(...)" de un contenido de página, sin los escapes. */
	private static List<String> cadenas(String contenido) {
		List<String> cadenas = new ArrayList<String>();
		// A null builder means the scan is outside a literal; a non-null one collects the current
		// literal.
		StringBuilder actual = null;
		for (int i = 0; i < contenido.length(); i++) {
			char c = contenido.charAt(i);
			// Outside a literal, everything but an opening parenthesis (operators, numbers, names)
			// is skipped.
			if (actual == null) {
				if (c == '(') {
					actual = new StringBuilder();
				}
			} else if (c == '\\') {
				// The escaped char is taken as is, so "(A\)B) Tj" yields the single string A)B and
				// the escaped parenthesis does not close it.
				actual.append(contenido.charAt(++i));
			} else if (c == ')') {
				cadenas.add(actual.toString());
				actual = null;
			} else {
				actual.append(c);
			}
		}
		return cadenas;
	}
}

/*
 * Builds a pensioner's retention model, runs its calculation and renders the model's
 * retained-person XML through the results-screen stylesheet, then checks the HTML against the
 * computed values. activo fills a single working person, and pensionista starts from it and
 * overrides the fields that differ. The test reads the three reduction flags from the calculated
 * model and passes them to the stylesheet as parameters. The rendered rate and base must match the
 * model's values in Spanish number format.
 */
package com.selbezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.Locale;

import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.junit.Test;

/**
 * Pantalla de resultados (RetencionesSalida2012_Pantalla.xslt sobre la salida XML del perceptor):
 * las notas de un pensionista mayor de 65 con discapacidad.
 */
public class SalidaXmlTest {
	/** Soltero activo con contrato general. */
	private static ModeloRetencionesImpl activo() {
		// Each call creates its own model with a DomOutRetenido output, and initModelo runs before
		// any setDato so the data go into an initialised model.
		final ModeloRetencionesImpl m = new ModeloRetencionesImpl(new DomOutRetenido());
		m.initModelo();
		m.setDato("NIFRET", "00000004G");
		m.setDato("APERET", "EMPRESA & HIJOS S.L.");
		m.setDato("NIFPER", "12345678Z");
		m.setDato("APEPER", "ESPAÑOL ESPAÑOL JUAN");
		m.setDato("AÑOPER", "1980");
		m.setDato("SITUFAM", "3");
		m.setDato("SITUPER", "1");
		m.setDato("CONTRATO", "1");
		m.setDato("RETRIB", "30000.00");
		m.setDato("GASTOS", "1905.00");
		return m;
	}

	/** Pensionista de 70 años con discapacidad, un hijo, un ascendiente y préstamo de vivienda. */
	private static ModeloRetencionesImpl pensionista() {
		// Fields not set again here, such as NIFRET, APERET and CONTRATO, keep the values from
		// activo; GASTOS is set to "" so the 1905.00 from activo does not carry over.
		final ModeloRetencionesImpl m = activo();
		m.setDato("NIFPER", "87654321X");
		m.setDato("APEPER", "PEÑA GARCIA MARIA");
		m.setDato("AÑOPER", "1942");
		m.setDato("SITUFAM", "2");
		m.setDato("NIFCON", "11111111H");
		m.setDato("SITUPER", "2");
		m.setDato("DISCAPER", "1");
		m.setDato("MOVILPER", "1");
		m.setDato("RETRIB", "40000.00");
		m.setDato("GASTOS", "");
		m.setDato("PRESVIV1", "1");
		m.setDescendientes(Arrays.asList(new String[][] { { "2000", "2002", "1", "0", "0" } }));
		m.setAscendientes(Arrays.asList(new String[][] { { "1930", "1", "2", "0" } }));
		return m;
	}

	@Test
	public void elHtmlDeResultadosLlevaElTipoDelModelo() throws Exception {
		final ModeloRetencionesImpl m = pensionista();
		m.calcular();
		final Transformer t = TransformerFactory.newInstance().newTransformer(new StreamSource(
				getClass().getClassLoader().getResourceAsStream("com/selbezo/xml/RetencionesSalida2012_Pantalla.xslt")));
		t.setParameter("RED65", m.getDato("RED65").toString());
		t.setParameter("RED75", m.getDato("RED75").toString());
		t.setParameter("REDIS", m.getDato("REDIS").toString());
		t.setParameter("JARURL", "");
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		t.transform((Source) m.getXMLRetenido(), new StreamResult(out));
		// new String(byte[]) decodes with the platform default charset.
		final String html = new String(out.toByteArray());

		// With the es_ES symbols the comma is the decimal separator and the dot groups thousands,
		// so 11200 formats as "11.200,00" and 16 as "16,00".
		final DecimalFormat es = new DecimalFormat("#,##0.00", new DecimalFormatSymbols(new Locale("es", "ES")));
		final BigDecimal tipo = (BigDecimal) m.getDato("TIPO");
		assertTrue(tipo.signum() > 0);
		// La fila del tipo de retención es la única en negrita.
		assertTrue(html, html.contains("<b>" + es.format(tipo) + " %</b>"));
		assertTrue(html.contains(es.format(m.getDato("BASE"))));
		// Comparing the flag with contains() checks both cases: the "918 euros" text must appear
		// when RED65 is true and be absent when it is false.
		assertEquals(Boolean.parseBoolean(m.getDato("RED65").toString()), html.contains("918 euros"));
		// Cada llamada da un Source nuevo, que se puede volver a transformar.
		t.transform((Source) m.getXMLRetenido(), new StreamResult(new ByteArrayOutputStream()));
	}
}

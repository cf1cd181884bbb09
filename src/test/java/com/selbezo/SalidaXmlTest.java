package com.selbezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.selbezo.digest.Sello;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.Locale;

import javax.xml.XMLConstants;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;

import org.junit.Test;

/**
 * Salida XML del perceptor calculado: pantalla de resultados, fichero empalmado y sellado como lo
 * hacen XmlDialog y VistaRetencionesModulo, y el sello.
 */
public class SalidaXmlTest {
	private static final String BLANCOS_SELLO = "             ";

	/** Soltero activo con contrato general. */
	private static ModeloRetencionesImpl activo() {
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

	/** Regularización por la causa 1 de un trabajador activo. */
	private static ModeloRetencionesImpl regularizacion() {
		final ModeloRetencionesImpl m = activo();
		m.setDato("NIFRET", "B12345674");
		m.setDato("APERET", "OTRA EMPRESA S.A.");
		m.setDato("CAUSA", "1", 1);
		m.setDato("RETRIBA", "25000.00");
		m.setDato("IMPORTEA", "3000.00");
		m.setDato("BASEA", "22000.00");
		m.setDato("MINPERFAA", "5151.00");
		m.setDato("TIPOA", "12.00");
		m.setDato("PERCIBIDO", "10000.00");
		m.setDato("RETENIDO", "1200.00");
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
		final String html = new String(out.toByteArray());

		final DecimalFormat es = new DecimalFormat("#,##0.00", new DecimalFormatSymbols(new Locale("es", "ES")));
		final BigDecimal tipo = (BigDecimal) m.getDato("TIPO");
		assertTrue(tipo.signum() > 0);
		// La fila del tipo de retención es la única en negrita.
		assertTrue(html, html.contains("<b>" + es.format(tipo) + " %</b>"));
		assertTrue(html.contains(es.format(m.getDato("BASE"))));
		assertEquals(Boolean.parseBoolean(m.getDato("RED65").toString()), html.contains("918 euros"));
		// Cada llamada da un Source nuevo, que se puede volver a transformar.
		t.transform((Source) m.getXMLRetenido(), new StreamResult(new ByteArrayOutputStream()));
	}

	@Test
	public void elFicheroEmpalmadoYSelladoValidaContraElEsquema() throws Exception {
		// Retenedor 1 con dos perceptores y retenedor 2 con uno, como los eventos 0, 1 y 2 de
		// XmlDialog.handleCalculos.
		final ModeloRetencionesImpl[] perceptores = { activo(), pensionista(), regularizacion() };
		final boolean[] nuevoRetenedor = { true, false, true };
		final StringBuilder fichero = new StringBuilder();
		int posSello = -1;
		for (int i = 0; i < perceptores.length; i++) {
			final ModeloRetencionesImpl m = perceptores[i];
			m.calcular();
			if (nuevoRetenedor[i]) {
				final String dt = m.getXMLRetenedorAsString();
				if (i == 0) {
					final String cabecera = dt.substring(0, dt.indexOf("</Retenedor>"));
					posSello = cabecera.indexOf(BLANCOS_SELLO);
					fichero.append(cabecera);
				} else {
					fichero.append("</Retenedor>");
					fichero.append(dt.substring(dt.indexOf("<Retenedor>"), dt.indexOf("</Retenedor>")));
				}
			}
			final String ret = m.getXMLRetenidoAsString();
			assertTrue(ret.endsWith("</Retenido>"));
			fichero.append(ret.substring(ret.indexOf("<Retenido>")));
		}
		fichero.append("</Retenedor></AEATRetencionesSalida2012>");

		final byte[] bytes = fichero.toString().getBytes();
		valida(bytes);

		// pongoSello: el sello se calcula sobre el fichero entero y se escribe sobre los blancos.
		final Sello sello = new Sello();
		for (int off = 0; off < bytes.length; off += 5120) {
			sello.update(bytes, off, Math.min(5120, bytes.length - off));
		}
		final byte[] marca = (sello.sellar() + "M").getBytes();
		System.arraycopy(marca, 0, bytes, posSello, marca.length);
		final String sellado = new String(bytes);
		assertTrue(sellado, sellado.contains("<Sello>" + new String(marca) + "</Sello>"));
		valida(bytes);
	}

	@Test
	public void cambiarUnByteCambiaElSello() throws Exception {
		final byte[] datos = "<AEATRetencionesSalida2012>contenido</AEATRetencionesSalida2012>".getBytes("US-ASCII");
		final Sello a = new Sello();
		a.update(datos, 0, datos.length);
		final String selloA = a.sellar();
		assertTrue(selloA, selloA.matches("[0-9A-F]{64}"));

		datos[30] ^= 1;
		final Sello b = new Sello();
		b.update(datos, 0, 10);
		b.update(datos, 10, datos.length - 10);
		assertNotEquals(selloA, b.sellar());
	}

	private void valida(final byte[] xml) throws Exception {
		SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI)
				.newSchema(getClass().getClassLoader().getResource("com/selbezo/xml/AEATRetenciones2012.xsd"))
				.newValidator().validate(new StreamSource(new ByteArrayInputStream(xml)));
	}
}

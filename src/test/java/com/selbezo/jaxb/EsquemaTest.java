/*
 * Verifies that JAXB reading with the AEATRetenciones2012.xsd schema attached accepts the sample
 * input. It also checks that the same reading rejects each of several one-edit corruptions of that
 * sample. Each case replaces one exact text fragment and expects unmarshal to throw
 * UnmarshalException.
 */
package com.selbezo.jaxb;

import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.UnmarshalException;
import javax.xml.bind.Unmarshaller;
import javax.xml.validation.SchemaFactory;

import org.junit.Test;

/**
 * Lectura con JAXB validada contra el esquema AEATRetenciones2012.xsd: entradas con fallos rechazadas.
 */
public class EsquemaTest {

	private static Unmarshaller lector() throws Exception {
		Unmarshaller unmarshaller = JAXBContext.newInstance("com.selbezo.jaxb").createUnmarshaller();
		SchemaFactory sf = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
		// With a schema set, validation errors stop unmarshal with UnmarshalException instead of
		// being ignored.
		unmarshaller.setSchema(sf.newSchema(EsquemaTest.class.getClassLoader().getResource("com/selbezo/xml/AEATRetenciones2012.xsd")));
		return unmarshaller;
	}

	private static String entrada() throws Exception {
		// The leading slash makes the path absolute, the same root the class loader lookup of the
		// schema uses.
		try (InputStream in = EsquemaTest.class.getResourceAsStream("/com/selbezo/xml/Entrada2012.xml")) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void rechazaEntradaConFallos() throws Exception {
		String[][] fallos = {
				{ "<Nif>12345678Z</Nif>", "" }, // falta el NIF del perceptor
				{ "<Contrato>1</Contrato>", "<Contrato>5</Contrato>" }, // contrato fuera de 1..4
				{ "<Causa>1</Causa>", "<Causa>12</Causa>" }, // causa fuera de 1..11
				{ "<RetribAnuales>30000.00</RetribAnuales>", "<RetribAnuales>30000.001</RetribAnuales>" }, // 3 decimales
				{ "<Grado2/>", "<Grado2/><Grado1/>" } // dos grados de discapacidad
		};
		String correcta = entrada();
		// The unmodified sample must pass first; otherwise every rejection below would prove
		// nothing.
		lector().unmarshal(new ByteArrayInputStream(correcta.getBytes(StandardCharsets.UTF_8)));
		for (String[] fallo : fallos) {
			// If a fragment is not in the sample, replace leaves the text valid and fail is
			// reached. So every fragment must appear verbatim in Entrada2012.xml.
			String texto = correcta.replace(fallo[0], fallo[1]);
			try {
				// A new unmarshaller is built for each case, so no state carries over from an
				// earlier failure.
				lector().unmarshal(new ByteArrayInputStream(texto.getBytes(StandardCharsets.UTF_8)));
				fail("Se ha aceptado: " + fallo[1]);
			} catch (UnmarshalException e) {
				// esperado
			}
		}
	}
}

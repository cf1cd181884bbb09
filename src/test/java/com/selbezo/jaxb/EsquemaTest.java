package com.selbezo.jaxb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.UnmarshalException;
import javax.xml.bind.Unmarshaller;
import javax.xml.validation.SchemaFactory;

import org.junit.Test;

/**
 * Lectura con JAXB de un fichero de entrada validado contra el esquema AEATRetenciones2012.xsd.
 */
public class EsquemaTest {

	private static Unmarshaller lector() throws Exception {
		Unmarshaller unmarshaller = JAXBContext.newInstance("com.selbezo.jaxb").createUnmarshaller();
		SchemaFactory sf = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
		unmarshaller.setSchema(sf.newSchema(EsquemaTest.class.getClassLoader().getResource("com/selbezo/xml/AEATRetenciones2012.xsd")));
		return unmarshaller;
	}

	private static String entrada() throws Exception {
		try (InputStream in = EsquemaTest.class.getResourceAsStream("entrada.xml")) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void leeEntradaValida() throws Exception {
		Object raiz = lector().unmarshal(new ByteArrayInputStream(entrada().getBytes(StandardCharsets.UTF_8)));
		AEATRetencionesEntrada2012 doc = (AEATRetencionesEntrada2012) raiz;
		assertEquals("RET", doc.getIdDoc().getCodModelo());
		TipoRetenedorEntrada2012 retenedor = doc.getRetenedor().get(0);
		assertEquals("B12345674", retenedor.getNif());
		TipoRetenidoEntrada2012 retenido = retenedor.getRetenido().get(0);
		assertEquals(1970, retenido.getAñoNacimiento());
		assertEquals("87654321X", retenido.getSituacionFamiliar().getSituacion2().getNifConyuge());
		assertNotNull(retenido.getDiscapacidad().getGrado1().getMovilidadReducida());
		assertNull(retenido.getResidenciaCeutaMelilla());
		assertEquals(1, retenido.getSituacionLaboral().getTrabajadorActivo().getContrato());
		assertEquals(2, retenido.getDescendiente().size());
		assertNull(retenido.getDescendiente().get(0).getAñoAdopcion());
		assertEquals(Integer.valueOf(2010), retenido.getDescendiente().get(1).getAñoAdopcion());
		assertNotNull(retenido.getDescendiente().get(1).getDiscapacidad().getGrado2());
		assertEquals(2, retenido.getAscendiente().get(0).getConvivencia());
		assertEquals(new BigDecimal("30000.00"), retenido.getRetribAnuales());
		assertNull(retenido.getPagoPrestamosVivienda().getRegimenGeneral());
		assertEquals(Arrays.asList(1, 4), retenido.getRegularizacion().getCausa());
		assertEquals(new BigDecimal("12.00"), retenido.getRegularizacion().getTipoRetencion());
	}

	@Test
	public void rechazaEntradaConFallos() throws Exception {
		String[][] fallos = {
				{ "<Nif>12345678Z</Nif>", "" }, // falta el NIF del perceptor
				{ "<Contrato>1</Contrato>", "<Contrato>5</Contrato>" }, // contrato fuera de 1..4
				{ "<Causa>4</Causa>", "<Causa>12</Causa>" }, // causa fuera de 1..11
				{ "<RetribAnuales>30000.00</RetribAnuales>", "<RetribAnuales>30000.001</RetribAnuales>" }, // 3 decimales
				{ "<Grado2/>", "<Grado2/><Grado1/>" } // dos grados de discapacidad
		};
		String correcta = entrada();
		for (String[] fallo : fallos) {
			String texto = correcta.replace(fallo[0], fallo[1]);
			try {
				lector().unmarshal(new ByteArrayInputStream(texto.getBytes(StandardCharsets.UTF_8)));
				fail("Se ha aceptado: " + fallo[1]);
			} catch (UnmarshalException e) {
				// esperado
			}
		}
	}
}

/*
 * Checks that the JavaHelp help set on the classpath resolves every topic id the application
 * opens. The ids are the fixed ones in IDS plus every value of dato2help.properties. Each id must
 * be valid in the combined map, and its page URL must open to at least one byte.
 */
package com.selbezo.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.help.HelpSet;
import javax.help.Map;

import org.junit.Test;

/**
 * El conjunto de ayuda resuelve cada id que abre el código.
 */
public class AyudaTest {

	/** Ids fijos del código: VistaRetencionesImpl, JavaHelpProvider, Ascendiente/DescendienteDlg,
	 * PanelAscendientesDescendientes, PanelFicheroXMLDescriptor, XmlDialog y
	 * Panel1FicheroXMLEntradaDescriptor. */
	private static final String[] IDS = {"introduccin", "ascendientes", "descendientes",
		"clculoderetencionesirpf2012desdefichero", "clculoderetencionesirpf2012desdefichero1",
		"clculoenpantallaapartirdeunficheroimportado"};

	@Test
	public void resuelveCadaId() throws Exception {
		ClassLoader cl = getClass().getClassLoader();
		// Mismo nombre que AppletRetenciones.URLHELPSET.
		URL url = HelpSet.findHelpSet(cl, "Retenciones 2012.hs");
		assertNotNull("falta el helpset", url);
		HelpSet hs = new HelpSet(cl, url);
		assertEquals("introduccin", hs.getHomeID().id);

		// This is copied into an ArrayList because Arrays.asList is fixed-size, and the property
		// values are appended below.
		List<String> ids = new ArrayList<String>(Arrays.asList(IDS));
		Properties dato2help = new Properties();
		try (InputStream in = cl.getResourceAsStream("com/selbezo/recursos/dato2help.properties")) {
			dato2help.load(in);
		}
		// These keys prove the properties file was really loaded, so an empty file cannot make the
		// value loop pass with nothing to check.
		assertTrue(dato2help.containsKey("A\u00d1OPER") && dato2help.containsKey("CAUSA"));
		for (Object id : dato2help.values()) {
			ids.add((String) id);
		}
		Map mapa = hs.getCombinedMap();
		for (String id : ids) {
			assertTrue("id sin tema: " + id, mapa.isValidID(id, hs));
			URL pagina = mapa.getURLFromID(Map.ID.create(id, hs));
			try (InputStream in = pagina.openStream()) {
				// One byte is enough: read returns -1 only at end of stream, so an empty page
				// fails here.
				assertTrue("p\u00e1gina vac\u00eda: " + id, in.read() != -1);
			}
		}
	}
}

/*
 * Checks the retenciones resource bundle against the source tree. Every key that main code reads
 * through a literal getString call must exist. Selected values must also work as mnemonics, icon
 * paths, https links and a message pattern. Keys are found by scanning the .java files under
 * src/main/java, relative to the working directory, so the test expects to run from the project
 * root.
 */
package com.selbezo.recursos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.Test;

/**
 * El bundle tiene cada clave que lee el código, con valores utilizables.
 */
public class RecursosTest {

	private final ResourceBundle bundle = ResourceBundle.getBundle("com/selbezo/recursos/retenciones");

	/** Claves leídas con getString("...") en src/main/java (todas son literales). */
	private static Set<String> clavesDelCodigo() throws Exception {
		// This matches only getString with one double-quoted literal argument, allowing spaces
		// inside the parentheses. Calls whose argument is a variable or a concatenation are not
		// captured.
		Pattern p = Pattern.compile("getString\\(\\s*\"([^\"]+)\"\\s*\\)");
		Set<String> claves = new TreeSet<String>();
		try (Stream<Path> fuentes = Files.walk(Paths.get("src/main/java"))) {
			for (Path f : (Iterable<Path>) fuentes.filter(x -> x.toString().endsWith(".java"))::iterator) {
				Matcher m = p.matcher(new String(Files.readAllBytes(f), StandardCharsets.UTF_8));
				while (m.find()) {
					// Source literals may hold backslash-u escapes, which must become real
					// characters to equal the bundle keys.
					claves.add(desescapa(m.group(1)));
				}
			}
		}
		return claves;
	}

	private static String desescapa(String s) {
		Matcher m = Pattern.compile("\\\\u([0-9a-fA-F]{4})").matcher(s);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			m.appendReplacement(sb, String.valueOf((char) Integer.parseInt(m.group(1), 16)));
		}
		return m.appendTail(sb).toString();
	}

	@Test
	public void tieneCadaClaveDelCodigo() throws Exception {
		Set<String> claves = clavesDelCodigo();
		// The lower bound catches a scan that finds nothing, for example when run from another
		// directory, which would let the loop below pass vacuously.
		assertTrue("no se han encontrado las claves del c\u00f3digo", claves.size() >= 158);
		for (String clave : claves) {
			assertTrue("falta " + clave, bundle.containsKey(clave));
		}
	}

	@Test
	public void valoresUtilizables() throws Exception {
		for (String k : new String[] {"menu.archivo.nmonic", "menu.utilidades.nmonic", "menu.ayuda.nmonic",
				"acercade.but.aceptar.nmonic", "menu.aeat.versprog.mnemonic"}) {
			assertTrue(k, Character.isLetter(bundle.getString(k).charAt(0)));
		}
		for (String k : new String[] {"menu.archivo.datosperso.icon", "menu.archivo.descend.icon",
				"menu.archivo.regulari.icon", "menu.archivo.resultados.icon"}) {
			// Class.getResource resolves the value relative to this test's package unless it
			// starts with a slash.
			assertNotNull(k, getClass().getResource(bundle.getString(k)));
		}
		for (String k : new String[] {"faq.command", "portalaeat.command", "245.command"}) {
			URI uri = new URI(bundle.getString(k));
			assertEquals(k, "https", uri.getScheme());
		}
		// Four arguments are given; MessageFormat leaves a placeholder such as {4} unformatted, so
		// the check that no { remains rejects patterns needing more.
		String texto = MessageFormat.format(bundle.getString("texto.xml"), "2012", "2012", "2012", "2012");
		assertTrue(texto.contains("2012") && !texto.contains("{"));
		assertEquals("2012", bundle.getString("versprog.ejercicio"));
		assertTrue(!bundle.getString("error.codigo").equals(bundle.getString("error.descripcion")));
		assertNotNull(getClass().getClassLoader().getResource("com/selbezo/recursos/ccaa.properties"));
	}
}

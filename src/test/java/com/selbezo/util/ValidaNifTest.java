package com.selbezo.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Un NIF de cada camino de ValidaNif: DNI, NIE, entidad y no válido.
 */
public class ValidaNifTest {

	@Test
	public void unNifDeCadaTipo() {
		ValidaNif v = new ValidaNif();
		assertEquals(ValidaNif.NIF_DNI, v.checkNif(" 4g"));
		assertEquals("00000004G", v.getNif());
		assertEquals(ValidaNif.NIF_NIE, v.checkNif("X1234567L"));
		assertEquals(ValidaNif.NIF_ENTIDAD, v.checkNif("B12345674"));
		assertEquals(ValidaNif.NO_VALIDO, v.checkNif("12345678A"));
	}
}

package com.selbezo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ValidaNifTest {

	private static void valido(String nif, int tipo, String normalizado) {
		ValidaNif v = new ValidaNif();
		assertEquals(nif, tipo, v.checkNif(nif));
		assertTrue(nif, v.isOk());
		assertEquals(nif, normalizado, v.getNif());
	}

	private static void invalido(String nif) {
		ValidaNif v = new ValidaNif();
		assertEquals(nif, -1, v.checkNif(nif));
		assertFalse(nif, v.isOk());
	}

	@Test
	public void nifValidos() {
		valido("12345678Z", ValidaNif.NIF_DNI, "12345678Z");
		valido("00000004G", ValidaNif.NIF_DNI, "00000004G");
		valido("4g", ValidaNif.NIF_DNI, "00000004G");
		valido(" 12345678z ", ValidaNif.NIF_DNI, "12345678Z");
		valido("X1234567L", ValidaNif.NIF_NIE, "X1234567L");
		valido("y1234567x", ValidaNif.NIF_NIE, "Y1234567X");
		valido("Z1234567R", ValidaNif.NIF_NIE, "Z1234567R");
		valido("x123p", ValidaNif.NIF_NIE, "X0000123P");
		valido("K1234567L", ValidaNif.NIF_K, "K1234567L");
		valido("L1234567L", ValidaNif.NIF_L, "L1234567L");
		valido("m1234567l", ValidaNif.NIF_M, "M1234567L");
	}

	@Test
	public void cifValidos() {
		valido("A58818501", ValidaNif.NIF_ENTIDAD, "A58818501");
		valido("b12345674", ValidaNif.NIF_ENTIDAD, "B12345674");
		// Q: control siempre letra; G: dígito o letra
		valido("Q2826000H", ValidaNif.NIF_ENTIDAD, "Q2826000H");
		valido("G12345674", ValidaNif.NIF_ENTIDAD, "G12345674");
		valido("G1234567D", ValidaNif.NIF_ENTIDAD, "G1234567D");
	}

	@Test
	public void invalidos() {
		invalido("12345678A");
		invalido("X1234567A");
		invalido("M1234567D");
		invalido("A58818502");
		// A lleva dígito de control; Q lleva letra
		invalido("A5881850A");
		invalido("Q28260008");
		// letra de entidad que no existe
		invalido("I12345674");
		invalido("123456789Z");
		invalido("1234A678Z");
		invalido("ABC");
		invalido(null);
	}

	@Test
	public void vacioYSinComprobar() {
		ValidaNif v = new ValidaNif();
		assertEquals("", v.getNif());
		assertFalse(v.isOk());
		assertEquals(-1, v.checkNif(""));
		assertEquals("", v.getNif());
		assertFalse(v.esPersonaFisica(-1, false));
	}

	@Test
	public void tipoYNombre() {
		ValidaNif v = new ValidaNif();
		assertTrue(v.esPersonaFisica(v.checkNif("12345678Z"), false));
		assertTrue(v.esPersonaFisica(v.checkNif("X1234567L"), false));
		assertFalse(v.esPersonaFisica(v.checkNif("A58818501"), false));

		assertTrue(ValidaNif.validaNombre(ValidaNif.NIF_DNI, "O\u00b4DONNELL PE\u00d1A, JOSE"));
		assertFalse(ValidaNif.validaNombre(ValidaNif.NIF_DNI, "EMPRESA 2000"));
		assertTrue(ValidaNif.validaNombre(ValidaNif.NIF_ENTIDAD, "EMPRESA 2000 S.L."));
		assertFalse(ValidaNif.validaNombre(ValidaNif.NIF_ENTIDAD, "EMPRESA @"));
	}
}

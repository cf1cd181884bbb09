package com.selbezo.param;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class AnalizarLineaComandosTest {

	/** Los mismos parámetros que declara ModuloCalculo. */
	private static AnalizarLineaComandos comoModuloCalculo() {
		AnalizarLineaComandos a = new AnalizarLineaComandos();
		a.setParametro("E", true, null, true);
		a.setParametro("R", true, null, true);
		a.setParametro("S", true, null, true);
		a.setParametro("I", false, "null", false);
		return a;
	}

	private static void error(AnalizarLineaComandos a, String codigo, String... args) {
		try {
			a.parse(args);
			fail("se esperaba el error " + codigo);
		} catch (AnalizarLineaComandoException e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith(codigo + " "));
		}
	}

	@Test
	public void errores() {
		// 0001: formato (sin "/", sin valor, nombre de más de un carácter)
		error(comoModuloCalculo(), "0001", "E:entrada.xml", "/R:r", "/S:s");
		error(comoModuloCalculo(), "0001", "/E:", "/R:r", "/S:s");
		error(comoModuloCalculo(), "0001", "/EE:e", "/R:r", "/S:s");
		// 0002: parámetro no declarado
		error(comoModuloCalculo(), "0002 /Q:", "/E:e", "/R:r", "/S:s", "/Q:x");
		// 0003: falta un obligatorio
		error(comoModuloCalculo(), "0003 /S:", "/E:e", "/R:r");
		// 0004: dos parámetros de valor único con el mismo valor
		error(comoModuloCalculo(), "0004", "/E:mismo.xml", "/R:r", "/S:mismo.xml");
		// 0005: valor fuera de los permitidos
		AnalizarLineaComandos a = new AnalizarLineaComandos();
		a.setParametro("M", true, null, false, new String[] { "A", "B" });
		error(a, "0005 /M:", "/M:c");
	}
}

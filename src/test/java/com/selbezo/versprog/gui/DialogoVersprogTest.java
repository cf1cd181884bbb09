package com.selbezo.versprog.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.selbezo.versprog.stub.ServidorVersiones;
import com.sun.net.httpserver.HttpServer;

/**
 * Consulta de versión de DialogoVersprog contra el servidor de versiones sustituto.
 */
public class DialogoVersprogTest {

	private File datos;
	private HttpServer servidor;
	private String url;

	@Before
	public void arranca() throws IOException {
		datos = File.createTempFile("versiones", ".properties");
		escribe("RET_L.2012=1.0\n");
		servidor = ServidorVersiones.arranca(0, datos);
		url = "http://127.0.0.1:" + servidor.getAddress().getPort() + "/versiones";
	}

	@After
	public void para() {
		servidor.stop(0);
		datos.delete();
	}

	private void escribe(String texto) throws IOException {
		try (OutputStream out = new FileOutputStream(datos)) {
			out.write(texto.getBytes("ISO-8859-1"));
		}
	}

	@Test
	public void alDiaYVersionNueva() throws IOException {
		assertNull(DialogoVersprog.versionPosterior(url, "RET_L", "2012", "1.0"));
		// El servidor relee sus datos: ahora hay una 1.10, posterior a la 1.9 (orden numérico).
		escribe("RET_L.2012=1.0,1.9,1.10\n");
		assertEquals("1.10", DialogoVersprog.versionPosterior(url, "RET_L", "2012", "1.9"));
		assertNull(DialogoVersprog.versionPosterior(url, "RET_L", "2012", "1.10"));
	}

	@Test
	public void programaDesconocidoYServidorParado() {
		compruebaError(url, "RET_X");
		servidor.stop(0);
		compruebaError(url, "RET_L");
	}

	private void compruebaError(String direccion, String modelo) {
		try {
			DialogoVersprog.versionPosterior(direccion, modelo, "2012", "1.0");
			fail("debe fallar: " + modelo);
		} catch (IOException e) {
			assertNotNull(e.getMessage());
		}
	}
}

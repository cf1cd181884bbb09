/*
 * SUSTITUTO del servidor de versiones de la AEAT (el que consulta
 * com.selbezo.versprog.gui.DialogoVersprog en "https://versiones.example/sincertificados"),
 * que no está disponible. Es un servidor HTTP mínimo en 127.0.0.1 que contesta desde su propio
 * fichero de datos (versiones.properties, junto a este fichero) qué versión es la última.
 *
 * Protocolo: GET /versiones?modelo=RET_L&ejercicio=2012&version=1.0
 *   200 text/plain con la última versión publicada para ese modelo y ejercicio;
 *   404 si el fichero no tiene ese modelo y ejercicio; 400 si faltan parámetros.
 * El fichero se relee en cada petición, así que se puede editar con el servidor en marcha.
 *
 * Uso (desde la raíz del proyecto, tras compilar):
 *   java -cp target/classes com.selbezo.versprog.stub.ServidorVersiones [puerto] [fichero]
 * y arrancar el programa con -Dretenciones.versprog.url=http://127.0.0.1:PUERTO/versiones
 */
package com.selbezo.versprog.stub;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Servidor de versiones sustituto.
 */
public class ServidorVersiones {

	/** Puerto por defecto. */
	public static final int PUERTO = 8765;

	/** Fichero de datos por defecto, relativo a la raíz del proyecto. */
	public static final String DATOS = "stubs/com/selbezo/versprog/stub/versiones.properties"; // NOI18N

	/**
	 * Arranca el servidor en 127.0.0.1.
	 * @param puerto - puerto (0 elige uno libre).
	 * @param datos - fichero con líneas MODELO.EJERCICIO=VERSION[,VERSION...].
	 * @return el servidor arrancado; server.getAddress().getPort() da el puerto.
	 * @throws IOException si no se puede abrir el puerto.
	 */
	public static HttpServer arranca(int puerto, final File datos) throws IOException {
		HttpServer servidor = HttpServer.create(
				new InetSocketAddress(InetAddress.getLoopbackAddress(), puerto), 0);
		servidor.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange peticion) throws IOException {
				Map<String, String> param = parametros(peticion.getRequestURI().getRawQuery());
				String modelo = param.get("modelo");
				String ejercicio = param.get("ejercicio");
				if (modelo == null || ejercicio == null) {
					responde(peticion, 400, "faltan los parametros modelo y ejercicio\n");
					return;
				}
				Properties versiones = new Properties();
				try (InputStream in = new FileInputStream(datos)) {
					versiones.load(in);
				}
				String lista = versiones.getProperty(modelo + "." + ejercicio);
				if (lista == null || lista.trim().length() == 0) {
					responde(peticion, 404, "modelo o ejercicio desconocido\n");
					return;
				}
				String[] v = lista.split(",");
				responde(peticion, 200, v[v.length - 1].trim() + "\n");
			}
		});
		servidor.start();
		return servidor;
	}

	private static Map<String, String> parametros(String consulta) throws IOException {
		Map<String, String> param = new HashMap<String, String>();
		if (consulta != null) {
			for (String par : consulta.split("&")) {
				int i = par.indexOf('=');
				if (i > 0) {
					param.put(URLDecoder.decode(par.substring(0, i), "UTF-8"),
							URLDecoder.decode(par.substring(i + 1), "UTF-8"));
				}
			}
		}
		return param;
	}

	private static void responde(HttpExchange peticion, int codigo, String texto) throws IOException {
		byte[] cuerpo = texto.getBytes("UTF-8");
		peticion.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		peticion.sendResponseHeaders(codigo, cuerpo.length);
		try (OutputStream out = peticion.getResponseBody()) {
			out.write(cuerpo);
		}
	}

	/**
	 * Arranca el servidor hasta que se mate el proceso.
	 * @param args - [puerto] [fichero de datos].
	 */
	public static void main(String[] args) throws IOException {
		int puerto = args.length > 0 ? Integer.parseInt(args[0]) : PUERTO;
		File datos = new File(args.length > 1 ? args[1] : DATOS);
		if (!datos.isFile()) {
			System.err.println("No existe el fichero de datos " + datos.getAbsolutePath());
			System.exit(1);
		}
		HttpServer servidor = arranca(puerto, datos);
		System.out.println("Servidor de versiones en http://127.0.0.1:" + servidor.getAddress().getPort()
				+ "/versiones (datos: " + datos.getPath() + ")");
	}
}

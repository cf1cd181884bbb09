package com.selbezo.util;

import java.io.File;
import java.net.URL;
import java.security.CodeSource;

/**
 * Ruta de trabajo de la aplicación: la URL base desde la que se cargan sus clases y recursos.
 */
public final class PathTrabajo {

	private static final String ESTA_CLASE = "com/selbezo/util/PathTrabajo.class";

	private PathTrabajo() {
	}

	/**
	 * Devuelve la URL base (terminada en "/") del jar o de la carpeta de clases de la aplicación,
	 * de modo que la URL de un recurso sea esta base seguida de su ruta en el classpath, p. ej.
	 * "jar:file:/ruta/app.jar!/" o "file:/ruta/classes/". Nunca devuelve null: si no puede
	 * averiguarla, devuelve la URL de la carpeta actual.
	 * 
	 * @return la URL base como cadena
	 */
	public static String getPathTrabajo() {
		try {
			URL url = PathTrabajo.class.getResource("/" + ESTA_CLASE);
			if (url != null) {
				String s = url.toString();
				if (s.endsWith(ESTA_CLASE)) {
					return s.substring(0, s.length() - ESTA_CLASE.length());
				}
			}
		} catch (Exception e) {
			// se prueba el siguiente método
		}
		try {
			CodeSource cs = PathTrabajo.class.getProtectionDomain().getCodeSource();
			if (cs != null && cs.getLocation() != null) {
				String s = cs.getLocation().toString();
				if (s.endsWith(".jar")) {
					return "jar:" + s + "!/";
				}
				return s.endsWith("/") ? s : s + "/";
			}
		} catch (Exception e) {
			// se usa la carpeta actual
		}
		try {
			return new File(System.getProperty("user.dir", ".")).toURI().toString();
		} catch (Exception e) {
			return "./";
		}
	}
}

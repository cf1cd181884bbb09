package com.selbezo.util;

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
	 * "jar:file:/ruta/app.jar!/" o "file:/ruta/classes/".
	 * 
	 * @return la URL base como cadena
	 */
	public static String getPathTrabajo() {
		String s = PathTrabajo.class.getResource("/" + ESTA_CLASE).toString();
		return s.substring(0, s.length() - ESTA_CLASE.length());
	}
}

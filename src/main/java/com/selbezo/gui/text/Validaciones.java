package com.selbezo.gui.text;

import com.selbezo.ModeloRetenciones;

/**
 * Validación de caracteres según los juegos de caracteres de la AEAT. Los caracteres llegan ya en
 * mayúsculas; las minúsculas no son válidas.
 */
public final class Validaciones {

	private Validaciones() {
	}

	/**
	 * Carácter válido en nombres de personas físicas: los de
	 * <code>ModeloRetenciones.VALIDOSPERCEPTOR</code> (letras, Ñ, Ç, blanco, apóstrofo, coma,
	 * guion y punto) y el acento '´', por el que los documentos sustituyen el apóstrofo.
	 * 
	 * @param c
	 *            el carácter
	 * @return true si es válido
	 */
	public static boolean esAlfabeticoAEAT(char c) {
		return ModeloRetenciones.VALIDOSPERCEPTOR.indexOf(c) != -1 || c == FixedPlainDocument.CARACTER_SUSTITUCION;
	}

	/**
	 * Carácter válido en textos alfanuméricos (nombres de entidades, NIF): los de
	 * <code>ModeloRetenciones.VALIDOSALFANUM</code>, es decir, letras, cifras y
	 * " &amp;',-./:;_´ÇÑ".
	 * 
	 * @param c
	 *            el carácter
	 * @return true si es válido
	 */
	public static boolean esAlfanumericaAEAT(char c) {
		return ModeloRetenciones.VALIDOSALFANUM.indexOf(c) != -1;
	}
}

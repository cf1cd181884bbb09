package com.selbezo.gui.swing.wizard.lecturaXML;

/**
 * Esta clase define las propiedades para validar documentos para el importador
 * de ficheros.
 */

public class PropiedadesDocumentos {


	/**
	 * Definición de la longitud máxima que debe tener el contenido de un
	 * documento.
	 */
	public static final String LONGITUD = "LONGITUD";
	
	/**
	 * Definición de la longitud máxima que debe tener la parte entera del
	 * contenido de un documento.
	 */
	public static final String LONGITUD_PARTE_ENTERA = "LONGITUD_PARTE_ENTERA";

	/**
	 * Definición de la longitud máxima que debe tener la parte decimal del
	 * contenido de un documento.
	 */
	public static final String LONGITUD_PARTE_DECIMAL = "LONGITUD_PARTE_DECIMAL";

	/**
	 * Definición de si la parte entera del contenido de un documento puede ser
	 * negativo.
	 */
	public static final String ADMITE_NEGATIVOS = "ADMITE_NEGATIVOS";

	
}

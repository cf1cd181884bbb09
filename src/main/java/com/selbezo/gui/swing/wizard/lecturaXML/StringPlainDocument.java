package com.selbezo.gui.swing.wizard.lecturaXML;

import com.selbezo.gui.text.Validaciones;
import java.util.HashMap;
import java.util.Locale;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Clase que gestiona un documento para validar que los caracteres introducidos
 * son alfanuméricos de la AEAT. Para ello se usa la clase
 * <code>Validaciones</code>.
 * 
  * @see	PlainDocument
 */
public class StringPlainDocument extends PlainDocument {

	/**
	 * Longitud máxima permitida
	 */
	protected int maxLength;
	/**
	 * Indica si el contenido de este el texto es mayúsculas o minúsculas
	 */
	protected boolean upperCase;
	/**
	 * Tipo de validación a realizar
	 */
	protected int tipoValidacion;
	
	protected int inserciones =0;
	
	/**
	 * Constructor de la clase para trabajar con la validación alfanumérica de
	 * la AEAT y las mayúscula.
	 * 
	 * @param maxLength
	 * 		Longitud máxima del contenido del documento.
	 */
	public StringPlainDocument(int maxLength) {
		// Uppercase defaults to true. The no-argument constructor leaves maxLength at 0, which
		// rejects any non-empty insertion.
		this(maxLength, true);
	}

	/**
	 * Constructor de la clase.
	 */
	public StringPlainDocument() {

	}

	/**
	 * Constructor de la clase.
	 * 
	 * @param maxLength
	 * 		Longitud máxima del contenido del documento.
	 * @param upperCase
	 * 		Indica si el contenido del texto es en mayúscula o minúscula
	 */
	public StringPlainDocument(int maxLength, boolean upperCase) {
		this.maxLength = maxLength;
		this.upperCase = upperCase;
	}

	/**
	 * Método que añade el contenido de un texto al documento actual validando
	 * que los caracteres sean alfanuméricos de la AEAT.
	 * 
	 * @param off
	 * 		El offset donde comienza la inserción.
	 * @param str
	 * 		La cadena a insertar
	 * @param atrt
	 * 		Gestión de atributos para la inserción.
	 */
	@Override
	public void insertString(int off, String str, AttributeSet atrt)
			throws BadLocationException {

		// Con upperCase el texto pasa a mayúsculas con el locale español; por ejemplo, "ñ" pasa
		// a "Ñ".
		String s = upperCase ? str.toUpperCase(new Locale ("es","ES")) : str;

		// An insertion that would exceed maxLength is rejected whole, not truncated. With
		// maxLength 9 and 8 characters present, inserting "AB" adds nothing.
		if ((getLength() + s.length() > maxLength) || (s.length() < 0)) {
			return;
		}

		boolean valido = true;
		
		// A single invalid character rejects the entire string, so nothing is inserted partially.
		for (int i = 0; i < s.length(); i++) {
			if (!validarCaracter(s.toCharArray()[i])) {
				valido = false;
				break;
			}

		}
		
		if(valido == true)  {
        	// This counts accepted insert calls, not characters: inserting "ABC" adds 1, and an
        	// empty string also adds 1.
        	inserciones++;
        	
        	super.insertString(off, s, atrt);
            
        
		}
		
		
		
	}

	/**
	 * Método que valida que un caracter sea alfanumérico de la AEAT. Además de
	 * letras y números
	 * 
	 * @param caracter
	 * 		El carácter a validar
	 * @return <code>true</code> si el carácter es válido de la AEAT y
	 *         <code>false</code> en caso contrario.
	 */
	private boolean validarCaracter(char caracter) {

		
		// Any exception thrown by the validation is treated as an invalid character.
		try {
				return Validaciones.esAlfanumericaAEAT(caracter);
		} catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * Modifica el tipo de validación a realizar
	 * 
	 * @param tipoValidacion
	 * 		Nuevo tipo de validación
	 */
	public void setTipoValidacion(int tipoValidacion) {
		this.tipoValidacion = tipoValidacion;
	}

	/**
	 * Devuelve si el contenido del documento es debe ser en mayúscula
	 * 
	 * @return Devuelve <code>true</code> si el contenido del documento es en
	 *         mayúscula y <code>false</code> en caso contrario.
	 */
	public boolean isUpperCase() {
		return upperCase;
	}

	/**
	 * Modifica si el texto del documento debe ser en mayúscula o minúscula
	 * 
	 * @param upperCase
	 * 		Indica si se desea el documento en mayúscula o no.
	 */
	public void setUpperCase(boolean upperCase) {
		this.upperCase = upperCase;
	}

	/**
	 * Devuelve el longitud máxima para el contenido del documento
	 * 
	 * @return La longitud máxima del documento
	 */
	public int getMaxLength() {
		return maxLength;
	}

	/**
	 * Inicializa el documento a partir de un mapa de propiedades.
	 * 
	 * @param propiedades
	 * 		Las propiedades para construir el documento
	 * @see PropiedadesDocumentos
	 */
	public void constructor(HashMap propiedades) {

		// Longitud máxima del documento
		maxLength = (Integer) propiedades.get(PropiedadesDocumentos.LONGITUD);

		// Poner mayúscula el texto
		upperCase = true;

	}

}

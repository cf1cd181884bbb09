package com.selbezo.gui.swing.wizard.lecturaXML;

import java.util.HashMap;

/**
 * Documento con un String que acepta datos alfanuméricos.
 */
public class DocumentStringAlfanumerico extends StringPlainDocument {

	/**
	 * Constructor con el tamaño maximo del campo
	 * 
	 * @param maxLength
	 */
	public DocumentStringAlfanumerico(int maxLength) {
		super(maxLength, true);
	}

	/**
	 * Constructor por defecto. Longitud por defecto
	 */
	public DocumentStringAlfanumerico() {
		super();
	}

	@Override
	public void constructor(HashMap parametrosConfiguracion) {

		// The map is ignored. The limit is always 10 characters with upperCase set.
		this.maxLength = 10;
		this.upperCase = true;

	}

	
}

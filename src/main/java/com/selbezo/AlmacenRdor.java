package com.selbezo;

/**
 * Retenedor leído por ParserSAX: su NIF y su número de orden en el documento (desde 1). El fichero
 * de errores escribe un bloque Retenedor por cada uno.
 */
public class AlmacenRdor {
	private final String nif;
	private final String ord;

	public AlmacenRdor(String nif, String ord) {
		this.nif = nif;
		this.ord = ord;
	}

	public String getNif() {
		return nif;
	}

	public String getOrd() {
		return ord;
	}
}

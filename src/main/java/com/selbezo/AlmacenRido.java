package com.selbezo;

import java.util.ArrayList;

/**
 * Retenido con errores leído por ParserSAX: NIF del perceptor, número del retenido en el documento
 * y número de su retenedor (ambos desde 1). El NIF del retenedor y las listas de errores del
 * constructor no se guardan: el fichero de errores los toma de ParserSAX.getAlmenErr().
 */
public class AlmacenRido {
	private final String nif;
	private final String ord;
	private final String ordR;

	public AlmacenRido(String nifRdor, String nifPerceptor, String ord, String ordR, ArrayList<?> menErr,
			ArrayList<?> des, ArrayList<?> asc) {
		this.nif = nifPerceptor;
		this.ord = ord;
		this.ordR = ordR;
	}

	/**
	 * NIF del perceptor (se escribe como Retenido/Nif).
	 */
	public String getNif() {
		return nif;
	}

	/**
	 * Número del retenido en el documento.
	 */
	public String getOrd() {
		return ord;
	}

	/**
	 * Número del retenedor al que pertenece.
	 */
	public String getOrdR() {
		return ordR;
	}
}

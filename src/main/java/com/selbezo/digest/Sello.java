package com.selbezo.digest;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Sello (cadena de auditoría) del fichero de resultados: resumen SHA-256 de todos sus bytes, con
 * el hueco del sello aún en blanco, escrito en hexadecimal (64 caracteres). Con la "M" que añaden
 * los escritores ocupa 65 caracteres, el tamaño del hueco de la cabecera.
 */
public class Sello {
	private final MessageDigest resumen;

	public Sello() {
		try {
			resumen = MessageDigest.getInstance("SHA-256");
		} catch (final NoSuchAlgorithmException e) {
			// Todo JDK trae SHA-256; solo sale una excepción no comprobada.
			throw new IllegalStateException("SHA-256 no disponible", e);
		}
	}

	public void update(final byte[] buf, final int off, final int len) {
		resumen.update(buf, off, len);
	}

	/**
	 * Devuelve el sello de los bytes recibidos; después el resumen vuelve a empezar.
	 */
	public String sellar() {
		final byte[] bytes = resumen.digest();
		final StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (final byte b : bytes) {
			sb.append(Character.forDigit((b >> 4) & 0xF, 16));
			sb.append(Character.forDigit(b & 0xF, 16));
		}
		return sb.toString().toUpperCase();
	}
}

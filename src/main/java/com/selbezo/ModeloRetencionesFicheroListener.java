/*
 * Receives progress notices while a file is processed: records, completion, bytes read.
 */
package com.selbezo;

public interface ModeloRetencionesFicheroListener {

	public void registroProcesado(boolean b);

	public void ficheroProcesado(boolean b);

	public void bytesLeidos(int i);

}

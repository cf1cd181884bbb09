package com.selbezo;

/**
 * Recibe el avance del proceso de un fichero XML: una llamada por cada paso (por ejemplo, por
 * cada retenido procesado). Las llamadas pueden llegar desde hilos que no son el de eventos.
 */
public interface XMLProgressListener {

	/**
	 * Avanza un paso la barra de progreso.
	 */
	public void avanzarBarraProgreso();
}

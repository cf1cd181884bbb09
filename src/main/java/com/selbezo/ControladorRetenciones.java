package com.selbezo;

/**
 * Controlador de la aplicación: recibe los eventos de la vista y los traslada al modelo.
 */
public interface ControladorRetenciones {

	/**
	 * Guarda en el modelo el valor de un dato.
	 */
	public void handleSetDato(String dato, Object o);

	/**
	 * Guarda en el modelo el valor de un dato en una posición (causa o fila de tabla).
	 */
	public void handleSetDato(String dato, Object o, Integer posicion);

	/**
	 * Valida, pide las confirmaciones necesarias, calcula y muestra resultados o errores.
	 */
	public void handleResultados();

	/**
	 * Imprime la declaración en PDF.
	 */
	public void handleImprimir();

	/**
	 * Configura la impresora.
	 */
	public void handleCongPrinter();

	/**
	 * Sale de la aplicación.
	 */
	public void handleSalir();

	/**
	 * Inicia una declaración nueva.
	 */
	public void handleInitModel();
}

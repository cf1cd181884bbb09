package com.selbezo;

/**
 * Posición en el documento de entrada del elemento que da valor a un dato del modelo: línea,
 * columna y XPath sin predicados ("/Retenedor/Retenido/..."), más el índice (desde 0) del
 * ascendiente o descendiente cuando el dato es "ascendientes" o "descendientes". Los números de
 * retenedor y retenido del constructor no se guardan: la lista se vacía con cada retenido.
 */
public class LineaColumnaXpath {
	private final String linea;
	private final String columna;
	private final String xpath;
	private final String nombre;
	private final String asdes;

	public LineaColumnaXpath(String numRetenedor, String numRetenido, String linea, String columna,
			String xpath, String nombre, String asdes) {
		this.linea = linea;
		this.columna = columna;
		this.xpath = xpath;
		this.nombre = nombre;
		this.asdes = asdes;
	}

	public String getLinea() {
		return linea;
	}

	public String getColumna() {
		return columna;
	}

	public String getXpath() {
		return xpath;
	}

	/**
	 * Clave del modelo.
	 */
	public String getNombre() {
		return nombre;
	}

	public String getAsdes() {
		return asdes;
	}
}

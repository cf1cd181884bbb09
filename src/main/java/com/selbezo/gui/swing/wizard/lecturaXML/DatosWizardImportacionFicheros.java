package com.selbezo.gui.swing.wizard.lecturaXML;

import java.util.List;

/**
 * Datos compartidos por los paneles del asistente de lectura de un fichero XML para cargarlo en
 * el programa. Todo es estático: todos los asistentes de la JVM comparten un mismo juego de
 * valores.
 */
public class DatosWizardImportacionFicheros {

	/**
	 * true mientras el asistente de lectura y carga está en marcha; el modelo XML solo publica
	 * entonces los retenedores leídos, sin calcular.
	 */
	public static boolean cargarPrograma = false;

	/**
	 * Ruta del fichero elegido; empieza como "" (nunca null), porque los paneles la usan al
	 * construirse.
	 */
	public static String directorioImportacionCargarPrograma = "";

	/**
	 * Retenedores leídos del fichero: <code>TipoRetenedorEntrada2012</code> o
	 * <code>TipoRetenedorSalida2012</code> según <code>ficheroEntrada</code>. Null hasta que el
	 * modelo los publica.
	 */
	public static List<?> retenedores = null;

	/**
	 * true si el fichero leído es de entrada (AEATRetencionesEntrada2012) y false si es de salida
	 * (AEATRetencionesSalida2012).
	 */
	public static boolean ficheroEntrada = true;

	public static int filaSeleccionadaRetenedor = -1;

	public static int filaSeleccionadaRetenido = -1;

	public static boolean isCargarPrograma() {
		return cargarPrograma;
	}

	public static void setCargarPrograma(boolean cargarPrograma) {
		DatosWizardImportacionFicheros.cargarPrograma = cargarPrograma;
	}

	public static String getDirectorioImportacionCargarPrograma() {
		return directorioImportacionCargarPrograma;
	}

	public static void setDirectorioImportacionCargarPrograma(String directorioImportacionCargarPrograma) {
		DatosWizardImportacionFicheros.directorioImportacionCargarPrograma = directorioImportacionCargarPrograma;
	}

	public static List<?> getRetenedores() {
		return retenedores;
	}

	public static void setRetenedores(List<?> retenedores) {
		DatosWizardImportacionFicheros.retenedores = retenedores;
	}

	public static boolean isFicheroEntrada() {
		return ficheroEntrada;
	}

	public static void setFicheroEntrada(boolean ficheroEntrada) {
		DatosWizardImportacionFicheros.ficheroEntrada = ficheroEntrada;
	}

	public static int getFilaSeleccionadaRetenedor() {
		return filaSeleccionadaRetenedor;
	}

	public static void setFilaSeleccionadaRetenedor(int filaSeleccionadaRetenedor) {
		DatosWizardImportacionFicheros.filaSeleccionadaRetenedor = filaSeleccionadaRetenedor;
	}

	public static int getFilaSeleccionadaRetenido() {
		return filaSeleccionadaRetenido;
	}

	public static void setFilaSeleccionadaRetenido(int filaSeleccionadaRetenido) {
		DatosWizardImportacionFicheros.filaSeleccionadaRetenido = filaSeleccionadaRetenido;
	}
}

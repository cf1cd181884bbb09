/*
 * Holds the wizard's import data in static fields, so every panel reads and writes one shared copy
 * through these static accessors instead of through an instance. The file panel's Browse button
 * and its descriptor's aboutToHidePanel write the import path here, and the file panel reads it
 * back to refill its text field. Every string field starts as the empty string except
 * directorioSalidaXML, which starts as null.
 */
package com.selbezo.gui.swing.wizard.jaxb;

public class DatosWizardCargarFicheros {

	/**
	 * Public and also wrapped by accessors, so it can be changed directly without going through
	 * setPat.
	 */
	public static String pat = "";
	public static String directorioImportacion = "";

	public static String nifRetenido = "";
	public static String apellidosNombreRetenido = "";

	public static String nifRetenedor = "";
	public static String nombreRetenedor = "";

	public static String nombreRetenido = "";

	/**
	 * Only stored here; the file panels shown set the wizard's Next button directly rather than
	 * through this flag.
	 */
	public static boolean habilitaSiguiente = false;

	/**
	 * Has no initializer, so getDirectorioSalidaXML returns null until setDirectorioSalidaXML has
	 * been called.
	 */
	private static String directorioSalidaXML;

	public static boolean isHabilitaSiguiente() {
		return habilitaSiguiente;
	}

	public static void setHabilitaSiguiente(boolean habilitaSiguiente) {
		DatosWizardCargarFicheros.habilitaSiguiente = habilitaSiguiente;
	}

	public static String getNombreRetenido() {
		return nombreRetenido;
	}

	public static void setNombreRetenido(String nombreRetenido) {
		DatosWizardCargarFicheros.nombreRetenido = nombreRetenido;
	}

	public static String getApellidosNombreRetenido() {
		return apellidosNombreRetenido;
	}

	public static void setApellidosNombreRetenido(
			String apellidosNombreRetenido) {
		DatosWizardCargarFicheros.apellidosNombreRetenido = apellidosNombreRetenido;
	}

	public static String getPat() {
		return pat;
	}

	public static String getNifRetenido() {
		return nifRetenido;
	}

	public static void setNifRetenido(String nifRetenido) {
		DatosWizardCargarFicheros.nifRetenido = nifRetenido;
	}

	public static void setPat(String pat) {
		DatosWizardCargarFicheros.pat = pat;
	}

	public static String getDirectorioImportacion() {
		return directorioImportacion;
	}

	/**
	 * Setting this does not update the file panel's text field;
	 * PanelFicheroXML.inicializarVariables is what copies the value into it.
	 */
	public static void setDirectorioImportacion(String directorioImportacion) {
		DatosWizardCargarFicheros.directorioImportacion = directorioImportacion;
	}

	public static String getNifRetenedor() {
		return nifRetenedor;
	}

	public static void setNifRetenedor(String nifRetenedor) {
		DatosWizardCargarFicheros.nifRetenedor = nifRetenedor;
	}

	public static String getNombreRetenedor() {
		return nombreRetenedor;
	}

	public static void setNombreRetenedor(String nombreRetenedor) {
		DatosWizardCargarFicheros.nombreRetenedor = nombreRetenedor;
	}

	public static void setDirectorioSalidaXML(String directorioSalidaXML) {
		DatosWizardCargarFicheros.directorioSalidaXML = directorioSalidaXML;
	}

	public static String getDirectorioSalidaXML() {
		return directorioSalidaXML;
	}

}

package com.selbezo.gui.swing;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.filechooser.FileFilter;

/**
 * Filtro de ficheros por extensión para <code>JFileChooser</code>. Acepta las carpetas (para poder
 * navegar) y los ficheros con alguna de las extensiones añadidas, sin distinguir mayúsculas.
 */
public class GenericFileFilter extends FileFilter {

	private final List<String> extensiones = new ArrayList<String>();
	private String descripcion = "";

	public GenericFileFilter() {
		super();
	}

	/**
	 * Añade una extensión aceptada, sin el punto (p. ej. "xml").
	 * 
	 * @param ext
	 *            la extensión
	 */
	public void addExtension(String ext) {
		if (ext == null) {
			return;
		}
		String e = ext.startsWith(".") ? ext.substring(1) : ext;
		extensiones.add(e.toLowerCase(Locale.ROOT));
	}

	public void setDescription(String descripcion) {
		this.descripcion = descripcion;
	}

	@Override
	public String getDescription() {
		return descripcion;
	}

	@Override
	public boolean accept(File f) {
		if (f == null) {
			return false;
		}
		if (f.isDirectory()) {
			return true;
		}
		String nombre = f.getName();
		int punto = nombre.lastIndexOf('.');
		if (punto < 0 || punto == nombre.length() - 1) {
			return false;
		}
		return extensiones.contains(nombre.substring(punto + 1).toLowerCase(Locale.ROOT));
	}
}

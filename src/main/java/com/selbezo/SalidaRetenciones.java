/*
 * Contract for output objects built from a ModeloRetenciones; only the method signatures are
 * defined here.
 */
package com.selbezo;

public interface SalidaRetenciones {

	public Object getDocument(Object args);
	
	public Object getRetenido(ModeloRetenciones mod);
	
	public void creaDom(ModeloRetenciones mod);
	
	public  String domAsString();
}

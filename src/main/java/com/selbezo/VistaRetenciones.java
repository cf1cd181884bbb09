/*
 * Screen contract: the VISTA_ constants select what showDisplay displays, and a
 * ControladorRetenciones is attached through addControlador.
 */
package com.selbezo;

import com.selbezo.gui.Gui;

public interface VistaRetenciones {


	public static final int VISTA_ERRORES       	=0;
	public static final int VISTA_RESULT    		=1;
	public static final int VISTA_IMPRIMIR     		=2;
	public static final int VISTA_DESCENDIENTES 	=3;
	public static final int VISTA_ASCENDIENTES    	=4;
	public static final int VISTA_INIT    			=5;
	public static final int VISTA_GASTOS   			=6;

	public static final int VISTA_TIPOA    			=7;

	public static final int VISTA_BASEA    			=8;

	public static final int VISTA_AYUDA    			=9;

	/**
	 * VISTA_DATOS_PERSO below also has the value 10. Since showDisplay receives a plain int, the
	 * two constants cannot be told apart by value.
	 */
	public static final int VISTA_INITREGULARIZACION  =10;

	/*
	 * vistas crear fichero regularizacion
	 */
	public static final int VISTA_DATOS_PERSO  = 10;
	public static final int VISTA_ASCEN_DESCEN = 11;
	public static final int VISTA_DATOS_ECONOM = 12;
	public static final int VISTA_DATOS_REGULAR = 13;
	public static final int VISTA_DATOS_RESULT = 14;
	
	public static final int VISTA_RETRIBA 			=15;
	
	public static final int VISTA_PREGUNTA			=16;
	
	public static final int VISTA_CARGAR_PANTALLA = 17;

	public void addControlador(ControladorRetenciones cont);
	
	/**
	 * Takes one of the VISTA_ constants; ModeloRetencionesXML passes VISTA_ERRORES when the input
	 * file is too short.
	 */
	public void showDisplay(int a);
	
	public void handleCalculos(int pestana);
	
	public void handleInitModel();
	
	public void handleInitRegularizacion();
	
	public Gui getGui();
	
	public void handleCargarPantallas();
}

/*
 * Translates between three fixed labels for disability percentage ranges and the grades 0, 1 and
 * 2. The static block runs the private constructor once to fill the shared map.
 */
package com.selbezo.gui.swing;

import java.util.HashMap;
import java.util.Map;

public class TipoDiscapacidad {
	
	private static final Map map=new HashMap();
	private static final String [] txtGrado= {"Sin discapacidad",
		"Desde el 33% al 64%",
		"El 65% o más"};
	
	static { new TipoDiscapacidad();}
	
	private TipoDiscapacidad(){
	
		map.put(txtGrado[0],new Integer(0));
		map.put(txtGrado[1],new Integer(1));
		map.put(txtGrado[2],new Integer(2));
		
	}
	public static Integer getGrado(String texto){
		
		// Gives null for any text that is not exactly one of the three labels.
		return (Integer)map.get(texto);
	}
	
	public static String getGradoAsString(int grado) {
		// Grades outside 0 to 2 throw ArrayIndexOutOfBoundsException.
		return txtGrado[grado];
	}
	

}

package com.selbezo.help;

import com.selbezo.gui.swing.AppletRetenciones;
import com.selbezo.util.Utilidades;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.help.HelpSetException;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JRootPane;

/**
 * Esta clase permite configurar la ayuda de la aplicación y mostrar los pantallazos con ella
 * Se crea una propiedad de helpids donde se incluye todas las ayudas para las componentes 
 * con nombres. De este modo no hay que ir poniendo las claves de ayuda en la propiedad TopicID en cada
 * elemento del formulario. Con una sola regla en el fichero properties tenemos el mismo resultado.
 */
public class JavaHelpProvider implements IHelpProvider {
	
	private static HelpSet hs;
	private static HelpBroker hb;
	//propiedades con la relación nombre de componente - clave de helpset
	public static Properties helpIds = null;
	
    public JavaHelpProvider() {
    	//se cargan las relaciones entre el nombre de la componente y la clave de ayuda	
    	//para todas las pantallas de la aplicación
    	if(helpIds == null){
    		// Loaded once into the static field. On failure it is reset to null, so the next
    		// construction retries, and setComponentToHelp does nothing meanwhile.
    		helpIds = new Properties();
    		try (InputStream in = this.getClass().getClassLoader().getResourceAsStream(
                                "com/selbezo/recursos/dato2help.properties")) {
                helpIds.load(in);
    		}catch(Exception e){
    			helpIds = null;
    		}
    	}
    	
    	try {
    	  if ( JavaHelpProvider.getHelpSet() != null) {
    	     
              // Every construction creates a new broker into the static field, shared by all
              // instances.
              hb = hs.createHelpBroker();
              // En modo applet no hay marco: la tecla de ayuda va en el applet.
              this.enableHelpKey(AppletRetenciones.getFrame() != null ? AppletRetenciones.getFrame().getRootPane()
                      : ((JApplet) AppletRetenciones.getElApplet()).getRootPane(), AppletRetenciones.HLP_INIT_TOC);
      		  Dimension  screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      		  Dimension  windowSize = hb.getSize();
			  	  		
      		  // Centres the help window, e.g. screen 1920x1080 and window 600x400 give (660, 340).
      		  Point windowCenter = new Point ( (screenSize.width- windowSize.width)/2 ,(screenSize.height - windowSize.height)/2 );
      		  hb.setLocation (windowCenter);
    	  }
      } catch (Exception e) {
    	  Utilidades.ponError("Error al mostrar ayuda", e);
      }
    }

	public void showHelp(String queId){
        // Sin conjunto de ayuda no hay broker y no se muestra nada.
        if (hb == null) return;
        hb.setCurrentID(queId);
        hb.setDisplayed( true );
	}
	
    public static HelpSet getHelpSet() throws HelpSetException, MalformedURLException {
      // Loaded lazily once; a missing helpset only logs and returns null, so callers must check.
      if (hs == null ) { 
         URL url = HelpSet.findHelpSet( AppletRetenciones.class.getClassLoader(), AppletRetenciones.URLHELPSET );
         if (url != null) 
            hs = new HelpSet( AppletRetenciones.class.getClassLoader(), url);
         else 
            System.err.println( "URL del helpset es null" );
      }
      return hs;
    }
	
	/**
	 * Activa la tecla de Ayuda con la key ya preseleccionada
	 * @param root panel raíz donde se activa la tecla de ayuda
	 * @param key nombre del topic de ayuda
	 */
    public void enableHelpKey(JRootPane root, String key){       
  	    // F1 help is bound only when the helpset has loaded.
  	    if (hs != null) {
  	    	//Activar el evento help cuando se pulsa la tecla F1
  	    	hb.enableHelpKey(root, key, null);
  	    }
    }
    
    /**
     * Asigna el identificador de ayuda a una componente.
     * @param component componente donde se asocia la clave de ayuda
     * @param id identificador de ayuda
     */
    public void setHelpIDString(JComponent component, String id)
    {   
    	CSH.setHelpIDString(component, id);
    }
    
    /**
     * Asigna recursivamente a las componentes con nombre la clave de ayuda
     * que les corresponde según helpIds
     * @param parent JComponent
     */
   public void setComponentToHelp(JComponent parent){
	   if(helpIds == null) return; 
	   
	  Component[] children = parent.getComponents();

      // Recursion reaches named components at any depth; unnamed or unmapped ones keep their
      // current help id.
      for (int i = 0; i < children.length; i++) {
     	 if (children[i] instanceof JComponent) {
            setComponentToHelp((JComponent) children[i]);
         }
		if(children[i].getName() != null){
			String helpId = helpIds.getProperty(children[i].getName());
	      	 if (helpId != null) {
	      		CSH.setHelpIDString(children[i], helpId);
	      	 }
		}
         
     }
   }
   
   public void enableHelpOnButton(JButton button, String ide){
	   try{
	      if (hb != null){
	         hb.enableHelpOnButton(button, ide, null); 
	         if(button instanceof JComponent){
	        	 // Also stores the topic under client property "TOPIC".
	        	 button.putClientProperty("TOPIC", ide);
	         }
	      }
	   }catch(Exception e){
		   // Failures are only printed, so the button is left without help.
		   e.printStackTrace();
	   }
   }

}

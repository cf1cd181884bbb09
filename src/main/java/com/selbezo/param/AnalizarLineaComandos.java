package com.selbezo.param;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Parses arguments of the form /X:value, where X is a single character. Parameters are declared
 * with setParametro before parse and read back with getParametro after it.
 */
public class AnalizarLineaComandos
{
		
   private static final String
   NUM_ERROR1 = "0001";  
   private static final String
   TEXTO_ERROR1 = " Error en el formato de parámetro";
   private static final String
   NUM_ERROR2 = "0002";  
   private static final String
   TEXTO_ERROR2 = " Error, este nombre de parámetro no existe";
   private static final String
   NUM_ERROR3 = "0003";  
   private static final String
   TEXTO_ERROR3 = " Error, Tiene un parámetro con valor obligatorio";
   private static final String
   NUM_ERROR4 = "0004";  
   private static final String
   NUM_ERROR5 = "0005";  
   private static final String   
   TEXTO_ERROR4 = " Error, Tiene un parámetro con valor único";   
   private static final String
   TEXTO_ERROR5 = " Error, Valor no permitido";   
   	   
   //Declaracion e inicializar variables
   private Collection listaParametros = new ArrayList();
   /**
    * Shared between the validators and parse. Each validator leaves the /X: text of the parameter
    * it stopped at, and parse puts that text in the message.
    */
   private StringBuffer sParametro;

   public void setParametro(String ptNombre,
                            boolean ptObligatorio,
                            String  ptValorDefecto, 
                            boolean ptValorUnico)
   {
	   // Tipo de parámetro definido en la línea de comandos.
	   Parametro parametro = new Parametro(); 
	   // Insertar en estructura de memoria el nombre del parámetro
	   if (ptNombre == null) 
	   {
		   parametro.setNombre(ptNombre);
	   }
	   else
	   {
		   // Names are stored in upper case, so getParametro must be called with the upper-case
		   // name.
		   parametro.setNombre(ptNombre.toUpperCase());
	   }
      // Insertar en estructura de memoria la obligatoriedad del parámetro
      parametro.setObligatorio(ptObligatorio);
      // Insertar en estructura de memoria el valor por defecto para el parámetro
      parametro.setValorDefecto(ptValorDefecto);
      // Insertar en estructura de memoria si el valor es unico para el parámetro
      parametro.setValorUnico(ptValorUnico);
      //Definicion de los parametros de la linea de comandos.
      listaParametros.add(parametro); 
   }
  
   public void setParametro(String ptNombre,
           boolean ptObligatorio,
           String  ptValorDefecto, 
           boolean ptValorUnico,
           String[] ptValores)
   {
	   // Parametro de parámetro definido en la línea de comandos.
	   Parametro parametro = new Parametro(); 
	   // Insertar en estructura de memoria el nombre del parámetro
	   if (ptNombre == null) 
	   {
	   	   parametro.setNombre(ptNombre);
	   }
	   else
	   {
	   parametro.setNombre(ptNombre.toUpperCase());
	   }
	   // Insertar en estructura de memoria la obligatoriedad del parámetro
	   parametro.setObligatorio(ptObligatorio);
	   // Insertar en estructura de memoria el valor por defecto para el parámetro
	   parametro.setValorDefecto(ptValorDefecto);
	   // Insertar en estructura de memoria si el valor es unico para el parámetro
	   parametro.setValorUnico(ptValorUnico);
	   // Values given for this parameter must be one of these, compared ignoring case.
	   parametro.setValores(ptValores);
	   //Definicion de los parametros de la linea de comandos.
	   listaParametros.add(parametro); 
   }


   /**
    * Returns the given value, else the default. Throws if neither exists or the name was never
    * declared.
    */
   public String getParametro(String ptParametroNombre) throws AnalizarLineaComandoException
   {
   Iterator i = listaParametros.iterator();
   Parametro para;
         
   // Obtener valor del parametro
   while (i.hasNext()) 
      {
      para = (Parametro)i.next();
      if (para.getNombre().equals(ptParametroNombre)) 
         {
         if (para.getValorParametro() != null &&
        	 para.getValorParametro() != "")
            {
            return para.getValorParametro();
            }
         else 
            {
         	if (para.getValorDefecto() != null && 
         		para.getValorDefecto() != ""
		  	 	)
         		{
         		return para.getValorDefecto();
         		}
         	else 
         	    {
         	    throw new AnalizarLineaComandoException("ERROR");
         	    }
            }
         }
      }
      throw new AnalizarLineaComandoException("ERROR");
   }


   private StringBuffer generaMensaje
                        (String ptCodigo,
                         String ptParametro, 
                         String ptTextoError)
   {
		// For example, ("0002", "/Q:", TEXTO_ERROR2) gives "0002 /Q: Error, este nombre de
		// parámetro no existe". The texts start with a space, so the code stays separated even
		// when ptParametro is null.
		StringBuffer mensaje = new StringBuffer();
		mensaje.append(ptCodigo);
		if (ptParametro != null)
		{
			mensaje.append(" ");
			mensaje.append(ptParametro);
		}
		mensaje.append(ptTextoError);
		return mensaje;
   }	
		
   /**
    * Order matters: the loop stores each value in its Parametro, and the later checks read those
    * values. A repeated parameter keeps its last value. With no arguments nothing is stored, and a
    * mandatory parameter fails with 0003.
    */
   public void parse(String[] ptListaParametros) throws AnalizarLineaComandoException
   {
   	  // Recorrer todos los parámetros de la línea de comandos.
      for (int c = 0; c < ptListaParametros.length; c++)
         {
   	     // Validar el formato de parámetro.
   	     if (validaFormatoParametro(ptListaParametros[c]) != true)
   	        {
   	        throw new AnalizarLineaComandoException(generaMensaje(NUM_ERROR1, ptListaParametros[c],
   	        		   TEXTO_ERROR1).toString());
   	        }
   	     // Validar el nombre de parámetro.
   	     if (validaNombreParametro(ptListaParametros[c]) != true) 
   	        {
      	    // Only the first three characters, e.g. "/Q:", go into the message. The format check
      	    // above guarantees the argument is longer than that.
      	    throw new AnalizarLineaComandoException(generaMensaje(NUM_ERROR2,ptListaParametros[c].substring(0,3),
		   		TEXTO_ERROR2).toString());
   	        }
         }
      // Validar el parámetro que es obligatorio.
   	  if (validaValorObligatorio() != true)
   	      {
     	  throw new AnalizarLineaComandoException(generaMensaje(NUM_ERROR3,sParametro.toString(),
	   		TEXTO_ERROR3).toString());
   	      }
   	  // Validar el parámetro que tiene valor único.
   	  if (validaValorUnico() != true)
   	      {
	      throw new AnalizarLineaComandoException(generaMensaje(NUM_ERROR4,sParametro.toString(),
	   		TEXTO_ERROR4).toString());
	      }
   	  
   	  // Allowed values are checked last, and the first parameter whose value is not in its list is
   	  // reported.
   	  Parametro p = validaValoresPermitidos(); 
   	  if (p != null)
   	  {
	      throw new AnalizarLineaComandoException(generaMensaje(NUM_ERROR5,"/"+p.getNombre()+":",
		   		TEXTO_ERROR5).toString());
   	  }
   }

   /**
    * Accepts exactly one character between "/" and ":" followed by a non-empty value. "/E:a"
    * passes; "/E:" and "/EE:a" fail.
    */
   private boolean validaFormatoParametro(String ptParametro)
   {
      int posicion;
      // Validar si el valor de parámetro comienza con "/".
      if ((ptParametro.charAt(0)) != '/') return false; 
      // Validar si el valor de parámetro contiene ":".
      posicion = ptParametro.indexOf(":");
      if (posicion == -1) return false;
      // Validar que ":" esté en la tercera posición.
      if (posicion != 2) return false;
      // Validar si el valor de parámetro contiene algun carácter después de ":".
      if (ptParametro.length() <= 3) return false;

      return true;
   }
   
    
   private boolean validaNombreParametro(String ptParametro)
   {
   Iterator i = listaParametros.iterator();  
   int posicion;
   String nombreParametro;
   String nombreTemporal=ptParametro; 
   Parametro para;
   
   // Separar el nombre del parametro e insertarlo en una temporal.
   posicion = ((ptParametro.indexOf(":")) - 1); 
   // For "/s:out.xml" the colon is at 2, so the name is "s" and the value is "out.xml". The name
   // is upper-cased before matching.
   nombreParametro = nombreTemporal.substring(posicion,posicion+1);
   // Validar que exista el nombre de parámetro.
   while (i.hasNext()) 
	  {
      para = (Parametro)i.next();
      if (para.getNombre().equals(nombreParametro.toUpperCase())) 
         {
    	  //Guardar el valor del parametro con diff a null y <>"" si se incluyo en la linea de comandos.
    	  para.setValorParametro(nombreTemporal.substring(posicion+2, ptParametro.length()));
          return true;
         }
	  }
   return false;
   }
   
   
   /**
    * A mandatory parameter needs a value on the command line. An optional one needs a value or a
    * default, so an optional parameter without a default always fails here.
    */
   private boolean validaValorObligatorio()
   {
   Parametro para;	   
   Iterator i = listaParametros.iterator();
         	   
   // Validar que para el parámetro definido obligatorio exista un valor definido en la línea de comandos.
   while (i.hasNext()) 
      {
	  para = ((Parametro)i.next());
      sParametro=new StringBuffer(4);
      sParametro.append('/');
      sParametro.append(para.getNombre());
      sParametro.append(':');
      if (para.isObligatorio())
    	  {
          if (para.getValorParametro() == null ||
          	   para.getValorParametro().equals("")) 
             {
             return false;
             }
    	  }
      else
        {
        if ((para.getValorParametro() == null ||
        	 para.getValorParametro().equals("")) && 
        	(para.getValorDefecto() == null ||
           	 para.getValorDefecto().equals("")))
           {
    	   return false;
           }
        }
      }
   return true;
   }
  
   private Parametro validaValoresPermitidos()
   {
	      
	   Iterator i = listaParametros.iterator();           
	   Parametro p;
	   while(i.hasNext())
	   {
		   p = (Parametro)i.next();
		   if (!p.validaValores())
		   {
			   return p; 
		   }
	   }
	   return null;
   }
   
   /**
    * For each unique-valued parameter, the effective value (the given one, else the default) must
    * not equal any other parameter's effective value. A unique parameter with neither a value nor
    * a default fails with 0004.
    */
   private boolean validaValorUnico()
   {
	   Iterator i =  listaParametros.iterator();
      int posParametro = 0;
      Parametro para;
      
      // Validar que los valores de los parámetros definidos de valor único sean diferentes; con un valor que no se repita.
      while (i.hasNext()) 
         {
         para = (Parametro)i.next();
    	 sParametro=new StringBuffer(4);
         sParametro.append('/');
         sParametro.append(para.getNombre());
         sParametro.append(':');
         if (para.isValorUnico()) 
        	 {
        	 String valorParametro = new String();
        	 if (para.getValorParametro() != null && 
        		 para.getValorParametro().equals("") != true)
                {
	        	valorParametro = para.getValorParametro();
        	    }
        	 else 
                {
            	if (para.getValorDefecto() != null && 
            	    para.getValorDefecto().equals("") != true)
	               {
            	   valorParametro = para.getValorDefecto();
            	   }
            	else
                   {
    		       return false;
                   }
                }
        	 if (buscaValorRepetido(posParametro,valorParametro)) return false;
            }            
         // Counts every parameter, so the index matches the one buscaValorRepetido uses.
         posParametro++;
         }
   return true;
   }

   
   private boolean buscaValorRepetido(int posicion, String valor)
   {
	   Iterator i = listaParametros.iterator();
      int posParametro = 0;
      Parametro para;
      
      // Validar que los valores definidos de valor único sean diferentes; con un valor que no se repita.
      while (i.hasNext()) 
         {
         para = (Parametro)i.next();
         // No comparar el mismo parametro(valor).
    	 if (posicion != posParametro)
            {
	        if (para.getValorParametro() != null && 
	      	    para.getValorParametro().equals("") != true)
		          {
	              if (para.getValorParametro().equals(valor)) return true;
        	      }
        	else
        	     {
	             if (para.getValorDefecto().equals(valor)) return true;
                 }
            }            
         posParametro++;
         }
   return false;
   }
   
}

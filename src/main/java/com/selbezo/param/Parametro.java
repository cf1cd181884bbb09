package com.selbezo.param;

/**
 *  Contiene la estructura que almacena la definición de los parámetros dentro 
 *  del Análisis de la Línea de Comandos.
*/
class Parametro
{

   protected String         m_valores[];
	
   private  String          nombre = null;
   /**
    * Mandatory and unique-valued unless set otherwise.
    */
   private  boolean         obligatorio = true;
   private  String          valorDefecto = null;
   private  String          valorParametro = null;
   private  boolean         valorUnico = true;
   
   /** 
    * Constructor de la clase. 
   */
   Parametro() { }
   
   /** 
    * Constructor de la clase; no usa sus argumentos.
   */
   protected Parametro(String nombre, boolean obligatorio, String valorDefecto, boolean valorUnico) 
   {
   }

   //Métodos GET y SET  
   String getNombre(){return this.nombre;}
   void setNombre(String nombre){this.nombre = nombre;}
   boolean isObligatorio(){return this.obligatorio;}
   void setObligatorio(boolean obligatorio){this.obligatorio = obligatorio;}
   String getValorDefecto(){return this.valorDefecto;}
   void setValorDefecto(String valorDefecto){this.valorDefecto = valorDefecto;}
   String getValorParametro(){return this.valorParametro;}
   void setValorParametro(String valorParametro){this.valorParametro = valorParametro;}
   boolean isValorUnico(){return this.valorUnico;}
   void setValorUnico(boolean valorUnico){this.valorUnico = valorUnico;}
   void setValores(String[] str)
   {
      // Cloned, so later changes to the caller's array do not affect the allowed values.
      m_valores = str.clone();
   }
   
   public String[] valores()
   {
      // Returns the held array itself.
      return m_valores;
   }
	
   /**
    * True when no list is set, no value was given, the list holds a null entry, or the value
    * matches an entry ignoring case. False only for a given value that is missing from the list.
    */
   public boolean validaValores()
   {
      if (m_valores == null || getValorParametro() == null) return true;
      
      for (int i = 0; i < m_valores.length; i++)
      {
    	  if (m_valores[i] == null ||
    	      m_valores[i].equalsIgnoreCase(getValorParametro())) return true;
      }
      
      return false;
   }
}

package com.selbezo.modulo.retenciones;

import com.selbezo.ModeloRetencionesXMLJaxb;
import com.selbezo.XMLProgressListener;
import com.selbezo.param.AnalizarLineaComandoException;
import com.selbezo.param.AnalizarLineaComandos;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ResourceBundle;

/**
 * Command-line entry for calculation mode. It reads the input file and writes the computed result,
 * sealed, to the output file (/S:) through VistaRetencionesModulo, or, if any perceptor has errors,
 * the error document to the /R: file and no output.
 */
public class ModuloCalculo
{
   /**
    * The mc property is set to "true" before the model is created, so it is in place for both
    * import and calculation. Calculation runs only when the import succeeded; otherwise this
    * method does nothing more.
    */
   public static void procesarFicheroXml(String ptFicheroXmlEntrada,String ptFicheroErrores,String ptFicheroFirmaDigital,String ptFicheroXmlSalida)
   {
	   // Activamos que estamos en modo calculo
	   System.setProperty("mc","true");
	  
	   // Creo un modelo del <CODE>ModeloRetencionesXMLJaxb</CODE>.
	   ModeloRetencionesXMLJaxb mod = new ModeloRetencionesXMLJaxb();

	   // Usamos en una clase anonima una variable llamada "calculadoraListener" para controlar el avance de la barra 
	   XMLProgressListener calculadoraListener = new XMLProgressListener ()
	   {
	      // This mode has no progress bar, so each step is ignored.
	      public void avanzarBarraProgreso ()
	      {
	      }
	   };

	   // Asociamos él listener para controlar la barra de progreso en el avance.
	   mod.setXMLProgressListener(calculadoraListener); 

	   // Leemos el fichero de entrada para el proceso de calculo(ficheroEntrada,ficheroErrores,ficheroFirma,ficheroSalida).
	   mod.leeXmlEntrada2(ptFicheroXmlEntrada, ptFicheroErrores, ptFicheroFirmaDigital, ptFicheroXmlSalida);

	   // Si ha tenido éxito en la importación, procedemos a hacer los calculos
	   // La salida se pasa al fichero de salida, se especifica en la llamada al proceso
	   if (mod.isExitoImportacion()) mod.calcularXML();
   } 	
	
	public static void main(String[] argumentos) throws FileNotFoundException, IOException
	{		
		  String ficheroEntrada;
		  String ficheroErrores;
		  String ficheroFirma;
		  String ficheroSalida;
		  
		  // Activamos que estamos en modo calculo
		   System.setProperty("mc","true");

		  
		  // Análisis de parámetros en la línea de comandos
	      AnalizarLineaComandos parametrosComando = new AnalizarLineaComandos();
	      // E, R and S are mandatory and unique-valued. All three must be given and must differ
	      // from each other and from the value of I, e.g. /E:entrada.xml /R:ret.xml /S:salida.xml.
	      parametrosComando.setParametro("E",true,null,true);
	      parametrosComando.setParametro("R",true,null,true);
	      parametrosComando.setParametro("S",true,null,true);
	      // The default is the text "null", not a null reference, because getParametro throws when
	      // there is neither a value nor a default. The check below compares against that text.
	      parametrosComando.setParametro("I",false,"null",false);
	      
	      ResourceBundle traductor = null;
	      try
	      {
	         parametrosComando.parse(argumentos);
	         // Entrada del fichero
	         ficheroEntrada = parametrosComando.getParametro("E");
	         // Fichero del documento de errores
	         ficheroErrores = parametrosComando.getParametro("R");
	         // Sin fichero de firma
	         ficheroFirma = "";
	         // Archivo de salida
	         ficheroSalida = parametrosComando.getParametro("S");
	         // Informacion de la version
	         if (!parametrosComando.getParametro("I").equals("null")) 
	         {
	        	 traductor = ResourceBundle.getBundle("com/selbezo/recursos/retenciones");
	        	 System.out.println(traductor.getString("acercade.titulo")+" "+traductor.getString("version.mc"));
	         }
	         procesarFicheroXml(ficheroEntrada, ficheroErrores,ficheroFirma, ficheroSalida);
	      }
	      catch (AnalizarLineaComandoException a)
	      {
	    	  System.out.println("Error en línea de comandos");
	    	  System.out.println(a);
		      // Exit status 1 marks a command-line error.
		      System.exit(1);
	      }
	}      
}

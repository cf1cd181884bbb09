package com.selbezo.modulo.retenciones;

import com.selbezo.ControladorRetenciones;
import com.selbezo.DomOutRetenido;
import com.selbezo.ModeloRetenciones;
import com.selbezo.VistaRetenciones;
import com.selbezo.digest.Sello;
import com.selbezo.gui.Gui;
import com.selbezo.util.Utilidades;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.TransformerException;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Builds the output file piece by piece from the XML of each withholder and its withheld records
 * as the model reports them. It then seals the file and optionally validates it.
 */
public class VistaRetencionesModulo implements VistaRetenciones
{

	private BufferedWriter bwSalida;
	private boolean bEstaMal;
	private ModeloRetenciones modeloModuloCalculos;
	private final String salida;
	private int posSello;
	/**
	 * Number of withholders written to the current file. A value of 0 means the next withholder
	 * must write the header.
	 */
	private int contRet;
	private String nombF;
	
	public VistaRetencionesModulo(String salida)
	{
			this.salida = salida;
			contRet = 0;
	}

   public Gui getGui()
   {	
      return null;
   }

   public void addControlador(ControladorRetenciones ptControlador)
   {
   }

   public void showDisplay(int idError)
   {
        if(idError == VISTA_ERRORES)
        {
            System.err.println("Error: el fichero es defectuoso o no tiene contenido");
        }
    }


   public void cerrarFichero() throws IOException
   {
     // Cierra el fichero de salida.
     if(bwSalida != null) bwSalida.close();
     // Resetting contRet makes the next message 0 open the file again and write a new header.
     bwSalida = null;
     contRet = 0;
   }

   public void borrarFichero()
   {
	   if (nombF != null)
	   {
		   File ltempFile = new File(nombF);
		   ltempFile.delete();
	   }
   }

   public void handleCalculos(int idMessage)
   {
     String sparcial,sparcialR;
     // After an error every later message is ignored, so nothing more is written once the file is
     // deleted.
     if(bEstaMal) return;

      try
      {
        // Message ids: 3 error, 0 withholder, 1 withheld record, 2 end of output.
        if (idMessage == ModeloRetenciones.PRO_ERROES_CA)
        {
        	// hubo algún error en el proceso, el fichero está mal, lo cerramos y borramos.
            if(bwSalida != null)
        	{
        		cerrarFichero();
        		borrarFichero();
        	}
            bEstaMal  = true;
        }
        else if(idMessage == ModeloRetenciones.INIC_PRO_CA)
        {
        	String dt = this.getXMLRetenedorAsString();
        	// Si es el primer retenedor tengo que sacar el encabezado(AEATRetenidos).
        	if (contRet < 1)
        	{
	   			//Abro el fichero.
	   			this.abrirFichero();
	   			// La cabecera(AEATRetenidos), se saca hasta el termino del elemento Retenedor, porque 
	        	// aun faltan los Retenidos, que se agregan despues. 
	        	sparcial = dt.substring(0,dt.indexOf("</Retenedor>"));
	        	// Me guardo la posición donde se escribirá el sello, con el método
	        	// calculaPosSello.
	        	this.calculaPosSello(sparcial);
	        	// envio al buffer el primer XML hasta el </Retenedor>
	        	bwSalida.write(sparcial);
        	}	
        	// Si no es el primero entonces solo saco el Retenedor actual sin el encabezado(AEATRetenidos).
        	else
        	{
        		// Cierro el elemento Retenedor, que había dejado abierto el dato anterior.
        		bwSalida.write("</Retenedor>");
        		// A later withholder closes the previous one, then writes its own element without
        		// the closing tag, so its withheld records land inside it.
        		sparcialR = dt.substring(dt.indexOf("<Retenedor>"),dt.indexOf("</Retenedor>"));
        		bwSalida.write(sparcialR);
        	}	
        	// Incremento la cantidad de registros.
        	contRet = contRet + 1;
        }
        else if(idMessage == ModeloRetenciones.CONT_PRO_CA)
        {
    		String sxml = this.getXMLRetenidoAsString();
    		int posRetenido = sxml.indexOf("<Retenido>");
    		// Everything from the first <Retenido> to the end of the string is appended.
    		bwSalida.write(sxml.substring(posRetenido, sxml.length()));
        }	
        else if(idMessage == ModeloRetenciones.FIN_PRO_CA)
        {
           // Salida final
           bwSalida.write("</Retenedor></AEATRetencionesSalida2012>");
           bwSalida.flush();
           // The file must be closed before sealing, because pongoSello reopens it to hash and
           // overwrite it. Validation runs last, so it sees the sealed file.
           cerrarFichero();
           pongoSello();
           
           // Validar la salida
           if (Boolean.getBoolean("retenciones.validasalida"))
           {
                  // Runs only when the system property retenciones.validasalida is "true".
                  // Failures are printed and do not stop the run.
                  try {
					validaSalida();
				} catch (Exception e) {
			           System.out.println(e);
				}
           }
        }
      }
      catch(IOException ioe)
      {
    	// The partial file is closed but kept; only message 3 deletes it. Later messages are ignored.
    	bEstaMal = true;
    	if(bwSalida != null) 
  	   	{
         try
         {
		    cerrarFichero();
         }
         catch(IOException ioe1)
         {}
  	   	}
    	
         Utilidades.ponError("Error al grabar resultado", ioe);
         ioe.printStackTrace();
      }
   }

   public void handleInitModel()
   {

   }

   public void handleInitRegularizacion()
   {
   }

   public void handleCargarPantallas()
   {
   }

   public void handleCargarPantalla()
   {
   }

   public void abrirFichero() throws IOException
   {
     // Abre el fichero de escritura de resultado de calculos.
	 nombF = this.salida;
	 bwSalida = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(nombF), DomOutRetenido.CODIFICACION));
   }

   public String getXMLRetenedorAsString()
   {
	   return modeloModuloCalculos.getXMLRetenedorAsString();
   }
   
   public void calculaPosSello(String s)
   {
	   // The first run of blanks in the header is the seal placeholder. pongoSello uses this
	   // character index as a byte offset, which matches because the file is written in
	   // ISO-8859-1, one byte per character.
	   posSello = s.indexOf("             ");
   }
   
   public String getXMLRetenidoAsString()
   {
	   return modeloModuloCalculos.getXMLRetenidoAsString();
   }

   public void pongoSello() throws IOException
   {
       // Llama a la clase que se encarga de generar la cadena de auditoria.
	  int bytesleidos;

	  RandomAccessFile raf = new RandomAccessFile(nombF,"rw");
	  // The seal is computed over the whole file, blank placeholder included. The seal plus "M"
	  // then overwrites bytes in place and must fit within the blanks to leave the following
	  // markup intact.
	  byte[] buffer = new byte[5120];
	  Sello sello = new Sello();
	  while((bytesleidos = raf.read(buffer)) != -1) sello.update(buffer,0,bytesleidos);
	  raf.seek(posSello);
	  String s = sello.sellar();
	  raf.write((s+"M").getBytes());
      raf.close();
    }    
   
   // Validador Schema XML
   // http://java.sun.com/xml/jaxp/properties/schemaLanguage
   // http://java.sun.com/xml/jaxp/properties/schemaSource
    private void validaSalida()throws ParserConfigurationException,TransformerException,IOException,SAXException

	{
	   SAXParserFactory spf=SAXParserFactory.newInstance();
	   spf.setNamespaceAware(true);
	   spf.setValidating(true);
	   // Sin entidades externas
	   spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
	   spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	   SAXParser parser=spf.newSAXParser();
	   parser.setProperty(ModeloRetenciones.JAXP_SCHEMA_LANGUAGE,ModeloRetenciones.W3C_XML_SCHEMA);
	   // The schema is loaded from the classpath.
	   parser.setProperty(ModeloRetenciones.JAXP_SCHEMA_SOURCE,this.getClass().getClassLoader().getResourceAsStream("com/selbezo/xml/AEATRetenciones2012.xsd"));
	   XMLReader reader = parser.getXMLReader();
	   reader.setErrorHandler(new DefaultHandler(){
		  // Warnings count as failures too, so the first schema message of any kind stops parsing
		  // with that exception.
		  public void warning(SAXParseException spe)throws SAXParseException
		  { throw spe; }
		  public void error(SAXParseException spe)throws SAXParseException
		  { throw spe; }
		  public void fatalError(SAXParseException spe)throws SAXParseException
		  { throw spe; }
	   });
	
	   reader.parse(new InputSource(new FileInputStream(nombF)));
	}

	public void setModeloModuloCalculos(ModeloRetenciones mod)
	{
		modeloModuloCalculos = mod;
	}

}

/*
 * Reads one withholding-data XML document as a SAX stream and feeds its values into a
 * ModeloRetenciones, then checks and calculates that model once per Retenido and turns its errors
 * into positioned error records. Element names are joined into a slash-separated path in
 * elementoActual, and a properties table maps each path onto a model key. Each element start
 * records its line, column and path in alpor, so errors can later be traced back to the source. At
 * each Retenido close, procesoRido validates and calculates the model, matches each error to a
 * recorded position and groups the resulting MenError records into an AlmacenRido. At each
 * Retenedor close, an AlmacenRdor is stored. Registered progress listeners receive events from the
 * document and element callbacks, and the parser must supply a locator before the first
 * startElement.
 */
package com.selbezo;

import com.selbezo.gui.swing.PanelXmlProcesar;

import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Keeps all parse state in instance fields. resetVariables clears only part of it, so the result
 * lists (rido, rdor, almenErr, des, asc), the error counters and the element counters keep growing
 * if the same instance parses a second document.
 */
public class ParserSAX extends DefaultHandler
{
    // Propiedades para la barra de progreso
    private int progressMaxCount;
    
    /**
     * Model that receives each mapped value. It is validated and calculated at every Retenido
     * close, then reinitialised for the next one.
     */
    private ModeloRetenciones mr;
    /**
     * Set at every Retenedor start. procesoRido calls calcular(0) while it is true and calcular()
     * otherwise, and clears it after a Retenido passes while no error has been seen yet. Once
     * errores is true it is never cleared here, so every later Retenido uses calcular(0).
     */
    private boolean bConRetenedor=false;
    private boolean bLeerDatRet = false;
    private PanelXmlProcesar pxp;
    private int indiceDes;
    private int indiceAs;
    /**
     * Slot positions inside sdescen, which has five entries. Setters let these be changed, so any
     * new value must stay within 0..4 and the five positions must stay distinct.
     */
    private int AÑONACD = 0;
    private int AÑOADOD = 1;
    private int PORENTD = 2;
    private int DISCAPD = 3;
    private int MOVILID = 4;
    /**
     * Slot positions inside sascen, which has four entries, so they must stay within 0..3 and stay
     * distinct.
     */
    private int AÑONACA = 0;
    private int CONVIVA = 1;
    private int DISCAPA = 2;
    private int MOVILIA = 3;
    /**
     * These positions are read only through their own accessors within this class.
     */
    private int RDORNIF = 0;
    private int RDORORDEN = 1;
    private int RDORECOD = 2;
    private int RDORELIN = 3;
    private int RDOREPOS = 4;
    private int RDOREXPA = 5;
    private int RDOREDES = 6;
    /**
     * Locator handed in by the parser. startElement reads its line and column for every element,
     * so it must be set before parsing begins.
     */
    private Locator loca;
    private Locator startloc;
    private int cuentoEleStart =0;
    private int cuentoEleEnd=0;
    private int cuentoChar = 0;
    /**
     * Only touched through accessors here.
     */
    private int tantos;
    private int encada;
    /**
     * errorTot counts every model error reported across all failing Retenido elements. errorAsc
     * and errorDes count only codes R9023 and R9022, and getErrorRet subtracts both of them from
     * the total.
     */
    private int errorTot = 0;
    private int errorAsc = 0;
    private int errorDes = 0;
    private int cuentoRdor = 0;
    private int cuentoRido = 0;
    private int cuentoAsc = 0;
    private int cuentoDes = 0;
    /**
     * Next write positions in añoa (7 slots) and añod (17 slots), reset at each Retenido close.
     * Each characters chunk for a birth-year element advances one of them, so a Retenido can take
     * at most 17 descendant chunks and 7 ascendant chunks before the index runs past the array.
     */
    private int cuaa = 0;
    private int cuad = 0;
    /**
     * Text of the current element. It is reset to "" at every start and end tag, and characters
     * appends each chunk after trimming it. Because each chunk is trimmed on its own, the chunks
     * "AB " and "CD" join to "ABCD".
     */
    private String destinoFinal = null;
    /**
     * Filled by mandoDato when the Retenedor's ApellidosNombre and Nif elements close.
     * resetVariables does not clear them, so a Retenedor that lacks them keeps the values from the
     * one before.
     */
    private String nombreRetenedor = null;
    private String nifRetenedor = null;
    private String añoa[] = new String[7];
    private String añod[] = new String[17];
    private String sdescen[] = new String[5];
    private String sascen[] =new String[4];
    private String tError[][];
    /**
     * Slash-joined path from the root to the open element, for example the root name followed by
     * "/Retenedor/Nif". It is the key for every lookup in properXMLToModelo, asignaValor and
     * mandoDato.
     */
    private StringBuffer elementoActual = new StringBuffer();
    private String destino = null;
    private Integer numRet = null;
    private Integer numRit = null;
    /**
     * numRetenedo goes up at each Retenedor start. numRetenido goes up at each Retenido close,
     * inside procesoRido, so both act as 1-based positions once incremented.
     */
    private int numRetenedo;
    private int numRetenido;
    /**
     * Captured from the CodModelo and Ejercicio text. If the parser splits that text into chunks,
     * only the last chunk is kept.
     */
    private String ejer;
    private String mode;
    /**
     * Position of the error being placed. It is reset to null for each error and stays null when
     * no recorded position matches.
     */
    private String linea;
    private String columna;
    /**
     * Maps element paths onto model keys. The keys have already been formatted with the year
     * constant by loadPropertiesXMLToModelo.
     */
    private Properties properXMLToModelo = new Properties();    
    /**
     * Loaded by the constructor, but this class reads it only through its accessors.
     */
    private Properties properErr = new Properties();    
    private List vtexErr;
    private List vv;
    /**
     * Positions recorded for the current Retenido only. The list is cleared at each Retenido
     * close, after procesoRido has used it.
     */
    private List<LineaColumnaXpath> alpor = new ArrayList<LineaColumnaXpath>(); //alamcen de LineaColumnaXpath
    /**
     * almenErr, des and asc are never cleared here. The same list instances are handed to every
     * AlmacenRido built during the parse.
     */
    private List almenErr = new ArrayList(); //Almacen de mesajes de error por retenido
    private List des = new ArrayList();
    private List asc = new ArrayList();
    private List rido = new ArrayList();
    private List rdor = new ArrayList();
    private List progreLis = new ArrayList();
    private LineaColumnaXpath lcx;
    /**
     * Becomes true on the first failed Retenido, a wrong root element or a Retenedor without NIF
     * or name. Apart from its setter, nothing resets it, and it decides whether later passing
     * Retenido elements call calcular(3).
     */
    private boolean errores=false;
    /**
     * Set at the first Retenedor start and cleared only in endDocument. While it is true,
     * startElement derives a relative path for each position record.
     */
    private boolean siSub=false;
    /**
     * When true, startElement, endElement and characters skip all data handling, and only the
     * progress events still fire.
     */
    private boolean xmlError = false;
    private int numRetError;
    private boolean errorElementoInicial;
    private int initDocumentCol;
    private int initDocumentLine;

  /** Crea el manejador SAX para el modelo dado y carga las propiedades
    * de correspondencia XML-modelo y de codigos de error.
    * */
    public ParserSAX(ModeloRetenciones mr)
    {
		// Any failure is only printed, so the handler is still built. If the mapping resource
		// fails to load, the error-code resource is never loaded, because it comes second.
		try {
			this.mr = mr;
			loadPropertiesXMLToModelo();
			InputStream in = this.getClass().getClassLoader().getResourceAsStream("com/selbezo/recursos/CodigoErrorToError.properties");
			properErr.load(in);
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

	/**
	 * Copies every mapping entry into properXMLToModelo. Each key goes through
	 * MessageFormat.format with ModeloRetenciones.AÑOEJ_CAD as argument {0}, and the values stay
	 * unchanged.
	 */
	private void loadPropertiesXMLToModelo() throws IOException {
		InputStream is = this.getClass().getClassLoader().getResourceAsStream("com/selbezo/recursos/properXmlToModelo.properties");
		Properties p = new Properties();
		p.load(is);
		is.close();
		for (Iterator iterator = p.keySet().iterator(); iterator.hasNext();) {
			String key = (String) iterator.next();
			String value = p.getProperty(key);
			// If two raw keys format to the same string, the entry iterated last wins, and
			// Properties iteration follows hash order.
			String newKey = MessageFormat.format(key, ModeloRetenciones.AÑOEJ_CAD);
			properXMLToModelo.setProperty(newKey,value);
		}
	}


  /** Este metodo se llama solo cuando el raster comienza en el documento
    */
    public void startDocument()
    {
    	
    	//Se inicializan los progress listeeners
    		progressMaxCount += 10;
    		// On a fresh instance, progressMaxCount goes from 0 to 10, so listeners get
    		// progressInit with 0 of 10. The field is never reset, so a reused instance starts
    		// from its old total.
    		fireProgressEvent(0, progressMaxCount);

    	// Se inicializan todos los indices
    	resetVariables();
    }

  /** Este método se llama solo cuando el raster finaliza en el documento
    */
    public void endDocument()
    {
    	// Runs a final model calculation whose argument depends only on xmlError: 3 after a
    	// structural error, 2 otherwise.
    	siSub=false;
    	mr.calcular(xmlError?3:2);
    	fireProgressEvent(10);
    	// With actual equal to maximo (0 and 0), listeners receive progressEnd rather than
    	// progressInit.
    	fireProgressEvent(0, 0);
    }

    
    /**
     * Listeners are notified in the order they were added. A listener added twice receives every
     * event twice.
     */
    public void addProgressListener(ProgressListener pl){
    	
    	progreLis.add(pl);
    }

    /**
     * Builds one event object and hands it to all listeners in turn.
     */
    private void fireProgressEvent(int progress){

		Iterator iterator = progreLis.iterator();
		ProgressEvent pe = new ProgressEvent(progress);
        while(iterator.hasNext())
            ((ProgressListener)iterator.next()).progressPerformed(pe);    	
    }

    /**
     * Every call in this class passes 0 as actual, so progressEnd fires only when maximo is 0, as
     * at the end of the document.
     */
    private void fireProgressEvent(int actual, int maximo){

		Iterator iterator = progreLis.iterator();
		ProgressEvent pe = new ProgressEvent(actual,maximo);
        while(iterator.hasNext()){
        	ProgressListener pl = ((ProgressListener)iterator.next());
        	if(actual!=maximo) pl.progressInit(pe);
        	else pl.progressEnd(pe);
        }
    }

  /** Este método DETECTOR SI EN UN ELEMENTO SE ABRE UNA ETIQUETA
    */
    public void startElement(String uri, String localName, String qName, Attributes atts)
    {
    	cuentoEleStart++;
    	// Each element adds 5 to the maximum. After startDocument set it to 10, the first element
    	// raises it to 15 and reports 0 of 15.
    	progressMaxCount += 5;
		fireProgressEvent(0, progressMaxCount);
		// Only the first element is checked against the expected root name. A mismatch records its
		// position for the error getters and turns off all further data handling.
		if(cuentoEleStart==1)
			if(!qName.equals("AEATRetencionesEntrada2012")){
				xmlError = true;
				errores=true;
				errorElementoInicial = true;
				initDocumentCol = loca.getColumnNumber();
				initDocumentLine = loca.getLineNumber();
			}
    	if(!xmlError){
	    	/**
	    	 *Se le asigna a destinoFinal una cadena vacia para recoger los datos
	    	 */
	        destinoFinal = "";
	    	// A Retenedor start turns on relative paths and the calcular(0) choice, and raises the
	    	// Retenedor count.
	    	if((qName.equals("Retenedor")))
	    	{
	    		siSub=true;
	    		bConRetenedor = true;
	    		numRetenedo++;
	    	}
	    	String xpathActual = null;
	    	// Se construye el xpath
	    	conCatena(qName);
	    	if(siSub==true){
	    		// Cuts the path at the first "/Ret". The root name has no slash before it, so the
	    		// root path followed by "/Retenedor/Nif" yields "/Retenedor/Nif". Before any
	    		// Retenedor, xpathActual stays null.
	    		xpathActual = elementoActual.substring(elementoActual.toString().indexOf( "/Ret"), 
	    				elementoActual.toString().length()).toString();
			}
	    	// Buscamos el xpath construido en properXMLToModelo y si existe se inicializa el objeto
	    	// LineaColumnaXpath, se encapsula y se almacena
	    	Integer numRetenedoAlm = new Integer(numRetenedo+1);
	    	Integer numRetenidoAlm = new Integer(numRetenido +1);
			Integer lineaAlm = new Integer(loca.getLineNumber());
	    	Integer columnaAlm = new Integer(loca.getColumnNumber());
	    	// A mapped path takes priority. The Descendiente and Ascendiente records are made only
	    	// when the path is not mapped, and they carry a 0-based ordinal within the current
	    	// Retenido, for example "0" for the first Descendiente.
	    	if(properXMLToModelo.getProperty(elementoActual.toString())!=null){
	    		lcx = new LineaColumnaXpath(numRetenedoAlm.toString(), numRetenidoAlm.toString(), 
	    				lineaAlm.toString(),columnaAlm.toString(), xpathActual, properXMLToModelo.getProperty(elementoActual.toString()), null);
	    		alpor.add(lcx);
	    	}else if(qName.equals("Descendiente") ){
	    		cuentoDes++;
	    		lcx = new LineaColumnaXpath(numRetenedoAlm.toString(), numRetenidoAlm.toString(), 
	    				lineaAlm.toString(),columnaAlm.toString(), xpathActual, "descendientes", String.valueOf(cuentoDes-1));
	    		alpor.add(lcx);
	    	}else if(qName.equals("Ascendiente")){
	    		cuentoAsc++;
	    		lcx = new LineaColumnaXpath(numRetenedoAlm.toString(), numRetenidoAlm.toString(), 
	    				lineaAlm.toString(),columnaAlm.toString(), xpathActual, "ascendientes", String.valueOf(cuentoAsc-1));
	    		alpor.add(lcx);
	    	}
			// Elements that only mark a choice have no text, so asignaValor turns their presence
			// into a value at start time. It also sets descendant and ascendant flags before
			// endElement copies those arrays.
			Object valor = asignaValor();
			if(valor != null){
				mr.setDato(properXMLToModelo.getProperty(elementoActual.toString()), valor);
			}
    	}
    }

  /** Metodo detector de cuando hay un elemento con etiqueta de cierre
    */
    public void endElement (String uri, String localName, String qName)
    {
    	// Progress is reported even after xmlError, so listeners keep advancing on a document that
    	// is being skipped.
    	fireProgressEvent(5);
    	if(!xmlError){
	    	cuentoEleEnd++;
	    	// mandoDato must run before desconCatena, because it matches on the path of the
	    	// element being closed.
	    	mandoDato(destinoFinal);
	    	destinoFinal = "";
	    	//Se llama a desconCatena del xpath
	    	if(!qName.equals("AEATRetencionesEntrada2012"))
	    		desconCatena(qName);
	    	if (qName.equals("Descendiente")){
				String[] tmpDescen = new String[sdescen.length];
				// The array is copied before it goes to the model, so the reset below does not
				// alter what the model holds. Defaults after the reset are empty years and "0"
				// flags.
				System.arraycopy(sdescen, 0, tmpDescen, 0, sdescen.length);
				mr.setDato("descendientes",tmpDescen);
				sdescen[AÑONACD] = "";
				sdescen[AÑOADOD] = "";
				sdescen[PORENTD] = "0";
				sdescen[DISCAPD] = "0";
				sdescen[MOVILID] = "0";
			}else if (qName.equals("Ascendiente")){
				String[] tmpAscen = new String[sascen.length];
				// Same copy-then-reset rule as for descendants, except that the Convivencia
				// default is "1".
				System.arraycopy(sascen, 0, tmpAscen, 0, sascen.length);
				mr.setDato("ascendientes",tmpAscen);	
				sascen[AÑONACA] = "";
				sascen[CONVIVA] = "1";
				sascen[DISCAPA] = "0";
				sascen[MOVILIA] = "0";
			}else if(qName.equals("Retenido")){
				// procesoRido needs alpor and the loaded model, so it runs before both are cleared
				// for the next Retenido.
				procesoRido();
				cuad = 0;
				cuaa = 0;
				mr.initModelo();
				alpor.clear();
				cuentoAsc = 0;
				cuentoDes = 0;
			}else if(qName.equals("Retenedor")){
				// Runs after every Retenido of this Retenedor has been processed.
				procesoRdor();
			}
    	}
    }

  /** Mètodo detector cuando hay algo enmedio de la etiqueta de apertura y la de cierre
    */
    public void characters (char[] ch, int start, int length)
    {
    	if(!xmlError){
	    	cuentoChar++;
	    	/**
	    	 * Se encarga de hacer un NEW de los datos.
	    	 */
	    	destino = new String(ch.clone(), start, length);
	    	destino=destino.trim();
	    	/**
	    	 * Se concatena en cada etiqueta los datos de dentro.
	    	 */
	    	destinoFinal = destinoFinal + destino;
	    	/**
	        * Recoge el modelo del documento
	        */
	    	if(elementoActual.toString().equals("AEATRetencionesEntrada2012" +"/" +"IdDoc"+"/" +"CodModelo"))
	    		mode = destino;
	    	/**
	        * Recoge el ejercicio
	        */
	    	else if(elementoActual.toString().equals("AEATRetencionesEntrada2012" +"/" +"IdDoc"+"/" +"Ejercicio"))
	    		ejer = destino;
	    	/**
	        * Se recpgen los datos del descendiente y ascendiente
	        */
	    	else if(elementoActual.toString().equals ("AEATRetencionesEntrada2012" +"/" +"Retenedor"+"/" +"Retenido"+"/" +"Descendiente"+"/" +"AñoNacimiento")){
	        	// Each birth-year chunk takes the next slot in añod, and cuad is reset at the
	        	// Retenido close.
	        	añod[cuad]=destino;
	          	cuad++;
	    	}
	    	else if(elementoActual.toString().equals("AEATRetencionesEntrada2012" +"/" +"Retenedor"+"/" +"Retenido"+"/" +"Ascendiente"+"/" +"AñoNacimiento")){
	    	   	añoa[cuaa]=destino;
	    	    cuaa++;
	    	}
    	}
    }
	
  /** Procesado de Locator
    */
    public void setDocumentLocator(Locator loca)
    {
    	this.loca=loca;    	
    }

    /**
     * resetVariables()
     * Metodo que resetea todas las variables.
     */
    
    protected void resetVariables(){
    	// Resets the path, the Retenedor and Retenido counters and the array defaults. It does not
    	// reset nifRetenedor, nombreRetenedor, the result lists, the error totals, cuentoEleStart
    	// or errores.
    	destino = null;
    	indiceDes = 0;
    	numRetenedo = 0;
    	numRetenido = 0;
    	indiceAs = 0;
    	sdescen[AÑONACD] = "";
    	sdescen[AÑOADOD] = "";
    	sdescen[PORENTD] = "0";
    	sdescen[DISCAPD] = "0";
    	sdescen[MOVILID] = "0";
    	sascen[AÑONACA] = "";
    	sascen[CONVIVA] = "1";
    	sascen[DISCAPA] = "0";
    	sascen[MOVILIA] = "0";
    	elementoActual = new StringBuffer();
    	cuentoAsc=0;
    	cuentoDes=0;
    	numRetError = 0;
    }
    
    /**
     * buscaLinea()
     * @param line
     * @return Entero
     * Sin implementar; devuelve siempre 0.
     */
    protected int buscaLinea(String line){
        return 0;
    }
    
    /**
     * conCatena
     * @param elemento
     * Método que construye la cadena de elmentos.
     */
    protected void conCatena(String elemento) {
		// A slash is added only after the first name, so the path grows from "R" to "R/Retenedor".
		if (elementoActual.length() != 0) 
			elementoActual.append("/");
		elementoActual.append(elemento);
    }
    
    /**
     * desconCatena
     * @param elemento
     * Método que disecciona el elemento recibido por parametro.
     */
    protected void desconCatena(String elemento) {
		// Removes the closing name plus the slash before it. Closing "Nif" (3 characters) on
		// "R/Retenedor/Nif" removes 4 characters, which leaves "R/Retenedor". This assumes the
		// path ends with that name.
		elementoActual.delete(elementoActual.length() - elemento.length() -1, elementoActual.length());
    }
        
    /**
     * procesoRdor
     * Al llegar al elemento cierre de Retenedor se guarda su NIF y su posicion.
     */
    protected void procesoRdor(){
		// Pairs the last NIF read with the Retenedor's 1-based position.
		AlmacenRdor ard = new AlmacenRdor(nifRetenedor, String.valueOf(numRetenedo));
		rdor.add(ard);    			
    }
    
	/**
	 *	procesoRido
	 *  proceso cada elemento Retenido y lo graba para enviarlo a la clase AlmacenRido y asi poder escribir el
	 *	XML de salida.
	 */
    protected void procesoRido(){
    	// Incremented before anything else, so the first Retenido is position 1 in its records.
    	numRetenido++;
    	// Both the Retenedor's Nif and ApellidosNombre must have closed before this Retenido
    	// closes. Otherwise the document is marked as broken and every later callback skips its
    	// data.
    	if((nifRetenedor !=null)&&(nombreRetenedor != null)){
			mr.setDato("NIFRET", nifRetenedor);
			mr.setDato("APERET", nombreRetenedor);
			Integer pos0 = new Integer(numRetenido);
			Integer pos1 = new Integer(numRetenedo);
			// Runs three stages in order: validar, then a calculation, then validarPostCalculos. A
			// failure at any stage leaves cumplido false.
			boolean cumplido = mr.validar();
			if(cumplido){
				if(bConRetenedor) mr.calcular(0);
				else mr.calcular();
				cumplido = mr.validarPostCalculos();
			}
			if (cumplido){
				// A pass with no earlier errors clears bConRetenedor. A pass after an earlier
				// error calls calcular(3) instead.
				if(!errores){
					if(bConRetenedor) bConRetenedor = false;
				}else{
					mr.calcular(3);
				}
			}
			if(!cumplido){
				// Only the first failure of the document calls calcular(3) here. Later failures
				// skip that call because errores is already true.
				if(!errores){
					errores=true;
					mr.calcular(3);
				}
				numRetError++;
				// The Vector copy holds the same String[] objects as the model's list, so the
				// renames below also show up through vtexErr. errorTot counts the errors before
				// any renaming.
				List vtexErrTmp = new Vector<String[]>(mr.getErrores());
				setVectorError((Vector) vtexErrTmp);
				errorTot += vtexErrTmp.size();
				vtexErrTmp = modificaCampoRegu((Vector) vtexErrTmp); 
				Object as[] = new Object[vtexErrTmp.size()];
				((Vector) vtexErrTmp).copyInto(as);
			    // Each error array holds the code at [0], the message at [1], the field name at
			    // [2], and at [3] an index of an ascendant or descendant, a cause number, or null.
			    for(int i=0; i<as.length; i++){
			    	columna = null;
			    	linea = null;
			       	String[] error = (String[]) as[i];
			       	String sxpath = new String();
			       	for(int j =0 ; j < alpor.size(); j++){
		       		    LineaColumnaXpath posicion = alpor.get(j);
			        	// An error with a non-null [3] that is not a CAUSA error is matched on
			        	// both name and ordinal, so it points to the exact Ascendiente or
			        	// Descendiente. All other errors are matched on name alone.
			        	if((error[3]!=null)&&!(error[3]!=null&&error[2].equals("CAUSA"))){	//Si el error se refiere a dato de ascendentes o descendentes
																						// menos en el caso de CAUSA
			        		if(posicion.getNombre().equals(error[2])&&posicion.getAsdes().equals(error[3])){
				        		linea = posicion.getLinea();
				        		columna = posicion.getColumna();
				        		sxpath = posicion.getXpath();
		        				break;
		        			}
			        	}else{
			        		// Because modificaCampoRegu has already renamed the four listed names
			        		// to PERCIBIDO, they arrive here as PERCIBIDO. Some fields are renamed
			        		// to CAUSA with a fixed cause number, and PRESVIV is renamed only for
			        		// code R9027.
			        		if(!error[2].equals("RETRIBA")&&!error[2].equals("IMPORTEA")&&!error[2].equals("RENCEMEA")&&
			        				!error[2].equals("BASEA")){				        			
			        			// Algunos campos se asocian a la CAUSA de regularizacion correspondiente
				        		if(error[2].equals("RESICEME")){
				        			// The rename happens inside the loop over positions, so it
				        			// takes place only when alpor is not empty. It also changes
				        			// [3], which ends up in the MenError.
				        			error[2] = "CAUSA";
				        			error[3] = "8";
				        		}else if("MINORADO".equals(error[2])){
				        			error[2] = "CAUSA";
				        			error[3] = "9";
				        		}else if("PRESVIV".equals(error[2])){
				        			if("R9027".equals(error[0])){
					        			error[2] = "CAUSA";
					        			error[3] = "9";	        				
				        			}
				        		}else if(error[2].equals("MINOPAGOA")){
				        			error[2] = "CAUSA";
				        			error[3] = "10";
				        		}
			        		}else error[2] = "PERCIBIDO";
				        	// A match on name alone takes the first recorded position with that
				        	// name. For example, every CAUSA error points at the first recorded
				        	// CAUSA element, whatever its cause number.
				        	if(posicion.getNombre().equals(error[2])){
			        			linea = posicion.getLinea();
			        			columna = posicion.getColumna();
			        			sxpath = posicion.getXpath();
			        			break;
			        		}
			        	}
			        }
			        // The digits after the first character decide the category. For example,
			        // "R9004" gives 9004, which is below 9005, so it becomes type "o". Code R9022
			        // becomes "d" and is also kept in des, R9023 becomes "a" and is also kept in
			        // asc, and any other code from 9005 up becomes "r".
			        if(Integer.parseInt((error[0].substring(1)))<9005){
		        		MenError me = new MenError((String)mr.getDato("NIFRET"), (String)mr.getDato("NIFPER"),error[0],linea,
		        				columna,sxpath,error[1],pos1.toString(),pos0.toString(),"o",error[3]);
			        	almenErr.add(me);
			        }else{
			        	if(error[0].equals("R9022")){
			        		errorDes++;
			        		MenError me2 = new MenError((String)mr.getDato("NIFRET"), (String)mr.getDato("NIFPER"),error[0],linea,
			        				columna,sxpath,error[1],pos1.toString(),pos0.toString(),"d",error[3]);
			        		des.add(me2);
			        		almenErr.add(me2);
			        	}else if(error[0].equals("R9023")){
			        		errorAsc++;
			        		MenError me2 = new MenError(((String)mr.getDato("NIFRET")), (String)mr.getDato("NIFPER"),error[0],linea,
			        				columna,sxpath,error[1],pos1.toString(),pos0.toString(),"a",error[3]);
			        		asc.add(me2);
			        		almenErr.add(me2);
			        	}else{
			        		MenError me2 = new MenError((String)mr.getDato("NIFRET"), (String)mr.getDato("NIFPER"),error[0],linea,
			        				columna,sxpath,error[1],pos1.toString(),pos0.toString(),"r",error[3]);
			        		almenErr.add(me2);
			        	}
			        }
			    }
				// An AlmacenRido is created only for a Retenido that failed. It carries the NIFs,
				// both positions and the lists that have been accumulated so far.
				AlmacenRido ai = new AlmacenRido((String)mr.getDato("NIFRET"), (String)mr.getDato("NIFPER"), String.valueOf(numRetenido),
						String.valueOf(numRetenedo), (ArrayList)almenErr, (ArrayList)des, (ArrayList)asc);
				rido.add(ai);
			}
    	}else{
    		// A Retenido without a known Retenedor NIF and name stops data handling for the rest
    		// of the document.
    		xmlError = true;
     		errores=true;
    	}
    }
    
    /**
     * Sin implementar.
     */
    protected void activaBandera(String code){
    	
    }
    /**
     * Renames the four listed field names to PERCIBIDO inside the same arrays and returns the same
     * Vector. The argument must be a Vector of String[] whose [2] is non-null.
     */
    protected Vector modificaCampoRegu(List vtexErrAux) {
		Object as[] = new Object[vtexErrAux.size()];
		((Vector) vtexErrAux).copyInto(as);
		for(int i =0 ; i < vtexErrAux.size(); i++){
			String[] error = (String[]) as[i];
			if(error[2].equals("RETRIBA")||error[2].equals("IMPORTEA")||error[2].equals("RENCEMEA")||
					error[2].equals("BASEA")){				        			
				error[2] = "PERCIBIDO";
			}
		}
		return (Vector) vtexErrAux;
	}

	/**
	 * Método que devuelve el valor a asignar a los datos extraidos en el fichero XMLque son recogidos como
	 *  caracteres a la hora del raster mediante SAX.
	 */
    protected Object asignaValor() {
    	// Returns a code for elements whose presence is the data. For example,
    	// SituacionLaboral/Pensionista gives "2" and SituacionFamiliar/Situacion3 gives "3".
    	// Descendant and ascendant flags are written into sdescen or sascen and return null, as
    	// does any other path.
    	String valor = null;
    	//Residencia
    	if(elementoActual.toString().equals("AEATRetencionesEntrada2012/Retenedor/Retenido/ResidenciaCeutaMelilla")){
    		valor = "1";
    	}else if(elementoActual.toString().equals("AEATRetencionesEntrada2012/Retenedor/Retenido/RdtosObtenidosCeutaMelilla")){
    		valor = "1";
    	}else if(elementoActual.toString().equals("AEATRetencionesEntrada2012/Retenedor/Retenido/Regularizacion/ResidenciaInicialCeutaMelilla")){
    		valor = "1";
    	}else if(elementoActual.toString().matches("AEATRetencionesEntrada2012/Retenedor/Retenido/(Regularizacion/MinoracionPrestamosVivienda|PagoPrestamosVivienda)/Regimen(General|Transitorio)")){
    		valor = "1";
    	}else if(elementoActual.toString().equals("AEATRetencionesEntrada2012/Retenedor/Retenido/SituacionFamiliar/Situacion1")){
    		valor = "1";
	    }else if(elementoActual.toString().equals("AEATRetencionesEntrada2012/Retenedor/Retenido/SituacionFamiliar/Situacion2")){
			valor = "2";
	    }else if(elementoActual.toString().equals("AEATRetencionesEntrada2012/Retenedor/Retenido/SituacionFamiliar/Situacion3")){
	    	valor = "3";
    	}else if(elementoActual.toString().equals("AEATRetencionesEntrada2012/Retenedor/Retenido/Discapacidad/Grado1")){
    		valor = "1";
    	}else if(elementoActual.toString().equals("AEATRetencionesEntrada2012/Retenedor/Retenido/Discapacidad/Grado2")){
    		valor = "2";
    	}else if(elementoActual.toString().equals("AEATRetencionesEntrada2012/Retenedor/Retenido/Discapacidad/Grado1/MovilidadReducida")){
    		valor = "1";
    	}else if(elementoActual.toString().equals("AEATRetencionesEntrada2012/Retenedor/Retenido/SituacionLaboral/TrabajadorActivo")){
    		valor = "1";
    	}else if(elementoActual.toString().equals("AEATRetencionesEntrada2012/Retenedor/Retenido/SituacionLaboral/Pensionista")){
    		valor = "2";
    	}else if(elementoActual.toString().equals("AEATRetencionesEntrada2012/Retenedor/Retenido/SituacionLaboral/Desempleado")){
    		valor = "3";
    	}else if(elementoActual.toString().equals("AEATRetencionesEntrada2012/Retenedor/Retenido/SituacionLaboral/OtraSituacion")){
    		valor = "4";
    	}else if(elementoActual.toString().equals("AEATRetencionesEntrada2012/Retenedor/Retenido/SituacionLaboral/TrabajadorActivo/MovilidadGeografica")){
    		valor = "1";
    	}else if(elementoActual.toString().equals("AEATRetencionesEntrada2012/Retenedor/Retenido/SituacionLaboral/TrabajadorActivo/ProlongacionLaboral")){
    		valor = "1";
    	}else if(elementoActual.toString().equals("AEATRetencionesEntrada2012/Retenedor/Retenido/Descendiente/ComputadoEntero")){
    		sdescen[PORENTD] = "1";
    	}else if(elementoActual.toString().equals("AEATRetencionesEntrada2012/Retenedor/Retenido/Descendiente/Discapacidad/Grado1")){
    		sdescen[DISCAPD] = "1";
	    }else if(elementoActual.toString().equals("AEATRetencionesEntrada2012/Retenedor/Retenido/Descendiente/Discapacidad/Grado1/MovilidadReducida")){
    		sdescen[MOVILID] = "1";
	    }else if(elementoActual.toString().equals("AEATRetencionesEntrada2012/Retenedor/Retenido/Descendiente/Discapacidad/Grado2")){
    		sdescen[DISCAPD] = "2";
	    }else if(elementoActual.toString().equals("AEATRetencionesEntrada2012/Retenedor/Retenido/Ascendiente/Discapacidad/Grado1/MovilidadReducida")){
    		sascen[MOVILIA] = "1";
	    }else if(elementoActual.toString().equals("AEATRetencionesEntrada2012/Retenedor/Retenido/Ascendiente/Discapacidad/Grado1")){
    		sascen[DISCAPA] = "1";
	    }else if(elementoActual.toString().equals("AEATRetencionesEntrada2012/Retenedor/Retenido/Ascendiente/Discapacidad/Grado2")){
    		sascen[DISCAPA] = "2";
	    }
		return valor;
    }
    

    /**
     * mandoDato
     * @param destino
     * Método para enviar al modelo los datos leidos del elemento actual.
     */
    protected void mandoDato(String destino)
    {
		// Called at each element close with that element's joined text. Retenedor identity and the
		// descendant and ascendant fields go into fields or arrays. Regularizacion/Causa is sent
		// as the flag "1" at an index taken from the text. Any other mapped path is sent as text
		// unless its key is in the exclusion list.
		if((elementoActual.toString().equals("AEATRetencionesEntrada2012/Retenedor/Nif"))){
			nifRetenedor = destino;
    	} else if((elementoActual.toString().equals ("AEATRetencionesEntrada2012/Retenedor/ApellidosNombre"))){
    		nombreRetenedor = destino; 
    	}else if((elementoActual.toString().equals("AEATRetencionesEntrada2012/Retenedor/Retenido/Descendiente/AñoNacimiento"))){
    	    sdescen[AÑONACD] = destino;
    	}else if((elementoActual.toString().equals("AEATRetencionesEntrada2012/Retenedor/Retenido/Descendiente/AñoAdopcion"))){
         	sdescen[AÑOADOD] = destino;
    	}else if((elementoActual.toString().equals("AEATRetencionesEntrada2012/Retenedor/Retenido/Ascendiente/AñoNacimiento"))){
    		sascen[AÑONACA] = destino;
    	}else if((elementoActual.toString().equals("AEATRetencionesEntrada2012/Retenedor/Retenido/Ascendiente/Convivencia"))){
    		sascen[CONVIVA] = destino;
    	}else if(elementoActual.toString().equals("AEATRetencionesEntrada2012/Retenedor/Retenido/Regularizacion/Causa")){
    		// The text must be an integer. For example, "8" sets the flag at index 8, while
    		// non-numeric text throws NumberFormatException.
    		mr.setDato(properXMLToModelo.getProperty(elementoActual.toString()), "1", Integer.parseInt(destino));
    	}else{
			Object valor = null;
			String claveModelo = null;
			// The excluded keys are filled through asignaValor or the array copies, so they are
			// skipped here to keep their usually empty element text from replacing those values.
			// PRESVIV and MINORADO are excluded as prefixes, which covers every key that starts
			// with them.
			if((claveModelo = properXMLToModelo.getProperty(elementoActual.toString()))!=null && 
						!claveModelo.equals("descendientes")&& 
						!claveModelo.equals("ascendientes")&& 
						!claveModelo.equals("REGULARIZACION")&& 
						!claveModelo.equals("SITUPER")&& 
						!claveModelo.equals("SITUFAM")&& 
						!claveModelo.equals("MOVILPER")&& 
						!claveModelo.equals("DISCAPER")&& 
						!claveModelo.equals("MOVIL")&& 
						!claveModelo.equals("PROLON")&& 
						!claveModelo.equals("RESICEME")&& 
						!claveModelo.equals("RENCEME")&& 
						!claveModelo.equals("RENCEMEA")&& 
						!claveModelo.startsWith("PRESVIV")&& 
						!claveModelo.startsWith("MINORADO"))
				mr.setDato(properXMLToModelo.getProperty(elementoActual.toString()), destino);
    	}
    }
    
    
    protected String buscaProper(Enumeration y, String s) {
		Vector vTmp = new Vector();
    	Object aux = null;
    	String aux2 = null;
    	Enumeration z = ((Hashtable) (Object) vTmp).elements();
    	while(z.hasMoreElements())
    	{
    		String property = z.nextElement().toString();
    		if(property.equals(s)){
    			aux2 = property;
    		}
    	}
    	return aux2;
    }
    
    /**
     * setVectorError and setResult write the same field.
     */
    void setVectorError(List vtexErr)
    {
    	this.vtexErr = vtexErr;
    }
    
    /**
     * Setea el Vector resultante
     */
    void setResult(List vtexErr)
    {
    	this.vtexErr = vtexErr;
    }

    /**
     * Devuelve si se han producidos errores
     * @return boolean
     */
    boolean isErrores()
    {
        return errores;
    }
    
    /**
     * Devuelve el vector de error construido
     * @return Vector
     */
    List getVectorError()
    {
        // Holds only the errors of the last failed Retenido. It is null until a Retenido fails,
        // and the cast needs a Vector.
        return (Vector) vtexErr;
    }

    String[][] getArrayErrorDor()
    {
        return null;
    }

    String[][] getArrayErrorIdo()
    {
        return null;
    }

    /**
     * Devuelve Total de Errores
     * @return int
     */
    int getErrorTotal(){
    	return errorTot;
    }

    /**
     * Devuelve Total de Errores en Retenedor
     * @return int
     */
    int getErrorRet(){
    	// For example, with errorTot at 7, errorAsc at 2 and errorDes at 1, the result is 4.
    	return errorTot-(errorAsc + errorDes);
    }

    /**
     * Devuelve Total de Errores en Ascendientes
     * @return int
     */
    int getErrorTotalAsc(){
    	return errorAsc;
    }

    /**
     * Devuelve Total de Errores en Descendientes
     * @return int
     */
    int getErrorTotalDes(){
    	return errorDes;
    }
    
    /**
     * getModelo
     * @return String 
     */
    String getModelo(){
    	return mode; 	
    }
    
    /**
     * getEjercicio
     * @return String 
     */
    String getEjercicio(){
    	return ejer; 	
    }
    
    /**
     * getRetenedores
     * Método que devuelve el número total de elementos Retenedor leidos.
     * @return String 
     */
    String getRetenedores(){
    	// Also stores the count in numRet as a side effect.
    	numRet = new Integer(numRetenedo);
    	return numRet.toString(); 	
    }
    
    public int getEleStart(){
    	return cuentoEleStart; 	
    }
    
    public int getEleEnd(){
    	return cuentoEleEnd; 	
    }
    
    public int getEleChar(){
    	return cuentoChar; 	
    }
    
    /**
     * getRetenidos
     * Método que devuelve el número total de elementos Retenido leidos.
     * @return String 
     */
    String getRetenidos(){
    	// Also stores the count in numRit as a side effect.
    	numRit = new Integer(numRetenido);
    	return numRit.toString(); 	
    }

	public boolean isErrorElementoInicial() {
		return errorElementoInicial;
	}

	/**
	 * Meaningful only when isErrorElementoInicial is true. Otherwise it stays at its default value
	 * of 0.
	 */
	public int getInitDocumentCol() {
		return initDocumentCol;
	}

	public int getInitDocumentLine() {
		return initDocumentLine;
	}

	public boolean isBConRetenedor() {
		return bConRetenedor;
	}

	/**
	 * procesoRido reads this flag to choose calcular(0) or calcular() for the next Retenido.
	 */
	public void setBConRetenedor(boolean conRetenedor) {
		bConRetenedor = conRetenedor;
	}

	public int getProgressMaxCount() {
		return progressMaxCount;
	}

	/**
	 * startDocument and every startElement add to whatever value is set here.
	 */
	public void setProgressMaxCount(int progressMaxCount) {
		this.progressMaxCount = progressMaxCount;
	}

	public ModeloRetenciones getMr() {
		return mr;
	}

	public void setMr(ModeloRetenciones mr) {
		this.mr = mr;
	}

	public boolean isBLeerDatRet() {
		return bLeerDatRet;
	}

	public void setBLeerDatRet(boolean leerDatRet) {
		bLeerDatRet = leerDatRet;
	}

	public PanelXmlProcesar getPxp() {
		return pxp;
	}

	public void setPxp(PanelXmlProcesar pxp) {
		this.pxp = pxp;
	}

	public int getIndiceDes() {
		return indiceDes;
	}

	public void setIndiceDes(int indiceDes) {
		this.indiceDes = indiceDes;
	}

	public int getIndiceAs() {
		return indiceAs;
	}

	public void setIndiceAs(int indiceAs) {
		this.indiceAs = indiceAs;
	}

	public int getAÑONACD() {
		return AÑONACD;
	}

	/**
	 * Changing a slot position moves where asignaValor, mandoDato and the resets write, so it must
	 * stay inside the array bounds.
	 */
	public void setAÑONACD(int añonacd) {
		AÑONACD = añonacd;
	}

	public int getAÑOADOD() {
		return AÑOADOD;
	}

	public void setAÑOADOD(int añoadod) {
		AÑOADOD = añoadod;
	}

	public int getPORENTD() {
		return PORENTD;
	}

	public void setPORENTD(int porentd) {
		PORENTD = porentd;
	}

	public int getDISCAPD() {
		return DISCAPD;
	}

	public void setDISCAPD(int discapd) {
		DISCAPD = discapd;
	}

	public int getMOVILID() {
		return MOVILID;
	}

	public void setMOVILID(int movilid) {
		MOVILID = movilid;
	}

	public int getAÑONACA() {
		return AÑONACA;
	}

	public void setAÑONACA(int añonaca) {
		AÑONACA = añonaca;
	}

	public int getCONVIVA() {
		return CONVIVA;
	}

	public void setCONVIVA(int conviva) {
		CONVIVA = conviva;
	}

	public int getDISCAPA() {
		return DISCAPA;
	}

	public void setDISCAPA(int discapa) {
		DISCAPA = discapa;
	}

	public int getMOVILIA() {
		return MOVILIA;
	}

	public void setMOVILIA(int movilia) {
		MOVILIA = movilia;
	}

	public int getRDORNIF() {
		return RDORNIF;
	}

	public void setRDORNIF(int rdornif) {
		RDORNIF = rdornif;
	}

	public int getRDORORDEN() {
		return RDORORDEN;
	}

	public void setRDORORDEN(int rdororden) {
		RDORORDEN = rdororden;
	}

	public int getRDORECOD() {
		return RDORECOD;
	}

	public void setRDORECOD(int rdorecod) {
		RDORECOD = rdorecod;
	}

	public int getRDORELIN() {
		return RDORELIN;
	}

	public void setRDORELIN(int rdorelin) {
		RDORELIN = rdorelin;
	}

	public int getRDOREPOS() {
		return RDOREPOS;
	}

	public void setRDOREPOS(int rdorepos) {
		RDOREPOS = rdorepos;
	}

	public int getRDOREXPA() {
		return RDOREXPA;
	}

	public void setRDOREXPA(int rdoreexpa) {
		RDOREXPA = rdoreexpa;
	}

	public int getRDOREDES() {
		return RDOREDES;
	}

	public void setRDOREDES(int rdoredes) {
		RDOREDES = rdoredes;
	}

	public Locator getLoca() {
		return loca;
	}

	public void setLoca(Locator loca) {
		this.loca = loca;
	}

	public Locator getStartloc() {
		return startloc;
	}

	public void setStartloc(Locator startloc) {
		this.startloc = startloc;
	}

	public int getCuentoEleStart() {
		return cuentoEleStart;
	}

	public void setCuentoEleStart(int cuentoEleStart) {
		this.cuentoEleStart = cuentoEleStart;
	}

	public int getCuentoEleEnd() {
		return cuentoEleEnd;
	}

	public void setCuentoEleEnd(int cuentoEleEnd) {
		this.cuentoEleEnd = cuentoEleEnd;
	}

	public int getCuentoChar() {
		return cuentoChar;
	}

	public void setCuentoChar(int cuentoChar) {
		this.cuentoChar = cuentoChar;
	}

	public int getTantos() {
		return tantos;
	}

	public void setTantos(int tantos) {
		this.tantos = tantos;
	}

	public int getEncada() {
		return encada;
	}

	public void setEncada(int encada) {
		this.encada = encada;
	}

	public int getErrorTot() {
		return errorTot;
	}

	public void setErrorTot(int errorTot) {
		this.errorTot = errorTot;
	}

	public int getErrorAsc() {
		return errorAsc;
	}

	public void setErrorAsc(int errorAsc) {
		this.errorAsc = errorAsc;
	}

	public int getErrorDes() {
		return errorDes;
	}

	public void setErrorDes(int errorDes) {
		this.errorDes = errorDes;
	}

	public int getCuentoRdor() {
		return cuentoRdor;
	}

	public void setCuentoRdor(int cuentoRdor) {
		this.cuentoRdor = cuentoRdor;
	}

	public int getCuentoRido() {
		return cuentoRido;
	}

	public void setCuentoRido(int cuentoRido) {
		this.cuentoRido = cuentoRido;
	}

	public int getCuentoAsc() {
		return cuentoAsc;
	}

	public void setCuentoAsc(int cuentoAsc) {
		this.cuentoAsc = cuentoAsc;
	}

	public int getCuentoDes() {
		return cuentoDes;
	}

	public void setCuentoDes(int cuentoDes) {
		this.cuentoDes = cuentoDes;
	}

	public int getCuaa() {
		return cuaa;
	}

	/**
	 * Sets the next write slot in añoa, which must stay below 7.
	 */
	public void setCuaa(int cuaa) {
		this.cuaa = cuaa;
	}

	public int getCuad() {
		return cuad;
	}

	/**
	 * Sets the next write slot in añod, which must stay below 17.
	 */
	public void setCuad(int cuad) {
		this.cuad = cuad;
	}

	public String getDestinoFinal() {
		return destinoFinal;
	}

	public void setDestinoFinal(String destinoFinal) {
		this.destinoFinal = destinoFinal;
	}

	public String getNombreRetenedor() {
		return nombreRetenedor;
	}

	public void setNombreRetenedor(String nombreRetenedor) {
		this.nombreRetenedor = nombreRetenedor;
	}

	public String getNifRetenedor() {
		return nifRetenedor;
	}

	/**
	 * procesoRido needs this value and the name to be non-null, or it marks the document as
	 * broken.
	 */
	public void setNifRetenedor(String nifRetenedor) {
		this.nifRetenedor = nifRetenedor;
	}

	public String[] getAñoa() {
		return añoa;
	}

	public void setAñoa(String[] añoa) {
		this.añoa = añoa;
	}

	public String[] getAñod() {
		return añod;
	}

	public void setAñod(String[] añod) {
		this.añod = añod;
	}

	public String[] getSdescen() {
		return sdescen;
	}

	/**
	 * The replacement array must have at least five slots, and at least four for sascen below, or
	 * the resets and copies will fail.
	 */
	public void setSdescen(String[] sdescen) {
		this.sdescen = sdescen;
	}

	public String[] getSascen() {
		return sascen;
	}

	public void setSascen(String[] sascen) {
		this.sascen = sascen;
	}

	public String[][] getTError() {
		return tError;
	}

	public void setTError(String[][] error) {
		tError = error;
	}

	public StringBuffer getElementoActual() {
		return elementoActual;
	}

	/**
	 * The new buffer must follow the slash-joined format, because desconCatena trims by name
	 * length plus one.
	 */
	public void setElementoActual(StringBuffer elementoActual) {
		this.elementoActual = elementoActual;
	}

	public String getDestino() {
		return destino;
	}

	public void setDestino(String destino) {
		this.destino = destino;
	}

	public Integer getNumRet() {
		return numRet;
	}

	public void setNumRet(Integer numRet) {
		this.numRet = numRet;
	}

	public Integer getNumRit() {
		return numRit;
	}

	public void setNumRit(Integer numRit) {
		this.numRit = numRit;
	}

	public int getNumRetenedo() {
		return numRetenedo;
	}

	public void setNumRetenedo(int numRetenedo) {
		this.numRetenedo = numRetenedo;
	}

	public int getNumRetenido() {
		return numRetenido;
	}

	public void setNumRetenido(int numRetenido) {
		this.numRetenido = numRetenido;
	}

	public String getEjer() {
		return ejer;
	}

	public void setEjer(String ejer) {
		this.ejer = ejer;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getLinea() {
		return linea;
	}

	public void setLinea(String linea) {
		this.linea = linea;
	}

	public String getColumna() {
		return columna;
	}

	public void setColumna(String columna) {
		this.columna = columna;
	}

	public Properties getProperXMLToModelo() {
		return properXMLToModelo;
	}

	/**
	 * Keys must already have their placeholders formatted, because this setter skips the
	 * formatting done by loadPropertiesXMLToModelo.
	 */
	public void setProperXMLToModelo(Properties properXMLToModelo) {
		this.properXMLToModelo = properXMLToModelo;
	}

	public Properties getProperErr() {
		return properErr;
	}

	public void setProperErr(Properties properErr) {
		this.properErr = properErr;
	}

	public Vector getVtexErr() {
		return (Vector) vtexErr;
	}

	public void setVtexErr(Vector vtexErr) {
		this.vtexErr = vtexErr;
	}

	public Vector getVv() {
		return (Vector) vv;
	}

	public void setVv(Vector vv) {
		this.vv = vv;
	}

	public List<LineaColumnaXpath> getAlpor() {
		return alpor;
	}

	public void setAlpor(List<LineaColumnaXpath> alpor) {
		this.alpor = alpor;
	}

	/**
	 * The cast needs an ArrayList, which the matching setter guarantees.
	 */
	public ArrayList getAlmenErr() {
		return (ArrayList)almenErr;
	}

	public void setAlmenErr(ArrayList almenErr) {
		this.almenErr = almenErr;
	}

	public ArrayList getDes() {
		return (ArrayList)des;
	}

	public void setDes(ArrayList des) {
		this.des = des;
	}

	public ArrayList getAsc() {
		return (ArrayList)asc;
	}

	public void setAsc(ArrayList asc) {
		this.asc = asc;
	}

	public ArrayList getRido() {
		return (ArrayList)rido;
	}

	public void setRido(ArrayList rido) {
		this.rido = rido;
	}

	public ArrayList getRdor() {
		return (ArrayList)rdor;
	}

	public void setRdor(ArrayList rdor) {
		this.rdor = rdor;
	}

	public ArrayList getProgreLis() {
		return (ArrayList)progreLis;
	}

	public void setProgreLis(ArrayList progreLis) {
		this.progreLis = progreLis;
	}

	public LineaColumnaXpath getLcx() {
		return lcx;
	}

	public void setLcx(LineaColumnaXpath lcx) {
		this.lcx = lcx;
	}

	public boolean isSiSub() {
		return siSub;
	}

	public void setSiSub(boolean siSub) {
		this.siSub = siSub;
	}

	public boolean isXmlError() {
		return xmlError;
	}

	/**
	 * Setting this to true makes every later SAX callback skip its data handling.
	 */
	public void setXmlError(boolean xmlError) {
		this.xmlError = xmlError;
	}

	public int getNumRetError() {
		return numRetError;
	}

	public void setNumRetError(int numRetError) {
		this.numRetError = numRetError;
	}

	/**
	 * Changes whether later passing Retenido elements call calcular(3) and whether a failure calls
	 * it again.
	 */
	public void setErrores(boolean errores) {
		this.errores = errores;
	}

	public void setErrorElementoInicial(boolean errorElementoInicial) {
		this.errorElementoInicial = errorElementoInicial;
	}

	public void setInitDocumentCol(int initDocumentCol) {
		this.initDocumentCol = initDocumentCol;
	}

	public void setInitDocumentLine(int initDocumentLine) {
		this.initDocumentLine = initDocumentLine;
	}

}

/*
 * Validates an XML input file against an XSD taken from the classpath with a validating SAX
 * parser, and writes an XML error report when the check fails. leeXmlEntrada deletes the old
 * report and output files, sizes the input to give the ParserSAX content handler its progress step
 * counts, then parses; ParserSAX gathers content errors and MyErrorHandler handles parser errors.
 * A parser error writes a one-entry general report through the five-argument creoXmlErrores and
 * stops the parse. Content errors found after a complete parse go to the no-argument
 * creoXmlErrores, which nests them by retenedor and retenido. Callers read the outcome through the
 * errorPar, errorVacio and ParserSAX flag getters.
 */
package com.selbezo;

import com.selbezo.jaxb.AEATRetencionesEntrada2012;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;

/**
 * Uses an XML file as the input of the ModeloRetencionesImpl model; the superclass supplies the
 * views and the err list that validarPostCalculos edits.
 */
public class ModeloRetencionesXML extends ModeloRetencionesImpl {

    // error en el parseo
    private boolean errorPar = false;
    // fichero vacio
    private boolean errorVacio = false;

    // bytes a leer del fichero
    private int cuantos;

    // cada cuantos bytes se aumenta el
    // progress listener
    private int encuanto;
    // direccion del fichero de datos
    private final String path;
    // inputStream del fichero de datos
    private InputStream is;

    // parser sax
    private final ParserSAX parserSAX = new ParserSAX(this);

    // progres listener
    private final ProgressListener pl;

    /**
     * Full path of the error report; when null, leeXmlEntrada uses ERR2012.xml beside the input
     * file, and creoXmlErrores builds a name from the path field.
     */
    private final String errores;

    /**
     * Full path of the output file that leeXmlEntrada deletes before parsing; when null,
     * SRET2012.xml beside the input file is used.
     */
    private final String salida;


    /**
     * Passes null for both report paths, so the default locations apply.
     */
    public ModeloRetencionesXML(VistaRetenciones vista, String path,
                                SalidaRetenciones salRetenciones, ProgressListener pl) {
        this(vista, path, salRetenciones, pl, null, null);

    }


    /**
     * The same listener goes to ParserSAX here and, through getProgessListener, to MyErrorHandler,
     * so content progress and the end signal after a parser error reach one listener.
     */
    public ModeloRetencionesXML(VistaRetenciones vista, String path,
                                SalidaRetenciones salRetenciones, ProgressListener pl,
                                String errores, String salida) {
        super(vista, salRetenciones);
        this.path = path;
        this.parserSAX.addProgressListener(pl);
        this.pl = pl;
        this.errores = errores;
        this.salida = salida;


    }

    /**
     * @return The progessListener value.
     */
    private ProgressListener getProgessListener() {
        return this.pl;
    }

    /**
     * Validates pFichero with a SAX parser; content errors and parse errors both end up in the
     * error file. Only IO, configuration and SAX exceptions are caught; they are printed and set
     * errorPar.
     */
    public void leeXmlEntrada(String pFichero) {
        try {
            File file = new File(pFichero);
            File parent = file.getParentFile();
            File error;
            // The old report and output files are removed before anything is read, so files from
            // an earlier run are not taken as results of this one.
            if (errores == null) {
                error = new File(parent, "ERR2012.xml");
            } else {
                error = new File(errores);
            }
            if (error.exists()) {
                error.delete();
            }
            File salidaFich;
            if (salida == null) {
                salidaFich = new File(parent, "SRET2012.xml");
            } else {
                salidaFich = new File(salida);
            }
            if (salidaFich.exists()) {
                salidaFich.delete();
            }
            // lee la longitud si menor de x vacio
            if (file.length() > 100 && file.isFile()) {

                is = new FileInputStream(file);

                // On a freshly opened FileInputStream, available() gives the bytes still to read,
                // which here is the whole file size. This stream is used only for the size and is
                // closed by cierroEntrada; the parser reads through its own stream opened from the
                // URL below.
                cuantos = is.available();

                // Integer arithmetic, evaluated left to right. For 10000 bytes: 10000*211/5873 =
                // 359, then 359*155/213 = 261. Any file over 100 bytes gives at least 2, so the
                // division below never divides by zero. The products are taken in long, so they do
                // not overflow for large files.
                int vueltas = (int) ((long) cuantos * 211 / 5873 * 155 / 213);

                // Small files get fewer steps: 1001-1999 bytes subtract 3, 2001-2999 subtract 2
                // and 3001-3999 subtract 1. Sizes of exactly 1000, 2000, 3000 and 4000 or more are
                // unchanged. For 1500 bytes: 1500*211/5873 = 53, then 53*155/213 = 38, and
                // subtracting 3 gives 35.
                if (cuantos > 1000 && cuantos < 2000) {
                    vueltas = vueltas - 3;
                }
                if (cuantos > 2000 && cuantos < 3000) {
                    vueltas = vueltas - 2;
                }
                if (cuantos > 3000 && cuantos < 4000) {
                    vueltas = vueltas - 1;
                }
                // encuanto is the number of bytes per step; for 10000 bytes it is 10000/261 = 38.
                encuanto = cuantos / vueltas;

                // The step count handed to ParserSAX is then reduced by cuantos*150/18840; for
                // 10000 bytes this is 261 - 79 = 182, and 182 is passed to setTantos.
                vueltas = vueltas - (int) ((long) cuantos * 150 / 18840);
                this.parserSAX.setTantos(vueltas);
                this.parserSAX.setEncada(1);

                // The schema properties set below only apply with both namespace awareness and
                // validation on. External general and parameter entities are switched off, so
                // entity declarations in the input are not resolved to outside content.
                SAXParserFactory spf = SAXParserFactory.newInstance();
                spf.setNamespaceAware(true);
                spf.setValidating(true);
                spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                SAXParser parser = spf.newSAXParser();

                // Setting schemaLanguage with validation on makes the JAXP parser validate against
                // W3C XML Schema instead of a DTD. If the parser does not know the property, the
                // method closes the input and returns without parsing, with errorPar set.
                try {
                    parser
                            .setProperty(ModeloRetenciones.JAXP_SCHEMA_LANGUAGE,
                                    ModeloRetenciones.W3C_XML_SCHEMA);
                } catch (SAXNotRecognizedException x) {
                    x.printStackTrace();
                    System.err.println("no hay schema " + x);
                    this.errorPar = true;
                    this.cierroEntrada();
                    return;
                }

                // el esquema se toma de los jars
                InputStream esquema = this.getClass().getClassLoader().getResourceAsStream(
                        "com/selbezo/xml/AEATRetenciones2012.xsd");
                // The XSD read from the classpath becomes the schema source; this property only
                // takes effect together with the schema language set above.
                parser.setProperty(ModeloRetenciones.JAXP_SCHEMA_SOURCE, esquema);

                XMLReader xmlReader = parser.getXMLReader();

                // ParserSAX receives the content events. It gathers the content errors and the
                // retenedor and retenido data that creoXmlErrores and getSret/getSrit read later.
                xmlReader.setContentHandler(this.parserSAX);

                // Errors and fatal errors reported by the parser go to MyErrorHandler, which
                // writes the general report and throws, ending the parse.
                ErrorHandler errorHandler = new MyErrorHandler(System.err);
                xmlReader.setErrorHandler(errorHandler);
                File f = new File(pFichero);
                URL url = f.toURI().toURL();
                // If MyErrorHandler throws, control jumps to the SAXException catch below, so the
                // isErrores check and the close after it are skipped. In that case the handler has
                // already closed the input and written the report.
                xmlReader.parse(new InputSource(url.openStream()));

                // error
                if (this.parserSAX.isErrores()) {

                    // Reached only when the parse completed without a parser error; the detailed
                    // report of content errors is then written.
                    this.errorPar = true;
                    this.creoXmlErrores();

                }
                // Closes the sizing stream on the path where the parse completed.
                this.cierroEntrada();

            } else {
                // Files of 100 bytes or less, directories and missing paths all come here, since a
                // missing file has length 0. The first view shows its error screen, and no report
                // file is written.
                this.getVistas().get(0).showDisplay(VistaRetenciones.VISTA_ERRORES);
                this.errorVacio = true;
            }

        } catch (IOException e) {
            // Raised by opening the file, by opening the URL stream or by reading during the
            // parse; the sizing stream is closed only if it was opened.
            e.printStackTrace();
            this.errorPar = true;
            // la entrada puede estar ya abierta
            if (this.is != null) {
                this.cierroEntrada();
            }
        } catch (ParserConfigurationException e) {
            // Raised by SAXParserFactory.newSAXParser or setFeature when the parser cannot be
            // configured as requested.
            e.printStackTrace();
            this.errorPar = true;
        } catch (SAXException e) {
            // Catches the SAXException thrown by MyErrorHandler, where errorPar is already true,
            // as well as other SAX failures during setup or parsing.
            e.printStackTrace();
            this.errorPar = true;
        }

    }

    /**
     * Leer el XML con JAXB
     *
     * @param pFichero Fichero a leer
     */
    public void leeXmlEntrada2(String pFichero) {
        AEATRetencionesEntrada2012 retenciones = null;
        try {
            // JAXB unmarshals the file into the generated AEATRetencionesEntrada2012 type and
            // writes it back, indented, to standard output. No flag or report file is involved,
            // and a JAXBException only prints its trace.
            JAXBContext context = JAXBContext
                    .newInstance("com.selbezo.jaxb");
            Unmarshaller unmarshaller = context.createUnmarshaller();
            retenciones = (com.selbezo.jaxb.AEATRetencionesEntrada2012) unmarshaller
                    .unmarshal(new File(pFichero));
            // imprimir
            Marshaller marshaller = context.createMarshaller();
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            marshaller.marshal(retenciones, System.out);
        } catch (JAXBException e) {
            e.printStackTrace();
        }

        return;
    }

    /**
     * True after a parse error reported to MyErrorHandler, after content errors collected by the
     * parser, or after an IO or configuration error while reading.
     */
    public boolean getError() {
        return this.errorPar;
    }

    /**
     * Cierra el inpuStream de entrada
     */
    protected void cierroEntrada() {
        // Requires is to have been opened by leeXmlEntrada. A null is raises NullPointerException,
        // which is not an IOException and is not caught here.
        try {
            this.is.close();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    /**
     * True when leeXmlEntrada found the input too short or not a regular file.
     */
    public boolean getErrorVacio() {
        return this.errorVacio;
    }

    /**
     * Reflects the flag that MyErrorHandler sets on every parser error and fatal error.
     */
    public boolean getErrorXml() {
        return this.parserSAX.isXmlError();
    }

    /**
     * Content errors gathered by ParserSAX, as distinct from errors reported by the parser itself.
     */
    public boolean getError_isErrores() {
        return this.parserSAX.isErrores();
    }

    /**
     * Writes the detailed report from ParserSAX's data: one Retenedor block per retenedor, with
     * Retenido, Ascendiente and Descendiente errors matched to it by order numbers.
     */
    public void creoXmlErrores() {
        try {
            StringBuffer salida = new StringBuffer(250);

            String erro;

            // The default path is built from the part of the path field before its last SEPARATOR,
            // plus the year string AÑOEJ_CAD. If path has no SEPARATOR, lastIndexOf gives -1 and
            // substring throws StringIndexOutOfBoundsException, which this method does not catch.
            if (this.errores != null) {
                erro = this.errores;
            } else {
                String directorio = this.path.substring(0, this.path
                        .lastIndexOf(ModeloRetenciones.SEPARATOR));
                erro = directorio + ModeloRetenciones.SEPARATOR + "ERR" + ModeloRetenciones.AÑOEJ_CAD
                        + ".xml";
            }

            // A document whose root is not AEATRetencionesEntrada2012 gets a fixed report holding
            // only the line and column of that root. FileWriter uses the platform default charset,
            // and this report carries no XML declaration.
            if (this.parserSAX.isErrorElementoInicial()) {
                salida.append("<AEATRetencionesError2012>\n");
                salida.append("     <IdDoc>\n");
                salida.append("         <CodModelo>RET</CodModelo>\n");
                salida.append("         <Ejercicio>2012</Ejercicio>\n");
                salida.append("     </IdDoc>\n");
                salida.append("     <ErrorGeneral>\n");
                salida.append("          <Linea>" + this.parserSAX.getInitDocumentLine() + "</Linea>" + '\n');
                salida.append("          <Posicion>" + this.parserSAX.getInitDocumentCol() + "</Posicion>" + '\n');
                salida.append("          <Descripcion>El documento no comienza por el elemento AEATRetencionesEntrada2012</Descripcion>\n");
                salida.append("     </ErrorGeneral>\n");
                salida.append("</AEATRetencionesError2012>\n");

                PrintWriter pw = new PrintWriter(new FileWriter(erro));
                pw.println(salida.toString());
                pw.flush();
                pw.close();
                return;
            }
            salida.append("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n");
            salida.append("<AEATRetencionesError2012>\n");
            salida.append("     <IdDoc>\n");
            // Values from ParserSAX and MenError are inserted as they are, with no XML escaping.
            salida.append("         <CodModelo>" + this.parserSAX.getModelo() + "</CodModelo>" + '\n');
            salida.append("         <Ejercicio>" + this.parserSAX.getEjercicio() + "</Ejercicio>" + '\n');
            salida.append("     </IdDoc>\n");
            // Every retenedor gets a block, even one with no errors.
            for (int i = 0; i < this.parserSAX.getRdor().size(); i++) {
                AlmacenRdor rdor = (AlmacenRdor) this.parserSAX.getRdor().get(i);
                salida.append("     <Retenedor>\n");
                salida.append("         <Nif>" + rdor.getNif() + "</Nif>" + '\n');
                salida.append("         <Orden>" + rdor.getOrd() + "</Orden>" + '\n');
                // Because of the break, only the first retenedor-level error (donde "o") with this
                // order number is written.
                for (int k = 0; k < this.parserSAX.getAlmenErr().size(); k++) {
                    MenError e = (MenError) this.parserSAX.getAlmenErr().get(k);
                    if (e.getDonde().equals("o") && e.getOrd_dor().equals(rdor.getOrd())) {
                        salida.append("         <Error>\n");
                        salida.append("                 <Codigo>" + e.getCod() + "</Codigo>" + '\n');
                        salida.append("                 <Linea>" + e.getLin() + "</Linea>" + '\n');
                        salida.append("                 <Posicion>" + e.getPos() + "</Posicion>" + '\n');
                        salida.append("                 <XPath>" + e.getXpa() + "</XPath>" + '\n');
                        salida.append("                 <Descripcion>" + e.getDes() + "</Descripcion>" + '\n');
                        salida.append("         </Error>\n");
                        break;
                    }
                }
                // retenidoAbierto records whether the Retenido opening tag has been written for the
                // current retenido, so it is opened once and closed only if opened.
                boolean retenidoAbierto = false;
                // Retenidos are matched to the retenedor by ordR. A retenido with no matching r, a
                // or d error produces no Retenido block.
                for (int j = 0; j < this.parserSAX.getRido().size(); j++) {
                    AlmacenRido rido = (AlmacenRido) this.parserSAX.getRido().get(j);
                    if (rido.getOrdR().equals(rdor.getOrd())) {
                        // This pass opens the block at the first matching r, a or d error and
                        // writes each r error. The a and d errors are written by the two passes
                        // below, so inside a block the r errors come first, then a, then d. The
                        // opening test does not compare NifRdor, so a d error can open a block
                        // that the d pass then leaves empty.
                        for (int k = 0; k < this.parserSAX.getAlmenErr().size(); k++) {
                            MenError e = (MenError) this.parserSAX.getAlmenErr().get(k);
                            if (rdor.getOrd().equals(e.getOrd_dor()) &&
                                    rido.getOrd().equals(e.getOrd_ido()) &&
                                    ((e.getDonde().equals("r") || e.getDonde().equals("a")) || e.getDonde().equals("d")) &&
                                    retenidoAbierto == false) {
                                salida.append("         <Retenido>\n");
                                salida.append("             <Nif>" + rido.getNif() + "</Nif>" + '\n');
                                salida.append("             <Orden>" + rido.getOrd() + "</Orden>" + '\n');
                                retenidoAbierto = true;
                            }
                            if (rdor.getOrd().equals(e.getOrd_dor()) &&
                                    rido.getOrd().equals(e.getOrd_ido()) && e.getDonde().equals("r")) {
                                salida.append("             <Error>\n");
                                salida.append("                 <Codigo>" + e.getCod() + "</Codigo>" + '\n');
                                salida.append("                 <Linea>" + e.getLin() + "</Linea>" + '\n');
                                salida.append("                 <Posicion>" + e.getPos() + "</Posicion>" + '\n');
                                salida.append("                 <XPath>" + e.getXpa() + "</XPath>" + '\n');
                                salida.append("                 <Descripcion>" + e.getDes() + "</Descripcion>" + '\n');
                                salida.append("             </Error>\n");
                            }
                        }
                        for (int k = 0; k < this.parserSAX.getAlmenErr().size(); k++) {
                            MenError e = (MenError) this.parserSAX.getAlmenErr().get(k);
                            if (rdor.getOrd().equals(e.getOrd_dor()) &&
                                    rido.getOrd().equals(e.getOrd_ido()) && e.getDonde().equals("a")) {
                                // The written Orden is the stored ordenad plus one, so "0" becomes
                                // 1. A non-integer value throws NumberFormatException, which this
                                // method does not catch.
                                String ordenad = e.getOrdenad();
                                int intOrden = Integer.parseInt(ordenad);
                                intOrden++;
                                salida.append("             <Ascendiente>\n");
                                salida.append("                 <Orden>" + intOrden + "</Orden>" + '\n');
                                salida.append("                 <Error>\n");
                                salida.append("                     <Codigo>" + e.getCod() + "</Codigo>" + '\n');
                                salida.append("                     <Linea>" + e.getLin() + "</Linea>" + '\n');
                                salida.append("                     <Posicion>" + e.getPos() + "</Posicion>" + '\n');
                                salida.append("                     <XPath>" + e.getXpa() + "</XPath>" + '\n');
                                salida.append("                     <Descripcion>" +
                                        e.getDes() + "</Descripcion>" + '\n');
                                salida.append("                 </Error>\n");
                                salida.append("             </Ascendiente>\n");
                            }
                        }
                        for (int k = 0; k < this.parserSAX.getAlmenErr().size(); k++) {
                            MenError e = (MenError) this.parserSAX.getAlmenErr().get(k);
                            // Descendiente errors must also carry this retenedor's NIF in NifRdor.
                            if (rdor.getOrd().equals(e.getOrd_dor()) &&
                                    rido.getOrd().equals(e.getOrd_ido()) &&
                                    e.getDonde().equals("d") && rdor.getNif().equals(e.getNifRdor())) {
                                String ordenad = e.getOrdenad();
                                int intOrden = Integer.parseInt(ordenad);
                                intOrden++;
                                salida.append("             <Descendiente>\n");
                                salida.append("                 <Orden>" + intOrden + "</Orden>" + '\n');
                                salida.append("                 <Error>\n");
                                salida.append("                      <Codigo>" + e.getCod() + "</Codigo>" + '\n');
                                salida.append("                      <Linea>" + e.getLin() + "</Linea>" + '\n');
                                salida.append("                      <Posicion>" + e.getPos() + "</Posicion>" + '\n');
                                salida.append("                      <XPath>" + e.getXpa() + "</XPath>" + '\n');
                                salida.append("                      <Descripcion>" + e.getDes() + "</Descripcion>" + '\n');
                                salida.append("                 </Error>\n");
                                salida.append("             </Descendiente>\n");
                            }
                        }
                        // Closes the block only if a pass above opened it, and resets the flag for
                        // the next retenido.
                        if (retenidoAbierto) {
                            salida.append("         </Retenido>\n");
                            retenidoAbierto = false;
                        }
                    }
                }


                salida.append("     </Retenedor>\n");
            }

            salida.append("</AEATRetencionesError2012>\n");

            String salidaXML = salida.toString();
            // FileOutputStream replaces any existing file at erro.
            PrintWriter pw = new PrintWriter(new OutputStreamWriter(new FileOutputStream(erro), "ISO-8859-1"));
            pw.println(salidaXML);
            pw.flush();
            pw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Writes a one-entry general report for a parser error, giving its line, position and the
     * message escaped for XML; errorMsg must be non-null.
     */
    public void creoXmlErrores(int linea, int pos, String publi, String system, String errorMsg) {

        try {
            StringBuffer salida = new StringBuffer(250);

            String erro;
            String directorio;

            String codModelo = "";
            String ejercicio = "";

            StringBuffer des = new StringBuffer(0);
            // escapa los caracteres especiales de XML del mensaje
            int ultima = 0;
            // ultima marks the start of the text not yet copied. At each special character, the
            // run before it and the entity are appended, and ultima moves past the character; the
            // tail is appended after the loop. For "a<b&c": '<' at 1 appends "a&lt;", '&' at 3
            // appends "b&amp;", and the tail adds "c", giving "a&lt;b&amp;c".
            for (int i = 0; i < errorMsg.length(); i++) {
                if (errorMsg.charAt(i) == '<') {
                    if (i > ultima) {
                        des.append(errorMsg.substring(ultima, i) + "&lt;");
                        ultima = i + 1;
                    } else {
                        des.append("&lt;");
                        ultima = i + 1;
                    }
                } else if (errorMsg.charAt(i) == '>') {
                    if (i > ultima) {
                        des.append(errorMsg.substring(ultima, i) + "&gt;");
                        ultima = i + 1;
                    } else {
                        des.append("&gt;");
                        ultima = i + 1;
                    }
                } else if (errorMsg.charAt(i) == '&') {
                    if (i > ultima) {
                        des.append(errorMsg.substring(ultima, i) + "&amp;");
                        ultima = i + 1;
                    } else {
                        des.append("&amp;");
                        ultima = i + 1;
                    }
                } else if (errorMsg.charAt(i) == '\'') {
                    if (i > ultima) {
                        des.append(errorMsg.substring(ultima, i) + "&apos;");
                        ultima = i + 1;
                    } else {
                        des.append("&apos;");
                        ultima = i + 1;
                    }
                } else if (errorMsg.charAt(i) == '\"') {
                    if (i > ultima) {
                        des.append(errorMsg.substring(ultima, i) + "&quot;");
                        ultima = i + 1;
                    } else {
                        des.append("&quot;");
                        ultima = i + 1;
                    }
                }
            }
            des.append(errorMsg.substring(ultima));
            salida.append("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n");

            // A null modelo or ejercicio from ParserSAX is written as an empty element.
            if (this.parserSAX.getModelo() != null) {
                codModelo = this.parserSAX.getModelo();
            }
            if (this.parserSAX.getEjercicio() != null) {
                ejercicio = this.parserSAX.getEjercicio();
            }

            salida.append("<AEATRetencionesError2012>\n");
            salida.append("     <IdDoc>\n");
            salida.append("         <CodModelo>" + codModelo + "</CodModelo>" + '\n');
            salida.append("         <Ejercicio>" + ejercicio + "</Ejercicio>" + '\n');
            salida.append("     </IdDoc>\n");
            salida.append("     <ErrorGeneral>\n");
            salida.append("          <Linea>" + linea + "</Linea>" + '\n');
            salida.append("          <Posicion>" + pos + "</Posicion>" + '\n');
            salida.append("          <Descripcion>" + des.toString() + "</Descripcion>" + '\n');
            salida.append("     </ErrorGeneral>\n");
            salida.append("</AEATRetencionesError2012>\n");
            String salidaXML = salida.toString();

            // Uses the same default path rule as the other overload, so path must contain
            // SEPARATOR.
            if (this.errores != null) {
                erro = this.errores;
            } else {
                directorio = this.path.substring(0, this.path.lastIndexOf(ModeloRetenciones.SEPARATOR));
                erro = directorio + ModeloRetenciones.SEPARATOR + "ERR" + ModeloRetenciones.AÑOEJ_CAD + ".xml";
            }
            // FileOutputStream truncates an existing file, so this report replaces any written
            // earlier in the same run.
            PrintWriter pw = new PrintWriter(new OutputStreamWriter(new FileOutputStream(erro), "ISO-8859-1"));
            pw.println(salidaXML);
            pw.flush();
            pw.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getSret() {
        return this.parserSAX.getRetenedores();
    }

    public String getSrit() {
        return this.parserSAX.getRetenidos();
    }

    // sustituye la descripcion del error R9080 para la entrada por fichero XML
    @Override
    public boolean validarPostCalculos() {
        // Descriptions change only when the superclass returns false. Each err entry holds the
        // code at index 0 and the description at index 1; the array is changed in place, so err
        // keeps the new text.
        boolean errorXML = super.validarPostCalculos();
        if (!errorXML) {
            for (String[] stockArr : err) {
                if ("R9080".equals(stockArr[0])) {
                    stockArr[1] = "Los datos consignados determinan unos rendimientos exentos de retenci\u00f3n que no permiten la aplicaci\u00f3n de la minoraci\u00f3n por pago de pr\u00e9stamos destinados a la vivienda, por lo que deber\u00e1 eliminar el elemento \"PagoPrestamosVivienda\" del fichero de entrada para este perceptor.";
                }
            }
        }
        return errorXML;
    }

    /**
     * Handles problems reported by the parser. Warnings are only printed; errors and fatal errors
     * both write the general report, flag the model, signal the end of progress and stop the parse
     * by throwing.
     */
    private class MyErrorHandler implements ErrorHandler {
        /**
         * Error handler output goes here
         */
        private PrintStream out;
        /**
         * A raw list whose elements the fire methods cast to ProgressListener, so anything else
         * stored through setProgreLis raises ClassCastException.
         */
        private ArrayList progreLis = new ArrayList();

        private MyErrorHandler(PrintStream out) {
            this.out = out;
            this.progreLis.add(ModeloRetencionesXML.this.getProgessListener());
        }

        private void fireProgressEvent(int cada) {
            Iterator iter = this.progreLis.iterator();
            ProgressEvent pe = new ProgressEvent(cada);
            while (iter.hasNext()) {
                ProgressListener pl = (ProgressListener) iter.next();
                pl.progressPerformed(pe);
            }
        }

        /**
         * Different min and max values start a progress range; equal values end it, as fatalError
         * does with (0, 0).
         */
        private void fireProgressEvent(int min, int max) {
            Iterator iter = this.progreLis.iterator();
            ProgressEvent pe = new ProgressEvent(min, max);
            while (iter.hasNext()) {
                ProgressListener pl = (ProgressListener) iter.next();
                if (min != max) {
                    pl.progressInit(pe);
                } else {
                    pl.progressEnd(pe);
                }
            }
        }

        /**
         * Returns a string describing parse exception details
         */
        private String getParseExceptionInfo(SAXParseException spe) {
            // With no system id, the result looks like "URI=null Line=12: message".
            String systemId = spe.getSystemId();

            if (systemId == null) {
                systemId = "null";
            }

            String info = "URI=" + systemId + " Line="
                    + spe.getLineNumber() + ": " + spe.getMessage();

            return info;
        }

        // The following methods are standard SAX ErrorHandler methods.
        // See SAX documentation for more info.

        @Override
        public void warning(SAXParseException spe) throws SAXException {
            this.out.println("warning : " + getParseExceptionInfo(spe));
        }

        @Override
        public void error(SAXParseException spe) throws SAXException {
            // Validation errors are treated as fatal, so the first schema violation stops the
            // parse.
            this.fatalError(spe);

        }

        @Override
        public void fatalError(SAXParseException spe) throws SAXException {
            // Sets both flags before the report is written, so getError and getErrorXml are true
            // even if writing the report fails.
            ModeloRetencionesXML.this.errorPar = true;
            ModeloRetencionesXML.this.parserSAX.setXmlError(true);
            String message = "fatalError : " + getParseExceptionInfo(spe);
            ModeloRetencionesXML.this.creoXmlErrores(spe.getLineNumber(), spe.getColumnNumber(), spe.getPublicId(), spe
                    .getSystemId(), spe.getMessage());
            // The input is closed here because the throw below skips the close that follows a
            // completed parse.
            ModeloRetencionesXML.this.cierroEntrada();
            // Sends a last step of 10, then a (0, 0) event that the listener receives as
            // progressEnd.
            this.fireProgressEvent(10);
            this.fireProgressEvent(0, 0);
            // Throwing ends the parse; the SAXException catch in leeXmlEntrada receives it.
            throw new SAXException(message);
        }


        public PrintStream getOut() {
            return out;
        }


        public void setOut(PrintStream out) {
            this.out = out;
        }


        public ArrayList getProgreLis() {
            return progreLis;
        }


        public void setProgreLis(ArrayList progreLis) {
            this.progreLis = progreLis;
        }
    }


}

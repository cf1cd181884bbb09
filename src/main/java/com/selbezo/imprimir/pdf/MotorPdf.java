/*
 * Loads a PDF layout definition from XML once, at construction, and then stamps data onto template
 * PDFs, one named copy at a time. The constructor parses the XML into a result list whose second
 * element holds the copy definitions. crearPdf looks up a copy by its description, hands it with
 * the data provider to ProcesaPdf, and closes both streams afterwards. A watermark set through
 * setWatermark or the four-argument crearPdf stays on the instance and applies to every later
 * call.
 */
package com.selbezo.imprimir.pdf;

import com.selbezo.imprimir.pdf.datos.Copias;
import com.lowagie.text.Watermark;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class MotorPdf {

  // constantes para buscar la pos de las copias en la lista de result
  private static final int LIST_COPIAS = 1;

  /**
   * Parsed definition; it stays null when the XML fails to parse, and crearPdf reports that as a
   * definition that is not loaded.
   */
  private List result = null;
  private ProveeDat motorDat = null;
  private Watermark watermark = null;

  public MotorPdf(ProveeDat motorDat, InputSource source) {
    // carga el xml
    SaxDatosPdf handlerXml = new SaxDatosPdf();
    try {
      // A parse failure is only printed here, so construction still succeeds and the error
      // surfaces at the first crearPdf call.
      result = cargaXML(handlerXml, source);
    } catch (CreaPdfExcp ex) {
      ex.printStackTrace();
    }
    this.motorDat = motorDat;
  }

  private List getLista(int nList) {
    return (List) result.get(nList);
  }

  /**
   * Returns the first copy whose description equals the name exactly, or null when none matches.
   */
  private Copias getCopia(String strTipoCopia) {
    Copias tipoCopia = null;
    List listCopias = getLista(LIST_COPIAS);
    Iterator it = listCopias.iterator();
    Copias copia;
    while (it.hasNext()) {
      copia = (Copias)it.next();
      if (copia.getDescripcion().equals(strTipoCopia)) {
        tipoCopia = copia;
        break;
      }
    }
    return tipoCopia;
  }

  private List cargaXML(SaxDatos handler, InputSource source) throws
      CreaPdfExcp {
    SAXParserFactory factory = SAXParserFactory.newInstance();
    try {
      // no se resuelven entidades externas
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      XMLReader reader = factory.newSAXParser().getXMLReader();
      reader.setContentHandler(handler);
      reader.parse(source);
    }
    catch (Exception e) {
      throw new CreaPdfExcp(e);
    }
    return (List) handler.getResult();
  }


  public void crearPdf(String sNombreCopia, InputStream pdf, OutputStream newPdf) throws CreaPdfExcp {
    Copias copia = null;
    if (result == null) {
      throw new CreaPdfExcp("Definición del PDF no cargada");
    }
    copia = getCopia(sNombreCopia);
    if (copia == null) {
      throw new CreaPdfExcp("Copia no encontrada");
    }

    // A fresh ProcesaPdf is built on each call, so no page state carries over between calls; only
    // motorDat and watermark are shared.
    ProcesaPdf procesadorPdf = new ProcesaPdf(motorDat, copia);
    try {
      procesadorPdf.procesa(pdf, newPdf, watermark);
    } finally {
      // cerrar ambos pdf, también cuando procesa falla
      try {
        // The input was already closed when it was read.
        if (pdf != null) {
          pdf.close();
        }
        if (newPdf != null) {
          newPdf.close();
        }
      } catch (IOException ex) {
        // Because this is thrown from the finally block, a close failure replaces any exception
        // already raised by procesa.
        throw new CreaPdfExcp(ex);
      }
    }
  }

  public void setWatermark(Watermark watermark) {
    this.watermark = watermark;
  }
  public void crearPdf(String sNombreCopia, InputStream pdf, OutputStream newPdf, Watermark watermark) throws CreaPdfExcp {
    // The watermark is stored on the instance, so later three-argument calls keep using it until
    // it is set again.
    setWatermark(watermark);
    crearPdf(sNombreCopia, pdf, newPdf);
  }
}

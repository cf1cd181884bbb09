package com.selbezo.imprimir.pdf;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Base de los analizadores SAX: recoge en cadena el texto de los elementos mientras la captura
 * está activa.
 */
public abstract class SaxDatos extends DefaultHandler {

  /** Texto capturado desde el último cargaCadena(true). */
  protected StringBuffer cadena = new StringBuffer();

  private boolean capturando = false;

  public SaxDatos() {
    super();
  }

  /**
   * Con true vacía cadena y activa la captura; con false la desactiva.
   * @param capturar boolean
   */
  protected void cargaCadena(boolean capturar) {
    if (capturar) {
      cadena.setLength(0);
    }
    capturando = capturar;
  }

  /**
   * Añade el texto a cadena solo mientras la captura está activa.
   * @see org.xml.sax.helpers.DefaultHandler#characters(char[], int, int)
   */
  public void characters(char[] ch, int start, int length) {
    if (capturando) {
      cadena.append(ch, start, length);
    }
  }

  /**
   * Devuelve la estructura de datos procesada.
   * @return Object
   */
  public abstract Object getResult();

  /**
   * Devuelve el código de error del análisis.
   * @return int
   */
  public abstract int getCodError();
}

package com.selbezo.imprimir.pdf.datos;

import com.lowagie.text.pdf.BaseFont;

/**
 * Fuente de un campo o de un pie de página: nombre de una fuente Type1 estándar (p. ej. Helvetica,
 * Helvetica-Bold, Courier) y tamaño en puntos.
 */
public class Fuente {
  /** Por defecto, la misma fuente que usa ProcesaPdf cuando no se indica ninguna. */
  private String fuente = BaseFont.HELVETICA;
  private int tam = 8;

  public Fuente() {
  }

  public void setFuente(String fuente) {
    this.fuente = fuente;
  }

  public int getTam() {
    return tam;
  }

  public void setTam(int tam) {
    this.tam = tam;
  }

  /**
   * Devuelve la fuente sin incrustar y con codificación CP1252 (cubre á, é, Ñ, Í...).
   * Un nombre de fuente no válido se lanza como IllegalArgumentException.
   * @return BaseFont
   */
  public BaseFont getFont() {
    try {
      return BaseFont.createFont(fuente, BaseFont.CP1252, BaseFont.NOT_EMBEDDED);
    }
    catch (Exception ex) {
      throw new IllegalArgumentException("Fuente no válida: " + fuente, ex);
    }
  }

  public String toString() {
    return "Fuente = " + fuente + ", tamaño = " + tam;
  }
}

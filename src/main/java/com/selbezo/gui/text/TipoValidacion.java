/*
 * Integer codes that choose which characters FixedPlainDocument accepts on insertion.
 */
package com.selbezo.gui.text;

public final class TipoValidacion {

  private TipoValidacion() {
  }

  public final static int ALFABETICO = 0;
  public final static int ALFANUMERICO = 1;
  public final static int NUMEROS = 2;
  /**
   * Checked the same way as ALFANUMERICO.
   */
  public final static int NIF = 3;

}

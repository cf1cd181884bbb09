package com.selbezo.gui.text;

/**
 * Text document that keeps only alphabetic characters, upper-cased, with the apostrophe replaced.
 */
public class DocumentStringAlfabetico extends FixedPlainDocument {

  /**
   * Crea un nuevo objeto DocumentStringAlfabetico con la longitud indicada, en mayúsculas y con sustitución de comillas
   * @param maxLength
   */
  public DocumentStringAlfabetico(int maxLength) {
    super(maxLength, true, TipoValidacion.ALFABETICO);
  }
  /**
   * Leaves maxLength at 0, so any non-empty insertion beeps and is dropped.
   */
  public DocumentStringAlfabetico() {
    super();
  }

}

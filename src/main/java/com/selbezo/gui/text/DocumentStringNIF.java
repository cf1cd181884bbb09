package com.selbezo.gui.text;

public class DocumentStringNIF extends FixedPlainDocument {

  /**
   * Crea un nuevo objeto DocumentStringNIF con la longitud indicada, en mayúsculas y con sustitución de comillas
   * @param maxLength
   */
  public DocumentStringNIF(int maxLength) {
    // Each character is checked on its own with the alphanumeric rule.
    super(maxLength, true, TipoValidacion.NIF);
  }
  public DocumentStringNIF() {
    super();
  }
}

package com.selbezo.gui.text;

public class DocumentStringAlfanumerico extends FixedPlainDocument {

  /**
   * Crea un nuevo objeto DocumentStringAlfanumerico con la longitud indicada, en mayúsculas y con sustitución de comillas
   * @param maxLength
   */
  public DocumentStringAlfanumerico(int maxLength) {
    // Uses the same character check as the NIF document.
    super(maxLength, true, TipoValidacion.ALFANUMERICO);
  }
  /**
   * With maxLength left at 0, every non-empty insertion is rejected.
   */
  public DocumentStringAlfanumerico() {
    super();
  }
}

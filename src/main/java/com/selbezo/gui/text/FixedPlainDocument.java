package com.selbezo.gui.text;

import java.awt.Toolkit;
import java.util.Locale;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Documento base reutilizable por el resto de documentos que valida el texto que se añade
 */
public class FixedPlainDocument extends PlainDocument {

  /**
   * Carácter por el que se sustituye el carácter no válido en el valor del campo
   */
  public static final char CARACTER_SUSTITUCION = '\u00b4';

  /**
   * Carácter prohibido (se sustituye automáticamente por el carácter '´')
   */
  public static final String CARACTER_NO_VALIDO = "'";

  protected int maxLength;
  protected boolean upperCase; // si es true se pasa todo el contenido a mayúsculas
  protected int tipoValidacion;

  /**
   * Crea un nuevo objeto FixedPlainDocument numérico con la longitud indicada, en mayúsculas y con sustitución de comillas
   * @param maxLength
   */
  public FixedPlainDocument(int maxLength) {
    // Defaults to digits only, with upper-casing on.
    this(maxLength, true, TipoValidacion.NUMEROS);
  }
  /**
   * Crea un nuevo objeto FixedPlainDocument con la longitud y el tipo de validación indicados, en mayúsculas y con sustitución de comillas
   * @param maxLength
   */
  public FixedPlainDocument(int maxLength, int tipoCaracter) {
    this(maxLength, true, tipoCaracter);
  }
  public FixedPlainDocument() {
    super();
  }

  /**
   * Crea un nuevo objeto FixedPlainDocument con la longitud indicada y con el flag correspondiente
   * indicando si se debe poner el contenido a mayúsculas
   * @param maxLength int
   * @param toUpperCase boolean
   */
  public FixedPlainDocument(int maxLength, boolean toUpperCase, int tipoValidacion) {
    super();
    this.maxLength = maxLength;
    this.upperCase = toUpperCase;
    this.tipoValidacion = tipoValidacion;
  }


  /**
   * Upper-casing and quote substitution run first, so the length check counts the final text.
   * Upper-casing can lengthen it, e.g. ß becomes SS.
   */
  public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {

    if (this.isUpperCase()) {
      str = str.toUpperCase(new Locale("es", "ES"));
    }
    // sustituimos los caracteres no permitidos por el permitido sustituto equivalente
    str = str.replace(CARACTER_NO_VALIDO.toCharArray()[0], CARACTER_SUSTITUCION);

    // Insertion is all-or-nothing: text that would exceed maxLength is dropped whole with a beep,
    // never truncated. E.g. maxLength 9 with 7 characters present rejects a 3-character paste.
    if (getLength() + str.length() > maxLength) {
      // significa que no hay suficiente sitio donde meter el texto, no lo metemos y pitamos
      Toolkit.getDefaultToolkit().beep();
    }
    else if (str.length() >= 0) {
      // validamos que solo pueda haber caracteres del tipo concreto
      boolean todoOK = true;
      // One invalid character rejects the whole insertion silently, without a beep.
      for (int i = 0; i < str.length(); i++) {
        if (!validarCaracter(str.toCharArray()[i])) {
          todoOK = false;
          break;
        }
      }
      if (todoOK) {
        super.insertString(offs, str, a);
      }
    }
  }

  /**
   * Unknown validation types, and any exception thrown by the checks, count as invalid.
   */
  private boolean validarCaracter(char caracter) {
    try {
      if (tipoValidacion == TipoValidacion.ALFABETICO) {
        return Validaciones.esAlfabeticoAEAT(caracter);
      }
      else if (tipoValidacion == TipoValidacion.ALFANUMERICO) {
        return Validaciones.esAlfanumericaAEAT(caracter);
      }
      else if (tipoValidacion == TipoValidacion.NUMEROS) {
        return Character.isDigit(caracter);
      }
      else if (tipoValidacion == TipoValidacion.NIF) {
        return Validaciones.esAlfanumericaAEAT(caracter);
      }
      else {
        return false;
      }
    }
    catch (Exception ex) {
      return false;
    }
  }

  /**
   * Affects only later insertions; text already present is not revalidated.
   */
  public void setTipoValidacion(int tipoValidacion) {
    this.tipoValidacion = tipoValidacion;
  }

  public boolean isUpperCase() {
    return upperCase;
  }

  public void setUpperCase(boolean upperCase) {
    this.upperCase = upperCase;
  }

  public int getMaxLength() {
    return maxLength;
  }
}

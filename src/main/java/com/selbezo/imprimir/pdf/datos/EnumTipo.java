package com.selbezo.imprimir.pdf.datos;

/**
 * Tipo de un campo: texto o imagen de código de barras. Instancias fijas tras un constructor
 * privado, que se comparan con ==.
 */
public class EnumTipo {

  public static final EnumTipo TXT = new EnumTipo("TXT");
  public static final EnumTipo PDF_417 = new EnumTipo("PDF_417");
  public static final EnumTipo EAN = new EnumTipo("EAN");

  private final String enum_name;

  private EnumTipo(String enum_name) {
    this.enum_name = enum_name;
  }

  public String toString() {
    return enum_name;
  }

  /**
   * Devuelve el tipo según su nombre en el xml: "txt", "pdf417" o "ean".
   * Cualquier otro texto, o null, da TXT: un tipo de imagen con un dato de texto fallaría al
   * pintarse.
   * @param enum_name String
   * @return EnumTipo
   */
  public static EnumTipo getEnum(String enum_name) {
    if ("pdf417".equals(enum_name))
      return PDF_417;
    else if ("ean".equals(enum_name))
      return EAN;
    else return TXT;
  }
}

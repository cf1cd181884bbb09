package com.selbezo.imprimir.pdf.datos;

/**
 * Tratamiento del dato de un campo. Instancias fijas tras un constructor privado, que se comparan
 * con ==.
 */
public class EnumTrato {

  /** El dato se pinta tal cual. */
  public static final EnumTrato NORMAL = new EnumTrato("NORMAL");
  /** El dato es el número de la coordenada donde se pinta una "X". */
  public static final EnumTrato SELECC = new EnumTrato("SELECC");

  private final String enum_name;

  private EnumTrato(String enum_name) {
    this.enum_name = enum_name;
  }

  public String toString() {
    return enum_name;
  }

  /**
   * Devuelve el tratamiento según su nombre en el xml: "selecc"; cualquier otro texto, o null,
   * da NORMAL.
   * @param enum_name String
   * @return EnumTrato
   */
  public static EnumTrato getEnum(String enum_name) {
    if ("selecc".equals(enum_name))
      return SELECC;
    else return NORMAL;
  }
}

package com.selbezo.imprimir.pdf.datos;

/**
 * Alineación de un texto en el PDF. Instancias fijas tras un constructor privado, que se comparan
 * con ==.
 */
public class EnumAlinea {

  public static final EnumAlinea DERECHA = new EnumAlinea("DERECHA");
  public static final EnumAlinea IZQUIER = new EnumAlinea("IZQUIER");
  public static final EnumAlinea CENTRO = new EnumAlinea("CENTRO");

  private final String enum_name;

  private EnumAlinea(String enum_name) {
    this.enum_name = enum_name;
  }

  public String toString() {
    return enum_name;
  }

  /**
   * Devuelve la alineación según su nombre en el xml: "derecha", "izquierda" o "centro".
   * Cualquier otro texto, o null, da DERECHA, la alineación por defecto de un campo.
   * @param enum_name String
   * @return EnumAlinea
   */
  public static EnumAlinea getEnum(String enum_name) {
    if ("izquierda".equals(enum_name))
      return IZQUIER;
    else if ("centro".equals(enum_name))
      return CENTRO;
    else return DERECHA;
  }
}

/*
 * Fixed set of field usage kinds, written as a class with a private constructor, so the five
 * constants are its only instances and can be compared with ==. getEnum maps the XML's camelCase
 * names onto them.
 */
package com.selbezo.imprimir.pdf.datos;

public class EnumTipoUso {

  public static final EnumTipoUso NORMAL = new EnumTipoUso("NORMAL");
  public static final EnumTipoUso CAMPSALTO = new EnumTipoUso("CAMPSALTO");
  public static final EnumTipoUso CONTPAGACT = new EnumTipoUso("CONTPAGACT");
  public static final EnumTipoUso CONTPAGTOT = new EnumTipoUso("CONTPAGTOT");
  public static final EnumTipoUso CALCULADO = new EnumTipoUso("CALCULADO");

  private final String enum_name;

  private EnumTipoUso(String enum_name) {
    this.enum_name = enum_name;
  }

  public String toString() {
    return enum_name;
  }

  /**
   * Devuelve un código asociado al tipo de uso en el campo.
   * @param enum_name String
   * @return EnumTipoUso
   */
  public static EnumTipoUso getEnum(String enum_name) {
    // Matching is case-sensitive and anything unknown falls back to NORMAL: "campSalto" gives
    // CAMPSALTO, "CAMPSALTO" gives NORMAL; null throws NullPointerException.
    if (enum_name.equals("normal"))
      return NORMAL;
    else if (enum_name.equals("campSalto"))
      return CAMPSALTO;
         else if (enum_name.equals("contPagAct"))
           return CONTPAGACT;
              else if (enum_name.equals("contPagTot"))
                return CONTPAGTOT;
                   else if (enum_name.equals("calculado"))
                     return CALCULADO;
                          else return NORMAL;
  }
}

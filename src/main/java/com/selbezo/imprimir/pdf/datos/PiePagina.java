package com.selbezo.imprimir.pdf.datos;

/**
 * Pie de página: texto, alineación, tipo (0 pie de una página, 1 pie de una copia) y fuente.
 */
public class PiePagina {
  /** Nunca null: ProcesaPdf lo concatena y lo pasa a una Phrase. */
  private String pie = "";
  /** null si no se indica: ProcesaPdf alinea entonces a la derecha. */
  private EnumAlinea alineado;
  private int tipo;
  private Fuente fuente;

  public PiePagina() {
  }

  /**
   * Copia texto, alineación, tipo y fuente.
   * @param otro PiePagina
   */
  public PiePagina(PiePagina otro) {
    this.pie = otro.pie;
    this.alineado = otro.alineado;
    this.tipo = otro.tipo;
    this.fuente = otro.fuente;
  }

  public PiePagina(String texto) {
    setPie(texto);
  }

  public PiePagina(String texto, int tipo) {
    setPie(texto);
    this.tipo = tipo;
  }

  public PiePagina(String texto, String alineado, int tipo) {
    setPie(texto);
    setAlineado(alineado);
    this.tipo = tipo;
  }

  public String getPie() {
    return pie;
  }

  public void setPie(String pie) {
    this.pie = (pie == null) ? "" : pie;
  }

  public EnumAlinea getAlineado() {
    return alineado;
  }

  /**
   * @param alineado String nombre en el xml ("derecha", "izquierda", "centro")
   */
  public void setAlineado(String alineado) {
    this.alineado = EnumAlinea.getEnum(alineado);
  }

  public void setTipo(int tipo) {
    this.tipo = tipo;
  }

  public Fuente getFuente() {
    return fuente;
  }

  public void setFuente(Fuente fuente) {
    this.fuente = fuente;
  }

  public String toString() {
    return "Pie = " + pie + ", alineación = " + alineado + ", tipo = " + tipo
        + (fuente != null ? ", " + fuente : "");
  }
}

package com.selbezo.imprimir.pdf.datos;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Clase que tiene la información referida a una página del modelo
 */
public class Pagina {

  private String nombre;
  private int ordenEnPdf;
  private PiePagina piePagInd;
  private PiePagina piePagColec;
  private List campos;

  /**
   * campos stays null until the first addCampo.
   */
  public Pagina() {
  }

  /**
   * Constructor de clase.
   *
   *
   * @param nombre String
   * @param piePagInd PiePagina
   * @param piePagColec PiePagina
   * @param campos List
   */
  public Pagina(String nombre, PiePagina piePagInd, PiePagina piePagColec,
                List campos) {
    this.nombre = nombre;
    this.piePagInd = piePagInd;
    this.piePagColec = piePagColec;
    // The given list is kept by reference, so later changes to it show here.
    this.campos = campos;
  }

  public List getCampos() {
    return campos;
  }

  public void setCampos(List campos) {
    this.campos = campos;
  }

  public String getNombre() {
    return nombre;
  }

  public void setNombre(String nombre) {
    this.nombre = nombre;
  }

  public PiePagina getPiePagColec() {
    return this.piePagColec;
  }

  public void setPiePagColec(PiePagina piePagColec) {
    this.piePagColec = piePagColec;
  }

  public PiePagina getPiePagInd() {
    return this.piePagInd;
  }

  public void setPiePagInd(PiePagina piePagInd) {
    this.piePagInd = piePagInd;
  }
  public void addCampo(Campo campo) {
    if (campos == null) {
      campos = new ArrayList();
    }
    campos.add(campo);
  }

  /**
   * Devuelve un objeto campo de acuerdo a la posición que ocupa en la lista.
   * @param i int
   * @return Campo
   */
  public Campo getCampo(int i) {
    int num = (campos == null) ? 0 : campos.size();
    // null when there are no fields or the index is past the end. A negative index throws
    // IndexOutOfBoundsException.
    if (campos == null || num == 0 || i >= num) {
      return null;
    }
    else {
      return (Campo) campos.get(i);
    }
  }

  /**
   * Se devuelve el campo que CONTENGA como ref. id ref_id
   * @return Campo
   * @param ref_id IdenCampo
   *
   */
  public Campo getCampo(IdenCampo ref_id) {
    Campo campo = null;
    // Throws NullPointerException on a page without fields. Matching uses IdenCampo.equals, and
    // the first hit wins.
    Iterator iter = campos.iterator();
    while (iter.hasNext()) {
      Campo campotmp = (Campo) iter.next();

      if (campotmp.getIden().equals(ref_id)) {
        campo = campotmp;
        break;
      }
    }
    return campo;
  }
  /**
   * Devuelve los campos que son de tipo CAMPSALTO.
   * @return List
   */
  public List getDistinguidos(){
    List lcamsalto = new ArrayList();
    Iterator iter = campos.iterator();
    while (iter.hasNext()){
      Campo c = (Campo)iter.next();
      // Identity check against the shared constant.
      if (c.getTipoUso() == EnumTipoUso.CAMPSALTO){
        lcamsalto.add(c);
      }
    }
    // Returns null, not an empty list, when there are no jump fields. A page without fields throws
    // before reaching this.
    return (lcamsalto.size()==0 ? null : lcamsalto);
  }

  public int getOrdenEnPdf() {
    return ordenEnPdf;
  }

  public void setOrdenEnPdf(int ordenEnPdf) {
    this.ordenEnPdf = ordenEnPdf;
  }

  /**
   * Muestra el/los componentes de la página.
   * @return String
   */
  public String toString() {
    StringBuffer sbuf = new StringBuffer();
    sbuf.append("-------- Página --------");
    sbuf.append("\n");
    sbuf.append("Nombre =");
    sbuf.append(nombre);
    sbuf.append("\n");
    sbuf.append("Orden pdf =");
    sbuf.append(ordenEnPdf);
    sbuf.append("\n");
    if (piePagInd != null) {
      sbuf.append(piePagInd.toString());
      sbuf.append("\n");
    }
    if (campos != null) {
      Iterator iter = campos.iterator();
      while (iter.hasNext()) {
        Campo campo = (Campo) iter.next();
        sbuf.append(campo.toString());
        sbuf.append("\n");
      }
    }
    else {
      sbuf.append("--- Sin campos ---");
      sbuf.append("\n");
    }
    return sbuf.toString();
  }

  /**
   * Devuelve el número total de campos de la página.
   * @return int
   */
  public int totCampos() {
    // 0 when no field was ever added.
    int c = 0;
    if (campos != null) {
      c = campos.size();
    }
    return c;
  }

  /**
   * @return int
   */
  public int hashCode() {
    // Identity hash; equals is not overridden either.
    return super.hashCode();
  }

}

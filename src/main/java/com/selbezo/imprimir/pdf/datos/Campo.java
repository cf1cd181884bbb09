package com.selbezo.imprimir.pdf.datos;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Clase que carga las características de un campo dentro de un documento.
 */
public class Campo {

  /** Grupo al que pertenece el campo */
  private String grupo;
  /** Identificador del campo: nombre y tabla */
  private IdenCampo iden;
  /** Tratamiento */
  private EnumTrato trato;
  /** Tipo de uso */
  private EnumTipoUso tipoUso;
  /** Tipo */
  private EnumTipo tipo;
  /** Alineación */
  private EnumAlinea alineado;
  /** Coordenadas */
  private List coord;
  /** Escala */
  private Coordenadas escala;
  /** Fuente */
  private Fuente font;

  /**
   * Defaults are right alignment, an empty coordinate list and a blank identifier, so setNombre
   * and setTabla work before setIden. tipo, tipoUso and trato stay null until set.
   */
  public Campo() {
    alineado = EnumAlinea.DERECHA;
    coord = new ArrayList();
    iden = new IdenCampo();
  }

  public Coordenadas getEscala() {
    return this.escala;
  }

  public void setEscala(Coordenadas coord) {
    this.escala = coord;

  }

  public EnumAlinea getAlineado() {
    return this.alineado;
  }

  public void setAlineado(EnumAlinea alineado) {
    this.alineado = alineado;
  }

  public void setAlineado(String alineado) {
    setAlineado(EnumAlinea.getEnum(alineado));
  }

  public List getCoord() {
    return this.coord;
  }

  public void setCoord(List coord) {
    // null becomes an empty list, keeping coord non-null for getCoordenadas, getContCoord and
    // toString.
    if (coord == null) {
      this.coord = new ArrayList();
    }
    else {
      this.coord = coord;
    }
  }

  /**
   *  Devuelve un objeto datos de acuerdo a la posición que ocupan los datos dentro
   *  de la lista de datos.
   * @param i int
   * @return Coordenadas
   */
  public Coordenadas getCoordenadas(int i) {
    Coordenadas coord = null;
    // null when empty or past the end. A negative index throws IndexOutOfBoundsException.
    int num = this.coord.size();
    if ( (num != 0) && (i < num)) {
      coord = (Coordenadas) this.coord.get(i);
    }
    return coord;
  }

  public void addCoordenadas(Coordenadas coor) {
    // Kept in insertion order, which is the order of the coordenadas tags.
    this.coord.add(coor);
  }

  public int getContCoord() {
    return this.coord.size();
  }

  public Fuente getFont() {
    return this.font;
  }

  public void setFont(Fuente font) {
    this.font = font;
  }

  /**
   * Delegates to iden, so after setIden the name comes from the new identifier.
   */
  public String getNombre() {
    return this.iden.getNombre();
  }

  public void setNombre(String nombre) {
    this.iden.setNombre(nombre);
  }

  public String getTabla() {
    return this.iden.getTabla();
  }

  public void setTabla(String tabla) {
    this.iden.setTabla(tabla);
  }

  public EnumTipo getTipo() {
    return this.tipo;
  }

  public void setTipo(EnumTipo tipo) {
    this.tipo = tipo;
  }

  public void setTipo(String tipo) {
    setTipo(EnumTipo.getEnum(tipo));
  }

  /**
   * Compara un campo para ver si se trata de un campo de salto.
   * @return boolean
   */
  public boolean isCampoSalto() {
    boolean esSalto = false;
    // Identity comparison is enough because EnumTipoUso only exposes its fixed constants.
    if (tipoUso == EnumTipoUso.CAMPSALTO) {
      esSalto = true;
    }

    return esSalto;
  }

  public EnumTipoUso getTipoUso() {
    return this.tipoUso;
  }

  public void setTipoUso(EnumTipoUso tipoUso) {
    this.tipoUso = tipoUso;
  }

  public void setTipoUso(String tipoUso) {
    setTipoUso(EnumTipoUso.getEnum(tipoUso));
  }

  public EnumTrato getTrato() {
    return this.trato;
  }

  public void setTrato(EnumTrato trato) {
    this.trato = trato;
  }

  public void setTrato(String trato) {
    setTrato(EnumTrato.getEnum(trato));
  }

  public String getGrupo() {
    return grupo;
  }

  public void setGrupo(String grupo) {
    this.grupo = grupo;
  }

  public IdenCampo getIden() {
    return this.iden;
  }

  public void setIden(IdenCampo iden) {
    this.iden = iden;
  }

 /**
   * Muestra los datos del campo.
   * @return String
   */

  public String toString(){
    StringBuffer sbuf = new StringBuffer();
    sbuf.append(" -- Campo --");
    sbuf.append("\n");
    sbuf.append(iden.toString());
    if (grupo!=null){
      sbuf.append("Grupo = ");
      sbuf.append(grupo);
      sbuf.append("\n");
    }
    sbuf.append("Tipo = ");
    // Requires tipo, alineado and tipoUso to be set, or this throws NullPointerException.
    sbuf.append(tipo.toString());
    sbuf.append("\n");
    sbuf.append("Alineación = ");
    sbuf.append(alineado.toString());
    sbuf.append("\n");
    sbuf.append("Tipo uso = ");
    sbuf.append(tipoUso.toString());
    sbuf.append("\n");
    if (trato!=null){
//si hay contenido
      sbuf.append("Como se trata = ");
      sbuf.append(trato.toString());
      sbuf.append("\n");
    }
    if (font!=null){
      sbuf.append(font.toString());
      sbuf.append("\n");
    }
//Acumulados
    if (iden.getNombresDondeAcumula()!=null){
      sbuf.append("Campo a acumular para ...");
      sbuf.append("\n");

      Iterator iter_acu = iden.getNombresDondeAcumula().iterator();
      while (iter_acu.hasNext()){
        IdenCampo iden_campo = (IdenCampo)iter_acu.next();
        sbuf.append(iden_campo.toString());
        sbuf.append("\n");
      }
    }
    Iterator iter = coord.iterator();
    while (iter.hasNext()){
      Coordenadas coor = (Coordenadas)iter.next();
      sbuf.append(coor.toString());
      sbuf.append("\n");
    }
//Escala para campos imagen
    if (escala!=null){
      sbuf.append("Escala...");
      sbuf.append("\n");
      sbuf.append(escala.toString());
      sbuf.append("\n");
    }

    return sbuf.toString();
  }
  /**
   * Same value as getContCoord.
   */
  public int getTotCoord(){
    return coord.size();
  }
  /**
   * Indica si un campo es también acumulador.
   * @return boolean
   */
  public boolean isParaAcumular(){
    boolean paraAcum = false;
    // True as soon as a list is set, even an empty one.
    if (iden.getNombresDondeAcumula()!=null)
      paraAcum = true;
    return paraAcum;
  }
  /**
   * Devuelve los nombres donde se acumula.
   * @return List
   */
  public List getDondeAcumula(){
    return iden.getNombresDondeAcumula();
  }
  public void setDondeAcum(List dondeAcum){
    // Goes into the current IdenCampo, so a later setIden discards it.
    iden.setNombresDondeAcumula(dondeAcum);
  }
}

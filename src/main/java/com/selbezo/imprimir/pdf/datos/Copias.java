package com.selbezo.imprimir.pdf.datos;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Clase con información específica acerca de características para una de las copias
 * a generar dentro de  un modelo.
 */
public class Copias {
  String nombCopias;

  Agrupa agrupac;
/**
 * Almacén temporal para los pie de página.
 */
  List pies;


/**
 * Constructor de la clase.
 */
  public Copias() {
  }

  /**
   * Constructor con parámetros
   * @param nombre String
   * @param Agrup Agrupa
   * @param pie PiePagina
   */
  public Copias(String nombre, Agrupa Agrup, PiePagina pie) {
    // Each constructor appends its footer to pies, so that footer becomes index 0.
    nombCopias = nombre;
    setAgrupac(Agrup);
    setPie(pie);
  }

  /**
   * Con parámetros.
   * @param nombre String
   * @param textoPie String
   * @param agrup Agrupa
   */
  public Copias(String nombre,String textoPie, Agrupa agrup){
    nombCopias = nombre;
    setPie(textoPie);
    setAgrupac(agrup);
  }

  /**
   * Con parámetros, creando el pie de página a partir de sus datos.
   * @param nombre String
   * @param Agrup Agrupa
   * @param texto String
   * @param alineado String
   * @param tipo int
   */
  public Copias(String nombre, Agrupa Agrup, String texto, String alineado, int tipo) {
    nombCopias = nombre;
    setPie(new PiePagina(texto,alineado,tipo));
    setAgrupac(Agrup);
  }

  public String getDescripcion() {
    return this.nombCopias;
  }

  public void setDescripcion(String nomb) {
    this.nombCopias = nomb;
  }

   /**
    * Returns the first footer, or null when there is none. Creates the list as a side effect.
    */
   public PiePagina getPie() {
      PiePagina pie = null;
      getArrayPies();
      if (pies.size()!=0)
        pie = (PiePagina)pies.get(0);
   return pie;
}

  /**
   * Devuelve un objeto pie de página de acuerdo a la posición que ocupa en el array.
   * @param i int
   * @return PiePagina
   */
  public PiePagina getPie(int i) {
    PiePagina pie = null;
    getArrayPies();
    // null when empty or past the end. A negative index throws IndexOutOfBoundsException.
    int num = pies.size();
    if (( num != 0) && (i < num)){
      pie = (PiePagina)pies.get(i);
    }

    return pie;
  }
  public void setPie(PiePagina pi) {
     // Appends rather than replaces. The parser adds one footer per pie_pg, in document order.
     getArrayPies().add(pi);
  }

  public void setPie(String tex){
    getArrayPies().add(new PiePagina(tex));
  }

  public void setPie(String tex, int donde){
    getArrayPies().add((new PiePagina(tex,donde)));
  }

  public Agrupa getAgrupac() {
    return this.agrupac;
  }

  public void setAgrupac(Agrupa agrup) {
    this.agrupac = agrup;
  }

  public List getPies() {
    return this.pies;
  }

  public void setPies(List pies) {
    // May set null. The list is then recreated on the next footer access.
    this.pies = pies;
  }

  private List getArrayPies(){
    if (pies==null){
      pies = new ArrayList();
    }
    return pies;
  }
  public String toString(){
    StringBuffer sbuf = new StringBuffer();
    sbuf.append("----- C O P I A --------------------------");
    sbuf.append("\n");
    sbuf.append("Nombre copia = ");
    sbuf.append(this.nombCopias);
    sbuf.append("\n");
    // pies se crea aquí si aún no hay ninguno; agrupac, null cuando ref_agrupacion no se resolvió,
    // sale como "null".
    Iterator iter = getArrayPies().iterator();
    while (iter.hasNext()){
      PiePagina pie = (PiePagina)iter.next();
      sbuf.append(pie.toString());
      sbuf.append("\n");
    }
    sbuf.append(this.agrupac);

    return sbuf.toString();
  }

}

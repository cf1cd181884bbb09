package com.selbezo.imprimir.pdf.datos;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Registry of Agrupa objects, looked up by description or by position.
 */
public class Agrupaciones {
  private List agrupacion;

  public Agrupaciones() {

  }

  /**
   * Incrementa las agrupaciones.
   * @param agrup Agrupa
   */
  public void setAgrupacion( Agrupa agrup){

    // Created when the first agrupación is added.
    if (agrupacion==null) agrupacion = new ArrayList();
    agrupacion.add(agrup);
  }

  /**
   * Devuelve una agrupación de acuerdo a la descripcion de agrupación.
   * @param descrip String
   * @return Agrupa
   */
  public Agrupa getAgrupacion( String descrip){
    Agrupa agrup = null;
    // Throws NullPointerException if nothing was added yet. With duplicate descriptions the first
    // one wins.
    Iterator iter = agrupacion.iterator();
    while (iter.hasNext()) {
      Agrupa a = (Agrupa)iter.next();
      if (a.getDescripcion().equals(descrip)) {
        agrup = a;
        break;
      }
    }
    return agrup;
  }

  /**
   * Devuelve un objeto agrupación de acuerdo a la posición que ocupa en la lista.
   * @param i int
   * @return Agrupa
   */
  public Agrupa getAgrupacion(int i){
    Agrupa agrup = null;
    // null when empty or past the end. A negative index throws IndexOutOfBoundsException.
    int num = (agrupacion == null) ? 0 : agrupacion.size();
    if (agrupacion!=null && num!=0 && i<num)
      agrup = (Agrupa)agrupacion.get(i);
    return agrup;
  }

}

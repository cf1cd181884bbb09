package com.selbezo.imprimir.pdf.datos;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Agrupación de páginas para una misma copia del documento.
 */
public class Agrupa {
  String descripcion;
  List paginas;

  public Agrupa() {
  }

  /**
   * Incrementa las páginas incluidas en la agrupación.
   * @param pag Pagina
   */
  public void setPagina(Pagina pag){

    // Created on the first page, so getPaginas returns null until then. Null pages are stored as
    // well.
    if (paginas==null) paginas = new ArrayList();
    paginas.add(pag);
  }

  /**
   * Devuelve un objeto pagina de acuerdo a la posición que ocupa en la lista.
   * @param i int
   * @return Pagina
   */
  public Pagina getPagina(int i){
    // null for an empty list or an index past the end. A negative index still throws
    // IndexOutOfBoundsException.
    Pagina pagina = null;
    int num = (paginas == null) ? 0 : paginas.size();
    if (paginas!=null && num!=0 && i<num)
      pagina = (Pagina)paginas.get(i);
    return pagina;
  }

  public String getDescripcion() {
    return this.descripcion;
  }

  public void setDescripcion(String descripcion) {
    this.descripcion = descripcion;
  }

  public List getPaginas() {
    return this.paginas;
  }

  public void setPaginas(List paginas) {
    this.paginas = paginas;
  }

  public String toString(){
    StringBuffer sbuf = new StringBuffer();
    sbuf.append("--- Agrupación ---");
    sbuf.append("\n");
    sbuf.append("Descripción =");
    sbuf.append(descripcion);
    sbuf.append("\n");
    // paginas es null hasta que se añade la primera página: entonces sólo sale la descripción.
    Iterator iter = (paginas == null) ? new ArrayList().iterator() : paginas.iterator();
    while (iter.hasNext()){
      Pagina pag = (Pagina)iter.next();
      sbuf.append(pag.toString());
    }
    return sbuf.toString();
  }
}

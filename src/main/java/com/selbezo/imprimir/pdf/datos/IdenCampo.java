package com.selbezo.imprimir.pdf.datos;

import java.util.List;

/**
 * Nombre y tabla de un campo.
 */
public class IdenCampo {
  private String nombre;
  private String tabla;
  /**
   * En una colección los campos que acumularán su valor para este.
   */
  private List nombresDondeAcumula;

  public IdenCampo() {
  }

  public IdenCampo(String nombre){
    setNombre(nombre);
  }
  public IdenCampo(String nombre, String tabla){
    setNombre(nombre);
    setTabla(tabla);
  }
  public String getNombre() {
    return nombre;
  }

  public void setNombre(String nombre) {
    this.nombre = nombre;
  }

  public String getTabla() {
    return tabla;
  }

  public void setTabla(String tabla) {
    this.tabla = tabla;
  }
  public String toString(){
    StringBuffer sbuf = new StringBuffer();
    sbuf.append("Nombre = ");
    sbuf.append(nombre);
    sbuf.append("\n");
    // No line break is added after the table, unlike after the name.
    if (tabla!=null){
      sbuf.append("Tabla = ");
      sbuf.append(tabla);
    }
    return sbuf.toString();

  }
  /**
   * Se sobrecarga del método de Object para que se pueda validar la igualdad de dos Objetos de esta clase.
   * @param obj Object
   * @return boolean
   */
  public boolean equals(Object obj) {
    boolean igual = false;
    // Equal when nombre matches and both tablas are null or equal. ("a", null) equals ("a", null),
    // but ("a", "t") does not equal ("a", null). A null nombre here throws NullPointerException.
    if (!(obj instanceof IdenCampo)){
      return false;
    }
    IdenCampo ic = (IdenCampo)obj;
    if (nombre.equals(ic.getNombre())){
      String tablaC = ic.getTabla();
      if ((tabla!=null && tablaC!=null) && tabla.equals(tablaC))
        igual = true;
      else
        if (tabla==null && tablaC==null)
          igual = true;
    }
    return igual;
  }

  /**
   * @return int
   */
  public int hashCode() {
    // Identity hash, unlike equals. Hash-based collections will not match a distinct but equal
    // IdenCampo; Pagina.getCampo searches a list with equals instead.
    return super.hashCode();
  }

  public List getNombresDondeAcumula() {
    return this.nombresDondeAcumula;
  }

  public void setNombresDondeAcumula(List nombresDondeAcumula) {
    this.nombresDondeAcumula = nombresDondeAcumula;
  }
}

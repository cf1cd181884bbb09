package com.selbezo.imprimir.pdf.datos;

/**
 * Posición de un campo en cm (x desde el borde izquierdo, y desde el borde superior), o escala de
 * una imagen en puntos.
 */
public class Coordenadas {
  private double x;
  private double y;

  public Coordenadas() {
  }

  public double getX() {
    return x;
  }

  public void setX(double x) {
    this.x = x;
  }

  public double getY() {
    return y;
  }

  public void setY(double y) {
    this.y = y;
  }

  public String toString() {
    return "Coordenadas x = " + x + ", y = " + y;
  }
}

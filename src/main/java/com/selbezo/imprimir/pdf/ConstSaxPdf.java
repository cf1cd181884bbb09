package com.selbezo.imprimir.pdf;

/**
 * Constantes del analizador de la definición del PDF. SaxDatosPdf usa hoy los nombres de las
 * etiquetas como literales, así que no hay ninguna.
 */
public interface ConstSaxPdf {
}

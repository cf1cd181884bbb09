package com.selbezo.imprimir.pdf;

import com.selbezo.imprimir.pdf.datos.IdenCampo;

/**
 * Proveedor de los datos que el motor PDF pinta en los campos.
 */
public interface ProveeDat {

  /**
   * Número de registros detrás de un campo de salto; fija el número de páginas.
   * @param iden IdenCampo
   * @return int
   */
  int getTotalReg(IdenCampo iden);

  /**
   * Valor de un campo: un String para los campos de texto, o byte[]/Image para las imágenes.
   * null deja el campo en blanco.
   * @param iden IdenCampo
   * @param blCalculado boolean
   * @return Object
   */
  Object getCampo(IdenCampo iden, boolean blCalculado);
}

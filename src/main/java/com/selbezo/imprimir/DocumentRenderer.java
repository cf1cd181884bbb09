package com.selbezo.imprimir;

import java.awt.GraphicsEnvironment;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;

/**
 * Configuración de página de la impresora. Se construye al arrancar la aplicación, así que el
 * constructor no hace nada; el trabajo de impresión se pide al abrir el diálogo.
 */
public class DocumentRenderer {

  /** Último formato elegido; null hasta el primer diálogo. */
  private PageFormat formato;

  public DocumentRenderer() {
  }

  /**
   * Muestra el diálogo de configuración de página y guarda el formato elegido.
   * Sin pantalla (modo headless) no hace nada.
   */
  public void pageDialog() {
    if (GraphicsEnvironment.isHeadless()) {
      return;
    }
    PrinterJob trabajo = PrinterJob.getPrinterJob();
    if (formato == null) {
      formato = trabajo.defaultPage();
    }
    formato = trabajo.pageDialog(formato);
  }
}

/*
 * Checked exception thrown by the PDF engine and its factory, carrying a message, a cause, or
 * both.
 */
package com.selbezo.imprimir.pdf;

public class CreaPdfExcp extends Exception {

  public CreaPdfExcp(String s) {
    super(s);
  }

  public CreaPdfExcp(String s, Throwable ex) {
    super(s, ex);
  }

  public CreaPdfExcp(Throwable ex) {
    super(ex);
  }

  public CreaPdfExcp() {
  }

}

/*
 * Declares an empty public class with no fields or methods.
 */
package com.selbezo.gui.swing;

public class TipoConvivencia {

}

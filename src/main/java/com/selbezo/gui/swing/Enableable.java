/*
 * Contract with two no-argument operations, enablear and desEnablear, left to implementing
 * classes.
 */
package com.selbezo.gui.swing;

public interface Enableable
{

	public void enablear();

	public void desEnablear();
}

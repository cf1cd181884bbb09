/*
 * Text field that extends IntroTextField; its setEnabled only passes the flag on to the parent.
 */
package com.selbezo.gui.swing;

import com.selbezo.gui.IntroTextField;

/**
 * YellowTextField TextField con fondo amarillo.
 */

public class YellowTextField extends IntroTextField {

	private static final long serialVersionUID = 4245042992113989474L;

	public YellowTextField() {
		super();
	}

  public void setEnabled(boolean enable) {
    super.setEnabled(enable);
  }

}

/*
 * IntroRadioButton subclass whose only override, setEnabled, delegates to the superclass
 * unchanged.
 */
package com.selbezo.gui.swing;

import com.selbezo.gui.IntroRadioButton;

public class HtmlRadioButton extends IntroRadioButton
{

	private static final long serialVersionUID = -7538340472548526800L;

	public HtmlRadioButton()
	{
		super();
	}

	public void setEnabled(boolean b)
	{
		super.setEnabled(b);
	}
}

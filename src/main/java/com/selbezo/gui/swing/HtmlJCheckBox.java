/*
 * IntroCheckBox subclass whose setEnabled and paint overrides only delegate to the superclass, so
 * it behaves like IntroCheckBox.
 */
package com.selbezo.gui.swing;

import com.selbezo.gui.IntroCheckBox;

import java.awt.Graphics;

public class HtmlJCheckBox extends IntroCheckBox
{
	private static final long serialVersionUID = -2999121781378531028L;

	public HtmlJCheckBox()
	{
		super();
	}

	public void setEnabled(boolean b)
	{
		super.setEnabled(b);
	}

	public void paint(Graphics g)
	{
		super.paint(g);
	}
}

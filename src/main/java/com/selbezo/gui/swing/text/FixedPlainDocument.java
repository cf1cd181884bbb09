/*
 * Caps a plain Swing text document at maxLength characters; an insertion that would exceed the cap
 * is dropped whole with a beep, never truncated.
 */
package com.selbezo.gui.swing.text;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class FixedPlainDocument extends PlainDocument
{
	/**
	 * Serial Version
	 */
	private static final long serialVersionUID = 346543358651172317L;

	private int maxLength;

	public FixedPlainDocument(int maxLength)
	{	
		super();
		this.maxLength = maxLength;
	}

	public void insertString (int offset, String str, AttributeSet attr) throws BadLocationException
	{
		// With maxLength 5 and 3 characters present, inserting "ab" is accepted and "abc" only
		// beeps.
		if (getLength() + str.length() > maxLength)
		    Toolkit.getDefaultToolkit().beep();
		else
			super.insertString(offset, str, attr);
	}

}

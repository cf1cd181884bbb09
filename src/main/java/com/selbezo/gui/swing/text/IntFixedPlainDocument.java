package com.selbezo.gui.swing.text;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

public class IntFixedPlainDocument extends FixedPlainDocument
{
	/**
	 * Serial Version
	 */
	private static final long serialVersionUID = 2451420289042336662L;

	public IntFixedPlainDocument(int maxLength)
	{	
		super(maxLength);
	}

	public void insertString (int offset, String str, AttributeSet attr) throws BadLocationException
	{	
		try 
		{  
			// parseInt also rejects empty text and values beyond int range. "-5" passes; a lone
			// "-" does not. The text as it would be after the insertion is checked, so "-5" after
			// "12" is refused.
			Integer.parseInt(getText(0, offset) + str + getText(offset, getLength() - offset));
		}
		catch (NumberFormatException nfex) 
		{  
			return;
		}    
		
		super.insertString(offset, str, attr);    
	}
	
}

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
			// "-" does not.
			Integer.parseInt(str);
		}
		catch (NumberFormatException nfex) 
		{  
			return;
		}    
		
		super.insertString(offset, str, attr);    
	}
	
}

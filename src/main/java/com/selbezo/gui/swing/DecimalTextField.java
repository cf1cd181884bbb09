/*
 * Keeps two documents and swaps them on focus. While the field has focus it edits a
 * DecimalFixedPlainDocument, which limits the integer digits, the decimals and the sign. On focus
 * loss the raw text is copied into a PlainDocument, which is shown formatted with Spanish
 * thousands grouping. getUnformatedText always reads the editing document, so it returns the text
 * without grouping.
 */
package com.selbezo.gui.swing;

import com.selbezo.gui.swing.text.DecimalFixedPlainDocument;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.logging.Logger;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * Item para gestionar cuadros de texto para valores decimales y formateados
 * como números con punto cada 3 cifras enteras, etc.
 * 
 */
public class DecimalTextField extends YellowTextField {
	private static final long serialVersionUID = 5913650496414401656L;
	private final Document plainDocument, decimalPlainDocument;

	public DecimalTextField() {
		this(11, 2, false);
	}

	public DecimalTextField(boolean signo) {
		this(11, 2, signo);
	}

	public DecimalTextField(int enteras, int decimales, boolean signo) {
		// The constructor never calls setDocument, so until the first focus gain or setValue the
		// field keeps the document the superclass gave it.
		decimalPlainDocument = new DecimalFixedPlainDocument(enteras, decimales, signo);
		plainDocument = new PlainDocument();
		addFocusListener(fl);
	}

	private final FocusListener fl = new FocusAdapter() {
		public void focusGained(FocusEvent e) {
			setDocument(decimalPlainDocument);
		}

		@Override
		public void focusLost(FocusEvent e) {
			try {
				// The plain document is emptied before the copy so no old formatted text is left
				// in it. The copy must come before the swap so formatearContenido formats the text
				// just edited.
				plainDocument.remove(0, plainDocument.getLength());
				plainDocument.insertString(0, decimalPlainDocument.getText(0, decimalPlainDocument.getLength()), null);
				setDocument(plainDocument);
				formatearContenido();
			} catch (BadLocationException ex) {
				System.err.println("Error en DecimalTextField.focusLost - " + ex);
			}
		}
	};
	
	private void formatearContenido () {
		String texto = getText();
		if (texto.length()==0)
			return;
		Locale loc = new Locale("es","ES");
		DecimalFormatSymbols dfs = new DecimalFormatSymbols(loc);
		// With es_ES symbols, "1234,5" parses to 1234.5 and becomes "1.234,50". If parsing fails,
		// the exception is printed and the text stays as it was.
		DecimalFormat df = new DecimalFormat("#,##0.00", dfs);
		try {
			setText (df.format(df.parse(texto)));
		}
		catch (Exception ex) {
			System.err.println(ex);
		}
	}

	/**
	 * Borra internamente el texto.
	 */
	public void borrar() {
		try {
			decimalPlainDocument.remove(0, decimalPlainDocument.getLength());
			plainDocument.remove(0, plainDocument.getLength());
		} catch (BadLocationException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void setText(String t) {
		super.setText(t);
		// super.setText only changes the current document, so an empty value also clears the other
		// one. Otherwise focus changes would bring the old value back.
		if (t.equals("")) {
			borrar();
		}
	}

	public void setValue(BigDecimal num) {
		if (num==null)
			return;
		try {
			borrar();
			// Zero leaves the field empty.
			if (BigDecimal.ZERO.compareTo(num)==0)
				return;
			// BigDecimal writes '.' as its decimal point, and the editing document uses the
			// Spanish comma. For example, 1234.50 becomes "1234,50" and is shown as "1.234,50".
			String texto = num.toString().replace('.', ',');
			plainDocument.insertString(0, texto, null);
			decimalPlainDocument.insertString(0,texto,null);
			setDocument(plainDocument);
			formatearContenido();
		} catch (BadLocationException ex) {
			Logger.getLogger(getClass().getName()).severe(ex.getMessage());
		}
	}
        
        /** 
        Devuelve el texto original, es decir, sin el formato
         de división por miles.
        @return el texto original.
        */
        
        public String getUnformatedText () {
            String salida = "";
            try {
                salida = decimalPlainDocument.getText(0,
                    decimalPlainDocument.getLength());                
            }
            catch (BadLocationException ex) { }
            return salida;
        }
}

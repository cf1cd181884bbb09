package com.selbezo.gui.swing.text;

import java.math.BigDecimal;
import java.util.StringTokenizer;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Document for a field holding a decimal with fixed integer and decimal digit limits, using ',' as
 * separator. Every insertion or removal is checked on the whole resulting text. A change that
 * breaks a limit is dropped silently.
 */
public class DecimalFixedPlainDocument extends PlainDocument 
{
	
	/* CARACTERES ESPECIALES */
	public static final char SEPARADOR_DECIMAL = ',';
	
	/**
	 * Número de digitos de la parte entera.
	 */
	protected int intDigits;

	/**
	 * Número de digitos de la parte decimal.
	 */
	protected int decimalDigits;
	
	/**
	 * Admite valor negativos.
	 */
	protected boolean admiteNegativo;
	
	public DecimalFixedPlainDocument(int intDigits,int decimalDigits,boolean admiteNegativo)
	{	
		super();
		this.intDigits = intDigits;
		this.decimalDigits = decimalDigits;
		this.admiteNegativo = admiteNegativo;
	}

	/**
	 * Leaves intDigits and decimalDigits at 0 and negatives off until the setters are called. With
	 * 0 integer digits, any insertion that yields an integer part is refused.
	 */
	public DecimalFixedPlainDocument()
	{	
		super();
	}

	public void insertString (int offset, String str, AttributeSet attr)	throws BadLocationException
	{
		boolean negativo = false;
		
		// Se sustituyen los puntos por comas en el texto a insertar
		String textoInsertar = str.replace('.', SEPARADOR_DECIMAL);
		
		// Se establece el numero de cifras del número entero
		int numeroCifrasEnteras = intDigits;
		
		// Checks the current text against the incoming text, already converted from '.' to ','. A
		// second separator is refused whichever character it was typed as.
		if(getText(0,getLength()).indexOf(SEPARADOR_DECIMAL) != -1)
		{
			if(textoInsertar.indexOf(SEPARADOR_DECIMAL) != -1)
			{	
				// No se permite insertar dos comas decimales
				return;
			}
		}
		
		// With negatives allowed, one integer position is kept for the sign. For intDigits 5,
		// "1234" fits, "12345" does not, and "-1234" fits.
		if(admiteNegativo)
		{
			// Si admite números negativos se establece el tamaño de la parte entera a tamaño n-1
			numeroCifrasEnteras = intDigits - 1;
		}
		
		// Comprobamos si el texto que había hasta la posición actual contiene un negativo
		if(getText(0,offset).length() > 0 && getText(0,offset).charAt(0) == '-')
			negativo = true;
		
		// A lone "+" is dropped here, before any parse check sees it.
		if(str.length() == 1 && str.compareToIgnoreCase("+") == 0)
		{
			return;
		}
		
		if(getText(0,offset) == "-")
			negativo = true;
		else if(str.length() > 0)
		{
			if(str.charAt(0) == '-')
				negativo = true;
		}
		
		// The checks run on the text as it would be after insertion: the text before offset, then
		// the raw new text, then the rest.
		StringBuffer textoCompuesto = new StringBuffer(getText(0,offset));
		textoCompuesto.append(str);
		textoCompuesto.append(getText(offset,getLength()-offset));
		
		if(admiteNegativo)
		{
			if (controlarCaracteresNegativos(str,textoCompuesto) == false)
				return;
		}
		else
		{
			if (controlarCaracteresPositivos(str,textoCompuesto) == false)
				return;
		}
		
		// Dots become commas only now, so the character checks above saw the input as typed.
		String textoFinal = textoCompuesto.toString().replace('.', SEPARADOR_DECIMAL);
		
		// StringTokenizer drops empty tokens. "12,5" gives "12" and "5"; ",5" would give only "5",
		// measured as the integer part, so a text that starts with the comma is read as "0,5".
		if (textoFinal.charAt(0) == SEPARADOR_DECIMAL)
			textoFinal = "0" + textoFinal;
		StringTokenizer st = new StringTokenizer(textoFinal,(new String(new char[] { SEPARADOR_DECIMAL })));
		
		// Si hay mas de una ',', no se permite la insercion
		if (st.countTokens() > 2)
			return;
		
		if (admiteNegativo)
		{
			// Se incrementa en uno el número de cifras enteras si el número es negativo
			// +1: el signo negativo.
			if (negativo)
				numeroCifrasEnteras++;
	
			// Si hay mas de numeroCifrasEnteras posiciones temporalmente, no se permite la insercion
			if (st.nextToken().length() > (numeroCifrasEnteras))
			    return;
		}
		else
		{
			if (st.nextToken().length() > intDigits)
			    return;
		}

		// Si hay comma
		// Si hay mas de decimaldigits posiciones despues de la comma, no se permite la insercion
		if (st.hasMoreTokens())
		{
			if (st.nextToken().length() > decimalDigits)
			    return;
		}
		
		// Se inserta el texto original, ya que se ha tratado todo el
		// rato el texto compuesto
		super.insertString(offset, textoInsertar, attr);
	}

	/**
	 * Controla los caracteres en los campos que admiten números negativos.
	 */
	private boolean controlarCaracteresNegativos(String str,StringBuffer textoCompuesto)
	{		
		// Empty input is refused. Input of several characters may only hold digits, '-', '.' and
		// ',', and the resulting text must parse.
		boolean ok = true;
		
		if(str.equals(""))
			ok = false;
		else
		{
			ok = true;
			// Controlar signo menos: el menos no puede estar en otro lugar que no sea al
			// principio del campo.
			char[] caracteres = str.toCharArray();
			
			if(caracteres.length > 1)
			{
				int contadorCaracteres = 0;

				// Se comprueba que todos los caracteres sean los permitidos
				while(contadorCaracteres < caracteres.length && ok == true)
				{
					if (caracterValidoNegativo(caracteres[contadorCaracteres]))
						ok = true;
					else
						ok = false;
					contadorCaracteres++;
				}
				
				if(ok == false)
					return false;
								
				if(!comprobarSiEsNumero(textoCompuesto))
					ok  = false;
				else
					ok = true;
			}
			else if(caracteres.length == 1)
			{
				// A single valid character is accepted alone in an empty field, so a lone "-" can
				// start a number. Elsewhere the result must parse, so "1-2" is refused.
				if(caracterValidoNegativo(caracteres[0]))
				{
					ok = true;
					
					if(textoCompuesto.length() > 1)
					{
						// Comprobar que al menos se puede parsear
						if(!comprobarSiEsNumero(textoCompuesto))
							return false;
						else
							return true;
					}
				}
				else
					ok = false;
			}
		}
		
		return ok;
	}

	/**
	 * Controla los caracteres en los campos que admiten números positivos.
	 */
	private boolean controlarCaracteresPositivos(String str, StringBuffer textoCompuesto)
	{
		boolean ok;
	
		// Sólo se admiten cifras, '.' y ','; así no pasan el '-' ni el exponente que BigDecimal
		// aceptaría ("1e5"). Después el texto entero tiene que poder leerse como número.
		if(str.equals(""))
			ok = false;
		else
		{
			ok = true;

			if(!str.matches("[0-9.,]+"))
				ok = false;
			else
			{ 	
				// Comprobar que al menos se puede parsear
				if(!comprobarSiEsNumero(textoCompuesto))
					ok = false;
				else
					ok = true;
			}
		}
		return ok;
	}

	/**
	 * Método que comprueba si el buffer creado contiene un número o no.
	 */
	private boolean comprobarSiEsNumero(StringBuffer textoCompuesto)
	{
		// Commas become dots because BigDecimal reads only '.' as the separator. An empty text
		// throws and counts as not a number.
		try
		{
			// El BigDecimal admite números con signo
			new BigDecimal(textoCompuesto.toString().replace(',','.'));				
			return true;
		}
		catch (NumberFormatException e)
		{  
			return false;
		}
	}

	private boolean caracterValidoNegativo(char caracter)
	{
		
		try
		{
			switch (caracter)
			{
				case '-' :
					return true;
				case '.' :
					return true;
				case ',' :
					return true;
				default :
					// Character.isDigit also accepts digits of other scripts, not only 0-9.
					return Character.isDigit(caracter);
			}
		}
		catch (Exception nfex)
		{
		}
		return false;
	}
	
	public void remove (int offset, int length)	throws BadLocationException
	{
		String str = "";
		
		// Checks the text as it would be after deletion. Clearing the whole field leaves no tokens
		// and passes. The integer part is measured against intDigits, including any '-'.
		StringBuffer textoCompuesto = new StringBuffer(getText(0,offset));
		textoCompuesto.append(getText((offset + length),(getLength()-offset) - length));
		
		str = textoCompuesto.toString();
		
		StringTokenizer st = new StringTokenizer(str,(new String(new char[] { SEPARADOR_DECIMAL })));
		
		// Si hay mas de una ',', no se permite el borrado
		if (st.countTokens() > 2)
			return;
		
		if (st.hasMoreTokens())
		{
			int cifrasEnteras = st.nextToken().length();
		     	
			// Si no hay enteros o si hay más de intDigits, no se permite el borrado
			if ((cifrasEnteras==0)||(cifrasEnteras > intDigits) )
			    return;
		}

		// Si hay comma
		// Si hay mas de decimalDigits posiciones despues de la comma, no se permite el borrado
		if (st.hasMoreTokens())
		{
			if (st.nextToken().length() > decimalDigits)
			    return;
		}
		
		// Se llama al método original del padre
		super.remove(offset,length);
	}

	/**
	 * @return Devuelve el número de digitos de la parte entera.
	 */
	public int getIntDigits()
	{
		return intDigits;
	}

	/**
	 * @param intDigits Establece el número de digitos de la parte entera.
	 */
	public void setIntDigits(int intDigits)
	{
		// The setters do not recheck the current text; new limits apply from the next edit.
		this.intDigits = intDigits;
	}

	/**
	 * @return Devuelve el número de digitos de la parte decimal.
	 */
	public int getDecimalDigits()
	{
		return decimalDigits;
	}

	/**
	 * @param decimalDigits Establece el número de digitos de la parte decimal.
	 */
	public void setDecimalDigits(int decimalDigits)
	{
		this.decimalDigits = decimalDigits;
	}
	
	/**
	 * @return Devuelve si admite valores negativos
	 */
	public boolean getAdmiteNegativos()
	{
		return admiteNegativo;
	}

	/**
	 * @param admiteNegativo establece si admite valores negativos
	 */
	public void setAdmiteNegativos(boolean admiteNegativo)
	{
		this.admiteNegativo = admiteNegativo;
	}

}

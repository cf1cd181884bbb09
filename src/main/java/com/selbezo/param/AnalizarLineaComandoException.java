/*
 * Checked exception for command-line errors; ModuloCalculo prints it and exits with status 1.
 */
package com.selbezo.param;

public class AnalizarLineaComandoException extends Exception
{
	private static final long serialVersionUID = -5512970124924225635L;

	public AnalizarLineaComandoException(String message)
	{
		super(message);
	}
}

package com.selbezo;

/**
 * Checked exception, so callers must catch or declare it.
 */
public class MalFormatoFicheroException extends Exception {

	private static final long serialVersionUID = -3494933727363562135L;

	/**
	 * The message stays null with this constructor.
	 */
	public MalFormatoFicheroException() {
	}

	/**
	 * Constructs an <code>MalFormatoFicheroException</code> with the specified detail message.
	 * @param msg the detail message.
	 */
	public MalFormatoFicheroException(String msg) {
		super(msg);
	}
}

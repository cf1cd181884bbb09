package com.selbezo.util;

import java.util.Locale;

import com.selbezo.gui.text.Validaciones;

/**
 * Comprueba el carácter de control de un NIF español: NIF de persona física (DNI), NIE (X, Y, Z),
 * NIF especiales K, L y M, y NIF de entidades (CIF).
 * <p>
 * <code>checkNif</code> devuelve -1 si no es válido y, si lo es, un código positivo del tipo de NIF
 * (nunca 0) que se pasa luego a <code>esPersonaFisica</code> y <code>validaNombre</code>.
 */
public class ValidaNif {

	/** NIF de persona física con DNI: 8 cifras y letra. */
	public static final int NIF_DNI = 1;
	/** NIE de extranjero: X, Y o Z, 7 cifras y letra. */
	public static final int NIF_NIE = 2;
	/** NIF especial K: españoles menores de 14 años. */
	public static final int NIF_K = 3;
	/** NIF especial L: españoles no residentes sin DNI. */
	public static final int NIF_L = 4;
	/** NIF especial M: extranjeros sin NIE. */
	public static final int NIF_M = 5;
	/** NIF de entidad (CIF): letra de tipo de entidad, 7 cifras y dígito o letra de control. */
	public static final int NIF_ENTIDAD = 6;

	/** Código de NIF no válido. */
	public static final int NO_VALIDO = -1;

	private static final String LETRAS_DNI = "TRWAGMYFPDXBNJZSQVHLCKE";
	private static final String LETRAS_CIF = "JABCDEFGHI";
	/** Entidades cuyo control es siempre una letra. */
	private static final String CIF_CONTROL_LETRA = "NPQRSW";
	/** Entidades cuyo control es siempre un dígito. */
	private static final String CIF_CONTROL_DIGITO = "ABEH";
	/** Entidades cuyo control puede ser dígito o letra. */
	private static final String CIF_CONTROL_AMBOS = "CDFGJUV";

	private String nif = "";
	private boolean ok = false;

	/**
	 * Comprueba un NIF. Admite minúsculas, blancos alrededor y NIF sin los ceros de relleno (se
	 * rellena hasta 9 caracteres: delante si empieza por cifra, tras la letra en X, Y, Z, K, L y M).
	 * 
	 * @param nifEntrada
	 *            el NIF a comprobar (puede ser "" o null)
	 * @return -1 si no es válido; si lo es, el código positivo de su tipo
	 */
	public int checkNif(String nifEntrada) {
		ok = false;
		nif = normalizar(nifEntrada);
		int codigo = tipoNif(nif);
		ok = codigo > 0;
		return codigo;
	}

	/**
	 * @return true si el último <code>checkNif</code> dio un NIF válido
	 */
	public boolean isOk() {
		return ok;
	}

	/**
	 * @return el NIF normalizado (mayúsculas, 9 caracteres) del último <code>checkNif</code>, o ""
	 *         si aún no se ha comprobado ninguno o estaba vacío
	 */
	public String getNif() {
		return nif;
	}

	/**
	 * Indica si el tipo de NIF corresponde a una persona física (DNI, NIE, K, L o M).
	 * 
	 * @param codigo
	 *            código devuelto por <code>checkNif</code>
	 * @param porDefecto
	 *            respuesta cuando el código no identifica un tipo (NIF vacío o no válido)
	 * @return true si es persona física
	 */
	public boolean esPersonaFisica(int codigo, boolean porDefecto) {
		if (codigo >= NIF_DNI && codigo <= NIF_M) {
			return true;
		}
		if (codigo == NIF_ENTIDAD) {
			return false;
		}
		return porDefecto;
	}

	/**
	 * Comprueba el nombre (ya en mayúsculas) según el tipo de NIF: una persona física solo admite
	 * los caracteres de nombre de persona de la AEAT; una entidad, o un tipo desconocido, los
	 * alfanuméricos. Debe contener al menos una letra (o cifra en entidades).
	 * 
	 * @param codigo
	 *            código devuelto por <code>checkNif</code>
	 * @param nombre
	 *            el nombre a comprobar
	 * @return true si el nombre es válido para ese tipo de NIF
	 */
	public static boolean validaNombre(int codigo, String nombre) {
		if (nombre == null || nombre.trim().length() == 0) {
			return false;
		}
		boolean fisica = codigo >= NIF_DNI && codigo <= NIF_M;
		boolean alguno = false;
		for (int i = 0; i < nombre.length(); i++) {
			char c = nombre.charAt(i);
			if (fisica) {
				if (!Validaciones.esAlfabeticoAEAT(c)) {
					return false;
				}
				alguno |= Character.isLetter(c);
			} else {
				if (!Validaciones.esAlfanumericaAEAT(c)) {
					return false;
				}
				alguno |= Character.isLetterOrDigit(c);
			}
		}
		return alguno;
	}

	/**
	 * Pasa a mayúsculas, quita blancos alrededor y rellena con ceros hasta 9 caracteres.
	 */
	private static String normalizar(String entrada) {
		if (entrada == null) {
			return "";
		}
		String s = entrada.trim().toUpperCase(Locale.ROOT);
		if (s.length() == 0 || s.length() >= 9) {
			return s;
		}
		char primero = s.charAt(0);
		StringBuilder ceros = new StringBuilder();
		for (int i = s.length(); i < 9; i++) {
			ceros.append('0');
		}
		if (Character.isDigit(primero)) {
			return ceros + s;
		}
		if ("XYZKLM".indexOf(primero) != -1) {
			return primero + ceros.toString() + s.substring(1);
		}
		return s;
	}

	/**
	 * Tipo de un NIF ya normalizado, o -1 si no es válido.
	 */
	private static int tipoNif(String s) {
		if (s.length() != 9) {
			return NO_VALIDO;
		}
		char primero = s.charAt(0);
		char control = s.charAt(8);
		String centro = s.substring(1, 8);
		if (!sonCifras(centro)) {
			return NO_VALIDO;
		}
		if (Character.isDigit(primero)) {
			// DNI: la letra es el resto del número entre 23
			return control == letraDni(s.substring(0, 8)) ? NIF_DNI : NO_VALIDO;
		}
		switch (primero) {
		case 'X':
		case 'Y':
		case 'Z':
			// NIE: X, Y y Z valen 0, 1 y 2 delante de las 7 cifras
			return control == letraDni("XYZ".indexOf(primero) + centro) ? NIF_NIE : NO_VALIDO;
		case 'K':
			return control == letraDni(centro) ? NIF_K : NO_VALIDO;
		case 'L':
			return control == letraDni(centro) ? NIF_L : NO_VALIDO;
		case 'M':
			return control == letraDni(centro) ? NIF_M : NO_VALIDO;
		default:
			return controlEntidadValido(primero, centro, control) ? NIF_ENTIDAD : NO_VALIDO;
		}
	}

	private static boolean controlEntidadValido(char tipo, String cifras, char control) {
		int digito = digitoControlEntidad(cifras);
		boolean vaDigito = control == (char) ('0' + digito);
		boolean vaLetra = control == LETRAS_CIF.charAt(digito);
		if (CIF_CONTROL_LETRA.indexOf(tipo) != -1) {
			return vaLetra;
		}
		if (CIF_CONTROL_DIGITO.indexOf(tipo) != -1) {
			return vaDigito;
		}
		if (CIF_CONTROL_AMBOS.indexOf(tipo) != -1) {
			return vaDigito || vaLetra;
		}
		return false;
	}

	/**
	 * Dígito de control de entidad: se suman las cifras de posición par y, de las de posición
	 * impar, las cifras de su doble; el control es lo que falta hasta la decena siguiente.
	 */
	private static int digitoControlEntidad(String cifras) {
		int suma = 0;
		for (int i = 0; i < cifras.length(); i++) {
			int d = cifras.charAt(i) - '0';
			if (i % 2 == 0) {
				int doble = d * 2;
				suma += doble / 10 + doble % 10;
			} else {
				suma += d;
			}
		}
		return (10 - suma % 10) % 10;
	}

	private static char letraDni(String numero) {
		return LETRAS_DNI.charAt((int) (Long.parseLong(numero) % 23));
	}

	private static boolean sonCifras(String s) {
		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) < '0' || s.charAt(i) > '9') {
				return false;
			}
		}
		return true;
	}
}

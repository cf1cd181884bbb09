/*
 * Holds one perceptor's input data and computed withholding results in a key-to-value map, with
 * separate lists for descendant and ascendant rows and a boolean array of regularization causes.
 * setDato converts each value by the key list it belongs to (amount, flag, code or text), so
 * validation, calculation and the output object all read consistent types; getDato derives
 * REGULARIZACION from the causes instead of storing it. validar refills err, and calcular runs
 * calcularRetencion, which writes the result keys back into the same map before every registered
 * view is notified. XML is produced by the SalidaRetenciones passed to the constructor, which is
 * handed this model.
 */
package com.selbezo;

import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import com.selbezo.util.ValidaNif;

/**
 * Modelo de cálculo de retenciones sobre rendimientos del trabajo, ejercicio 2012 (procedimiento
 * general de los arts. 82 a 86 del RIRPF con la escala complementaria de la DA 35ª de la LIRPF, y
 * regularización del art. 87). Guarda los datos de entrada tal como los leen las pantallas, la
 * impresión y la salida XML, y los resultados con las claves BASE, MINPERFA, CUOTA, DEDUCCION,
 * TIPOPREVIO, TIPO, IMPORTE, MINORACION, MINOPAGO, RED65, RED75 y REDIS.
 */
public class ModeloRetencionesImpl implements ModeloRetenciones {

	/** Claves de importes: BigDecimal con escala 2. */
	private static final List<String> IMPORTES = Arrays.asList("RETRIB", "IRREGULAR1", "IRREGULAR2", "GASTOS",
			"CONYUGE", "ANUALIDADES", "PERCIBIDO", "RETENIDO", "RETRIBA", "IMPORTEA", "BASEA", "MINPERFAA", "TIPOA",
			"MINOPAGOA");

	/** Claves de marcas: Boolean. */
	private static final List<String> LOGICOS = Arrays.asList("RESICEME", "MOVILPER", "MOVIL", "PROLON", "RENCEME",
			"PRESVIV1", "PRESVIV2", "RENCEMEA", "MINORADO1", "MINORADO2");

	/** Claves de códigos: Integer. */
	private static final List<String> CODIGOS = Arrays.asList("DISCAPER", "SITUFAM", "SITUPER", "CONTRATO");

	/** Claves de texto: String. */
	private static final List<String> TEXTOS = Arrays.asList("NIFPER", "NIFCON", "AÑOPER", "NIFRET", "APERET",
			"APEPER");

	/** Claves de la regularización (se anulan en initRegularizacion). */
	private static final List<String> REGULARIZACION = Arrays.asList("PERCIBIDO", "RETENIDO", "RETRIBA", "IMPORTEA",
			"BASEA", "MINPERFAA", "TIPOA", "MINOPAGOA", "RENCEMEA", "MINORADO1", "MINORADO2");

	/**
	 * Keys under which the two family lists travel through setDato and getDato; their rows live in
	 * the list fields, never in datos.
	 */
	private static final String DESCENDIENTES = "descendientes";

	private static final String ASCENDIENTES = "ascendientes";

	private static final BigDecimal CIEN = new BigDecimal("100");

	/**
	 * Used three ways: doubling the work reduction, halving the Ceuta and Melilla percentage, and
	 * capping the housing reduction at two points.
	 */
	private static final BigDecimal DOS = new BigDecimal("2");

	/** Umbral de la reducción de 2 puntos por préstamos de vivienda desde el 1-2-2012 (DA 23ª LIRPF). */
	private static final BigDecimal UMBRAL_VIVIENDA = new BigDecimal("33007.20");

	/** Retribuciones hasta las que se aplica el límite de la cuota del art. 85.3 RIRPF. */
	private static final BigDecimal UMBRAL_LIMITE = new BigDecimal("22000.00");

	/** Tope de la regularización en 2012: el 45% (23% en Ceuta y Melilla) del art. 87.5 pasa a 52% (26%) por la DA 35ª.2. */
	private static final BigDecimal TIPO_MAXIMO_2012 = TIPO_MAXIMO.add(new BigDecimal("7"));

	private static final BigDecimal TIPO_MAXIMO_CEUTA_2012 = TIPO_MAXIMO_CEUTA.add(new BigDecimal("3"));

	/** Escala de retención del art. 85.1 RIRPF: base hasta, cuota, tipo %. */
	private static final BigDecimal[][] ESCALA_BASE = tabla(new String[][] { { "0", "0", "24" },
			{ "17707.20", "4249.73", "28" }, { "33007.20", "8533.73", "37" }, { "53407.20", "16081.73", "43" },
			{ "120000.20", "44716.72", "44" }, { "175000.20", "68916.72", TIPO_MAXIMO.toPlainString() } });

	/** Escala complementaria de 2012 (DA 35ª.2 LIRPF): base hasta, cuota, tipo %. */
	private static final BigDecimal[][] ESCALA_COMPLEMENTARIA = tabla(new String[][] { { "0", "0", "0.75" },
			{ "17707.20", "132.80", "2" }, { "33007.20", "438.80", "3" }, { "53407.20", "1050.80", "4" },
			{ "120000.20", "3714.52", "5" }, { "175000.20", "6464.52", "6" }, { "300000.20", "13964.52", "7" } });

	/** Límites excluyentes de retención del art. 81.1 RIRPF por situación (1 a 3) y descendientes (0, 1, 2 o más). */
	private static final BigDecimal[][] LIMITES_EXCLUIDOS = tabla(new String[][] { { "11162", "13662", "15617" },
			{ "13335", "14774", "16952" }, { "11162", "11888", "12519" } });

	/** Mínimo por descendientes según su orden: 1º, 2º, 3º, 4º y siguientes. */
	private static final BigDecimal[] MINIMO_DESCENDIENTE = { new BigDecimal("1836"), new BigDecimal("2040"),
			new BigDecimal("3672"), new BigDecimal("4182") };

	/**
	 * Shared by all instances and loaded on first use by textoError; the synchronized method
	 * guards the lazy load.
	 */
	private static Properties textosError;

	/**
	 * Scalar inputs and results, typed by setDato; the keys descendientes, ascendientes, CAUSA and
	 * REGULARIZACION are intercepted and never reach this map.
	 */
	private final Map<String, Object> datos = new HashMap<String, Object>();

	/**
	 * Indexed by cause number, hence one slot longer than MAX_CAUSAS; slot 0 can be copied in by
	 * setDato but every check starts at 1.
	 */
	private final boolean[] causas = new boolean[MAX_CAUSAS + 1];

	/**
	 * Rows of {birth year, adoption year, counted whole "1", disability grade, reduced mobility
	 * "1"} in entry order, the order that error indexes and positional setters refer to.
	 */
	private List<String[]> descendientes = new ArrayList<String[]>();

	/**
	 * Rows of {birth year, number of people sharing the ascendant, disability grade, reduced
	 * mobility "1"} in entry order.
	 */
	private List<String[]> ascendientes = new ArrayList<String[]>();

	private final List<VistaRetenciones> vistas = new ArrayList<VistaRetenciones>();

	private final SalidaRetenciones salida;

	/** Errores de la última validación: {código, descripción, clave del campo, fila o causa o null}. */
	protected List<String[]> err = new ArrayList<String[]>();

	/** El último cálculo dejó exentas de retención unas retribuciones con pagos por vivienda comunicados. */
	private boolean exentoConVivienda;

	/**
	 * Filling the defaults first guarantees every typed key has a value before any view or
	 * calculation reads it.
	 */
	public ModeloRetencionesImpl(SalidaRetenciones salida) {
		this.salida = salida;
		valoresIniciales();
	}

	public ModeloRetencionesImpl(VistaRetenciones vista, SalidaRetenciones salida) {
		this(salida);
		addVista(vista);
	}

	/**
	 * Returns the live list, so changes made through it affect who gets notified.
	 */
	public List<VistaRetenciones> getVistas() {
		return vistas;
	}

	/**
	 * Comprueba unos apellidos y nombre del perceptor ya pasados a mayúsculas y sin blancos en los
	 * extremos: solo caracteres de VALIDOSPERCEPTOR, empezando por letra, y al menos minimo
	 * caracteres que no sean blancos.
	 */
	public static boolean validaNombrePerceptor(String nombre, int minimo) {
		// A null or empty name, or one not starting with a letter, fails before any character is
		// counted.
		if (nombre == null || nombre.length() == 0 || !Character.isLetter(nombre.charAt(0))) {
			return false;
		}
		int letras = 0;
		for (int i = 0; i < nombre.length(); i++) {
			char c = nombre.charAt(i);
			// A single character outside VALIDOSPERCEPTOR rejects the whole name.
			if (VALIDOSPERCEPTOR.indexOf(c) < 0) {
				return false;
			}
			// Blanks are allowed but not counted: "A B" has two counted characters and fails with
			// minimo 3.
			if (c != ' ') {
				letras++;
			}
		}
		return letras >= minimo;
	}

	// ------------------------------------------------------------------ datos

	@Override
	public void setDato(String dato, Object val) {
		// A null key is ignored instead of being stored in the map.
		if (dato == null) {
			return;
		}
		// Each call appends one row; values that are not String arrays are dropped, and rows are
		// replaced or removed only through the positional setDato.
		if (DESCENDIENTES.equals(dato) || ASCENDIENTES.equals(dato)) {
			if (val instanceof String[]) {
				lista(dato).add((String[]) val);
			}
		} else if ("CAUSA".equals(dato)) {
			if (val instanceof boolean[]) {
				// Copies the whole array in one pass: a shorter incoming array clears every slot
				// beyond its length, so an array of length 3 leaves only causes 1 and 2 possibly
				// set.
				boolean[] nuevas = (boolean[]) val;
				for (int i = 0; i < causas.length; i++) {
					causas[i] = i < nuevas.length && nuevas[i];
				}
			}
		} else if ("REGULARIZACION".equals(dato)) {
			// Se deduce de las causas marcadas.
		} else if (IMPORTES.contains(dato)) {
			// Amounts are always stored as BigDecimal with scale 2; empty, null or unparseable
			// input becomes CERO.
			datos.put(dato, aImporte(val));
		} else if (LOGICOS.contains(dato)) {
			datos.put(dato, Boolean.valueOf(aLogico(val)));
		} else if (CODIGOS.contains(dato)) {
			// A code that does not parse leaves the previous code in place, unlike the other
			// types, which are always overwritten.
			Integer codigo = aEntero(val);
			if (codigo != null) {
				datos.put(dato, codigo);
			}
		} else if (TEXTOS.contains(dato)) {
			// Text is trimmed and null becomes an empty string, so texto never sees null for these
			// keys.
			datos.put(dato, val == null ? "" : val.toString().trim());
		} else {
			// Any other key, result keys included, is stored exactly as given.
			datos.put(dato, val);
		}
	}

	@Override
	public void setDato(String nombre, Object val, int posicion) {
		if (nombre == null) {
			return;
		}
		if (DESCENDIENTES.equals(nombre) || ASCENDIENTES.equals(nombre)) {
			List<String[]> filas = lista(nombre);
			// Positions outside the current rows are silently ignored.
			if (posicion < 0 || posicion >= filas.size()) {
				return;
			}
			// A null value removes the row and shifts the later rows down one index, which changes
			// the positions that later errors report.
			if (val == null) {
				filas.remove(posicion);
			} else if (val instanceof String[]) {
				filas.set(posicion, (String[]) val);
			}
		} else if ("CAUSA".equals(nombre)) {
			// Only cause numbers 1 to MAX_CAUSAS can be set here; position 0 and anything past the
			// array are ignored.
			if (posicion > 0 && posicion < causas.length) {
				causas[posicion] = aLogico(val);
			}
		} else {
			// Every other key falls back to the plain setter, which ignores the position.
			setDato(nombre, val);
		}
	}

	@Override
	public Object getDato(String dato) {
		// REGULARIZACION is never stored: it is true whenever at least one cause from 1 to
		// MAX_CAUSAS is marked.
		if ("REGULARIZACION".equals(dato)) {
			return Boolean.valueOf(esRegularizacion());
		} else if ("CAUSA".equals(dato)) {
			// A copy is returned, so callers cannot change the causes without going through
			// setDato.
			return causas.clone();
		} else if (DESCENDIENTES.equals(dato)) {
			// The lists themselves are returned, so rows a caller adds or edits change the model
			// directly.
			return descendientes;
		} else if (ASCENDIENTES.equals(dato)) {
			return ascendientes;
		}
		return datos.get(dato);
	}

	@Override
	public Object getDato(String dato, int posicion) {
		if ("CAUSA".equals(dato)) {
			// Out-of-range cause numbers read as false rather than failing.
			return Boolean.valueOf(posicion > 0 && posicion < causas.length && causas[posicion]);
		} else if (DESCENDIENTES.equals(dato) || ASCENDIENTES.equals(dato)) {
			List<String[]> filas = lista(dato);
			// An out-of-range row position reads as null.
			return posicion >= 0 && posicion < filas.size() ? filas.get(posicion) : null;
		}
		return getDato(dato);
	}

	@Override
	public void setAscendientes(List<String[]> ascendientes) {
		// A null list becomes an empty one; otherwise the caller's own list is kept, so later
		// changes on either side are shared.
		this.ascendientes = ascendientes == null ? new ArrayList<String[]>() : ascendientes;
	}

	@Override
	public List<String[]> getAscendientes() {
		return ascendientes;
	}

	@Override
	public void setDescendientes(List<String[]> descendientes) {
		this.descendientes = descendientes == null ? new ArrayList<String[]>() : descendientes;
	}

	@Override
	public List<String[]> getDescendientes() {
		return descendientes;
	}

	/**
	 * Copia de los descendientes ordenada por año de nacimiento, del mayor al menor; la lista
	 * original, que indexan las tablas, no cambia.
	 */
	@Override
	public List<String[]> getDescendientesOrdenados() {
		// Sorts a copy so the entry order that positions and errors refer to stays unchanged.
		List<String[]> ordenados = new ArrayList<String[]>(descendientes);
		Collections.sort(ordenados, new Comparator<String[]>() {
			@Override
			public int compare(String[] a, String[] b) {
				// Ascending by birth year puts the oldest first; a year that does not parse counts
				// as 0 and sorts to the front.
				return Integer.compare(numero(campo(a, 0)), numero(campo(b, 0)));
			}
		});
		return ordenados;
	}

	// ------------------------------------------------------------------ vistas

	@Override
	public void addVista(VistaRetenciones vista) {
		vistas.add(vista);
	}

	@Override
	public void removeVista(VistaRetenciones vista) {
		vistas.remove(vista);
	}

	@Override
	public void initModelo() {
		// Defaults are restored before the views are told, so each view redraws from the cleared
		// values.
		valoresIniciales();
		// Iterating over a copy lets a view add or remove itself while being notified.
		for (VistaRetenciones vista : new ArrayList<VistaRetenciones>(vistas)) {
			vista.handleInitModel();
		}
	}

	@Override
	public void initRegularizacion() {
		// Passing null through setDato turns each regularization amount into CERO and each flag
		// into false, keeping their stored types.
		Arrays.fill(causas, false);
		for (String clave : REGULARIZACION) {
			setDato(clave, null);
		}
		for (VistaRetenciones vista : new ArrayList<VistaRetenciones>(vistas)) {
			vista.handleInitRegularizacion();
		}
	}

	private void avisaCalculos(int estado) {
		for (VistaRetenciones vista : new ArrayList<VistaRetenciones>(vistas)) {
			vista.handleCalculos(estado);
		}
	}

	// ------------------------------------------------------------------ XML

	@Override
	public Object getXMLRetenido() {
		// Builds a new document from the current values on every call.
		return salida.getRetenido(this);
	}

	@Override
	public String getXMLRetenidoAsString() {
		// creaDom must run first: domAsString serializes the document that creaDom last built.
		salida.creaDom(this);
		return salida.domAsString();
	}

	@Override
	public String getXMLRetenedorAsString() {
		return (String) salida.getDocument(this);
	}

	// ------------------------------------------------------------------ validación

	@Override
	public List<String[]> getErrores() {
		// The live list; the next validar or validarPostCalculos clears and refills it.
		return err;
	}

	@Override
	public boolean validar() {
		// Each run starts from an empty list, so the result reflects only the current values.
		err.clear();
		// Retenedor y nombre del perceptor: las pantallas no los piden, se comprueban si vienen.
		if (texto("NIFRET").length() > 0 && !nifCorrecto(texto("NIFRET"))) {
			error("R9001", "NIFRET", null);
		}
		String nombre = texto("APEPER").toUpperCase();
		if (nombre.length() > 0 && !validaNombrePerceptor(nombre, 1)) {
			error("R9006", "APEPER", null);
		}
		// Perceptor.
		if (!nifCorrecto(texto("NIFPER"))) {
			error("R9005", "NIFPER", null);
		}
		int añoPer = numero(texto("AÑOPER"));
		if (añoPer < AÑOMIN || añoPer > AÑOEJ) {
			error("R9007", "AÑOPER", null);
		}
		if (entero("SITUFAM") == SITUACION2) {
			if (texto("NIFCON").length() == 0) {
				error("R9008", "NIFCON", null);
			} else if (texto("NIFCON").equals(texto("NIFPER"))) {
				error("R9009", "NIFCON", null);
			}
		}
		// Situation 1 requires at least one descendant row of any kind.
		if (entero("SITUFAM") == SITUACION1 && descendientes.isEmpty()) {
			error("R9010", "SITUFAM", null);
		}
		// Datos económicos.
		for (String clave : IMPORTES) {
			// Covers every amount key, including the regularization ones, so a negative RETRIB
			// raises both R9012 and R9011.
			if (importe(clave).signum() < 0) {
				error("R9012", clave, null);
			}
		}
		if (importe("RETRIB").signum() <= 0) {
			error("R9011", "RETRIB", null);
		}
		// Descendientes y ascendientes.
		for (int i = 0; i < descendientes.size(); i++) {
			if (!descendienteCorrecto(descendientes.get(i))) {
				error("R9022", DESCENDIENTES, Integer.toString(i));
			}
		}
		for (int i = 0; i < ascendientes.size(); i++) {
			if (!ascendienteCorrecto(ascendientes.get(i))) {
				error("R9023", ASCENDIENTES, Integer.toString(i));
			}
		}
		// Regularization checks run last and add to the same list, so true means no error from any
		// group.
		validarRegularizacion();
		return err.isEmpty();
	}

	private void validarRegularizacion() {
		// Without any marked cause none of the regularization fields are checked.
		if (!esRegularizacion()) {
			return;
		}
		// Las causas 9, 10 y 11 excluyen a las demás; las 6, 7 y 8 se excluyen entre sí.
		int marcadas = 0;
		int de6a8 = 0;
		for (int i = 1; i <= MAX_CAUSAS; i++) {
			if (causas[i]) {
				marcadas++;
				if (i >= 6 && i <= 8) {
					de6a8++;
				}
			}
		}
		// Each of causes 9 to MAX_CAUSAS marked together with any other cause gets its own error:
		// causes 9 and 10 marked together raise two R9034 entries.
		for (int i = 9; i <= MAX_CAUSAS; i++) {
			if (causas[i] && marcadas > 1) {
				error("R9034", "CAUSA", Integer.toString(i));
			}
		}
		// Two or three of causes 6 to 8 give a single error, always reported on cause 6.
		if (de6a8 > 1) {
			error("R9034", "CAUSA", "6");
		}
		if (causas[9] && !logico("PRESVIV1") && !logico("PRESVIV2")) {
			error("R9027", "PRESVIV1", null);
		}
		if (causas[10] && !logico("MINORADO1") && !logico("MINORADO2")) {
			error("R9028", "MINORADO1", null);
		}
		BigDecimal minopagoa = importe("MINOPAGOA");
		// The minoration amount is bounded by PORCENTAJE1 or PORCENTAJE2 according to the flag
		// set, both bounds applying when both flags are set, and must be zero when neither is set.
		if ((logico("MINORADO1") && minopagoa.compareTo(PORCENTAJE1) > 0)
				|| (logico("MINORADO2") && minopagoa.compareTo(PORCENTAJE2) > 0)
				|| (!logico("MINORADO1") && !logico("MINORADO2") && minopagoa.signum() > 0)) {
			error("R9029", "MINOPAGOA", null);
		}
		BigDecimal percibido = importe("PERCIBIDO");
		// Amount already paid must be positive and strictly below the annual RETRIB; an equal
		// amount is rejected.
		if (percibido.signum() <= 0) {
			error("R9030", "PERCIBIDO", null);
		} else if (percibido.compareTo(importe("RETRIB")) >= 0) {
			error("R9031", "PERCIBIDO", null);
		}
		if (importe("RETENIDO").compareTo(percibido) > 0) {
			error("R9032", "RETENIDO", null);
		}
		// Causes 1 to 8 recompute against a previous calculation, so they need a positive previous
		// RETRIBA.
		if (algunaCausa(1, 8) && importe("RETRIBA").signum() <= 0) {
			error("R9033", "RETRIBA", null);
		}
	}

	/**
	 * An empty adoption year is allowed; a given one must fall between the birth year and AÑOEJ.
	 */
	private boolean descendienteCorrecto(String[] fila) {
		int nacimiento = numero(campo(fila, 0));
		if (nacimiento < AÑOMIN || nacimiento > AÑOEJ) {
			return false;
		}
		String adopcion = campo(fila, 1);
		if (adopcion.length() > 0) {
			int año = numero(adopcion);
			if (año < nacimiento || año > AÑOEJ) {
				return false;
			}
		}
		// Empty flags and grades are accepted, as the calculation reads them as not counted whole,
		// no disability and no reduced mobility.
		return marca(campo(fila, 2)) && grado(campo(fila, 3)) && marca(campo(fila, 4));
	}

	private boolean ascendienteCorrecto(String[] fila) {
		int nacimiento = numero(campo(fila, 0));
		if (nacimiento < AÑOMIN || nacimiento > AÑOEJ) {
			return false;
		}
		String convivencia = campo(fila, 1);
		// The sharing count may be empty or zero; only text that is not a number or is negative
		// fails, and the calculation treats anything below 1 as 1.
		if (convivencia.length() > 0) {
			try {
				if (Integer.parseInt(convivencia) < 0) {
					return false;
				}
			} catch (NumberFormatException e) {
				return false;
			}
		}
		return grado(campo(fila, 2)) && marca(campo(fila, 3));
	}

	private static boolean marca(String s) {
		return s.length() == 0 || "0".equals(s) || "1".equals(s);
	}

	private static boolean grado(String s) {
		return s.length() == 0 || "0".equals(s) || "1".equals(s) || "2".equals(s);
	}

	/**
	 * A NIF passes only with exactly nine characters, all from VALIDOSNIF, and a positive result
	 * from checkNif.
	 */
	private static boolean nifCorrecto(String nif) {
		if (nif.length() != 9) {
			return false;
		}
		for (int i = 0; i < nif.length(); i++) {
			if (VALIDOSNIF.indexOf(nif.charAt(i)) < 0) {
				return false;
			}
		}
		return new ValidaNif().checkNif(nif) > 0;
	}

	private void error(String codigo, String campo, String indice) {
		// Row layout: code, message text, model key of the field, and row or cause index or null.
		err.add(new String[] { codigo, textoError(codigo), campo, indice });
	}

	private static synchronized String textoError(String codigo) {
		// Loaded once; a missing resource or failed read leaves the properties empty, so every
		// message then falls back to its code.
		if (textosError == null) {
			textosError = new Properties();
			try (InputStream is = ModeloRetencionesImpl.class.getClassLoader()
					.getResourceAsStream("com/selbezo/recursos/CodigoErrorToError.properties")) {
				if (is != null) {
					textosError.load(is);
				}
			} catch (Exception e) {
				// Sin el fichero se muestra solo el código.
			}
		}
		return textosError.getProperty(codigo, codigo);
	}

	@Override
	public boolean avisosTipoA() {
		BigDecimal retribA = importe("RETRIBA");
		if (!esRegularizacion() || !algunaCausa(1, 8) || retribA.signum() <= 0) {
			return false;
		}
		// Rate implied by the previous figures at four decimals: IMPORTEA 1500 over RETRIBA 20000
		// gives 7.5000, compared with TIPOA against MARGEN_ERROR_TIPO.
		BigDecimal tipoDeducido = importe("IMPORTEA").multiply(CIEN).divide(retribA, 4, RoundingMode.HALF_UP);
		return tipoDeducido.subtract(importe("TIPOA")).abs().compareTo(MARGEN_ERROR_TIPO) > 0;
	}

	@Override
	public boolean avisosBaseA() {
		// Warns when causes 1 to 8 are marked but no previous base was entered.
		return esRegularizacion() && algunaCausa(1, 8) && importe("BASEA").signum() == 0;
	}

	@Override
	public boolean avisosRetribA() {
		// Con la causa 11 no hay cálculo anterior: la pantalla deshabilita RETRIBA.
		return algunaCausa(1, 10) && importe("PERCIBIDO").compareTo(importe("RETRIBA")) > 0;
	}

	@Override
	public boolean validarPostCalculos() {
		// Meant to run after calcular: it reads exentoConVivienda from the last calculation and
		// clears whatever validar left in err.
		err.clear();
		if (exentoConVivienda) {
			error("R9080", "PRESVIV1", null);
		}
		return err.isEmpty();
	}

	// ------------------------------------------------------------------ cálculo

	@Override
	public void calcular() {
		calcularRetencion();
		avisaCalculos(CONT_PRO_CA);
	}

	@Override
	public void calcular(int estado) {
		// The start state computes once and then sends two notifications; states other than the
		// two named ones only notify, without recomputing.
		if (estado == INIC_PRO_CA) {
			calcularRetencion();
			avisaCalculos(INIC_PRO_CA);
			avisaCalculos(CONT_PRO_CA);
		} else if (estado == CONT_PRO_CA) {
			calcular();
		} else {
			avisaCalculos(estado);
		}
	}

	private void calcularRetencion() {
		BigDecimal r = importe("RETRIB");
		int situper = entero("SITUPER");
		// Only active workers carry a contract type; every other labour situation uses 0 as its
		// code.
		int contrato = situper == ACTIVO ? entero("CONTRATO") : 0;
		boolean ceuta = logico("RENCEME");
		int añoPer = numero(texto("AÑOPER"));
		// Age is AÑOEJ minus the birth year, without months; a missing year (0) never counts as 65
		// or 75.
		boolean mayor65 = añoPer > 0 && AÑOEJ - añoPer >= 65;
		boolean mayor75 = añoPer > 0 && AÑOEJ - añoPer >= 75;
		int discaper = entero("DISCAPER");
		// Oldest first, so this order decides which descendant gets the first, second or later
		// minimum amount.
		List<String[]> conDerecho = descendientesConDerecho();

		// Base para calcular el tipo (art. 83 RIRPF).
		BigDecimal rn = max0(r.subtract(importe("IRREGULAR1")).subtract(importe("IRREGULAR2"))
				.subtract(importe("GASTOS")));
		BigDecimal reduccion;
		// Reduction by net income: up to 9180 it is 4080; up to 13260 it drops by 0.35 per euro,
		// so rn 11180 gives 4080 - 700 = 3380; above that it is 2652, the value the slope reaches
		// at 13260.
		if (rn.compareTo(new BigDecimal("9180")) <= 0) {
			reduccion = new BigDecimal("4080");
		} else if (rn.compareTo(new BigDecimal("13260")) <= 0) {
			reduccion = new BigDecimal("4080").subtract(new BigDecimal("0.35").multiply(rn.subtract(new BigDecimal("9180"))));
		} else {
			reduccion = new BigDecimal("2652");
		}
		// For active workers the reduction is doubled once for extension or mobility (not twice
		// when both apply), then the disability amount is added: rn 20000 with PROLON and MAS65
		// gives 2652 × 2 + 7242 = 12546.
		if (situper == ACTIVO) {
			if (logico("PROLON") || logico("MOVIL")) {
				reduccion = reduccion.multiply(DOS);
			}
			if (discaper == MAS65 || (discaper == ENTRE33Y65 && logico("MOVILPER"))) {
				reduccion = reduccion.add(new BigDecimal("7242"));
			} else if (discaper == ENTRE33Y65) {
				reduccion = reduccion.add(new BigDecimal("3264"));
			}
		}
		BigDecimal b = max0(rn.subtract(reduccion));
		// These deductions can push b below zero; the floor is applied only after CONYUGE is
		// subtracted.
		if (situper == PENSIONISTA) {
			b = b.subtract(new BigDecimal("600"));
		}
		if (conDerecho.size() > 2) {
			b = b.subtract(new BigDecimal("600"));
		}
		if (situper == DESEMPLEADO) {
			b = b.subtract(new BigDecimal("1200"));
		}
		b = max0(b.subtract(importe("CONYUGE"))).setScale(2, RoundingMode.HALF_UP);

		// Mínimo personal y familiar (art. 84 RIRPF).
		BigDecimal m = new BigDecimal("5151");
		// The two age amounts add up: someone 75 or older gets both 918 and 1122.
		if (mayor65) {
			m = m.add(new BigDecimal("918"));
		}
		if (mayor75) {
			m = m.add(new BigDecimal("1122"));
		}
		m = m.add(minimoDiscapacidad(discaper, logico("MOVILPER")));
		for (int i = 0; i < conDerecho.size(); i++) {
			String[] fila = conDerecho.get(i);
			// Order i takes the i-th amount, with the last one repeated for the fourth and later;
			// a whole-counted third child born after AÑO_DESC_MENOR_TRES3 gets 3672 + 2244 = 5916.
			BigDecimal importe = MINIMO_DESCENDIENTE[Math.min(i, MINIMO_DESCENDIENTE.length - 1)];
			if (numero(campo(fila, 0)) > AÑO_DESC_MENOR_TRES3 || numero(campo(fila, 1)) > AÑO_DESC_MENOR_TRES3) {
				importe = importe.add(new BigDecimal("2244"));
			}
			importe = importe.add(minimoDiscapacidad(numero(campo(fila, 3)), "1".equals(campo(fila, 4))));
			// A descendant not counted whole, "1" in column 2, contributes only the UNMEDIO share
			// of the amount.
			if (!"1".equals(campo(fila, 2))) {
				importe = importe.multiply(UNMEDIO);
			}
			m = m.add(importe);
		}
		for (String[] fila : ascendientes) {
			int nacimiento = numero(campo(fila, 0));
			int grado = numero(campo(fila, 2));
			boolean de65 = nacimiento > 0 && AÑOEJ - nacimiento >= 65;
			// Ascendants count only if 65 or older or with a disability grade above
			// SINDISCAPACIDAD.
			if (de65 || grado > SINDISCAPACIDAD) {
				BigDecimal importe = new BigDecimal("918");
				if (nacimiento > 0 && AÑOEJ - nacimiento >= 75) {
					importe = importe.add(new BigDecimal("1122"));
				}
				importe = importe.add(minimoDiscapacidad(grado, "1".equals(campo(fila, 3))));
				int convivencia = Math.max(1, numero(campo(fila, 1)));
				// The amount is split among those sharing the ascendant: someone aged 80 shared by
				// two adds (918 + 1122) / 2 = 1020.00.
				m = m.add(importe.divide(new BigDecimal(convivencia), 2, RoundingMode.HALF_UP));
			}
		}
		m = m.setScale(2, RoundingMode.HALF_UP);

		// Cuota (art. 85 RIRPF y DA 35ª.2 LIRPF).
		BigDecimal anualidades = importe("ANUALIDADES");
		BigDecimal c;
		// Annuities are used only when positive and below the base; then the scales are applied to
		// the annuities and to the rest separately, against the minimum plus 1600.
		boolean porAnualidades = anualidades.signum() > 0 && anualidades.compareTo(b) < 0;
		if (porAnualidades) {
			BigDecimal m2 = m.add(new BigDecimal("1600"));
			c = max0(escala(ESCALA_BASE, anualidades).add(escala(ESCALA_BASE, b.subtract(anualidades)))
					.subtract(escala(ESCALA_BASE, m2)))
					.add(max0(escala(ESCALA_COMPLEMENTARIA, anualidades)
							.add(escala(ESCALA_COMPLEMENTARIA, b.subtract(anualidades)))
							.subtract(escala(ESCALA_COMPLEMENTARIA, m2))));
		} else {
			// Each scale is floored at zero on its own before the two are added, so a minimum
			// above the base yields no negative cuota.
			c = max0(escala(ESCALA_BASE, b).subtract(escala(ESCALA_BASE, m)))
					.add(max0(escala(ESCALA_COMPLEMENTARIA, b).subtract(escala(ESCALA_COMPLEMENTARIA, m))));
		}

		// Deducción por obtención de rendimientos del trabajo (art. 85 bis RIRPF).
		BigDecimal d;
		// With a base up to 8000 the deduction is CUATROCIENTOS; between 8000 and 12000 it falls
		// 0.1 per euro, so 10000 gives CUATROCIENTOS - 200; from 12000 on it is CERO.
		if (b.compareTo(new BigDecimal("8000")) <= 0) {
			d = CUATROCIENTOS;
		} else if (b.compareTo(new BigDecimal("12000")) < 0) {
			d = CUATROCIENTOS.subtract(new BigDecimal("0.1").multiply(b.subtract(new BigDecimal("8000"))));
		} else {
			d = CERO;
		}
		d = d.setScale(2, RoundingMode.HALF_UP);

		BigDecimal limiteExcluido = limiteExcluido(situper, conDerecho.size());
		// For pay up to 22000 the cuota cannot exceed the deduction plus LIMITE times the pay
		// above the exclusion limit.
		if (r.compareTo(UMBRAL_LIMITE) <= 0) {
			BigDecimal limite = d.add(LIMITE.multiply(max0(r.subtract(limiteExcluido))));
			c = c.min(limite);
		}
		c = c.setScale(2, RoundingMode.HALF_UP);

		// Tipo previo, importe previo y tipo (art. 86.1 RIRPF; en Ceuta y Melilla, art. 80.2).
		BigDecimal tp = CERO;
		BigDecimal tipo = CERO;
		BigDecimal ip = CERO;
		// Pay of zero leaves tp and ip at CERO; the percentage uses 10 decimals before rounding to
		// whole points.
		if (r.signum() > 0) {
			BigDecimal porcentaje = c.multiply(CIEN).divide(r, 10, RoundingMode.HALF_UP);
			// In Ceuta and Melilla the percentage is rounded to two decimals and halved before the
			// whole-point rounding.
			if (ceuta) {
				porcentaje = porcentaje.setScale(2, RoundingMode.HALF_UP).divide(DOS);
			}
			// Cuota 1000 on pay 20000 gives 5.0000000000, tp 5.00 and ip 5.00 × 20000 / 100 =
			// 1000.
			tp = porcentaje.setScale(0, RoundingMode.HALF_UP).setScale(2);
			ip = tp.multiply(r).divide(CIEN);
		}
		// With no taxable excess over the minimum, or a previous amount not above the deduction,
		// the rate stays zero.
		boolean sinRetencion = b.compareTo(m) <= 0 || ip.compareTo(d) <= 0;

		boolean regularizacion = esRegularizacion();
		// Withholding already applied this year plus any earlier housing minoration; the
		// regularized amount is built on top of it.
		BigDecimal w = importe("RETENIDO").add(importe("MINOPAGOA"));
		BigDecimal pendiente = r.subtract(importe("PERCIBIDO"));
		if (!sinRetencion) {
			if (!regularizacion) {
				// Ip 1000, deduction 0 and pay 20000 give (1000 - 0) × 100 / 20000 = 5.00.
				tipo = ip.subtract(d).multiply(CIEN).divide(r, 2, RoundingMode.HALF_UP);
			} else if (pendiente.signum() > 0) {
				// Art. 87.3: lo que falta por retener entre lo que falta por pagar.
				tipo = max0(ip.subtract(d).subtract(w).multiply(CIEN).divide(pendiente, 2, RoundingMode.HALF_UP));
			}
		}

		// Reducción de 2 puntos por pagos de préstamos de vivienda (art. 86.1 RIRPF; DA 23ª LIRPF).
		boolean vivienda = logico("PRESVIV1") || logico("PRESVIV2");
		// The housing reduction takes up to two points off a positive rate for pay below the
		// threshold: a rate of 1.50 drops to 0.
		boolean minoracion = vivienda && r.compareTo(UMBRAL_VIVIENDA) < 0 && tipo.signum() > 0;
		BigDecimal puntosVivienda = minoracion ? tipo.min(DOS) : CERO;
		tipo = tipo.subtract(puntosVivienda);

		// Límites de la regularización (art. 87.5 RIRPF) cuando hay datos del cálculo anterior.
		if (regularizacion && algunaCausa(1, 8) && pendiente.signum() > 0) {
			// Compares the new base-minus-minimum with the previous one to decide whether the rate
			// may rise.
			BigDecimal difAnterior = max0(importe("BASEA").subtract(importe("MINPERFAA")));
			BigDecimal difNueva = max0(b.subtract(m));
			int cambio = difNueva.compareTo(difAnterior);
			// Art. 87.5: tampoco sube el tipo si la causa son anualidades por alimentos del art. 85.2.
			if (cambio < 0 || (causas[5] && porAnualidades)) {
				// A lower difference, or cause 5 with the annuity calculation, keeps the rate at
				// or below the previous TIPOA.
				tipo = tipo.min(importe("TIPOA"));
			} else if (cambio > 0) {
				// A higher difference caps the year's total withholding at IMPORTEA plus the
				// increase: IMPORTEA 2000, increase 500, w 1500 and pendiente 10000 allow at most
				// (2500 - 1500) × 100 / 10000 = 10.00, rounded down.
				BigDecimal maximo = importe("IMPORTEA").add(difNueva.subtract(difAnterior));
				if (w.add(tipo.multiply(pendiente).divide(CIEN)).compareTo(maximo) > 0) {
					tipo = max0(maximo.subtract(w).multiply(CIEN).divide(pendiente, 2, RoundingMode.DOWN));
				}
			}
		}

		// Tipos mínimos (art. 86.2 RIRPF) y límites excluyentes de retención (art. 81 RIRPF).
		BigDecimal minimo = null;
		if (contrato == INFERIORALAÑO || contrato == MANUALES) {
			minimo = ceuta ? TIPO_MINIMO_PEONADAS_CEUTA : TIPO_MINIMO_PEONADAS;
		} else if (contrato == RELACIONESPECIAL) {
			minimo = ceuta ? TIPO_MINIMO_RELACIONESPECIAL_CEUTA : TIPO_MINIMO_REL_ESPECIALES;
		}
		exentoConVivienda = false;
		// A minimum rate by contract type takes precedence over the exclusion limit; without one,
		// pay at or below the limit ends with rate zero and no housing reduction.
		if (minimo != null) {
			tipo = tipo.max(minimo);
		} else if (r.compareTo(limiteExcluido) <= 0) {
			tipo = CERO;
			// Records that housing payments were declared for pay left with no withholding;
			// validarPostCalculos reports this as R9080.
			exentoConVivienda = vivienda;
			minoracion = false;
		}
		if (regularizacion) {
			// The regularized rate is capped at the 2012 maximum, or the Ceuta and Melilla one.
			tipo = tipo.min(ceuta ? TIPO_MAXIMO_CEUTA_2012 : TIPO_MAXIMO_2012);
		}
		tipo = tipo.setScale(2, RoundingMode.HALF_UP);

		BigDecimal importe;
		if (regularizacion) {
			// Regularization applies the rate only to what is still to be paid, on top of what was
			// already withheld.
			importe = w.add(tipo.multiply(max0(pendiente)).divide(CIEN));
		} else {
			importe = tipo.multiply(r).divide(CIEN);
		}

		datos.put("BASE", b);
		datos.put("MINPERFA", m);
		datos.put("CUOTA", c);
		datos.put("DEDUCCION", d);
		datos.put("TIPOPREVIO", tp);
		datos.put("TIPO", tipo);
		datos.put("IMPORTE", importe.setScale(2, RoundingMode.HALF_UP));
		datos.put("MINORACION", Boolean.valueOf(minoracion));
		// Pay times the points removed: two points on 30000 gives 600.00; zero when the reduction
		// was cancelled by the exclusion limit.
		datos.put("MINOPAGO", minoracion ? puntosVivienda.multiply(r).divide(CIEN).setScale(2, RoundingMode.HALF_UP) : CERO);
		datos.put("RED65", Boolean.valueOf(mayor65));
		datos.put("RED75", Boolean.valueOf(mayor75));
		datos.put("REDIS", Boolean.valueOf(discaper > SINDISCAPACIDAD));
	}

	/** Descendientes que dan derecho al mínimo (menores de 25 años o con discapacidad), del mayor al menor. */
	private List<String[]> descendientesConDerecho() {
		// Keeps the oldest-first order of getDescendientesOrdenados, which the minimum calculation
		// depends on.
		List<String[]> conDerecho = new ArrayList<String[]>();
		for (String[] fila : getDescendientesOrdenados()) {
			int nacimiento = numero(campo(fila, 0));
			// A descendant counts when younger than 25 by year difference, or at any age with a
			// disability grade above SINDISCAPACIDAD.
			if ((nacimiento > 0 && AÑOEJ - nacimiento < 25) || numero(campo(fila, 3)) > SINDISCAPACIDAD) {
				conDerecho.add(fila);
			}
		}
		return conDerecho;
	}

	/** Mínimo por discapacidad, con los gastos de asistencia (art. 60 LIRPF). */
	private static BigDecimal minimoDiscapacidad(int grado, boolean ayuda) {
		// The highest grade gets 9354 whether or not assistance is needed; the middle grade gets
		// 4632 with assistance and 2316 without.
		if (grado == MAS65) {
			return new BigDecimal("9354");
		} else if (grado == ENTRE33Y65) {
			return new BigDecimal(ayuda ? "4632" : "2316");
		}
		return BigDecimal.ZERO;
	}

	private BigDecimal limiteExcluido(int situper, int hijos) {
		// The family situation is clamped to SITUACION1..SITUACION3 before being used, minus one,
		// as the table row; descendants above two use the last column.
		int situacion = Math.min(Math.max(entero("SITUFAM"), SITUACION1), SITUACION3);
		BigDecimal limite = LIMITES_EXCLUIDOS[situacion - 1][Math.min(hijos, 2)];
		if (situper == PENSIONISTA) {
			limite = limite.add(new BigDecimal("600"));
		} else if (situper == DESEMPLEADO) {
			limite = limite.add(new BigDecimal("1200"));
		}
		return limite;
	}

	private static BigDecimal escala(BigDecimal[][] escala, BigDecimal base) {
		if (base.signum() <= 0) {
			return BigDecimal.ZERO;
		}
		int tramo = 0;
		// Moves up while the base is above the next lower bound, so a base exactly on a bound
		// stays in the lower bracket: 17707.20 gives 17707.20 × 24 / 100 = 4249.728, matching the
		// next row's cuota.
		while (tramo + 1 < escala.length && base.compareTo(escala[tramo + 1][0]) > 0) {
			tramo++;
		}
		// Base 20000 in the first scale: 4249.73 + (20000 - 17707.20) × 28 / 100 = 4891.714.
		return escala[tramo][1].add(base.subtract(escala[tramo][0]).multiply(escala[tramo][2]).divide(CIEN));
	}

	// ------------------------------------------------------------------ utilidades

	private void valoresIniciales() {
		datos.clear();
		// Every typed key gets a value of its type, so later reads never need to handle a missing
		// entry.
		for (String clave : IMPORTES) {
			datos.put(clave, CERO);
		}
		for (String clave : LOGICOS) {
			datos.put(clave, Boolean.FALSE);
		}
		for (String clave : TEXTOS) {
			datos.put(clave, "");
		}
		datos.put("DISCAPER", Integer.valueOf(SINDISCAPACIDAD));
		datos.put("SITUFAM", Integer.valueOf(SITUACION3));
		datos.put("SITUPER", Integer.valueOf(ACTIVO));
		datos.put("CONTRATO", Integer.valueOf(GENERAL));
		for (String clave : new String[] { "BASE", "MINPERFA", "CUOTA", "DEDUCCION", "TIPOPREVIO", "TIPO", "IMPORTE",
				"MINOPAGO" }) {
			datos.put(clave, CERO);
		}
		for (String clave : new String[] { "MINORACION", "RED65", "RED75", "REDIS" }) {
			datos.put(clave, Boolean.FALSE);
		}
		Arrays.fill(causas, false);
		// New lists are created instead of clearing the old ones, so lists handed out earlier keep
		// their rows but no longer belong to the model.
		descendientes = new ArrayList<String[]>();
		ascendientes = new ArrayList<String[]>();
		err.clear();
		exentoConVivienda = false;
	}

	private boolean esRegularizacion() {
		return algunaCausa(1, MAX_CAUSAS);
	}

	private boolean algunaCausa(int desde, int hasta) {
		for (int i = desde; i <= hasta; i++) {
			if (causas[i]) {
				return true;
			}
		}
		return false;
	}

	private List<String[]> lista(String clave) {
		// Any key other than descendientes selects the ascendant list.
		return DESCENDIENTES.equals(clave) ? descendientes : ascendientes;
	}

	private BigDecimal importe(String clave) {
		Object valor = datos.get(clave);
		// A missing or non-BigDecimal value reads as CERO.
		return valor instanceof BigDecimal ? (BigDecimal) valor : CERO;
	}

	private boolean logico(String clave) {
		return Boolean.TRUE.equals(datos.get(clave));
	}

	private int entero(String clave) {
		Object valor = datos.get(clave);
		// A missing or non-Integer value reads as 0.
		return valor instanceof Integer ? ((Integer) valor).intValue() : 0;
	}

	private String texto(String clave) {
		Object valor = datos.get(clave);
		return valor == null ? "" : valor.toString().trim();
	}

	private static String campo(String[] fila, int i) {
		// A missing row, column or cell reads as an empty string, so the parsers below never
		// receive null.
		return fila != null && i < fila.length && fila[i] != null ? fila[i].trim() : "";
	}

	/** Número entero (año, grado, convivencia), o 0 si el texto no es un número. */
	private static int numero(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static BigDecimal max0(BigDecimal valor) {
		return valor.signum() < 0 ? CERO : valor;
	}

	/** Importe con coma decimal (pantallas) o punto decimal (XML); "" y null valen CERO. */
	private static BigDecimal aImporte(Object val) {
		if (val instanceof BigDecimal) {
			return ((BigDecimal) val).setScale(2, RoundingMode.HALF_UP);
		}
		String s = val == null ? "" : val.toString().trim();
		if (s.length() == 0) {
			return CERO;
		}
		// With a comma present, points are taken as thousands separators and removed: "1.234,56"
		// becomes 1234.56; without a comma the point is the decimal separator.
		if (s.indexOf(',') >= 0) {
			s = s.replace(".", "").replace(',', '.');
		}
		try {
			return new BigDecimal(s).setScale(2, RoundingMode.HALF_UP);
		} catch (NumberFormatException e) {
			return CERO;
		}
	}

	/** "1", "true" o un número distinto de 0 valen verdadero; "", "0", "false" y null, falso. */
	private static boolean aLogico(Object val) {
		if (val instanceof Boolean) {
			return ((Boolean) val).booleanValue();
		}
		String s = val == null ? "" : val.toString().trim();
		// Any whole number other than 0 counts as true, so "2" is true; text that is neither a
		// number nor "true" is false.
		if (s.length() == 0 || "false".equalsIgnoreCase(s)) {
			return false;
		}
		try {
			return Integer.parseInt(s) != 0;
		} catch (NumberFormatException e) {
			return "true".equalsIgnoreCase(s);
		}
	}

	private static Integer aEntero(Object val) {
		if (val instanceof Integer) {
			return (Integer) val;
		}
		try {
			// Null or unparseable input yields null, which tells setDato to keep the previous
			// code.
			return Integer.valueOf(val.toString().trim());
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Parses each row's strings into BigDecimal so the scales keep the exact decimal values
	 * written in their tables.
	 */
	private static BigDecimal[][] tabla(String[][] textos) {
		BigDecimal[][] tabla = new BigDecimal[textos.length][];
		for (int i = 0; i < textos.length; i++) {
			tabla[i] = new BigDecimal[textos[i].length];
			for (int j = 0; j < textos[i].length; j++) {
				tabla[i][j] = new BigDecimal(textos[i][j]);
			}
		}
		return tabla;
	}
}

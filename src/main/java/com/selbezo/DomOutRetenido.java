package com.selbezo;

import java.io.StringWriter;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Salida XML del perceptor calculado, en el vocabulario de AEATRetencionesSalida2012
 * (com/selbezo/xml/AEATRetenciones2012.xsd), a partir de los datos y resultados del modelo.
 * <ul>
 * <li>{@link #creaDom} construye el documento del perceptor actual y {@link #domAsString} devuelve
 * su Retenido como texto, terminado justo tras &lt;/Retenido&gt;.</li>
 * <li>{@link #getDocument} devuelve el texto de la cabecera y el retenedor: declaración XML,
 * raíz, IdDoc con el hueco del sello (65 blancos) y &lt;Retenedor&gt;...&lt;/Retenedor&gt;.</li>
 * <li>{@link #getRetenido} devuelve el documento completo, nuevo en cada llamada, para la
 * pantalla de resultados.</li>
 * </ul>
 * Los escritores (XmlDialog, VistaRetencionesModulo) empalman las dos cadenas y sellan el
 * resultado; por eso antes del sello solo hay ASCII y ninguna otra racha de 13 o más blancos.
 */
public class DomOutRetenido implements SalidaRetenciones {
	private static final String RAIZ = "AEATRetencionesSalida2012";

	/** Juego de caracteres que declara la salida y con el que la escriben los escritores. */
	public static final String CODIFICACION = "ISO-8859-1";

	/**
	 * Hueco del sello: 64 caracteres hexadecimales de Sello.sellar() más la "M".
	 */
	private static final String HUECO_SELLO = String.format("%65s", "");

	private Document documento;

	public DomOutRetenido() {
	}

	/**
	 * Construye el documento de salida del perceptor actual y lo guarda para domAsString().
	 */
	public void creaDom(final ModeloRetenciones mod) {
		documento = construyeDocumento(mod, true);
	}

	/**
	 * El Retenido del último documento construido por creaDom, sin declaración ni cierres de la
	 * raíz.
	 */
	public String domAsString() {
		if (documento == null) {
			return "";
		}
		final Node retenido = documento.getElementsByTagName("Retenido").item(0);
		return serializa(retenido, true);
	}

	/**
	 * Cabecera del fichero de salida y retenedor del modelo recibido como argumento.
	 */
	public Object getDocument(final Object args) {
		final Document doc = construyeDocumento((ModeloRetenciones) args, false);
		return serializa(doc, false);
	}

	/**
	 * Documento completo del perceptor actual, como Source nuevo en cada llamada.
	 */
	public Object getRetenido(final ModeloRetenciones mod) {
		return new DOMSource(construyeDocumento(mod, true));
	}

	private static Document construyeDocumento(final ModeloRetenciones mod, final boolean conRetenido) {
		final Document doc;
		try {
			doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		} catch (final ParserConfigurationException e) {
			throw new IllegalStateException(e);
		}
		doc.setXmlStandalone(true);
		final Element raiz = doc.createElement(RAIZ);
		doc.appendChild(raiz);

		final Element idDoc = hijo(raiz, "IdDoc");
		hijo(idDoc, "CodModelo", ModeloRetenciones.MODELO);
		hijo(idDoc, "Ejercicio", ModeloRetenciones.AÑOEJ_CAD);
		hijo(idDoc, "Sello", HUECO_SELLO);

		final Element retenedor = hijo(raiz, "Retenedor");
		hijo(retenedor, "Nif", texto(mod, "NIFRET"));
		hijo(retenedor, "ApellidosNombre", texto(mod, "APERET"));
		if (conRetenido) {
			retenido(hijo(retenedor, "Retenido"), mod);
		}
		return doc;
	}

	/**
	 * Hijos del Retenido en el orden del esquema: los de entrada y después Resultados.
	 */
	private static void retenido(final Element ret, final ModeloRetenciones mod) {
		hijo(ret, "Nif", texto(mod, "NIFPER"));
		hijo(ret, "ApellidosNombre", texto(mod, "APEPER"));
		hijo(ret, "AñoNacimiento", texto(mod, "AÑOPER"));

		final Element sitFam = hijo(ret, "SituacionFamiliar");
		switch (entero(mod, "SITUFAM", ModeloRetenciones.SITUACION3)) {
			case ModeloRetenciones.SITUACION1:
				hijo(sitFam, "Situacion1");
				break;
			case ModeloRetenciones.SITUACION2:
				final Element sit2 = hijo(sitFam, "Situacion2");
				final String nifCon = texto(mod, "NIFCON");
				if (nifCon.length() > 0) {
					hijo(sit2, "NifConyuge", nifCon);
				}
				break;
			default:
				hijo(sitFam, "Situacion3");
		}

		discapacidad(ret, entero(mod, "DISCAPER", ModeloRetenciones.SINDISCAPACIDAD), flag(mod, "MOVILPER"));
		flag(ret, "ResidenciaCeutaMelilla", flag(mod, "RESICEME"));

		final Element sitLab = hijo(ret, "SituacionLaboral");
		switch (entero(mod, "SITUPER", ModeloRetenciones.ACTIVO)) {
			case ModeloRetenciones.PENSIONISTA:
				hijo(sitLab, "Pensionista");
				break;
			case ModeloRetenciones.DESEMPLEADO:
				hijo(sitLab, "Desempleado");
				break;
			case ModeloRetenciones.OTRASSITUACIONES:
				hijo(sitLab, "OtraSituacion");
				break;
			default:
				final Element activo = hijo(sitLab, "TrabajadorActivo");
				hijo(activo, "Contrato", String.valueOf(entero(mod, "CONTRATO", ModeloRetenciones.GENERAL)));
				flag(activo, "MovilidadGeografica", flag(mod, "MOVIL"));
				flag(activo, "ProlongacionLaboral", flag(mod, "PROLON"));
		}

		// Filas de descendientes: año de nacimiento, año de adopción, computado por entero,
		// grado de discapacidad, movilidad reducida.
		for (final String[] fila : filas(mod.getDescendientes())) {
			final Element des = hijo(ret, "Descendiente");
			hijo(des, "AñoNacimiento", celda(fila, 0));
			final String adopcion = celda(fila, 1);
			if (adopcion.length() > 0 && !"0".equals(adopcion)) {
				hijo(des, "AñoAdopcion", adopcion);
			}
			flag(des, "ComputadoEntero", "1".equals(celda(fila, 2)));
			discapacidad(des, numero(celda(fila, 3), 0), "1".equals(celda(fila, 4)));
		}
		// Filas de ascendientes: año de nacimiento, convivencia, grado, movilidad reducida.
		for (final String[] fila : filas(mod.getAscendientes())) {
			final Element asc = hijo(ret, "Ascendiente");
			hijo(asc, "AñoNacimiento", celda(fila, 0));
			// Una convivencia vacía o 0 cuenta como 1, igual que en el diálogo.
			final int convivencia = numero(celda(fila, 1), 1);
			hijo(asc, "Convivencia", String.valueOf(convivencia < 1 ? 1 : convivencia));
			discapacidad(asc, numero(celda(fila, 2), 0), "1".equals(celda(fila, 3)));
		}

		hijo(ret, "RetribAnuales", importe(mod, "RETRIB"));
		final boolean irr1 = distintoDeCero(mod, "IRREGULAR1");
		final boolean irr2 = distintoDeCero(mod, "IRREGULAR2");
		if (irr1 || irr2) {
			final Element reducciones = hijo(ret, "Reducciones");
			if (irr1) {
				hijo(reducciones, "Irregularidad1", importe(mod, "IRREGULAR1"));
			}
			if (irr2) {
				hijo(reducciones, "Irregularidad2", importe(mod, "IRREGULAR2"));
			}
		}
		if (distintoDeCero(mod, "GASTOS")) {
			hijo(ret, "GastosAnuales", importe(mod, "GASTOS"));
		}
		flag(ret, "RdtosObtenidosCeutaMelilla", flag(mod, "RENCEME"));
		if (distintoDeCero(mod, "CONYUGE")) {
			hijo(ret, "PensionCompensatoria", importe(mod, "CONYUGE"));
		}
		if (distintoDeCero(mod, "ANUALIDADES")) {
			hijo(ret, "AnualidadesHijos", importe(mod, "ANUALIDADES"));
		}
		regimen(ret, "PagoPrestamosVivienda", flag(mod, "PRESVIV1"), flag(mod, "PRESVIV2"));

		if (flag(mod, "REGULARIZACION")) {
			regularizacion(hijo(ret, "Regularizacion"), mod);
		}

		final Element res = hijo(ret, "Resultados");
		hijo(res, "BaseRetencion", importe(mod, "BASE"));
		hijo(res, "MinimoPersonalFamiliar", importe(mod, "MINPERFA"));
		hijo(res, "CuotaRetencion", importe(mod, "CUOTA"));
		hijo(res, "DeduccionRendimientosTrabajo", importe(mod, "DEDUCCION"));
		hijo(res, "TipoPrevio", importe(mod, "TIPOPREVIO"));
		hijo(res, "TipoRetencion", importe(mod, "TIPO"));
		hijo(res, "ImporteRetencion", importe(mod, "IMPORTE"));
		flag(res, "ReduccionPrestamosVivienda", flag(mod, "MINORACION"));
		hijo(res, "ImporteReduccionPrestamosVivienda", importe(mod, "MINOPAGO"));
	}

	private static void regularizacion(final Element reg, final ModeloRetenciones mod) {
		final Object causas = mod.getDato("CAUSA");
		if (causas instanceof boolean[]) {
			final boolean[] causa = (boolean[]) causas;
			// El índice es el número de la causa; el 0 no se usa.
			for (int i = 1; i < causa.length && i <= ModeloRetenciones.MAX_CAUSAS; i++) {
				if (causa[i]) {
					hijo(reg, "Causa", String.valueOf(i));
				}
			}
		}
		hijo(reg, "RetribAnualesIniciales", importe(mod, "RETRIBA"));
		hijo(reg, "RetencionAnualInicial", importe(mod, "IMPORTEA"));
		hijo(reg, "BaseRetencion", importe(mod, "BASEA"));
		hijo(reg, "MinimoPersonalFamiliarInicial", importe(mod, "MINPERFAA"));
		flag(reg, "ResidenciaInicialCeutaMelilla", flag(mod, "RENCEMEA"));
		hijo(reg, "TipoRetencion", importe(mod, "TIPOA"));
		hijo(reg, "RetribSatisfechas", importe(mod, "PERCIBIDO"));
		hijo(reg, "RetencionPracticada", importe(mod, "RETENIDO"));
		final Element minoracion =
			regimen(reg, "MinoracionPrestamosVivienda", flag(mod, "MINORADO1"), flag(mod, "MINORADO2"));
		if (minoracion != null) {
			hijo(minoracion, "ImporteMinoracion", importe(mod, "MINOPAGOA"));
		}
	}

	/**
	 * Elemento con la alternativa RegimenGeneral o RegimenTransitorio; null si no hay ninguna.
	 */
	private static Element regimen(final Element padre, final String nombre, final boolean general,
			final boolean transitorio) {
		if (!general && !transitorio) {
			return null;
		}
		final Element e = hijo(padre, nombre);
		hijo(e, general ? "RegimenGeneral" : "RegimenTransitorio");
		return e;
	}

	private static void discapacidad(final Element padre, final int grado, final boolean movilidad) {
		if (grado == ModeloRetenciones.ENTRE33Y65) {
			final Element grado1 = hijo(hijo(padre, "Discapacidad"), "Grado1");
			flag(grado1, "MovilidadReducida", movilidad);
		} else if (grado == ModeloRetenciones.MAS65) {
			hijo(hijo(padre, "Discapacidad"), "Grado2");
		}
	}

	private static Element hijo(final Element padre, final String nombre) {
		final Element e = padre.getOwnerDocument().createElement(nombre);
		padre.appendChild(e);
		return e;
	}

	private static Element hijo(final Element padre, final String nombre, final String texto) {
		final Element e = hijo(padre, nombre);
		e.setTextContent(texto);
		return e;
	}

	/**
	 * Marca vacía: presente si el valor es verdadero.
	 */
	private static void flag(final Element padre, final String nombre, final boolean presente) {
		if (presente) {
			hijo(padre, nombre);
		}
	}

	private static String texto(final ModeloRetenciones mod, final String clave) {
		final Object o = mod.getDato(clave);
		return o == null ? "" : o.toString().trim();
	}

	private static boolean flag(final ModeloRetenciones mod, final String clave) {
		final Object o = mod.getDato(clave);
		if (o instanceof Boolean) {
			return ((Boolean) o).booleanValue();
		}
		return o != null && ("1".equals(o.toString().trim()) || "true".equalsIgnoreCase(o.toString().trim()));
	}

	private static int entero(final ModeloRetenciones mod, final String clave, final int defecto) {
		final Object o = mod.getDato(clave);
		if (o instanceof Number) {
			return ((Number) o).intValue();
		}
		return o == null ? defecto : numero(o.toString(), defecto);
	}

	private static int numero(final String s, final int defecto) {
		try {
			return Integer.parseInt(s.trim());
		} catch (final NumberFormatException e) {
			return defecto;
		}
	}

	private static BigDecimal decimal(final ModeloRetenciones mod, final String clave) {
		final Object o = mod.getDato(clave);
		if (o instanceof BigDecimal) {
			return (BigDecimal) o;
		}
		if (o == null || o.toString().trim().length() == 0) {
			return ModeloRetenciones.CERO;
		}
		try {
			return new BigDecimal(o.toString().trim().replace(',', '.'));
		} catch (final NumberFormatException e) {
			return ModeloRetenciones.CERO;
		}
	}

	private static boolean distintoDeCero(final ModeloRetenciones mod, final String clave) {
		return decimal(mod, clave).signum() != 0;
	}

	/**
	 * Importe con punto decimal y 2 decimales.
	 */
	private static String importe(final ModeloRetenciones mod, final String clave) {
		return decimal(mod, clave).setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	private static List<String[]> filas(final List<String[]> lista) {
		return lista == null ? java.util.Collections.<String[]> emptyList() : lista;
	}

	private static String celda(final String[] fila, final int i) {
		return fila == null || i >= fila.length || fila[i] == null ? "" : fila[i].trim();
	}

	/**
	 * Texto del nodo sin sangrías. Con declaración, esta anuncia ISO-8859-1, el juego de
	 * caracteres con el que escriben los escritores (lo que no cabe en él va como referencia).
	 */
	private static String serializa(final Node nodo, final boolean sinDeclaracion) {
		try {
			final Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.METHOD, "xml");
			t.setOutputProperty(OutputKeys.INDENT, "no");
			t.setOutputProperty(OutputKeys.ENCODING, CODIFICACION);
			t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, sinDeclaracion ? "yes" : "no");
			final StringWriter sw = new StringWriter();
			t.transform(new DOMSource(nodo), new StreamResult(sw));
			return sw.toString();
		} catch (final TransformerException e) {
			throw new IllegalStateException("Error al generar el XML de salida", e);
		}
	}
}

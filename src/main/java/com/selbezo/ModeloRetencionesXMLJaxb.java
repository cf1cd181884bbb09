package com.selbezo;

import com.selbezo.gui.swing.wizard.jaxb.DatosWizardCargarFicheros;
import com.selbezo.gui.swing.wizard.lecturaXML.DatosWizardImportacionFicheros;
import com.selbezo.jaxb.AEATRetencionesEntrada2012;
import com.selbezo.jaxb.AEATRetencionesError2012;
import com.selbezo.jaxb.AEATRetencionesSalida2012;
import com.selbezo.jaxb.TipoDiscapacidad;
import com.selbezo.jaxb.TipoError;
import com.selbezo.jaxb.TipoIdDoc;
import com.selbezo.jaxb.TipoRetenedorEntrada2012;
import com.selbezo.jaxb.TipoRetenedorError2012;
import com.selbezo.jaxb.TipoRetenidoEntrada2012;
import com.selbezo.jaxb.TipoRetenidoError2012;
import com.selbezo.modulo.retenciones.VistaRetencionesModulo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.UnmarshallerHandler;
import javax.xml.bind.ValidationEvent;
import javax.xml.bind.ValidationEventHandler;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLFilterImpl;

/**
 * Cálculo por lotes de un fichero de entrada leído con JAXB (módulo de cálculo y asistentes XML).
 * <ul>
 * <li>leeXmlEntrada2 lee el fichero validándolo con el esquema. Con
 * DatosWizardImportacionFicheros.isCargarPrograma() solo publica sus retenedores (entrada o salida)
 * para el asistente de lectura; si no, prepara el cálculo y, si el fichero no vale, escribe el
 * documento de errores con un ErrorGeneral.</li>
 * <li>calcularXML carga cada perceptor en un ModeloRetencionesImpl propio y ejecuta validar,
 * calcular y validarPostCalculos. Los cálculos llegan a un VistaRetencionesModulo, que escribe y
 * sella el fichero de salida; si algún perceptor falla, el fichero parcial se borra y se escribe el
 * documento AEATRetencionesError2012 con cada error en su retenedor, perceptor, ascendiente o
 * descendiente, con línea, posición y XPath.</li>
 * <li>escribirSalidaXML escribe con el mismo escritor la declaración de pantalla.</li>
 * </ul>
 * Sin ficheros indicados, la salida y los errores son SRET2012.xml y ERR2012.xml junto a la entrada.
 */
public class ModeloRetencionesXMLJaxb {

	private static final String ESQUEMA = "com/selbezo/xml/AEATRetenciones2012.xsd";
	private static final String RAIZ_ENTRADA = "AEATRetencionesEntrada" + ModeloRetenciones.AÑOEJ_CAD;

	private static JAXBContext contexto;
	private static Schema esquema;
	private static Properties rutas;

	/**
	 * Modelo de la pantalla, solo para escribirSalidaXML.
	 */
	private final ModeloRetenciones modeloPantalla;
	private XMLProgressListener listener;

	private volatile boolean exitoImportacion;
	private String ficheroErrores;
	private String ficheroSalida;
	private int numRetenidos;
	private int numRetenedores;
	private AEATRetencionesEntrada2012 entrada;
	private Posiciones posiciones;

	public ModeloRetencionesXMLJaxb() {
		this(null);
	}

	/**
	 * @param modelo modelo de la pantalla, ya calculado, que escribe escribirSalidaXML
	 */
	public ModeloRetencionesXMLJaxb(ModeloRetenciones modelo) {
		this.modeloPantalla = modelo;
	}

	public void setXMLProgressListener(XMLProgressListener listener) {
		this.listener = listener;
	}

	/**
	 * Lee el fichero; la salida y los errores van junto a él.
	 */
	public void leeXmlEntrada2(String fichero) {
		leeXmlEntrada2(fichero, null, null, null);
	}

	/**
	 * Lee el fichero de entrada. Cada llamada empieza de cero.
	 *
	 * @param fichero fichero de entrada
	 * @param errores fichero que recibe el documento de errores (/R: del módulo de cálculo), o null
	 * @param firma sin uso: el módulo de cálculo no tiene fichero de firma
	 * @param salida fichero de salida sellado, o null
	 */
	public void leeXmlEntrada2(String fichero, String errores, String firma, String salida) {
		exitoImportacion = false;
		numRetenidos = 0;
		numRetenedores = 0;
		entrada = null;
		posiciones = null;

		if (DatosWizardImportacionFicheros.isCargarPrograma()) {
			publicaRetenedores(fichero);
			return;
		}

		File file = new File(fichero);
		File dir = file.getAbsoluteFile().getParentFile();
		ficheroErrores = errores != null && errores.length() > 0 ? errores
				: new File(dir, "ERR" + ModeloRetenciones.AÑOEJ_CAD + ".xml").getPath();
		ficheroSalida = salida != null && salida.length() > 0 ? salida
				: new File(dir, "SRET" + ModeloRetenciones.AÑOEJ_CAD + ".xml").getPath();
		// Se borran los resultados anteriores para que no pasen por los de esta lectura (nunca la
		// propia entrada).
		for (String anterior : new String[] { ficheroErrores, ficheroSalida }) {
			if (!new File(anterior).getAbsoluteFile().equals(file.getAbsoluteFile())) {
				new File(anterior).delete();
			}
		}

		Lectura lectura = lee(file, true);
		if (lectura.raiz instanceof AEATRetencionesEntrada2012) {
			entrada = (AEATRetencionesEntrada2012) lectura.raiz;
			posiciones = lectura.posiciones;
			numRetenedores = entrada.getRetenedor().size();
			for (TipoRetenedorEntrada2012 retenedor : entrada.getRetenedor()) {
				numRetenidos += retenedor.getRetenido().size();
			}
			exitoImportacion = true;
			return;
		}
		AEATRetencionesError2012.ErrorGeneral general = new AEATRetencionesError2012.ErrorGeneral();
		if (lectura.raiz != null) {
			general.setLinea(lectura.posiciones.lineaRaiz);
			general.setPosicion(lectura.posiciones.columnaRaiz);
			general.setDescripcion("El documento no comienza por el elemento " + RAIZ_ENTRADA);
		} else {
			general.setLinea(String.valueOf(lectura.linea));
			general.setPosicion(String.valueOf(lectura.columna));
			general.setDescripcion(lectura.mensaje);
		}
		AEATRetencionesError2012 documento = documentoErrores(lectura.raiz);
		documento.setErrorGeneral(general);
		escribeErrores(documento);
	}

	/**
	 * Asistente de lectura: publica los retenedores de un fichero de entrada o de salida.
	 */
	private void publicaRetenedores(String fichero) {
		Object raiz = lee(new File(fichero), false).raiz;
		List<?> retenedores = null;
		if (raiz instanceof AEATRetencionesEntrada2012) {
			retenedores = ((AEATRetencionesEntrada2012) raiz).getRetenedor();
		} else if (raiz instanceof AEATRetencionesSalida2012) {
			retenedores = ((AEATRetencionesSalida2012) raiz).getRetenedor();
		}
		DatosWizardImportacionFicheros.setFicheroEntrada(raiz instanceof AEATRetencionesEntrada2012);
		DatosWizardImportacionFicheros.setRetenedores(retenedores);
		if (retenedores != null) {
			numRetenedores = retenedores.size();
			exitoImportacion = true;
		}
	}

	public boolean isExitoImportacion() {
		return exitoImportacion;
	}

	public String getFicheroErrores() {
		return ficheroErrores;
	}

	public String getFicheroSalida() {
		return ficheroSalida;
	}

	public int getNumRetenidos() {
		return numRetenidos;
	}

	public int getNumRetenedores() {
		return numRetenedores;
	}

	/**
	 * Calcula cada perceptor del fichero leído, en orden, y avanza el listener una vez por
	 * perceptor. Sin errores queda el fichero de salida sellado; con alguno, solo el de errores e
	 * isExitoImportacion() pasa a false.
	 */
	public void calcularXML() {
		if (entrada == null) {
			return;
		}
		VistaRetencionesModulo escritor = new VistaRetencionesModulo(ficheroSalida);
		AEATRetencionesError2012 documento = documentoErrores(entrada);
		boolean hayErrores = false;
		ModeloRetencionesImpl modelo = null;
		int orden = 0;
		for (int i = 0; i < entrada.getRetenedor().size(); i++) {
			TipoRetenedorEntrada2012 retenedor = entrada.getRetenedor().get(i);
			TipoRetenedorError2012 retenedorError = new TipoRetenedorError2012();
			retenedorError.setNif(retenedor.getNif());
			retenedorError.setOrden(i + 1);
			documento.getRetenedor().add(retenedorError);
			// El primer perceptor correcto de cada retenedor escribe también el retenedor.
			boolean primero = true;
			for (TipoRetenidoEntrada2012 retenido : retenedor.getRetenido()) {
				orden++;
				modelo = new ModeloRetencionesImpl(new DomOutRetenido());
				modelo.addVista(escritor);
				escritor.setModeloModuloCalculos(modelo);
				cargaModelo(modelo, retenedor, retenido);
				boolean correcto = modelo.validar();
				if (correcto) {
					if (primero) {
						modelo.calcular(ModeloRetenciones.INIC_PRO_CA);
					} else {
						modelo.calcular();
					}
					correcto = modelo.validarPostCalculos();
				}
				if (correcto) {
					primero = false;
				} else {
					if (!hayErrores) {
						// Borra la salida parcial; los cálculos siguientes ya no se escriben.
						modelo.calcular(ModeloRetenciones.PRO_ERROES_CA);
						hayErrores = true;
					}
					anotaErrores(retenedorError, i + 1, orden, retenido.getNif(), modelo.getErrores());
				}
				if (listener != null) {
					listener.avanzarBarraProgreso();
				}
			}
		}
		if (hayErrores) {
			exitoImportacion = false;
			escribeErrores(documento);
		} else if (modelo != null) {
			modelo.calcular(ModeloRetenciones.FIN_PRO_CA);
		}
	}

	/**
	 * Escribe la declaración de pantalla en el fichero que eligió el asistente de exportación, con
	 * el retenedor y el nombre del perceptor del asistente.
	 */
	public void escribirSalidaXML() {
		modeloPantalla.setDato("NIFRET", DatosWizardCargarFicheros.getNifRetenedor().trim());
		modeloPantalla.setDato("APERET", DatosWizardCargarFicheros.getNombreRetenedor().trim());
		modeloPantalla.setDato("APEPER", DatosWizardCargarFicheros.getApellidosNombreRetenido().trim());
		ficheroSalida = DatosWizardCargarFicheros.getDirectorioSalidaXML();
		VistaRetencionesModulo escritor = new VistaRetencionesModulo(ficheroSalida);
		escritor.setModeloModuloCalculos(modeloPantalla);
		escritor.handleCalculos(ModeloRetenciones.INIC_PRO_CA);
		escritor.handleCalculos(ModeloRetenciones.CONT_PRO_CA);
		escritor.handleCalculos(ModeloRetenciones.FIN_PRO_CA);
		if (listener != null) {
			listener.avanzarBarraProgreso();
		}
	}

	/**
	 * Carga en el modelo los datos de un perceptor con las mismas claves y valores que el asistente
	 * de lectura (Panel4CargarPrograma).
	 */
	private static void cargaModelo(ModeloRetenciones m, TipoRetenedorEntrada2012 retenedor,
			TipoRetenidoEntrada2012 r) {
		m.setDato("NIFRET", retenedor.getNif());
		m.setDato("APERET", retenedor.getApellidosNombre());
		m.setDato("NIFPER", r.getNif().trim());
		m.setDato("APEPER", r.getApellidosNombre().trim());
		m.setDato("AÑOPER", r.getAñoNacimiento() + "");

		TipoRetenidoEntrada2012.SituacionFamiliar familiar = r.getSituacionFamiliar();
		if (familiar.getSituacion1() != null) {
			m.setDato("SITUFAM", "1");
		} else if (familiar.getSituacion2() != null) {
			m.setDato("SITUFAM", "2");
			String nifConyuge = familiar.getSituacion2().getNifConyuge();
			if (nifConyuge != null && nifConyuge.trim().length() > 0) {
				m.setDato("NIFCON", nifConyuge.trim());
			}
		} else {
			m.setDato("SITUFAM", "3");
		}
		String[] discapacidad = discapacidad(r.getDiscapacidad());
		m.setDato("DISCAPER", discapacidad[0]);
		m.setDato("MOVILPER", discapacidad[1]);
		m.setDato("RESICEME", marca(r.getResidenciaCeutaMelilla()));

		TipoRetenidoEntrada2012.SituacionLaboral laboral = r.getSituacionLaboral();
		if (laboral.getTrabajadorActivo() != null) {
			m.setDato("SITUPER", "1");
			m.setDato("CONTRATO", laboral.getTrabajadorActivo().getContrato() + "");
			m.setDato("MOVIL", marca(laboral.getTrabajadorActivo().getMovilidadGeografica()));
			m.setDato("PROLON", marca(laboral.getTrabajadorActivo().getProlongacionLaboral()));
		} else if (laboral.getPensionista() != null) {
			m.setDato("SITUPER", "2");
		} else if (laboral.getDesempleado() != null) {
			m.setDato("SITUPER", "3");
		} else {
			m.setDato("SITUPER", "4");
		}

		// Filas: año de nacimiento, año de adopción o "", computado por entero, grado, movilidad.
		List<String[]> descendientes = new ArrayList<String[]>();
		for (TipoRetenidoEntrada2012.Descendiente d : r.getDescendiente()) {
			String[] grado = discapacidad(d.getDiscapacidad());
			descendientes.add(new String[] { d.getAñoNacimiento() + "",
					d.getAñoAdopcion() == null ? "" : d.getAñoAdopcion() + "", marca(d.getComputadoEntero()),
					grado[0], grado[1] });
		}
		m.setDescendientes(descendientes);
		// Filas: año de nacimiento, convivencia, grado, movilidad.
		List<String[]> ascendientes = new ArrayList<String[]>();
		for (TipoRetenidoEntrada2012.Ascendiente a : r.getAscendiente()) {
			String[] grado = discapacidad(a.getDiscapacidad());
			ascendientes.add(new String[] { a.getAñoNacimiento() + "", a.getConvivencia() + "", grado[0],
					grado[1] });
		}
		m.setAscendientes(ascendientes);

		importe(m, "RETRIB", r.getRetribAnuales());
		if (r.getReducciones() != null) {
			importe(m, "IRREGULAR1", r.getReducciones().getIrregularidad1());
			importe(m, "IRREGULAR2", r.getReducciones().getIrregularidad2());
		}
		importe(m, "GASTOS", r.getGastosAnuales());
		m.setDato("RENCEME", marca(r.getRdtosObtenidosCeutaMelilla()));
		importe(m, "CONYUGE", r.getPensionCompensatoria());
		importe(m, "ANUALIDADES", r.getAnualidadesHijos());
		if (r.getPagoPrestamosVivienda() != null) {
			boolean general = r.getPagoPrestamosVivienda().getRegimenGeneral() != null;
			m.setDato("PRESVIV1", general ? "1" : "0");
			m.setDato("PRESVIV2", general ? "0" : "1");
		}

		TipoRetenidoEntrada2012.Regularizacion reg = r.getRegularizacion();
		if (reg != null) {
			for (Integer causa : reg.getCausa()) {
				m.setDato("CAUSA", "1", causa);
			}
			if (reg.getMinoracionPrestamosVivienda() != null) {
				boolean general = reg.getMinoracionPrestamosVivienda().getRegimenGeneral() != null;
				m.setDato("MINORADO1", general ? "1" : "0");
				m.setDato("MINORADO2", general ? "0" : "1");
				importe(m, "MINOPAGOA", reg.getMinoracionPrestamosVivienda().getImporteMinoracion());
			}
			importe(m, "BASEA", reg.getBaseRetencion());
			importe(m, "MINPERFAA", reg.getMinimoPersonalFamiliarInicial());
			m.setDato("RENCEMEA", marca(reg.getResidenciaInicialCeutaMelilla()));
			importe(m, "IMPORTEA", reg.getRetencionAnualInicial());
			importe(m, "RETENIDO", reg.getRetencionPracticada());
			importe(m, "RETRIBA", reg.getRetribAnualesIniciales());
			importe(m, "PERCIBIDO", reg.getRetribSatisfechas());
			importe(m, "TIPOA", reg.getTipoRetencion());
		}
	}

	/**
	 * Grado ("0", "1" o "2") y movilidad reducida ("1"/"0"); el grado 2 prevalece.
	 */
	private static String[] discapacidad(TipoDiscapacidad d) {
		String grado = "0";
		String movilidad = "0";
		if (d != null && d.getGrado1() != null) {
			grado = "1";
			movilidad = marca(d.getGrado1().getMovilidadReducida());
		}
		if (d != null && d.getGrado2() != null) {
			grado = "2";
		}
		return new String[] { grado, movilidad };
	}

	private static String marca(Object elemento) {
		return elemento != null ? "1" : "0";
	}

	private static void importe(ModeloRetenciones m, String clave, BigDecimal valor) {
		if (valor != null) {
			m.setDato(clave, valor.toString());
		}
	}

	/**
	 * Coloca los errores del modelo de un perceptor: código menor que R9005 en el retenedor (solo
	 * el primero), R9022 en su descendiente, R9023 en su ascendiente y el resto en el perceptor.
	 */
	private void anotaErrores(TipoRetenedorError2012 retenedorError, int ordenRetenedor, int ordenRetenido,
			String nif, List<String[]> errores) {
		TipoRetenidoError2012 retenidoError = new TipoRetenidoError2012();
		retenidoError.setNif(nif);
		retenidoError.setOrden(ordenRetenido);
		for (String[] e : errores) {
			String campo = e.length > 2 ? e[2] : null;
			String indice = e.length > 3 ? e[3] : null;
			if (Integer.parseInt(e[0].substring(1)) < 9005) {
				if (retenedorError.getError() == null) {
					retenedorError.setError(error(e, posiciones.deRetenedor(ordenRetenedor, campo)));
				}
			} else if ("R9022".equals(e[0])) {
				TipoError error = error(e, posiciones.deRetenido(ordenRetenido, campo, indice));
				descendiente(retenidoError, Integer.parseInt(indice) + 1).getError().add(error);
			} else if ("R9023".equals(e[0])) {
				TipoError error = error(e, posiciones.deRetenido(ordenRetenido, campo, indice));
				ascendiente(retenidoError, Integer.parseInt(indice) + 1).getError().add(error);
			} else {
				retenidoError.getError().add(error(e, posiciones.deRetenido(ordenRetenido, campo, indice)));
			}
		}
		if (!retenidoError.getError().isEmpty() || !retenidoError.getAscendiente().isEmpty()
				|| !retenidoError.getDescendiente().isEmpty()) {
			retenedorError.getRetenido().add(retenidoError);
		}
	}

	private static TipoRetenidoError2012.Descendiente descendiente(TipoRetenidoError2012 r, int orden) {
		for (TipoRetenidoError2012.Descendiente d : r.getDescendiente()) {
			if (d.getOrden() == orden) {
				return d;
			}
		}
		TipoRetenidoError2012.Descendiente d = new TipoRetenidoError2012.Descendiente();
		d.setOrden(orden);
		r.getDescendiente().add(d);
		return d;
	}

	private static TipoRetenidoError2012.Ascendiente ascendiente(TipoRetenidoError2012 r, int orden) {
		for (TipoRetenidoError2012.Ascendiente a : r.getAscendiente()) {
			if (a.getOrden() == orden) {
				return a;
			}
		}
		TipoRetenidoError2012.Ascendiente a = new TipoRetenidoError2012.Ascendiente();
		a.setOrden(orden);
		r.getAscendiente().add(a);
		return a;
	}

	private static TipoError error(String[] e, LineaColumnaXpath posicion) {
		TipoError error = new TipoError();
		error.setCodigo(e[0]);
		error.setLinea(posicion.getLinea());
		error.setPosicion(posicion.getColumna());
		error.setXPath(posicion.getXpath());
		error.setDescripcion(e[1]);
		return error;
	}

	/**
	 * Documento de errores con el IdDoc de la entrada (RET y el ejercicio si no se pudo leer).
	 */
	private static AEATRetencionesError2012 documentoErrores(Object raiz) {
		TipoIdDoc idDoc = new TipoIdDoc();
		if (raiz instanceof AEATRetencionesEntrada2012) {
			idDoc.setCodModelo(((AEATRetencionesEntrada2012) raiz).getIdDoc().getCodModelo());
			idDoc.setEjercicio(((AEATRetencionesEntrada2012) raiz).getIdDoc().getEjercicio());
		} else {
			idDoc.setCodModelo(ModeloRetenciones.MODELO);
			idDoc.setEjercicio(ModeloRetenciones.AÑOEJ_CAD);
		}
		AEATRetencionesError2012 documento = new AEATRetencionesError2012();
		documento.setIdDoc(idDoc);
		return documento;
	}

	private void escribeErrores(AEATRetencionesError2012 documento) {
		try {
			Marshaller marshaller = contexto().createMarshaller();
			marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
			marshaller.marshal(documento, new File(ficheroErrores));
		} catch (JAXBException e) {
			e.printStackTrace();
		}
	}

	private static synchronized JAXBContext contexto() throws JAXBException {
		if (contexto == null) {
			contexto = JAXBContext.newInstance("com.selbezo.jaxb");
		}
		return contexto;
	}

	private static synchronized Schema esquema() throws SAXException {
		if (esquema == null) {
			esquema = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(
					ModeloRetencionesXMLJaxb.class.getClassLoader().getResource(ESQUEMA));
		}
		return esquema;
	}

	/**
	 * Rutas de elemento -> clave del modelo, las mismas que usa ParserSAX.
	 */
	private static synchronized Properties rutas() throws IOException {
		if (rutas == null) {
			Properties p = new Properties();
			InputStream is = ModeloRetencionesXMLJaxb.class.getClassLoader().getResourceAsStream(
					"com/selbezo/recursos/properXmlToModelo.properties");
			try {
				p.load(is);
			} finally {
				is.close();
			}
			rutas = new Properties();
			for (String clave : p.stringPropertyNames()) {
				rutas.setProperty(MessageFormat.format(clave, ModeloRetenciones.AÑOEJ_CAD), p.getProperty(clave));
			}
		}
		return rutas;
	}

	/**
	 * Lee y valida el fichero. Si posiciones, anota dónde está cada dato.
	 */
	private static Lectura lee(File fichero, boolean conPosiciones) {
		final Lectura lectura = new Lectura();
		try {
			Unmarshaller unmarshaller = contexto().createUnmarshaller();
			unmarshaller.setSchema(esquema());
			unmarshaller.setEventHandler(new ValidationEventHandler() {
				public boolean handleEvent(ValidationEvent evento) {
					if (evento.getSeverity() == ValidationEvent.WARNING) {
						return true;
					}
					if (lectura.mensaje == null) {
						lectura.mensaje = evento.getMessage();
						if (evento.getLocator() != null) {
							lectura.linea = evento.getLocator().getLineNumber();
							lectura.columna = evento.getLocator().getColumnNumber();
						}
					}
					return false;
				}
			});
			UnmarshallerHandler handler = unmarshaller.getUnmarshallerHandler();
			SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setNamespaceAware(true);
			// Sin entidades externas.
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			XMLReader lector = spf.newSAXParser().getXMLReader();
			lectura.posiciones = new Posiciones(lector, conPosiciones ? rutas() : new Properties());
			lectura.posiciones.setContentHandler(handler);
			lectura.posiciones.parse(new InputSource(fichero.toURI().toString()));
			lectura.raiz = handler.getResult();
		} catch (SAXParseException e) {
			if (lectura.mensaje == null) {
				lectura.mensaje = e.getMessage();
				lectura.linea = e.getLineNumber();
				lectura.columna = e.getColumnNumber();
			}
		} catch (SAXException e) {
			if (lectura.mensaje == null) {
				lectura.mensaje = String.valueOf(e.getMessage());
			}
		} catch (IOException e) {
			lectura.mensaje = "No se puede leer el fichero " + fichero + ": " + e.getMessage();
		} catch (JAXBException e) {
			lectura.mensaje = String.valueOf(e.getMessage());
		} catch (ParserConfigurationException e) {
			lectura.mensaje = String.valueOf(e.getMessage());
		}
		if (lectura.mensaje != null) {
			lectura.raiz = null;
		}
		return lectura;
	}

	/**
	 * Resultado de una lectura: la raíz, o el primer error con su línea y columna.
	 */
	private static final class Lectura {
		private Object raiz;
		private Posiciones posiciones;
		private String mensaje;
		private int linea;
		private int columna;
	}

	/**
	 * Filtro SAX que, mientras JAXB lee, anota la línea, columna y XPath (sin predicados, como
	 * ParserSAX) de cada elemento que da valor a una clave del modelo, por retenedor o por
	 * perceptor (número en el documento, desde 1), y de cada Descendiente y Ascendiente por su
	 * índice.
	 */
	private static final class Posiciones extends XMLFilterImpl {
		private final Properties rutas;
		private final Map<String, LineaColumnaXpath> mapa = new HashMap<String, LineaColumnaXpath>();
		private final StringBuilder ruta = new StringBuilder();
		private Locator locator;
		private String lineaRaiz;
		private String columnaRaiz;
		private int retenedor;
		private int retenido;
		private boolean enRetenido;
		private int descendiente;
		private int ascendiente;

		private Posiciones(XMLReader padre, Properties rutas) {
			super(padre);
			this.rutas = rutas;
		}

		@Override
		public void setDocumentLocator(Locator locator) {
			this.locator = locator;
			super.setDocumentLocator(locator);
		}

		@Override
		public void startElement(String uri, String local, String qName, Attributes atts) throws SAXException {
			if (ruta.length() > 0) {
				ruta.append('/');
			}
			ruta.append(qName);
			String linea = String.valueOf(locator.getLineNumber());
			String columna = String.valueOf(locator.getColumnNumber());
			if (lineaRaiz == null) {
				lineaRaiz = linea;
				columnaRaiz = columna;
			}
			String xpath = ruta.indexOf("/") < 0 ? "/" + ruta : ruta.substring(ruta.indexOf("/"));
			String nombre = rutas.getProperty(ruta.toString());
			String asdes = null;
			String clave = null;
			if (enRetenido && "Descendiente".equals(qName) && ruta.toString().endsWith("Retenido/Descendiente")) {
				nombre = "descendientes";
				asdes = String.valueOf(descendiente++);
			} else if (enRetenido && "Ascendiente".equals(qName) && ruta.toString().endsWith("Retenido/Ascendiente")) {
				nombre = "ascendientes";
				asdes = String.valueOf(ascendiente++);
			} else if ("Retenido".equals(qName) && !enRetenido) {
				retenido++;
				enRetenido = true;
				descendiente = 0;
				ascendiente = 0;
				nombre = "Retenido";
			} else if ("Retenedor".equals(qName) && !enRetenido) {
				retenedor++;
				clave = "o" + retenedor + "|Retenedor";
			}
			if (nombre != null) {
				clave = enRetenido ? retenido + "|" + nombre + "|" + asdes : "o" + retenedor + "|" + nombre;
			}
			if (clave != null && !mapa.containsKey(clave)) {
				mapa.put(clave, new LineaColumnaXpath(String.valueOf(retenedor), String.valueOf(retenido), linea,
						columna, xpath, nombre, asdes));
			}
			super.startElement(uri, local, qName, atts);
		}

		@Override
		public void endElement(String uri, String local, String qName) throws SAXException {
			if ("Retenido".equals(qName) && ruta.toString().endsWith("Retenedor/Retenido")) {
				enRetenido = false;
			}
			ruta.setLength(Math.max(0, ruta.length() - qName.length() - 1));
			super.endElement(uri, local, qName);
		}

		/**
		 * Posición del dato del retenedor, o la del propio retenedor.
		 */
		private LineaColumnaXpath deRetenedor(int orden, String campo) {
			LineaColumnaXpath p = mapa.get("o" + orden + "|" + campo);
			return p != null ? p : mapa.get("o" + orden + "|Retenedor");
		}

		/**
		 * Posición del dato del perceptor (del ascendiente o descendiente indicado), o la del propio
		 * perceptor.
		 */
		private LineaColumnaXpath deRetenido(int orden, String campo, String indice) {
			LineaColumnaXpath p = null;
			if (indice != null && !"CAUSA".equals(campo)) {
				p = mapa.get(orden + "|" + campo + "|" + indice);
			}
			if (p == null) {
				p = mapa.get(orden + "|" + campo + "|null");
			}
			return p != null ? p : mapa.get(orden + "|Retenido|null");
		}
	}
}

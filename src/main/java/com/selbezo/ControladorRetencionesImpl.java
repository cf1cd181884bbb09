/*
 * Turns user actions from the retention view into work on the model: the constructor registers
 * this controller with the view, and the view then calls the handle methods. handleResultados runs
 * validation, asks the user to confirm suspicious values, calculates and picks the view to show.
 * handleImprimir fills a PDF template from the model through a data provider and a print
 * definition read from the classpath, writes it to a chosen file and opens it in a viewer. The
 * other handlers store data, set up the page, save preferences and exit, or reset the model.
 */
package com.selbezo;

import com.selbezo.gui.swing.AppletRetenciones;
import com.selbezo.gui.swing.GenericFileFilter;
import com.selbezo.gui.swing.PreferenciasDlg;
import com.selbezo.gui.swing.visorPDF.WizardVisorPDF;
import com.selbezo.gui.swing.wizard.jaxb.DatosWizardCargarFicheros;
import com.selbezo.imprimir.DocumentRenderer;
import com.selbezo.imprimir.pdf.MotorPdf;
import com.selbezo.imprimir.pdf.MotorPdfFactory;
import com.selbezo.imprimir.pdf.ProveedorDatosImpresionRetenciones;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.xml.sax.InputSource;

public class ControladorRetencionesImpl implements ControladorRetenciones {
	private final ModeloRetenciones modelo;

	private final VistaRetenciones vistaReten;

	/**
	 * Used only by handleCongPrinter to show the page setup dialog.
	 */
	private final DocumentRenderer docImp = new DocumentRenderer();

	/**
	 * The view must accept addControlador here, because no handler can be reached from the view
	 * before this call runs.
	 */
	public ControladorRetencionesImpl(ModeloRetenciones modelo, VistaRetenciones vistaReten) {

		this.vistaReten = vistaReten;
		this.modelo = modelo;

		// registrar el controlador en la vista
		vistaReten.addControlador(this);
	}

	/**
	 * Writes one named value straight into the model, with no validation at this point.
	 */
	@Override
	public void handleSetDato(String dato, Object o) {
		this.modelo.setDato(dato, o);
	}

	@Override
	public void handleSetDato(String dato, Object o, Integer posicion) {
		// posicion is unboxed here, so it must not be null.
		this.modelo.setDato(dato, o, posicion.intValue());

	}

	@Override
	public void handleResultados() {
		// Starts as YES so a run with no dialog counts as confirmed.
		int opcion = JOptionPane.YES_OPTION;

		// SITUPER must hold a non-null Integer, because the cast and unboxing would throw
		// otherwise.
		int situper = ((Integer) modelo.getDato("SITUPER")).intValue();
		// BigDecimal.equals also compares scale, so GASTOS triggers this prompt only when it is
		// zero with scale 2, like CERO (0.00); a value of plain 0 is not caught.
		if ((situper == ModeloRetenciones.ACTIVO) && (modelo.getDato("GASTOS").equals(ModeloRetenciones.CERO))) {
			opcion = JOptionPane.showConfirmDialog(AppletRetenciones.getFrame(),
					"<html>Confirme que los gastos consignados son cero</html>", "Aviso", JOptionPane.YES_NO_OPTION);
			// Closing the dialog returns CLOSED_OPTION rather than NO_OPTION, so it goes on as if
			// confirmed. Each NO answer below likewise returns the user to the view of the field
			// in question.
			if (opcion == JOptionPane.NO_OPTION) {
				this.vistaReten.showDisplay(VistaRetenciones.VISTA_GASTOS);
				return;
			}
		}

		// Validation comes first; if it fails, none of the warnings below are shown and the errors
		// view opens.
		if (this.modelo.validar()) {

			if (this.modelo.avisosTipoA()) {
				// The Spanish locale formats the rate with a decimal comma, so 15.5 is shown as
				// "15,5".
				NumberFormat decimal = NumberFormat.getInstance(new Locale("es"));
				String tipo = decimal.format(this.modelo.getDato("TIPOA"));
				opcion = JOptionPane.showConfirmDialog(AppletRetenciones.getFrame(),
						"<html>Confirme que el tipo consignado es: <b>" + tipo + "</b></html>", "Aviso",
						JOptionPane.YES_NO_OPTION);
				if (opcion == JOptionPane.NO_OPTION) {
					this.vistaReten.showDisplay(VistaRetenciones.VISTA_TIPOA);
					return;
				}
			}

			BigDecimal retrib = (BigDecimal) this.modelo.getDato("RETRIB");
			BigDecimal retribA = (BigDecimal) this.modelo.getDato("RETRIBA");
			// These Booleans are unboxed in the conditions below, so the model must return
			// non-null values for them.
			Boolean regularizacion = (Boolean) this.modelo.getDato("REGULARIZACION");
			// Reads CAUSA at position 1, the positional form of the data.
			Boolean causa = (Boolean) this.modelo.getDato("CAUSA", 1);
			Boolean minorado = (Boolean) this.modelo.getDato("MINORADO1");
			Boolean minorado2 = (Boolean) this.modelo.getDato("MINORADO2");
			// Fires when retributions rise from below 33007.20 to at least that amount, for
			// example RETRIBA 30000 to RETRIB 34000, with MINORADO2 set. The next block makes the
			// same test against 22000.00 with MINORADO1, so an increase from 21000 to 34000 with
			// both flags set shows both warnings in turn.
			if ((regularizacion) && (causa) && (retrib.compareTo(retribA) > 0)
					&& (retrib.compareTo(new BigDecimal("33007.20")) >= 0)
					&& (retribA.compareTo(new BigDecimal("33007.20")) < 0) && (minorado2)) {
				opcion = JOptionPane.showConfirmDialog(null, "<html>Los datos introducidos indican un aumento "
						+ "de retribuciones que puede ocasionar la pérdida<p>del derecho a la "
						+ "reducción del tipo de retención por pagos de préstamos " + "para la vivienda habitual.<p>"
						+ "De ser así, primero deberá efectuarse una regularización por la " + "causa 10, sin "
						+ "considerar el au-<p>mento de retribuciones, y "
						+ "después, la regularización correspondiente a dicho aumento.</html>", "Aviso",
						JOptionPane.OK_CANCEL_OPTION);
				// Only an explicit Cancel stops the run. OK, or closing the dialog, continues to
				// the next check.
				if (opcion == JOptionPane.CANCEL_OPTION) {
					this.vistaReten.showDisplay(VistaRetenciones.VISTA_RETRIBA);
					return;
				}
			}
			if ((regularizacion) && (causa) && (retrib.compareTo(retribA) > 0)
					&& (retrib.compareTo(new BigDecimal("22000.00")) >= 0)
					&& (retribA.compareTo(new BigDecimal("22000.00")) < 0) && (minorado)) {
				opcion = JOptionPane.showConfirmDialog(null,
						"<html>Los datos introducidos indican un aumento de "
								+ "retribuciones que puede ocasionar la pérdida del<p>derecho a la "
								+ "reducción del tipo de retención por pagos de préstamos "
								+ "para la vivienda habitual.<p>De ser así, primero deberá " + "efectuarse una "
								+ "regularización por la causa 10, sin considerar el au-<p>"
								+ "mento de retribuciones, y después, la " + "regularización correspondiente a dicho "
								+ "aumento.</html>", "Aviso", JOptionPane.OK_CANCEL_OPTION);

				if (opcion == JOptionPane.CANCEL_OPTION) {
					this.vistaReten.showDisplay(VistaRetenciones.VISTA_RETRIBA);
					return;
				}
			}

			if (this.modelo.avisosBaseA()) {
				opcion = JOptionPane.showConfirmDialog(AppletRetenciones.getFrame(),
						"<html>Confirme que la base de retención determinada antes de la regularización consignada es cero</html>",
						"Aviso", JOptionPane.YES_NO_OPTION);
				if (opcion == JOptionPane.NO_OPTION) {
					this.vistaReten.showDisplay(VistaRetenciones.VISTA_BASEA);
					return;
				}

			}
			if (this.modelo.avisosRetribA()) {
				opcion = JOptionPane
						.showConfirmDialog(
								null,
								"<html>Confirme que las retribuciones ya satisfechas con anterioridad a la regularización<br> superan a las retribuciones anuales consideradas con anterioridad",
								"Aviso", JOptionPane.YES_NO_OPTION);
				if (opcion == JOptionPane.NO_OPTION) {
					this.vistaReten.showDisplay(VistaRetenciones.VISTA_RETRIBA);
					return;
				}
			}

			// The model calculates only after every confirmation has passed. The second validation
			// then checks the computed results and chooses the result or error view.
			this.modelo.calcular();
			if (this.modelo.validarPostCalculos()) {

				this.vistaReten.showDisplay(VistaRetenciones.VISTA_RESULT);
			} else {

				this.vistaReten.showDisplay(VistaRetenciones.VISTA_ERRORES);
			}

		} else {

			this.vistaReten.showDisplay(VistaRetenciones.VISTA_ERRORES);
		}

	}

	@Override
	public void handleImprimir() {
		try {
			// Proveedor de datos.
			ProveedorDatosImpresionRetenciones proveedor = new ProveedorDatosImpresionRetenciones(modelo);

			// Motor PDF.
			MotorPdf motor = MotorPdfFactory.createMotorPdf(getInputSource(), getClass().getClassLoader(), proveedor);

			// Plantilla.
			InputStream is = this.getClass().getClassLoader().getResourceAsStream("MODELO.pdf");

			// The timestamp format gives names like NIF-20120131-154500.pdf when the default name
			// is in use.
			Date ahora = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd-HHmmss");
			FileOutputStream os = null;
			// Se le asigna un nombre por defecto

			String nombreArchivo = null;
			// In applet mode the user is always asked for a file, starting in the home directory.
			// Otherwise the preferred PDF directory is used, with the home directory as fallback.
			if (!AppletRetenciones.isComoApplet()) {
				nombreArchivo = PreferenciasDlg.getProperty(PreferenciasDlg.DEF_PDF_DIR, System.getProperty("user.home")) + "/";
				// Boolean.valueOf yields false for a missing or non-"true" property, so the save
				// dialog is used unless the preference is set to true.
				boolean usarNombreDefecto = Boolean.valueOf(PreferenciasDlg.getProperty(PreferenciasDlg.DEF_PDF_NAME));
				if (usarNombreDefecto) {
					nombreArchivo =
							nombreArchivo + "/" + modelo.getDato("NIFPER").toString() + "-" + sdf.format(ahora) + ".pdf";
				} else {
					nombreArchivo = pedirNombreFichero(nombreArchivo);
				}
			} else {
				nombreArchivo = pedirNombreFichero(System.getProperty("user.home"));
			}

			// A null name means the user cancelled or declined to overwrite, and then nothing is
			// written.
			if (nombreArchivo != null) {
				os = new FileOutputStream(nombreArchivo);

				// Generación del PDF.
				if (((Boolean) modelo.getDato("REGULARIZACION")).booleanValue()) {
					motor.crearPdf("REGULARIZACION", is, os, null);
				} else {
					motor.crearPdf("NORMAL", is, os, null);
				}
				// The viewer opens only after crearPdf has written the file.
				new WizardVisorPDF(AppletRetenciones.getFrame(), nombreArchivo);

			} else {
				System.out.println("Error");

			}

		} catch (Exception ex) {
			ex.printStackTrace();
			JOptionPane.showMessageDialog(AppletRetenciones.getFrame(), "<html>No se pudo crear el fichero.</html>",
					"Error", JOptionPane.ERROR_MESSAGE);
		}

	}

	/**
	 * Opens a save dialog filtered to PDF files and starting at the given path. It returns the
	 * absolute path or null.
	 */
	private String pedirNombreFichero(String nombre) {
		final JFileChooser selectorPdf = new JFileChooser(nombre);

		GenericFileFilter generico = new GenericFileFilter();
		generico.addExtension("pdf");
		generico.setDescription("Archivos PDF");
		selectorPdf.setFileFilter(generico);

		int opcion = selectorPdf.showSaveDialog(AppletRetenciones.getFrame());

		if (opcion == JFileChooser.APPROVE_OPTION) {
			String nombreCompleto = selectorPdf.getSelectedFile().getAbsolutePath();

			// The extension test ignores case, so "informe" becomes "informe.pdf" while
			// "INFORME.PDF" is kept as it is.
			if (!nombreCompleto.toLowerCase().endsWith(".pdf")) {
				nombreCompleto += ".pdf";
			}

			File pdf = new File(nombreCompleto);

			// An existing file is returned only if the user answers Yes. No, or closing the
			// dialog, gives null.
			if (pdf.exists()) {
				if (JOptionPane.showConfirmDialog(AppletRetenciones.getFrame(),
						"<html><center>El archivo <strong>" + nombreCompleto + "</strong> ya existe<br>"
								+ "\u00bfDesea sobreescribirlo?</center></html>", "Sobreescribir",
						JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
					return null;
				}
			}
			return nombreCompleto;
		} else {
			return null;
		}

	}

	/**
	 * Loads the print definition from the classpath root. getResourceAsStream returns null if the
	 * resource is absent.
	 */
	private InputSource getInputSource() {
		InputStream in = this.getClass().getClassLoader().getResourceAsStream("DEFIMPRESION.xml");
		return new InputSource(in);
	}

	@Override
	public void handleCongPrinter() {
		this.docImp.pageDialog();

	}

	@Override
	public void handleSalir() {
		// Preferences are saved first, because System.exit stops the JVM without running the code
		// that follows.
		PreferenciasDlg.savePrefs();
		System.exit(0);

	}

	@Override
	public void handleInitModel() {

		// After the model is reset, fixed retainer and recipient identifiers are written into it,
		// and the static wizard fields for personal data are cleared.
		modelo.initModelo();

		// SI DEFINIMOS DATOS
		modelo.setDato("NIFRET", "00000004G");
		modelo.setDato("APERET", "ESPA\u00d1OL ESPA\u00d1OL JUAN");
		modelo.setDato("APEPER", "ESPA\u00d1OL ESPA\u00d1OL JUAN");

		// y sino de WIZARD para la etiqueta de datos personales
		DatosWizardCargarFicheros.setNifRetenedor("");
		DatosWizardCargarFicheros.setNifRetenido("");
		DatosWizardCargarFicheros.setApellidosNombreRetenido("");
		DatosWizardCargarFicheros.setNombreRetenedor("");

	}
}

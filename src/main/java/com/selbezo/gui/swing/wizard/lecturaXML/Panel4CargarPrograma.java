/*
 * A wizard step panel that shows a header, a status text and a progress bar while it copies one
 * selected retained person and their payer from previously parsed XML data into the withholding
 * model. iniciarCarga resets the model and runs progreso on a SwingWorker thread. progreso reads
 * the file kind and the selected rows from DatosWizardImportacionFicheros and picks one of two
 * cargaModelo overloads. Each overload writes string values under fixed keys with setDato and rows
 * with setDescendientes and setAscendientes, then calls its cargarModeloRegularizacion. When the
 * worker ends, done refreshes the view and then either enables Finish or resets the model and
 * re-enables Cancel. The model must be set before iniciarCarga, which calls initModelo on it
 * before the worker starts.
 */
package com.selbezo.gui.swing.wizard.lecturaXML;

import com.selbezo.ModeloRetenciones;
import com.selbezo.VistaRetenciones;
import com.selbezo.jaxb.TipoDiscapacidad;
import com.selbezo.jaxb.TipoRetenedorEntrada2012;
import com.selbezo.jaxb.TipoRetenedorSalida2012;
import com.selbezo.jaxb.TipoRetenidoEntrada2012;
import com.selbezo.jaxb.TipoRetenidoSalida2012;
import com.selbezo.util.Utilidades;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.SwingWorker;

import org.jdesktop.swingx.JXHeader;

public class Panel4CargarPrograma extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * The wizard descriptor. done() uses it to activate Finish or to re-enable Cancel, so it must
	 * be set before a load finishes.
	 */
	private Panel4CargarProgramaDescriptor panelDescriptor;

	private JPanel jPanel = null;

	private JTextField titularImportado = null;

	private JProgressBar jProgressBar = null;

	private JLabel jLabel2 = null;

	private boolean terminado = false;

	private JXHeader jxHeader;

	private BorderLayout borderLayout;

	/**
	 * Receives every setDato call during a load. progreso logs and returns early if it is null.
	 */
	private ModeloRetenciones modeloRetenciones;

	/**
	 * Asked to reload its screens with handleCargarPantallas after every load, whether the load
	 * succeeded or failed.
	 */
	private VistaRetenciones vistaRetenciones;

	public VistaRetenciones getVistaRetenciones() {
		return vistaRetenciones;
	}

	public void setVistaRetenciones(VistaRetenciones vistaRetenciones) {
		this.vistaRetenciones = vistaRetenciones;
	}

	/**
	 * Stores the collaborators and builds the components at once. Nothing is read or loaded until
	 * iniciarCarga is called.
	 */
	public Panel4CargarPrograma(Panel4CargarProgramaDescriptor panelDescriptor,
			ModeloRetenciones modeloRetenciones,
			VistaRetenciones vistaRetenciones) {
		terminado = false;
		this.setPanelDescriptor(panelDescriptor);
		this.setModeloRetenciones(modeloRetenciones);
		this.setVistaRetenciones(vistaRetenciones);
		this.panelDescriptor = panelDescriptor;
		initialize();
	}

	/**
	 * The header goes north and the content grid fills the centre, with 5-pixel gaps between
	 * regions.
	 */
	private void initialize() {
		borderLayout = new BorderLayout();
		borderLayout.setHgap(5);
		borderLayout.setVgap(5);
		this.setLayout(borderLayout);

		this.add(getJxHeader(),BorderLayout.NORTH);
		this.add(getJPanel(), BorderLayout.CENTER);
	}

	/**
	 * Builds the content grid once and then returns the same panel. The status text is at row 0,
	 * stretched horizontally with 5 pixels below. The progress bar is at row 1, filling both ways.
	 * The "Total" label is at row 3, at natural size with 20 pixels of top padding.
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			GridBagConstraints constraintsFila2 = new GridBagConstraints();
			constraintsFila2.gridx = 0;

			constraintsFila2.gridy = 2;

			GridBagConstraints constraintsFila4 = new GridBagConstraints();
			constraintsFila4.gridx = 0;

			constraintsFila4.fill = java.awt.GridBagConstraints.BOTH;
			constraintsFila4.gridy = 4;

			GridBagConstraints constraintsTotal = new GridBagConstraints();
			constraintsTotal.gridx = 0;

			constraintsTotal.fill = GridBagConstraints.NONE;
			constraintsTotal.gridy = 3;
			constraintsTotal.insets = new Insets(20, 0, 5, 0);

			jLabel2 = new JLabel();
			jLabel2.setText("Total");

			GridBagConstraints constraintsTitular = new GridBagConstraints();
			constraintsTitular.gridx = 0;
			constraintsTitular.fill = GridBagConstraints.HORIZONTAL;
			constraintsTitular.gridy = 0;
			constraintsTitular.insets = new Insets(0, 0, 5, 0);

			titularImportado = new JTextField("Importando datos al programa...");
			// Read-only with no border, so the status text looks like a label rather than an input
			// field.
			titularImportado.setEditable(false);
			titularImportado.setBorder(null);

			GridBagConstraints constraintsProgreso = new GridBagConstraints();
			constraintsProgreso.gridx = 0;

			constraintsProgreso.fill = java.awt.GridBagConstraints.BOTH;
			constraintsProgreso.gridy = 1;

			jPanel = new JPanel();
			jPanel.setSize(new Dimension(300, 20));
			jPanel.setLayout(new GridBagLayout());

			jPanel.add(titularImportado, constraintsTitular);
			jPanel.add(getJProgressBar(), constraintsProgreso);
			jPanel.add(jLabel2, constraintsTotal);
			// Copies the panel's background so the non-editable field blends into the grid.
			titularImportado.setBackground(jPanel.getBackground());
		}
		return jPanel;
	}

	/**
	 * Lazy so that progreso can make sure the bar exists even when the grid was never built. The
	 * maximum is set later by progreso. String painting shows the percentage text on the bar.
	 */
	private JProgressBar getJProgressBar() {
		if (jProgressBar == null) {
			jProgressBar = new JProgressBar();
			jProgressBar.setMinimum(0);
			jProgressBar.setValue(0);
			jProgressBar.setPreferredSize(new Dimension(300,20));
			jProgressBar.setStringPainted(true);
		}
		return jProgressBar;
	}

	public void setPanelDescriptor(Panel4CargarProgramaDescriptor panelDescriptor) {
		this.panelDescriptor = panelDescriptor;
	}

	public Panel4CargarProgramaDescriptor getPanelDescriptor() {
		return panelDescriptor;
	}

	/**
	 * Runs on the worker thread started by iniciarCarga. The selected retainer row and retained
	 * row must be valid indices for their lists, and the retainers list must hold the element type
	 * that matches isFicheroEntrada. Otherwise an exception is thrown here, and done() receives it
	 * through get().
	 */
	public void progreso() {
		// Makes sure the field is not null before setMaximum is called on it. A scale of 20 lets
		// the three steps of 5 in cargaModelo, plus the final set to 20, fill the bar.
		getJProgressBar();
		jProgressBar.setMaximum(20);

		// Comprobamos si existe el modelo
		if (modeloRetenciones == null) {
			Logger.getLogger(this.getClass().getName()).severe("No se ha inicializado el modelo");
			return;
		}
		if (DatosWizardImportacionFicheros.isFicheroEntrada()) {
			// The raw List cast lets the shared retainers list be read with the input-file types.
			// An element of the other type only fails when get() assigns it to retenedor, with a
			// ClassCastException.
			List<TipoRetenedorEntrada2012> retenedores = (List) DatosWizardImportacionFicheros
					.getRetenedores();
			TipoRetenedorEntrada2012 retenedor = retenedores
					.get(DatosWizardImportacionFicheros
							.getFilaSeleccionadaRetenedor());
			List<TipoRetenidoEntrada2012> retenidos = retenedor.getRetenido();
			TipoRetenidoEntrada2012 retenido = retenidos
					.get(DatosWizardImportacionFicheros
							.getFilaSeleccionadaRetenido());
			cargaModelo(retenedor, retenido);
		} else {
			// Same lookup with the output-file types. The static types of retenedor and retenido
			// decide which cargaModelo overload runs.
			List<TipoRetenedorSalida2012> retenedores = (List) DatosWizardImportacionFicheros
					.getRetenedores();
			TipoRetenedorSalida2012 retenedor = retenedores
					.get(DatosWizardImportacionFicheros
							.getFilaSeleccionadaRetenedor());
			List<TipoRetenidoSalida2012> retenidos = retenedor.getRetenido();
			TipoRetenidoSalida2012 retenido = retenidos
					.get(DatosWizardImportacionFicheros
							.getFilaSeleccionadaRetenido());
			cargaModelo(retenedor, retenido);
		}
	}

	/**
	 * Fills the model in this order: identities, family situation, own disability, residence flag,
	 * work situation, descendants, ascendants, income amounts, housing-loan flags, and finally the
	 * regularisation block. Starting from 0 with a maximum of 20, the bar reads 25% after the work
	 * situation and 50% after the ascendants. It passes 15 after regularisation and ends at 20
	 * (100%).
	 */
	private void cargaModelo(TipoRetenedorEntrada2012 retenedor, TipoRetenidoEntrada2012 retenido) {
		// Establecemos datos del contribuyente
		modeloRetenciones.setDato("NIFRET", retenedor.getNif());
		modeloRetenciones.setDato("APERET", retenedor.getApellidosNombre());
		
		// Only the person's NIF and name are trimmed, not the payer's. A null NIF or name here
		// throws NullPointerException and fails the whole load.
		String nif = retenido.getNif().trim();
		String apellidosNombre = retenido.getApellidosNombre().trim();
		int añoNacimiento = retenido.getAñoNacimiento();
		modeloRetenciones.setDato("NIFPER", nif);
		modeloRetenciones.setDato("APEPER", apellidosNombre);
		// The int is turned into text by concatenation, so a birth year of 1975 is stored as
		// "1975".
		modeloRetenciones.setDato("AÑOPER", añoNacimiento + "");

		// SituacionFamiliar must be present or this line throws. The code is chosen by presence:
		// Situacion1 gives "1", otherwise Situacion2 gives "2", otherwise "3".
		TipoRetenidoEntrada2012.SituacionFamiliar.Situacion1 situacion1= retenido.getSituacionFamiliar().getSituacion1();
		TipoRetenidoEntrada2012.SituacionFamiliar.Situacion2 situacion2= retenido.getSituacionFamiliar().getSituacion2();
		if ( situacion1 != null) {
			modeloRetenciones.setDato("SITUFAM", "1");
		}
		else {
			if ( situacion2 != null) {
				modeloRetenciones.setDato("SITUFAM", "2");
				String nifConyuge=situacion2.getNifConyuge();
				// NIFCON is written only for a non-empty spouse NIF. In every other case the key
				// is left untouched.
				if ( nifConyuge != null && ! nifConyuge.equalsIgnoreCase("")) 
					modeloRetenciones.setDato("NIFCON", nifConyuge);
			}
			else
				modeloRetenciones.setDato("SITUFAM", "3");
		}
		
		// With no disability element, neither DISCAPER nor MOVILPER is written, whereas RESICEME
		// below always receives "0" or "1".
		if (retenido.getDiscapacidad() != null) {
			TipoDiscapacidad.Grado1 grado1 = retenido.getDiscapacidad().getGrado1();
			TipoDiscapacidad.Grado2 grado2 =retenido.getDiscapacidad().getGrado2();
			// Grado1 takes precedence over Grado2 for the person. MOVILPER is written only in this
			// branch, and it depends only on whether a reduced-mobility element is present.
			if (grado1 != null) {
				//FALTA controlar si se persona debe acompañarle u obtener ayuda tercera persona . sin el esto no puede estar bien
				modeloRetenciones.setDato("DISCAPER", "1");
				if ( retenido.getDiscapacidad().getGrado1().getMovilidadReducida()!= null)
				modeloRetenciones.setDato("MOVILPER", "1");
				else 
					modeloRetenciones.setDato("MOVILPER", "0");
			}
			else {
				if (grado2 != null) {
					modeloRetenciones.setDato("DISCAPER", "2");
				}
				else {
					modeloRetenciones.setDato("DISCAPER", "0");	
				}
			}
			
		}
		// The flag depends on whether the element is present, not on its content.
		if ( retenido.getResidenciaCeutaMelilla()!= null ) {
			modeloRetenciones.setDato("RESICEME", "1");
		}
		else {
			modeloRetenciones.setDato("RESICEME", "0");
		}
		
		
		
		// SituacionLaboral must be present. The checks run in this order: active worker ("1"),
		// then unemployed ("3"), then pensioner ("2"), and otherwise "4". So when several elements
		// are present, the first match in that order wins.
		TipoRetenidoEntrada2012.SituacionLaboral.TrabajadorActivo trabajadorActivo= retenido.getSituacionLaboral().getTrabajadorActivo();
		TipoRetenidoEntrada2012.SituacionLaboral.Pensionista pensionista=retenido.getSituacionLaboral().getPensionista();
		TipoRetenidoEntrada2012.SituacionLaboral.Desempleado desempleado=retenido.getSituacionLaboral().getDesempleado();
		if ( trabajadorActivo != null ) {
			modeloRetenciones.setDato("SITUPER", "1"); // activo
			// CONTRATO, MOVIL and PROLON are written only for an active worker. The other branches
			// leave those keys as they were.
			modeloRetenciones.setDato("CONTRATO", trabajadorActivo.getContrato() + "");
			if (trabajadorActivo.getMovilidadGeografica() != null) {
				modeloRetenciones.setDato("MOVIL", "1");
			} else {
				modeloRetenciones.setDato("MOVIL", "0");
			}
			if (trabajadorActivo.getProlongacionLaboral() != null) {
				modeloRetenciones.setDato("PROLON", "1");
			}else {
				modeloRetenciones.setDato("PROLON", "0");
			}
		}
		else {
		if ( desempleado != null) {
			modeloRetenciones.setDato("SITUPER", "3"); // desempleado
		}
		else {
			if ( pensionista != null) {
				modeloRetenciones.setDato("SITUPER", "2"); // pensionista		
			}
			else {
				modeloRetenciones.setDato("SITUPER", "4"); //otros
			}
		}
		}

		// First progress step, from 0 to 5 of 20.
		jProgressBar.setValue(jProgressBar.getValue() + 5);
		// hijos
		List<TipoRetenidoEntrada2012.Descendiente> listaDescendientes = retenido.getDescendiente();
		// Each descendant becomes a five-string row: birth year, adoption year or empty, a
		// counted-whole flag, disability grade 0, 1 or 2, and a reduced-mobility flag.
		if (listaDescendientes != null) {
			List<String[]> datos = new ArrayList<String[]>();
			for (int i = 0; i < listaDescendientes.size(); i++) {
				String[] s = new String[5];
				int grado = 0;
				int movilidad = 0;
				int añoNacimientoDesc = listaDescendientes.get(i).getAñoNacimiento();
				// A missing adoption year maps to 0, and s[1] then turns 0 into an empty string.
				int adopcion = listaDescendientes.get(i).getAñoAdopcion()==null ? 0 :  listaDescendientes.get(i).getAñoAdopcion();
				int computadoEntero = (( listaDescendientes.get(i).getComputadoEntero()) != null) ? 1 : 0;
				TipoDiscapacidad discapacidad = listaDescendientes.get(i).getDiscapacidad();
				if (discapacidad != null) {						
					TipoDiscapacidad.Grado1 grado1 = discapacidad.getGrado1();
					TipoDiscapacidad.Grado2 grado2 =discapacidad.getGrado2();
					if (grado1 != null) {
						grado = 1;						
						movilidad = grado1.getMovilidadReducida() != null ? 1 : 0;
					}
					// When both grades are present, the grade becomes 2, but movilidad keeps the
					// value that was read from Grado1.
					if (grado2 != null ) grado=2;
				}
				else {
					grado=0;
				}
				// Example: a child born 2005, adopted 2007, with a counted-whole element and
				// Grado1 with reduced mobility gives {"2005","2007","1","1","1"}.
				s[0] = añoNacimientoDesc + "";
				s[1] = adopcion == 0 ? "" : adopcion + "";
				s[2] = computadoEntero != 0 ? "1" : "0";
				s[3] = grado + "";
				s[4] = movilidad != 0 ? "1" : "0";
				datos.add(s);
			}
			// The model's descendant rows are replaced only when the list is not null. An empty
			// list still sends an empty row list.
			modeloRetenciones.setDescendientes(datos);
		}
		

		// ascendientes
		List<TipoRetenidoEntrada2012.Ascendiente> listaAscendientes = retenido.getAscendiente();
		// Each ascendant becomes a four-string row: birth year, the convivencia number as text,
		// disability grade, and a reduced-mobility flag. The grade rules are the same as for
		// descendants.
		if (listaAscendientes != null) {
			List<String[]> datos = new ArrayList<String[]>();
			for (int i = 0; i < listaAscendientes.size(); i++) {
				String[] s = new String[4];
				int grado = 0;
				int movilidad = 0;
				int añoNacimientoAsc = listaAscendientes.get(i).getAñoNacimiento();
				int convivencia = listaAscendientes.get(i).getConvivencia();
				TipoDiscapacidad discapacidad = listaAscendientes.get(i).getDiscapacidad();
				if (discapacidad != null) {
					TipoDiscapacidad.Grado1 grado1 = discapacidad.getGrado1();
					TipoDiscapacidad.Grado2 grado2 = discapacidad.getGrado2();
					if (grado1 != null) {
						grado = 1;
						movilidad = grado1.getMovilidadReducida() != null ? 1: 0;
					}
					if (grado2 != null) grado=2;
				}
				else {
					grado=0;
				}
				// Example: an ascendant born 1940 with convivencia 2 and no disability gives
				// {"1940","2","0","0"}.
				s[0] = añoNacimientoAsc + "";
				s[1] = convivencia + "";
				s[2] = grado + "";
				s[3] = movilidad != 0 ? "1": "0";
				datos.add(s);
			}
			modeloRetenciones.setAscendientes(datos);
		}

		// Second progress step, to 10 of 20.
		jProgressBar.setValue(jProgressBar.getValue() + 5);
		
		// Rentas Anuales del Retenido
		BigDecimal retribAnuales = retenido.getRetribAnuales();
		modeloRetenciones.setDato("RETRIB", retribAnuales.toString());
		// Each irregularity amount is written only if it is present. Absent ones leave their keys
		// untouched.
		if (retenido.getReducciones() != null ) {
				BigDecimal irregularidad1= retenido.getReducciones().getIrregularidad1();
				BigDecimal irregularidad2= retenido.getReducciones().getIrregularidad2();
				if (irregularidad1 != null) modeloRetenciones.setDato("IRREGULAR1", irregularidad1.toString());
				if (irregularidad2 != null) modeloRetenciones.setDato("IRREGULAR2", irregularidad2.toString());
			
		}
				
		
		BigDecimal gastosAnuales = retenido.getGastosAnuales();
		if (gastosAnuales != null)
			modeloRetenciones.setDato("GASTOS", gastosAnuales.toString());
				
		
		// Unlike the optional amounts around it, RENCEME is always written as "0" or "1".
		if (retenido.getRdtosObtenidosCeutaMelilla() != null) {
			modeloRetenciones.setDato("RENCEME", "1");
		} else {
			modeloRetenciones.setDato("RENCEME", "0");
		}
				
		BigDecimal pensionCompensatoria = retenido.getPensionCompensatoria();
		if (pensionCompensatoria != null)modeloRetenciones.setDato("CONYUGE", pensionCompensatoria.toString());
		
		
		BigDecimal  anualidadesHijos= retenido.getAnualidadesHijos();
		if (anualidadesHijos != null)  modeloRetenciones.setDato("ANUALIDADES", anualidadesHijos.toString());
		
		// The two housing-loan flags are written as a complementary pair. The general regime gives
		// PRESVIV1 "1" and PRESVIV2 "0", and any other case gives the reverse. With no element,
		// neither key is written.
		if (retenido.getPagoPrestamosVivienda() != null) {
			 if (retenido.getPagoPrestamosVivienda().getRegimenGeneral() != null) {
				 modeloRetenciones.setDato("PRESVIV1", "1");
				 modeloRetenciones.setDato("PRESVIV2", "0");
			 }
			 else {
				 modeloRetenciones.setDato("PRESVIV2", "1");
				 modeloRetenciones.setDato("PRESVIV1", "0");
			 }
		}
		// Runs before the last progress step, so an exception in the regularisation block leaves
		// the bar at 10.
		cargarModeloRegularizacion(retenido);

		// The step to 15 is overwritten at once by 20, the maximum set in progreso.
		jProgressBar.setValue(jProgressBar.getValue() + 5);
		jProgressBar.setValue(20);
	}
	
	/**
	 * With no regularisation element, no regularisation key is written. Otherwise each cause code
	 * is passed as the third argument of setDato with the value "1", and the cause list must not
	 * be null.
	 */
	private void cargarModeloRegularizacion(TipoRetenidoEntrada2012 retenido) {

		TipoRetenidoEntrada2012.Regularizacion reg = retenido.getRegularizacion();

		if (reg != null) {
			List<Integer> claves = reg.getCausa();
			for (int i = 0; i < claves.size(); i++) {
				modeloRetenciones.setDato("CAUSA", "1", claves.get(i));
			}

			// Same complementary-pair rule as the housing-loan flags: the general regime gives
			// MINORADO1 "1" and MINORADO2 "0", and anything else gives the reverse.
			if (reg.getMinoracionPrestamosVivienda()!= null ) {
		
				if (reg.getMinoracionPrestamosVivienda().getRegimenGeneral() != null)
				{
					modeloRetenciones.setDato("MINORADO1", "1");
					modeloRetenciones.setDato("MINORADO2", "0");
				}
				else {
					modeloRetenciones.setDato("MINORADO2", "1");
					modeloRetenciones.setDato("MINORADO1", "0");
				}
				
				// The reduction amount is read only when the reduction element exists. MINOPAGOA
				// is written only if the amount is present.
				BigDecimal  importeMinoracion=  reg.getMinoracionPrestamosVivienda().getImporteMinoracion();				
				if ( importeMinoracion != null)
				modeloRetenciones.setDato("MINOPAGOA", importeMinoracion.toString());
				
			}

            
			BigDecimal baseRetencion = reg.getBaseRetencion();
			if ( baseRetencion != null)modeloRetenciones.setDato("BASEA", baseRetencion.toString());
		

			
			BigDecimal minimoPersonalFamiliarInicial = reg
					.getMinimoPersonalFamiliarInicial();
			if ( minimoPersonalFamiliarInicial != null) modeloRetenciones.setDato("MINPERFAA",
					minimoPersonalFamiliarInicial.toString());
			
			// Whenever a regularisation block exists, RENCEMEA is always written as "0" or "1".
			if (reg.getResidenciaInicialCeutaMelilla() != null ) {
				modeloRetenciones.setDato("RENCEMEA", "1");
			}
			else {
				modeloRetenciones.setDato("RENCEMEA", "0");
			}
			
			BigDecimal retencionAnualInicial = reg.getRetencionAnualInicial();
			if ( retencionAnualInicial != null) 
				modeloRetenciones.setDato("IMPORTEA", retencionAnualInicial.toString());
			
			// The remaining regularisation amounts are each optional and written only when
			// present.
			BigDecimal retencionPracticada = reg.getRetencionPracticada();
			if (retencionPracticada != null)modeloRetenciones.setDato("RETENIDO",
					retencionPracticada.toString());
			
			BigDecimal retribAnualesIniciales = reg.getRetribAnualesIniciales();
			if (retribAnualesIniciales != null ) modeloRetenciones.setDato("RETRIBA",
					retribAnualesIniciales.toString());
			
			BigDecimal retribSatisfechas = reg.getRetribSatisfechas();
			if ( retribSatisfechas != null ) modeloRetenciones.setDato("PERCIBIDO",
					retribSatisfechas.toString());
			
			BigDecimal tipoRetencion = reg.getTipoRetencion();
			if (tipoRetencion != null ) modeloRetenciones.setDato("TIPOA",
					tipoRetencion.toString());
			
		}


	}

	/**
	 * Takes the person from an output-file record but performs the same steps, writes the same
	 * keys, and advances the bar through the same values as the input-file overload.
	 */
	private void cargaModelo(TipoRetenedorSalida2012 retenedor, TipoRetenidoSalida2012 retenido) {
		// Establecemos datos del contribuyente
		modeloRetenciones.setDato("NIFRET", retenedor.getNif());
		modeloRetenciones.setDato("APERET", retenedor.getApellidosNombre());
		
		String nif = retenido.getNif().trim();
		String apellidosNombre = retenido.getApellidosNombre().trim();
		int añoNacimiento = retenido.getAñoNacimiento();
		modeloRetenciones.setDato("NIFPER", nif);
		modeloRetenciones.setDato("APEPER", apellidosNombre);
		modeloRetenciones.setDato("AÑOPER", añoNacimiento + "");

		// As in the other overload, a missing SituacionFamiliar or SituacionLaboral throws and
		// fails the load.
		TipoRetenidoEntrada2012.SituacionFamiliar.Situacion1 situacion1= retenido.getSituacionFamiliar().getSituacion1();
		TipoRetenidoEntrada2012.SituacionFamiliar.Situacion2 situacion2= retenido.getSituacionFamiliar().getSituacion2();
		if ( situacion1 != null) {
			modeloRetenciones.setDato("SITUFAM", "1");
		}
		else {
			if ( situacion2 != null) {
				modeloRetenciones.setDato("SITUFAM", "2");
				String nifConyuge=situacion2.getNifConyuge();
				if ( nifConyuge != null && ! nifConyuge.equalsIgnoreCase("")) 
					modeloRetenciones.setDato("NIFCON", nifConyuge);
			}
			else
				modeloRetenciones.setDato("SITUFAM", "3");
		}
		
		if (retenido.getDiscapacidad() != null) {
			TipoDiscapacidad.Grado1 grado1 = retenido.getDiscapacidad().getGrado1();
			TipoDiscapacidad.Grado2 grado2 =retenido.getDiscapacidad().getGrado2();
			if (grado1 != null) {
				//FALTA controlar si se persona debe acompañarle u obtener ayuda tercera persona . sin el esto no puede estar bien
				modeloRetenciones.setDato("DISCAPER", "1");
				if ( retenido.getDiscapacidad().getGrado1().getMovilidadReducida()!= null)
				modeloRetenciones.setDato("MOVILPER", "1");
				else 
					modeloRetenciones.setDato("MOVILPER", "0");
			}
			else {
				if (grado2 != null) {
					modeloRetenciones.setDato("DISCAPER", "2");
				}
				else {
					modeloRetenciones.setDato("DISCAPER", "0");	
				}
			}
			
		}
		if ( retenido.getResidenciaCeutaMelilla()!= null ) {
			modeloRetenciones.setDato("RESICEME", "1");
		}
		else {
			modeloRetenciones.setDato("RESICEME", "0");
		}
		
		
		
		TipoRetenidoEntrada2012.SituacionLaboral.TrabajadorActivo trabajadorActivo= retenido.getSituacionLaboral().getTrabajadorActivo();
		TipoRetenidoEntrada2012.SituacionLaboral.Pensionista pensionista=retenido.getSituacionLaboral().getPensionista();
		TipoRetenidoEntrada2012.SituacionLaboral.Desempleado desempleado=retenido.getSituacionLaboral().getDesempleado();
		if ( trabajadorActivo != null ) {
			modeloRetenciones.setDato("SITUPER", "1"); // activo
			modeloRetenciones.setDato("CONTRATO", trabajadorActivo.getContrato() + "");
			if (trabajadorActivo.getMovilidadGeografica() != null) {
				modeloRetenciones.setDato("MOVIL", "1");
			} else {
				modeloRetenciones.setDato("MOVIL", "0");
			}
			if (trabajadorActivo.getProlongacionLaboral() != null) {
				modeloRetenciones.setDato("PROLON", "1");
			}else {
				modeloRetenciones.setDato("PROLON", "0");
			}
		}
		else {
		if ( desempleado != null) {
			modeloRetenciones.setDato("SITUPER", "3"); // desempleado
		}
		else {
			if ( pensionista != null) {
				modeloRetenciones.setDato("SITUPER", "2"); // pensionista		
			}
			else {
				modeloRetenciones.setDato("SITUPER", "4"); //otros
			}
		}
		}

		// First progress step, to 5 of 20.
		jProgressBar.setValue(jProgressBar.getValue() + 5);
		// hijos
		List<TipoRetenidoEntrada2012.Descendiente> listaDescendientes = retenido.getDescendiente();
		if (listaDescendientes != null) {
			List<String[]> datos = new ArrayList<String[]>();
			for (int i = 0; i < listaDescendientes.size(); i++) {
				String[] s = new String[5];
				int grado = 0;
				int movilidad = 0;
				int añoNacimientoDesc = listaDescendientes.get(i).getAñoNacimiento();
				int adopcion = listaDescendientes.get(i).getAñoAdopcion()==null ? 0 :  listaDescendientes.get(i).getAñoAdopcion();
				int computadoEntero = (( listaDescendientes.get(i).getComputadoEntero()) != null) ? 1 : 0;
				TipoDiscapacidad discapacidad = listaDescendientes.get(i).getDiscapacidad();
				if (discapacidad != null) {						
					TipoDiscapacidad.Grado1 grado1 = discapacidad.getGrado1();
					TipoDiscapacidad.Grado2 grado2 =discapacidad.getGrado2();
					if (grado1 != null) {
						grado = 1;						
						movilidad = grado1.getMovilidadReducida() != null ? 1 : 0;
					}
					if (grado2 != null ) grado=2;
				}
				else {
					grado=0;
				}
				s[0] = añoNacimientoDesc + "";
				s[1] = adopcion == 0 ? "" : adopcion + "";
				s[2] = computadoEntero != 0 ? "1" : "0";
				s[3] = grado + "";
				s[4] = movilidad != 0 ? "1" : "0";
				datos.add(s);
			}
			// An empty descendant list still replaces the model's rows with an empty list.
			modeloRetenciones.setDescendientes(datos);
		}
		

		// ascendientes
		List<TipoRetenidoEntrada2012.Ascendiente> listaAscendientes = retenido.getAscendiente();
		if (listaAscendientes != null) {
			List<String[]> datos = new ArrayList<String[]>();
			for (int i = 0; i < listaAscendientes.size(); i++) {
				String[] s = new String[4];
				int grado = 0;
				int movilidad = 0;
				int añoNacimientoAsc = listaAscendientes.get(i).getAñoNacimiento();
				int convivencia = listaAscendientes.get(i).getConvivencia();
				TipoDiscapacidad discapacidad = listaAscendientes.get(i).getDiscapacidad();
				if (discapacidad != null) {
					TipoDiscapacidad.Grado1 grado1 = discapacidad.getGrado1();
					TipoDiscapacidad.Grado2 grado2 = discapacidad.getGrado2();
					if (grado1 != null) {
						grado = 1;
						movilidad = grado1.getMovilidadReducida() != null ? 1: 0;
					}
					if (grado2 != null) grado=2;
				}
				else {
					grado=0;
				}
				s[0] = añoNacimientoAsc + "";
				s[1] = convivencia + "";
				s[2] = grado + "";
				s[3] = movilidad != 0 ? "1": "0";
				datos.add(s);
			}
			modeloRetenciones.setAscendientes(datos);
		}

		// Second progress step, to 10 of 20.
		jProgressBar.setValue(jProgressBar.getValue() + 5);
		
		// Rentas Anuales del Retenido
		BigDecimal retribAnuales = retenido.getRetribAnuales();
		// A null annual income throws here and aborts the load, as in the input-file overload.
		modeloRetenciones.setDato("RETRIB", retribAnuales.toString());
		if (retenido.getReducciones() != null ) {
				BigDecimal irregularidad1= retenido.getReducciones().getIrregularidad1();
				BigDecimal irregularidad2= retenido.getReducciones().getIrregularidad2();
				if (irregularidad1 != null) modeloRetenciones.setDato("IRREGULAR1", irregularidad1.toString());
				if (irregularidad2 != null) modeloRetenciones.setDato("IRREGULAR2", irregularidad2.toString());
			
		}
				
		
		BigDecimal gastosAnuales = retenido.getGastosAnuales();
		if (gastosAnuales != null)
			modeloRetenciones.setDato("GASTOS", gastosAnuales.toString());
				
		
		if (retenido.getRdtosObtenidosCeutaMelilla() != null) {
			modeloRetenciones.setDato("RENCEME", "1");
		} else {
			modeloRetenciones.setDato("RENCEME", "0");
		}
				
		BigDecimal pensionCompensatoria = retenido.getPensionCompensatoria();
		if (pensionCompensatoria != null)modeloRetenciones.setDato("CONYUGE", pensionCompensatoria.toString());
		
		
		BigDecimal  anualidadesHijos= retenido.getAnualidadesHijos();
		if (anualidadesHijos != null)  modeloRetenciones.setDato("ANUALIDADES", anualidadesHijos.toString());
		
		if (retenido.getPagoPrestamosVivienda() != null) {
			 if (retenido.getPagoPrestamosVivienda().getRegimenGeneral() != null) {
				 modeloRetenciones.setDato("PRESVIV1", "1");
				 modeloRetenciones.setDato("PRESVIV2", "0");
			 }
			 else {
				 modeloRetenciones.setDato("PRESVIV2", "1");
				 modeloRetenciones.setDato("PRESVIV1", "0");
			 }
		}
		// A failure in the regularisation block leaves the bar at 10.
		cargarModeloRegularizacion(retenido);

		jProgressBar.setValue(jProgressBar.getValue() + 5);
		// Ends at the maximum of 20, whatever value the increment reached.
		jProgressBar.setValue(20);
	}
	
	/**
	 * Output-file version of the regularisation load. It writes the same keys under the same
	 * presence rules as the input-file version.
	 */
	private void cargarModeloRegularizacion(TipoRetenidoSalida2012 retenido) {

		TipoRetenidoEntrada2012.Regularizacion reg = retenido.getRegularizacion();

		if (reg != null) {
			List<Integer> claves = reg.getCausa();
			for (int i = 0; i < claves.size(); i++) {
				modeloRetenciones.setDato("CAUSA", "1", claves.get(i));
			}

			if (reg.getMinoracionPrestamosVivienda()!= null ) {
		
				if (reg.getMinoracionPrestamosVivienda().getRegimenGeneral() != null)
				{
					modeloRetenciones.setDato("MINORADO1", "1");
					modeloRetenciones.setDato("MINORADO2", "0");
				}
				else {
					modeloRetenciones.setDato("MINORADO2", "1");
					modeloRetenciones.setDato("MINORADO1", "0");
				}
				
				BigDecimal  importeMinoracion=  reg.getMinoracionPrestamosVivienda().getImporteMinoracion();				
				if ( importeMinoracion != null)
				modeloRetenciones.setDato("MINOPAGOA", importeMinoracion.toString());
				
			}

            
			BigDecimal baseRetencion = reg.getBaseRetencion();
			if ( baseRetencion != null)modeloRetenciones.setDato("BASEA", baseRetencion.toString());
		

			
			BigDecimal minimoPersonalFamiliarInicial = reg
					.getMinimoPersonalFamiliarInicial();
			if ( minimoPersonalFamiliarInicial != null) modeloRetenciones.setDato("MINPERFAA",
					minimoPersonalFamiliarInicial.toString());
			
			if (reg.getResidenciaInicialCeutaMelilla() != null ) {
				modeloRetenciones.setDato("RENCEMEA", "1");
			}
			else {
				modeloRetenciones.setDato("RENCEMEA", "0");
			}
			
			BigDecimal retencionAnualInicial = reg.getRetencionAnualInicial();
			if ( retencionAnualInicial != null) 
				modeloRetenciones.setDato("IMPORTEA", retencionAnualInicial.toString());
			
			BigDecimal retencionPracticada = reg.getRetencionPracticada();
			if (retencionPracticada != null)modeloRetenciones.setDato("RETENIDO",
					retencionPracticada.toString());
			
			BigDecimal retribAnualesIniciales = reg.getRetribAnualesIniciales();
			if (retribAnualesIniciales != null ) modeloRetenciones.setDato("RETRIBA",
					retribAnualesIniciales.toString());
			
			BigDecimal retribSatisfechas = reg.getRetribSatisfechas();
			if ( retribSatisfechas != null ) modeloRetenciones.setDato("PERCIBIDO",
					retribSatisfechas.toString());
			
			BigDecimal tipoRetencion = reg.getTipoRetencion();
			if (tipoRetencion != null ) modeloRetenciones.setDato("TIPOA",
					tipoRetencion.toString());
			
		}


	}

	/**
	 * initModelo se ejecuta antes, en el hilo que llama, y progreso después, fuera del hilo de
	 * eventos. done() corre en el hilo de eventos al acabar progreso: si lanzó una excepción, el
	 * modelo vuelve a quedar vacío, se muestra el error y sólo se puede cancelar; si no, se cargan
	 * las pantallas y se activa Finalizar.
	 */
	public void iniciarCarga() {
		// Runs on the calling thread before the worker exists, so the background load starts from
		// a freshly initialised model.
		modeloRetenciones.initModelo();
		// A new worker is created on each call, because a SwingWorker executes only once.
		new SwingWorker<Void, Void>() {
			@Override
			protected Void doInBackground() throws Exception {
				progreso();
				return null;
			}

			// Can safely update the GUI from this method.
			@Override
			protected void done() {
				// get() rethrows any exception from progreso, wrapped in ExecutionException, and
				// this is what sends failures to the catch block.
				try {
					get();
				} catch (Exception e) {
					modeloRetenciones.initModelo();
					// Refreshed after the reset, so the view shows the reset model rather than
					// half-loaded data.
					vistaRetenciones.handleCargarPantallas();
					Utilidades.ponError("Error al cargar los datos del fichero", e);
					// On this path only Cancel is re-enabled, and Finish is not activated.
					panelDescriptor.getWizard().setCancelButtonEnabled(true);
					return;
				}
				// Success path: the view reloads from the filled model before Finish is enabled.
				vistaRetenciones.handleCargarPantallas();
				panelDescriptor.activarFinish();
			}
		}.execute();
	}

	public boolean getTerminado() {
		return this.terminado;
	}

	/**
	 * Built once and reused. The icon sits left of the title and description and is loaded from
	 * the classpath.
	 */
	private JXHeader getJxHeader() {
		if (jxHeader == null) {
			jxHeader = new org.jdesktop.swingx.JXHeader();
			jxHeader.setDescription("Importar datos.");
			jxHeader.setIconPosition(org.jdesktop.swingx.JXHeader.IconPosition.LEFT);
			jxHeader.setIcon(new ImageIcon(Panel4CargarPrograma.class.
					        getResource("/com/selbezo/gui/swing/imagenes/application_xml_64.png")));
			jxHeader.setTitle("Importar fichero XML");
		}
		return jxHeader;
	}
	
	/**
	 * Resets the model, then writes fixed values only into NIFRET, APERET and APEPER. Every other
	 * key stays as initModelo left it.
	 */
	public void handleInitModel() {
		modeloRetenciones.initModelo();
		modeloRetenciones.setDato("NIFRET", "00000004G");
		modeloRetenciones.setDato("APERET", "ESPAÑOL ESPAÑOL JUAN");
		modeloRetenciones.setDato("APEPER", "ESPAÑOL ESPAÑOL JUAN");
	}

	/**
	 * iniciarCarga and progreso use whatever model is set when they run, so replacing it redirects
	 * later loads.
	 */
	public void setModeloRetenciones(ModeloRetenciones modeloRetenciones) {
		this.modeloRetenciones = modeloRetenciones;
	}

	public ModeloRetenciones getModeloRetenciones() {
		return modeloRetenciones;
	}

}

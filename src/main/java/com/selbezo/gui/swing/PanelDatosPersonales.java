/*
 * Builds and drives a personal-data form whose values are stored in ModeloRetenciones: perceptor
 * NIF, birth year, a residence check box, a disability group, a family group and a labour group
 * with contract sub-options. The constructor lays out the widgets, tags every radio with its model
 * code in the "value" client property, and fills a hidden region combo from a properties file.
 * Internal item listeners keep dependent controls consistent: the help-need box goes with the
 * middle disability option, the spouse NIF with situation 2, and the contract block with the
 * active situation. The caller attaches its own listeners through addDatosPersonalesListener.
 * Component names double as ModeloRetenciones keys, which cargarPantalla reads back and
 * nuevaDeclaracion resets to defaults.
 */
package com.selbezo.gui.swing;

import com.selbezo.ModeloRetenciones;
import com.selbezo.gui.IntroRadioButton;
import com.selbezo.gui.IntroTextField;
import com.selbezo.gui.MulticolumnRenderer;
import com.selbezo.gui.swing.text.FixedPlainDocument;
import com.selbezo.gui.swing.text.IntFixedPlainDocument;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.IOException;
import java.io.InputStream;
import java.util.Comparator;
import java.util.EventListener;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.text.JTextComponent;

public class PanelDatosPersonales extends JPanel {

  private static final long serialVersionUID = 6041143472354714795L;

  /**
   * Loaded when the instance is created, before the constructor body runs, so initComponents reads
   * every label from this default bundle.
   */
  private ResourceBundle retenciones = ResourceBundle
      .getBundle("com/selbezo/recursos/retenciones");

  private JCheckBox checkCeuta;

  private JCheckBox checkNecesitaAyuda;

  private ButtonGroup grupoContrato;

  private ButtonGroup grupoDiscapacidad;

  private ButtonGroup grupoFamiliar;

  private ButtonGroup grupoLaboral;

  private JCheckBox jCheckMovilidad;

  private JCheckBox jCheckProlongacion;

  private JComboBox jComboBox1;

  private JEditorPane jEditorTextos;

  private JLabel jLabel1;

  private JLabel jLabel2;

  private JLabel jLabel3;

  private JPanel jPanelContrRelac;

  private JRadioButton jRadioActivo;

  private JRadioButton jRadioDesempleado;

  private JRadioButton jRadioInferior;

  private JRadioButton jRadioManuales;

  private JRadioButton jRadioOtras;

  private JRadioButton jRadioPensionista;

  private JRadioButton jRadioespeciales;

  private JRadioButton jRadiogeneral;

  private JLabel jlabelNifCy;

  private JPanel jpanelContratoyCopa;

  private JPanel panelDiscapacidad;

  private JPanel panelFamiliar;

  private JPanel panelLaboral;

  private JRadioButton radioMas33Menos65;

  private JRadioButton radioMas65;

  private JRadioButton radioSinDiscapacidad;

  private JRadioButton radioSitu1;

  private JRadioButton radioSitu2;

  private JRadioButton radioSitu3;

  private JTextField txtAñoNacimiento;

  private JTextField txtNifCy;

  private JTextField txtNifPerceptor;

  /**
   * Never added to any panel, so it stays invisible. Selecting it is the only way to leave
   * grupoContrato with none of the visible radios chosen, since clicking a selected radio cannot
   * clear a ButtonGroup.
   */
  private JRadioButton radioNingunContrato;

  /** Creates new form PanelDatosPersonales */
  public PanelDatosPersonales() {
    // Order matters: initComponents creates grupoContrato and the radios that
    // initInvisibleRadioButtons and setRadioButtonsValue then use, so calling either one first
    // would throw NullPointerException.
    initComponents();
    // The HTML pane keeps receiving new text from situacionFamiliarItemStateChanged but stays
    // hidden.
    jEditorTextos.setVisible(false);
    initInvisibleRadioButtons();
    setRadioButtonsValue();
    jLabel3.setVisible(false);
    // The region label and combo occupy row 3 of the layout but are hidden; the combo is still
    // named and loaded like the other data components.
    jComboBox1.setVisible(false);
    jComboBox1.setRenderer(new MulticolumnRenderer());
    jComboBox1.setName("CCAA");
    cargaCCAA();
    initHelp(this);
    // Focus traversal cycles within this panel instead of leaving it after the last component.
    setFocusCycleRoot(true);
  }

  /**
   * Registers the whole panel with the help provider kept by AppletRetenciones.
   */
  private void initHelp(JComponent comp) {
    AppletRetenciones.getHelpProvider().setComponentToHelp(comp);
  }

  public void setI18n(ResourceBundle recursos) {
    // Only swaps the field. Texts already set by initComponents keep the old bundle, and the new
    // one serves later lookups such as the help text chosen in situacionFamiliarItemStateChanged.
    retenciones = recursos;
  }

  /**
   * Ponemos los valores de cada radio en el client property "value" del botón
   */
  private void setRadioButtonsValue() {
    // These are the codes cargarPantalla decodes for each group, so change both together.
    // In the labour group the codes do not follow screen order: Activo 1, Pensionista 2,
    // Desempleado 3, Otras 4.
    this.radioSinDiscapacidad.putClientProperty("value", new Integer(ModeloRetenciones.SINDISCAPACIDAD));
    this.radioMas33Menos65.putClientProperty("value", new Integer(ModeloRetenciones.ENTRE33Y65));
    this.radioMas65.putClientProperty("value", new Integer(ModeloRetenciones.MAS65));
    this.radioSitu1.putClientProperty("value", new Integer(ModeloRetenciones.SITUACION1));
    this.radioSitu2.putClientProperty("value", new Integer(ModeloRetenciones.SITUACION2));
    this.radioSitu3.putClientProperty("value", new Integer(ModeloRetenciones.SITUACION3));
    this.jRadioActivo.putClientProperty("value", new Integer(ModeloRetenciones.ACTIVO));
    this.jRadioDesempleado.putClientProperty("value", new Integer(ModeloRetenciones.DESEMPLEADO));
    this.jRadioPensionista.putClientProperty("value", new Integer(ModeloRetenciones.PENSIONISTA));
    this.jRadioOtras.putClientProperty("value", new Integer(ModeloRetenciones.OTRASSITUACIONES));
    // The invisible no-contract radio is not tagged here; initInvisibleRadioButtons gives it 0.
    this.jRadiogeneral.putClientProperty("value", new Integer(ModeloRetenciones.GENERAL));
    this.jRadioInferior.putClientProperty("value", new Integer(ModeloRetenciones.INFERIORALAÑO));
    this.jRadioespeciales.putClientProperty("value", new Integer(ModeloRetenciones.RELACIONESPECIAL));
    this.jRadioManuales.putClientProperty("value", new Integer(ModeloRetenciones.MANUALES));
  }

  private void initInvisibleRadioButtons() {
    radioNingunContrato = new IntroRadioButton("Ningun Contrato");
    // Shares the CONTRATO name with the visible contract radios, with value 0 marking the case of
    // no contract.
    radioNingunContrato.setName("CONTRATO");
    radioNingunContrato.putClientProperty("value",new Integer(0));
    // Being in the group lets situacionLaboralItemStateChanged deselect every visible contract
    // radio just by clicking this one.
    grupoContrato.add(radioNingunContrato);
  }

  /**
   * This method is called from within the constructor to initialize the form.
   */
  private void initComponents() {
    // All widgets are created before any is configured, so the setNextFocusableComponent calls
    // below can point at components placed later. Rows of the outer GridBagLayout: 0 NIF, 1 birth
    // year, 2 residence box, 3 hidden region, 4 disability panel, 5 family panel in columns 0–1
    // with the labour panel from column 2.
    this.grupoDiscapacidad = new ButtonGroup();
    this.grupoFamiliar = new ButtonGroup();
    this.grupoLaboral = new ButtonGroup();
    this.grupoContrato = new ButtonGroup();
    this.jLabel1 = new JLabel();
    this.txtNifPerceptor = new IntroTextField();
    this.panelDiscapacidad = new JPanel();
    this.radioSinDiscapacidad = new HtmlRadioButton();
    this.radioMas33Menos65 = new HtmlRadioButton();
    this.radioMas65 = new HtmlRadioButton();
    this.checkNecesitaAyuda = new HtmlJCheckBox();
    this.jLabel2 = new JLabel();
    this.txtAñoNacimiento = new IntroTextField();
    this.checkCeuta = new HtmlJCheckBox();
    this.panelFamiliar = new JPanel();
    this.radioSitu1 = new HtmlRadioButton();
    this.radioSitu2 = new HtmlRadioButton();
    this.radioSitu3 = new HtmlRadioButton();
    // The initial HTML text is the one for radioSitu3, the family radio selected by default below.
    this.jEditorTextos = new JEditorPane("text/html", retenciones.getString("texto.situacion3"));
    this.txtNifCy = new IntroTextField();
    this.jlabelNifCy = new JLabel();
    this.panelLaboral = new JPanel();
    this.jRadioActivo = new HtmlRadioButton();
    this.jpanelContratoyCopa = new JPanel();
    this.jPanelContrRelac = new JPanel();
    this.jRadiogeneral = new HtmlRadioButton();
    this.jRadioInferior = new HtmlRadioButton();
    this.jRadioespeciales = new HtmlRadioButton();
    this.jRadioManuales = new IntroRadioButton();
    this.jCheckMovilidad = new HtmlJCheckBox();
    this.jCheckProlongacion = new HtmlJCheckBox();
    this.jRadioPensionista = new HtmlRadioButton();
    this.jRadioDesempleado = new HtmlRadioButton();
    this.jRadioOtras = new HtmlRadioButton();
    this.jLabel3 = new JLabel();
    this.jComboBox1 = new JComboBox();

    setLayout(new GridBagLayout());

    this.jLabel1.setText(this.retenciones.getString("nif"));
    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.anchor = GridBagConstraints.WEST;
    gridBagConstraints1.insets = new Insets(3, 6, 3, 0);
    add(this.jLabel1, gridBagConstraints1);

    this.txtNifPerceptor.setColumns(9);
    // Field width and document are both 9, the same as the spouse NIF field.
    this.txtNifPerceptor.setDocument(new FixedPlainDocument(9));
    this.txtNifPerceptor.setName("NIFPER");
    // Explicit focus order: NIF, then birth year, then the residence box.
    this.txtNifPerceptor.setNextFocusableComponent(this.txtAñoNacimiento);
    GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.gridx = 1;
    gridBagConstraints2.gridy = 0;
    gridBagConstraints2.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints2.anchor = GridBagConstraints.WEST;
    gridBagConstraints2.weightx = 1.0;
    gridBagConstraints2.insets = new Insets(3, 3, 0, 0);
    add(this.txtNifPerceptor, gridBagConstraints2);

    this.panelDiscapacidad.setLayout(new BoxLayout(this.panelDiscapacidad, BoxLayout.Y_AXIS));

    this.panelDiscapacidad.setBorder(new TitledBorder(this.retenciones.getString("discapacidad")));
    // Selected before its listener is attached, so no item event fires for this default; that is
    // why checkNecesitaAyuda is disabled explicitly below.
    this.radioSinDiscapacidad.setSelected(true);
    this.radioSinDiscapacidad.setText(this.retenciones.getString("discapacidad.sindiscapacidad"));
    this.grupoDiscapacidad.add(this.radioSinDiscapacidad);
    // All radios of a group share one name, which cargarPantalla passes to modelo.getDato as the
    // key for that group.
    this.radioSinDiscapacidad.setName("DISCAPER");
    this.radioSinDiscapacidad.addItemListener(new ItemListener() {

      public void itemStateChanged(ItemEvent evt) {
        discapacidadItemStateChanged(evt);
      }
    });

    this.panelDiscapacidad.add(this.radioSinDiscapacidad);

    this.radioMas33Menos65.setText(this.retenciones.getString("discapacidad.superior33"));
    this.grupoDiscapacidad.add(this.radioMas33Menos65);
    this.radioMas33Menos65.setName("DISCAPER");
    this.radioMas33Menos65.addItemListener(new ItemListener() {

      public void itemStateChanged(ItemEvent evt) {
        discapacidadItemStateChanged(evt);
      }
    });

    this.panelDiscapacidad.add(this.radioMas33Menos65);

    this.radioMas65.setText(this.retenciones.getString("discapacidad.superior65"));
    this.grupoDiscapacidad.add(this.radioMas65);
    this.radioMas65.setName("DISCAPER");
    this.radioMas65.addItemListener(new ItemListener() {

      public void itemStateChanged(ItemEvent evt) {
        discapacidadItemStateChanged(evt);
      }
    });

    this.panelDiscapacidad.add(this.radioMas65);

    this.checkNecesitaAyuda.setText(this.retenciones.getString("discapacidad.necesitaayuda"));
    this.checkNecesitaAyuda.setName("MOVILPER");
    this.checkNecesitaAyuda.setVerticalTextPosition(AbstractButton.TOP);
    // Enabled only while radioMas33Menos65 is chosen; see discapacidadItemStateChanged.
    this.checkNecesitaAyuda.setEnabled(false);
    this.panelDiscapacidad.add(this.checkNecesitaAyuda);

    GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
    gridBagConstraints3.gridx = 0;
    gridBagConstraints3.gridy = 4;
    gridBagConstraints3.gridwidth = 3;
    gridBagConstraints3.insets = new Insets(0, 3, 0, 0);
    gridBagConstraints3.anchor = GridBagConstraints.WEST;
    gridBagConstraints3.weighty = 0.2;
    add(this.panelDiscapacidad, gridBagConstraints3);

    this.jLabel2.setText(this.retenciones.getString("añonacimiento"));
    GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
    gridBagConstraints4.gridx = 0;
    gridBagConstraints4.gridy = 1;
    gridBagConstraints4.anchor = GridBagConstraints.WEST;
    gridBagConstraints4.insets = new Insets(3, 3, 3, 0);
    add(this.jLabel2, gridBagConstraints4);

    this.txtAñoNacimiento.setColumns(4);
    this.txtAñoNacimiento.setDocument(new IntFixedPlainDocument(4));
    this.txtAñoNacimiento.setName("AÑOPER");
    this.txtAñoNacimiento.setNextFocusableComponent(this.checkCeuta);
    GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
    gridBagConstraints5.gridx = 1;
    gridBagConstraints5.gridy = 1;
    gridBagConstraints5.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints5.anchor = GridBagConstraints.WEST;
    gridBagConstraints5.insets = new Insets(3, 3, 0, 0);
    add(this.txtAñoNacimiento, gridBagConstraints5);

    this.checkCeuta.setText(this.retenciones.getString("residenciaceutamelilla"));
    this.checkCeuta.setName("RESICEME");
    GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
    gridBagConstraints6.gridx = 0;
    gridBagConstraints6.gridy = 2;
    gridBagConstraints6.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints6.anchor = GridBagConstraints.WEST;
    gridBagConstraints6.insets = new Insets(3, 3, 3, 0);
    add(this.checkCeuta, gridBagConstraints6);

    this.panelFamiliar.setLayout(new GridBagLayout());

    this.panelFamiliar.setBorder(new TitledBorder(this.retenciones.getString("familiar")));
    this.panelFamiliar.setAlignmentY(0.0F);
    this.radioSitu1.setText(this.retenciones.getString("familiar.situacion1"));
    this.radioSitu1.setToolTipText(this.retenciones.getString("texto.situacion1"));
    this.grupoFamiliar.add(this.radioSitu1);
    this.radioSitu1.setAlignmentY(0.0F);
    this.radioSitu1.setName("SITUFAM");
    this.radioSitu1.addItemListener(new ItemListener() {

      public void itemStateChanged(ItemEvent evt) {
        situacionFamiliarItemStateChanged(evt);
      }
    });

    GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
    gridBagConstraints7.gridx = 0;
    gridBagConstraints7.gridy = 0;
    gridBagConstraints7.anchor = GridBagConstraints.WEST;
    gridBagConstraints7.weightx = 1.0;
    gridBagConstraints7.weighty = 1.0;
    this.panelFamiliar.add(this.radioSitu1, gridBagConstraints7);

    this.radioSitu2.setText(this.retenciones.getString("familiar.situacion2"));
    this.radioSitu2.setToolTipText(this.retenciones.getString("texto.situacion2"));
    this.grupoFamiliar.add(this.radioSitu2);
    this.radioSitu2.setAlignmentY(0.0F);
    this.radioSitu2.setName("SITUFAM");
    this.radioSitu2.addItemListener(new ItemListener() {

      public void itemStateChanged(ItemEvent evt) {
        situacionFamiliarItemStateChanged(evt);
      }
    });

    GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
    gridBagConstraints8.gridx = 0;
    gridBagConstraints8.gridy = 1;
    gridBagConstraints8.anchor = GridBagConstraints.WEST;
    gridBagConstraints8.weighty = 0.8;
    this.panelFamiliar.add(this.radioSitu2, gridBagConstraints8);

    // Default family choice, set before its listener exists, so the spouse NIF field and label are
    // disabled by hand below.
    this.radioSitu3.setSelected(true);
    this.radioSitu3.setText(this.retenciones.getString("familiar.situacion3"));
    this.radioSitu3.setToolTipText(this.retenciones.getString("texto.situacion3"));
    this.grupoFamiliar.add(this.radioSitu3);
    this.radioSitu3.setAlignmentY(0.0F);
    this.radioSitu3.setName("SITUFAM");
    this.radioSitu3.addItemListener(new ItemListener() {

      public void itemStateChanged(ItemEvent evt) {
        situacionFamiliarItemStateChanged(evt);
      }
    });

    GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
    gridBagConstraints9.gridx = 0;
    gridBagConstraints9.gridy = 3;
    gridBagConstraints9.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints9.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints9.weightx = 1.0;
    gridBagConstraints9.weighty = 1.0;

    this.panelFamiliar.add(this.radioSitu3, gridBagConstraints9);
    this.panelFamiliar.add(Box.createVerticalStrut(0));

    this.jEditorTextos.setEditable(false);
    this.jEditorTextos.setAlignmentX(0.0F);
    this.jEditorTextos.setContentType("text/html");
    this.jEditorTextos.setMaximumSize(new Dimension(250, 200));
    this.jEditorTextos.setMinimumSize(new Dimension(200, 200));
    this.jEditorTextos.setPreferredSize(new Dimension(210, 200));
    this.jEditorTextos.setOpaque(false);
    GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
    gridBagConstraints10.gridx = 0;
    gridBagConstraints10.gridy = 4;
    gridBagConstraints10.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints10.anchor = GridBagConstraints.WEST;
    this.panelFamiliar.add(this.jEditorTextos, gridBagConstraints10);

    this.txtNifCy.setColumns(9);
    this.txtNifCy.setDocument(new FixedPlainDocument(9));
    this.txtNifCy.setName("NIFCON");
    // Starts disabled to match default situation 3; only selecting radioSitu2 enables it.
    this.txtNifCy.setEnabled(false);
    GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
    gridBagConstraints11.gridx = 1;
    gridBagConstraints11.gridy = 2;
    gridBagConstraints11.gridwidth = GridBagConstraints.RELATIVE;
    gridBagConstraints11.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints11.weightx = 1.0;
    gridBagConstraints11.weighty = 1.0;
    gridBagConstraints11.insets = new Insets(3, 3, 5, 0);
    this.panelFamiliar.add(this.txtNifCy, gridBagConstraints11);

    this.jlabelNifCy.setText(this.retenciones.getString("nif.conyuge"));
    this.jlabelNifCy.setEnabled(false);
    GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
    gridBagConstraints12.gridx = 0;
    gridBagConstraints12.gridy = 2;
    gridBagConstraints12.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints12.weighty = 1.0;
    gridBagConstraints12.insets = new Insets(3, 25, 5, 0);
    this.panelFamiliar.add(this.jlabelNifCy, gridBagConstraints12);

    GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
    gridBagConstraints13.gridx = 0;
    gridBagConstraints13.gridy = 5;
    gridBagConstraints13.gridwidth = 2;
    gridBagConstraints13.fill = GridBagConstraints.VERTICAL;
    gridBagConstraints13.insets = new Insets(3, 3, 0, 0);
    gridBagConstraints13.anchor = GridBagConstraints.WEST;
    gridBagConstraints13.weighty = 0.8;
    add(this.panelFamiliar, gridBagConstraints13);

    this.panelLaboral.setLayout(new BoxLayout(this.panelLaboral, BoxLayout.Y_AXIS));

    this.panelLaboral.setBorder(new TitledBorder(this.retenciones.getString("laboral")));
    // Active is the default labour choice and jRadiogeneral the default contract, so the contract
    // block starts enabled without any handler having run.
    this.jRadioActivo.setSelected(true);
    this.jRadioActivo.setText(this.retenciones.getString("laboral.activo"));
    this.grupoLaboral.add(this.jRadioActivo);
    this.jRadioActivo.setName("SITUPER");
    this.jRadioActivo.addItemListener(new ItemListener() {

      public void itemStateChanged(ItemEvent evt) {
        situacionLaboralItemStateChanged(evt);
      }
    });

    this.panelLaboral.add(this.jRadioActivo);

    this.jpanelContratoyCopa.setLayout(new GridBagLayout());

    this.jpanelContratoyCopa.setAlignmentX(0.0F);
    this.jPanelContrRelac.setLayout(new BoxLayout(this.jPanelContrRelac, BoxLayout.Y_AXIS));

    this.jPanelContrRelac.setBorder(new TitledBorder(this.retenciones.getString("contrato")));
    this.jRadiogeneral.setSelected(true);
    this.jRadiogeneral.setText(this.retenciones.getString("contrato.general"));
    this.grupoContrato.add(jRadiogeneral);
    this.jRadiogeneral.setName("CONTRATO");
    this.jPanelContrRelac.add(this.jRadiogeneral);

    this.jRadioInferior.setText(this.retenciones.getString("contrato.inferior"));
    this.grupoContrato.add(this.jRadioInferior);
    this.jRadioInferior.setName("CONTRATO");
    this.jPanelContrRelac.add(jRadioInferior);

    this.jRadioespeciales.setText(this.retenciones.getString("contrato.especiales.tooltip"));
    this.grupoContrato.add(this.jRadioespeciales);
    this.jRadioespeciales.setName("CONTRATO");
    // Moving focus onto this radio does not run the input verifier of the component losing focus.
    this.jRadioespeciales.setVerifyInputWhenFocusTarget(false);
    this.jRadioespeciales.setVerticalTextPosition(AbstractButton.TOP);
    this.jPanelContrRelac.add(this.jRadioespeciales);

    this.jRadioManuales.setText(this.retenciones.getString("manuales.label"));
    this.grupoContrato.add(this.jRadioManuales);
    this.jRadioManuales.setName("CONTRATO");
    this.jPanelContrRelac.add(this.jRadioManuales);

    GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
    gridBagConstraints14.gridx = 0;
    gridBagConstraints14.gridy = 0;
    gridBagConstraints14.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints14.weightx = 1.0;
    gridBagConstraints14.weighty = 1.0;
    gridBagConstraints14.insets = new Insets(0, 30, 0, 0);
    this.jpanelContratoyCopa.add(this.jPanelContrRelac, gridBagConstraints14);
    this.jCheckMovilidad.setText(this.retenciones.getString("movilidad"));
    this.jCheckMovilidad.setName("MOVIL");
    GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
    gridBagConstraints15.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints15.anchor = GridBagConstraints.WEST;
    gridBagConstraints15.insets = new Insets(0, 30, 0, 0);

    this.jpanelContratoyCopa.add(jCheckMovilidad, gridBagConstraints15);

    this.jCheckProlongacion.setText(this.retenciones.getString("prolongacion"));
    this.jCheckProlongacion.setName("PROLON");
    GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
    gridBagConstraints16.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints16.anchor = GridBagConstraints.WEST;
    gridBagConstraints16.insets = new Insets(0, 30, 0, 0);
    this.jpanelContratoyCopa.add(this.jCheckProlongacion, gridBagConstraints16);

    GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
    gridBagConstraints17.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints17.anchor = GridBagConstraints.WEST;
    gridBagConstraints17.insets = new Insets(0, 30, 0, 0);
    // Contract radios and both check boxes live in jpanelContratoyCopa, the container habilitar
    // switches as a whole.
    this.panelLaboral.add(this.jpanelContratoyCopa);

    this.jRadioPensionista.setText(this.retenciones.getString("laboral.pensionista"));
    this.grupoLaboral.add(this.jRadioPensionista);
    this.jRadioPensionista.setName("SITUPER");
    this.jRadioPensionista.addItemListener(new ItemListener() {

      public void itemStateChanged(ItemEvent evt) {
        situacionLaboralItemStateChanged(evt);
      }
    });

    this.panelLaboral.add(this.jRadioPensionista);

    this.jRadioDesempleado.setText(this.retenciones.getString("laboral.desempleado"));
    this.grupoLaboral.add(this.jRadioDesempleado);
    this.jRadioDesempleado.setName("SITUPER");
    this.jRadioDesempleado.addItemListener(new ItemListener() {

      public void itemStateChanged(ItemEvent evt) {
        situacionLaboralItemStateChanged(evt);
      }
    });

    this.panelLaboral.add(this.jRadioDesempleado);

    this.jRadioOtras.setText(this.retenciones.getString("laboral.otras"));
    this.grupoLaboral.add(this.jRadioOtras);
    this.jRadioOtras.setName("SITUPER");
    this.jRadioOtras.addItemListener(new ItemListener() {

      public void itemStateChanged(ItemEvent evt) {
        situacionLaboralItemStateChanged(evt);
      }
    });

    this.panelLaboral.add(this.jRadioOtras);

    GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
    gridBagConstraints18.gridx = 2;
    gridBagConstraints18.gridy = 5;
    gridBagConstraints18.gridwidth = GridBagConstraints.REMAINDER;
    // Spanning the remaining rows keeps the labour panel beside the family panel in row 5.
    gridBagConstraints18.gridheight = GridBagConstraints.REMAINDER;
    gridBagConstraints18.fill = GridBagConstraints.VERTICAL;
    gridBagConstraints18.insets = new Insets(3, 3, 0, 0);
    gridBagConstraints18.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints18.weighty = 0.8;
    add(this.panelLaboral, gridBagConstraints18);

    this.jLabel3.setText("CCAA de residencia");
    GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
    gridBagConstraints19.gridx = 0;
    gridBagConstraints19.gridy = 3;
    add(this.jLabel3, gridBagConstraints19);

    GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
    gridBagConstraints20.gridx = 1;
    gridBagConstraints20.gridy = 3;
    add(this.jComboBox1, gridBagConstraints20);

  }

  /**
   * Reads ccaa.properties from the classpath and adds one combo item per entry as a two-element
   * array {key, value}, drawn in columns by the MulticolumnRenderer set in the constructor.
   */
  private void cargaCCAA() {
    Properties regiones = new Properties();
	try (InputStream ccaa = this.getClass().getClassLoader().getResourceAsStream(
		  "com/selbezo/recursos/ccaa.properties")) {
	  regiones.load(ccaa);
	  // Properties keeps no order, so entries go into a TreeSet ordered by key text. Keys "02" and
	  // "10" come out 02 then 10, but "2" would sort after "10" because the comparison is textual.
	  Set ordenadas = new TreeSet(new Comparator() {
        public int compare(Object arg0, Object arg1) {
          return ((Map.Entry) arg0).getKey().toString()
			  .compareTo(((Map.Entry) arg1).getKey().toString());
		}
	  });
	  ordenadas.addAll(regiones.entrySet());
	  Iterator it = ordenadas.iterator();
	  while (it.hasNext()) {
	    Map.Entry p = (Map.Entry) it.next();
        // The first item added becomes the selection, before any caller listener has been
        // attached.
        jComboBox1.addItem(new Object[] { p.getKey(), p.getValue() });
	  }
	} catch (IOException e) {
	  // On a read error the trace is printed and the combo keeps only the items added before the
	  // failure.
	  e.printStackTrace();
	}
  }

  /**
   * Attached to all four labour radios with no state-change filter, so it runs twice per switch.
   * ButtonGroup already reports the new selection while the old button fires DESELECTED, so both
   * runs see the same selection and must be repeatable. Choosing active always returns the
   * contract to General, which cargarPantalla relies on.
   */
  private void situacionLaboralItemStateChanged(ItemEvent evt) {
    boolean activo;
    if (this.grupoLaboral.getSelection() == this.jRadioActivo.getModel()) {
      // Si hemos dicho que el contruibuyente esta en situacion de Activo
      // habilitamos el bloque de botones de Contrato.
      activo = true;
      // automaticamente seleccionamos el Radio General
      this.jRadiogeneral.doClick();
    } else {
      // sino no habilitamos.
      activo = false;
      // o lo que es lo mismo, seleccionamos en este caso el invisible
      this.radioNingunContrato.doClick();
      // desmarcamos si marcados check movil y prolongacion.
      borrar(this.jCheckMovilidad);
      borrar(this.jCheckProlongacion);
    }
    // Runs after the clicks. For any non-active choice the whole contract block, check boxes
    // included, is greyed out, and its selection is parked on the invisible radio.
    habilitar(this.jpanelContratoyCopa, activo);
  }

  /**
   * Habilita/Deshabilita todos los controles de un container
   * 
   * @param container
   *                   Componente que contiene los componentes a habilitar
   * @param active
   *                   Flag con el valor a aplicar
   */
  private void habilitar(Container container, boolean active) {
    // Recurses before switching each child, so the deepest components change first. Since every
    // Swing component is a Container, nested panels such as the titled jPanelContrRelac are
    // switched too; the container passed in is left unchanged.
    Component[] componentes = container.getComponents();
    for (int j = 0; j < componentes.length; j++) {
      if (componentes[j] instanceof Container) {
        habilitar((Container) componentes[j], active);
      }
      componentes[j].setEnabled(active);
    }
  }

  private void situacionFamiliarItemStateChanged(ItemEvent evt) {
    // Skipping DESELECTED gives one run per switch, made after the group holds the new selection.
    if (evt.getStateChange() == ItemEvent.DESELECTED) {
      return;
    }
    ButtonModel bm = this.grupoFamiliar.getSelection();
    String texto;
    if (bm == this.radioSitu2.getModel()) {
      this.txtNifCy.setEnabled(true);
      this.jlabelNifCy.setEnabled(true);
      texto = retenciones.getString("texto.situacion2");
    } else {
      // Clearing only while enabled means the spouse NIF is wiped, and its focus listeners
      // notified, just once, when leaving situation 2.
      if (this.txtNifCy.isEnabled()) {
        borrar(this.txtNifCy);
        this.txtNifCy.setEnabled(false);
        this.jlabelNifCy.setEnabled(false);
      }
      if (bm == this.radioSitu1.getModel()) {
        texto = retenciones.getString("texto.situacion1");
      } else {
        texto = retenciones.getString("texto.situacion3");
      }

    }
    // The help text comes from the bundle current at this moment, so it reflects setI18n.
    this.jEditorTextos.setText(texto);
  }

  private void discapacidadItemStateChanged(ItemEvent evt) {
    // Runs on both the deselect and the select event of a switch. Moving from the middle option to
    // radioMas65 unticks the help box through borrar, firing its listeners, and then disables it.
    boolean selected = this.grupoDiscapacidad.getSelection() == this.radioMas33Menos65
        .getModel();
    if (!selected) {
      borrar(this.checkNecesitaAyuda);
    }
    this.checkNecesitaAyuda.setEnabled(selected);
  }

  /**
   * Borra el estado de un JRadioButton o un JCheckBox
   * 
   * @param button
   */
  private void borrar(AbstractButton button) {
    // doClick, unlike setSelected(false), also fires action events. On a check box it unticks; a
    // selected radio would stay selected, and every caller here passes a check box.
    if (button.isSelected()) {
      button.doClick();
    }
  }

  /**
   * Borra el contenido de un objeto derivado de JTextComponent. Tambien
   * llamamos a todos los FocusListeners para que sean comprobados los valores.
   */
  private void borrar(JTextComponent text) {
    if (text instanceof DecimalTextField) {
      ((DecimalTextField) text).borrar();
    } else {
      text.setText("");
    }
    // focusLost is called directly with a synthetic event, so listeners such as the one from
    // addDatosPersonalesListener see the emptied value even though the field never had focus.
    FocusListener[] listeners = text
        .getListeners(FocusListener.class);
    FocusEvent fe = new FocusEvent(text, FocusEvent.FOCUS_LOST);
    for (int j = 0; j < listeners.length; j++) {
      listeners[j].focusLost(fe);
    }
  }

  /**
   * Matches Java field names, not the component names used as model keys. Any other string falls
   * back to the NIF field, for example "checkCeuta" with a capital C, and null throws
   * NullPointerException.
   */
  public void tomaFocoCampo(String nombreCampo) {
    if (nombreCampo.equals("txtNifPerceptor")) {
      this.txtNifPerceptor.requestFocus();
    } else if (nombreCampo.equals("txtAñoNacimiento")) {
      this.txtAñoNacimiento.requestFocus();
    } else if (nombreCampo.equals("txtNifCy")) {
      this.txtNifCy.requestFocus();
    } else if (nombreCampo.equals("radioSitu1")) {
      this.radioSitu1.requestFocus();
    } else if (nombreCampo.equals("checkceuta")) {
      this.checkCeuta.requestFocus();
    } else {
      this.txtNifPerceptor.requestFocus();
    }
  }

  /**
   * Expects at least three entries in the fixed order ActionListener, FocusListener, ItemListener;
   * a shorter array or other types throw at the index or the cast. Each call adds the listeners
   * again, so calling twice delivers every event twice.
   */
  public void addDatosPersonalesListener(EventListener[] listener) {
    ActionListener actionListener = (ActionListener) listener[0];
    this.radioSinDiscapacidad.addActionListener(actionListener);
    this.radioMas33Menos65.addActionListener(actionListener);
    this.radioMas65.addActionListener(actionListener);
    this.radioSitu1.addActionListener(actionListener);
    this.radioSitu2.addActionListener(actionListener);
    this.radioSitu3.addActionListener(actionListener);
    this.jRadioActivo.addActionListener(actionListener);
    this.jRadioDesempleado.addActionListener(actionListener);
    this.jRadioPensionista.addActionListener(actionListener);
    this.jRadioOtras.addActionListener(actionListener);
    this.jRadiogeneral.addActionListener(actionListener);
    this.jRadioInferior.addActionListener(actionListener);
    this.jRadioespeciales.addActionListener(actionListener);
    this.jRadioManuales.addActionListener(actionListener);
    // Included so the caller also hears the contract reset that happens when the labour situation
    // leaves active.
    this.radioNingunContrato.addActionListener(actionListener);
    this.jComboBox1.addActionListener(actionListener);
    FocusListener focusListener = (FocusListener) listener[1];
    this.txtAñoNacimiento.addFocusListener(focusListener);
    this.txtNifPerceptor.addFocusListener(focusListener);
    this.txtNifCy.addFocusListener(focusListener);
    ItemListener itemListener = (ItemListener) listener[2];
    this.checkCeuta.addItemListener(itemListener);
    this.checkNecesitaAyuda.addItemListener(itemListener);
    this.jCheckMovilidad.addItemListener(itemListener);
    this.jCheckProlongacion.addItemListener(itemListener);
  }

  public void nuevaDeclaracion() {
    // setText does not run the focus listener attached by addDatosPersonalesListener, unlike
    // borrar.
    this.txtAñoNacimiento.setText("");
    this.txtNifPerceptor.setText("");
    this.txtNifCy.setText("");
    // Radios are reset with doClick so that the internal handlers and the caller's action listener
    // run; radioSitu3 disables the spouse NIF, and jRadioActivo re-enables the contract block.
    this.radioSinDiscapacidad.doClick();
    this.checkNecesitaAyuda.setSelected(false);
    this.checkNecesitaAyuda.setEnabled(false);
    this.radioSitu3.doClick();
    this.jRadioActivo.doClick();
    // Needed even after clicking jRadioActivo: if active was already selected, no item event fires
    // and the contract would not return to General.
    this.jRadiogeneral.doClick();
    // setSelected fires item events, so the caller's ItemListener also hears these check boxes
    // being cleared.
    this.jCheckMovilidad.setSelected(false);
    this.jCheckProlongacion.setSelected(false);
    this.checkCeuta.setSelected(false);
  }

  public void ponerFocoEnPanel() {
    this.txtNifPerceptor.requestFocusInWindow();
  }

  /**
   * Each value is read with modelo.getDato, keyed by the component's name, and replayed through
   * doClick so the dependent-control handlers and caller listeners run as if the user had chosen
   * it. Every looked-up value must be non-null and the radio values must parse as integers,
   * otherwise NullPointerException or NumberFormatException follows. A code matching no radio
   * leaves that group as it was.
   */
  public void cargarPantalla(ModeloRetenciones modelo) {
    this.txtAñoNacimiento.setText(modelo.getDato(txtAñoNacimiento.getName())
        .toString());
    this.txtNifPerceptor.setText(modelo.getDato(txtNifPerceptor.getName())
        .toString());

    // Only "true", in any case, ticks the box; any other value leaves its current state, so a box
    // ticked earlier stays ticked.
    if (modelo.getDato(checkCeuta.getName()).toString().equalsIgnoreCase(
        "true")) {
      this.checkCeuta.setSelected(true);
    }

    int valor = new Integer(modelo.getDato(radioSinDiscapacidad.getName())
        .toString()).intValue();
    if (valor == ModeloRetenciones.SINDISCAPACIDAD) {
      radioSinDiscapacidad.doClick();
    } else {
      if (valor == ModeloRetenciones.ENTRE33Y65) {
        // Clicked before the help box is set, because the handler enables that box only once this
        // radio is selected and clears it for any other degree.
        radioMas33Menos65.doClick();
        if (modelo.getDato(this.checkNecesitaAyuda.getName()).toString()
            .equalsIgnoreCase("true")) {
          checkNecesitaAyuda.setSelected(true);
        } else {
          checkNecesitaAyuda.setSelected(false);
        }
      } else {
        if (valor == ModeloRetenciones.MAS65) {
          radioMas65.doClick();
        }
      }
    }

    valor = new Integer(modelo.getDato(radioSitu1.getName()).toString())
        .intValue();
    if (valor == ModeloRetenciones.SITUACION1) {
      radioSitu1.doClick();
    } else {
      if (valor == ModeloRetenciones.SITUACION2) {
        // Enables the spouse NIF field; the field is filled only under situation 2.
        radioSitu2.doClick();
        if (modelo.getDato(txtNifCy.getName()).toString() != null) {
          txtNifCy.setText(modelo.getDato(txtNifCy.getName()).toString());
        }
      } else {
        if (valor == ModeloRetenciones.SITUACION3) {
          radioSitu3.doClick();
        }
      }
    }

    // valor is reused: inside the active branch it is overwritten with the contract code.
    valor = new Integer(modelo.getDato(jRadioActivo.getName()).toString())
        .intValue();
    if (valor == ModeloRetenciones.ACTIVO) {
      // Switching to active selects General through situacionLaboralItemStateChanged, so the
      // stored contract is applied after it. A stored INFERIORALAÑO first lands on General and
      // then moves to jRadioInferior.
      jRadioActivo.doClick();
      valor = new Integer(modelo.getDato(jRadiogeneral.getName()).toString())
          .intValue();
      if (valor == ModeloRetenciones.GENERAL) {
        this.jRadiogeneral.doClick();
      }
      if (valor == ModeloRetenciones.INFERIORALAÑO) {
        this.jRadioInferior.doClick();
      }
      if (valor == ModeloRetenciones.RELACIONESPECIAL) {
        this.jRadioespeciales.doClick();
      }
      if (valor == ModeloRetenciones.MANUALES) {
        this.jRadioManuales.doClick();
      }
      if (modelo.getDato(jCheckMovilidad.getName()).toString().equalsIgnoreCase(
          "true")) {
        this.jCheckMovilidad.setSelected(true);
      }
      if (modelo.getDato(jCheckProlongacion.getName()).toString()
          .equalsIgnoreCase("true")) {
        jCheckProlongacion.setSelected(true);
      }

    } else {
      // A non-active click makes the handler park the contract on the invisible radio and untick
      // jCheckMovilidad and jCheckProlongacion, so this branch reads no contract data.
      if (valor == ModeloRetenciones.PENSIONISTA) {
        jRadioPensionista.doClick();
      } else {
        if (valor == ModeloRetenciones.DESEMPLEADO) {
          jRadioDesempleado.doClick();
        } else {
          if (valor == ModeloRetenciones.OTRASSITUACIONES) {
            jRadioOtras.doClick();
          }
        }
      }
    }
  }

}

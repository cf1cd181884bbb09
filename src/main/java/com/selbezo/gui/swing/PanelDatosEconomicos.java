/*
 * Builds and drives a Swing panel of annual economic amounts: six decimal text fields, one check
 * box and two housing check boxes that exclude each other, laid out in a titled GridBagLayout
 * inside this BorderLayout panel. The constructor loads texts from the retenciones resource bundle
 * and builds the layout, then the owner calls addDatosEconomicosListeners to wire its focus and
 * item listeners to the controls. Each control's setName value doubles as its key in
 * ModeloRetenciones: cargarPantalla reads the model by those keys, while nuevaDeclaracion clears
 * every control and re-enables both housing boxes. tomaFocoCampo and ponerFocoEnPanel move
 * keyboard focus on request.
 */
package com.selbezo.gui.swing;

import com.selbezo.ModeloRetenciones;
import com.selbezo.gui.IntroCheckBox;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.math.BigDecimal;
import java.util.EventListener;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

public class PanelDatosEconomicos extends JPanel {

    private static final long serialVersionUID = 1742573347454238027L;
    private JCheckBox jCheckBox1;
    private JCheckBox jCheckBoxVivienda1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel22;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JPanel jPanel1;
    private JTextField jTextField1;
    private JTextField jTextField2;
    private JTextField jTextField22;
    private JTextField jTextField3;
    private JTextField jTextField4;
    private JTextField jTextField5;
    /**
     * Texts for every label, border and check box come from this bundle, so it must be assigned
     * before initComponents runs, which is why the constructor loads it first.
     */
    private final ResourceBundle retenciones;
    /**
     * One warning panel is shared by both mostrarAviso methods, so their isShowing check keeps at
     * most one copy on the glass pane at a time.
     */
    private final MensajePanel avisoPanel = new MensajePanel();
    /**
     * Kept as fields though each is only used while initComponents builds the layout;
     * GridBagLayout copies constraints when a component is added, so changing these objects later
     * moves nothing.
     */
    private GridBagConstraints gridBagConstraints_1;
    private GridBagConstraints gridBagConstraints_2;
    private GridBagConstraints gridBagConstraints_22;
    private GridBagConstraints gridBagConstraints_3;
    private GridBagConstraints gridBagConstraints_33;
    private GridBagConstraints gridBagConstraints_4;
    private GridBagConstraints gridBagConstraints_5;
    private GridBagConstraints gridBagConstraints_6;
    private GridBagConstraints gridBagConstraints_7;
    private GridBagConstraints gridBagConstraints_8;
    private GridBagConstraints gridBagConstraints_9;
    private GridBagConstraints gridBagConstraints_10;
    private GridBagConstraints gridBagConstraints_11;
    /**
     * Second housing check box, created in initComponents after jCheckBoxVivienda1; that box's
     * listener refers to it only when an action fires, by which time it exists.
     */
    private IntroCheckBox introCheckBox;
    private JLabel lblComunicacinDePagos;

    /**
     * Order matters: initComponents reads the bundle, and every control must exist before
     * requestFocus and initHelp use them. setFocusCycleRoot keeps Tab traversal cycling among this
     * panel's controls instead of leaving the panel.
     */
    public PanelDatosEconomicos() {
        retenciones = ResourceBundle.getBundle("com/selbezo/recursos/retenciones");
        initComponents();
        jTextField5.requestFocus();
        initHelp(this);
        setFocusCycleRoot(true);
    }

    /**
     * Registers this whole panel with the applet's shared help provider; called once from the
     * constructor after all controls exist.
     */
    private void initHelp(JComponent referencia) {
        AppletRetenciones.getHelpProvider().setComponentToHelp(referencia);
    }

    /**
     * Expects an array of at least three listeners: slot 1 must be a FocusListener and slot 2 an
     * ItemListener, while slot 0 is not read here. A shorter array throws
     * ArrayIndexOutOfBoundsException and a wrong type a ClassCastException. One listener instance
     * is shared by all six text fields and one by all three check boxes; calling this twice
     * registers them twice.
     */
    public void addDatosEconomicosListeners(EventListener[] listeners) {

        FocusListener focusListener = (FocusListener) listeners[1];
        jTextField1.addFocusListener(focusListener);
        jTextField2.addFocusListener(focusListener);
        jTextField22.addFocusListener(focusListener);
        jTextField3.addFocusListener(focusListener);
        jTextField4.addFocusListener(focusListener);
        jTextField5.addFocusListener(focusListener);

        // Item listeners also see the programmatic setSelected changes made by the housing
        // exclusion and by nuevaDeclaracion, which action listeners do not receive.
        ItemListener itemListener = (ItemListener) listeners[2];
        jCheckBox1.addItemListener(itemListener);
        jCheckBoxVivienda1.addItemListener(itemListener);
        introCheckBox.addItemListener(itemListener);
    }

    /**
     * Matches Java variable names, not the names given by setName, so "jTextField1" works but
     * "RETRIB" does not. introCheckBox has no entry, an unknown name is silently ignored and a
     * null name throws NullPointerException.
     */
    public void tomaFocoCampo(String nombreCampo) {
        if (nombreCampo.equals("jTextField1")) {
            jTextField1.requestFocus();
        } else if (nombreCampo.equals("jTextField2")) {
            jTextField2.requestFocus();
        } else if (nombreCampo.equals("jTextField22")) {
            jTextField22.requestFocus();
        } else if (nombreCampo.equals("jTextField3")) {
            jTextField3.requestFocus();
        } else if (nombreCampo.equals("jCheckBox1")) {
            jCheckBox1.requestFocus();
        } else if (nombreCampo.equals("jCheckBoxVivienda1")) {
            jCheckBoxVivienda1.requestFocus();
        } else if (nombreCampo.equals("jTextField4")) {
            jTextField4.requestFocus();
        } else if (nombreCampo.equals("jTextField5")) {
            jTextField5.requestFocus();
        }
    }

    /**
     * Builds a two-column grid: rows 0 to 6 pair a label in column 0 with a field in column 1,
     * except row 4 where jCheckBox1 spans both columns, and rows 7 to 9 hold the housing heading
     * and the two housing boxes. Only rows 0 to 6 get weighty 1.0, so extra height is shared among
     * them while rows 7 to 9 keep their preferred height.
     */
    private void initComponents() {

        GridBagConstraints gridBagConstraints;

        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        // Fields are declared as JTextField but each is created as DecimalTextField, which
        // cargarPantalla relies on when it casts them to call setValue.
        jTextField1 = new DecimalTextField();
        jLabel2 = new JLabel();
        jLabel22 = new JLabel();
        jTextField2 = new DecimalTextField();

        setLayout(new BorderLayout());

        jPanel1.setLayout(new GridBagLayout());
        jPanel1.setBorder(new TitledBorder(retenciones.getString("importesanuales")));

        jLabel1.setText(retenciones.getString("importes.retribuciones"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weighty = 1.0;
        jPanel1.add(jLabel1, gridBagConstraints);

        jTextField1.setColumns(17);
        // This name is the key cargarPantalla uses to read the value from ModeloRetenciones, as
        // are the names of the other controls; renaming one breaks loading for it.
        jTextField1.setName("RETRIB");

        gridBagConstraints_1 = new GridBagConstraints();
        gridBagConstraints_1.insets = new Insets(0, 0, 5, 0);
        gridBagConstraints_1.gridx = 1;
        gridBagConstraints_1.gridy = 0;
        // REMAINDER makes the field fill the rest of its row. This leaves column 0 for labels and
        // column 1 for fields in rows 0 to 6.
        gridBagConstraints_1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints_1.weightx = 1.0;
        gridBagConstraints_1.weighty = 1.0;
        jPanel1.add(jTextField1, gridBagConstraints_1);

        jLabel2.setText(retenciones.getString("importes.iregularidad1"));
        gridBagConstraints_2 = new GridBagConstraints();
        gridBagConstraints_2.insets = new Insets(0, 0, 5, 5);
        gridBagConstraints_2.gridx = 0;
        gridBagConstraints_2.gridy = 1;
        gridBagConstraints_2.anchor = GridBagConstraints.WEST;
        gridBagConstraints_2.weighty = 1.0;
        jPanel1.add(jLabel2, gridBagConstraints_2);

        jLabel22.setText(retenciones.getString("importes.iregularidad2"));
        gridBagConstraints_22 = new GridBagConstraints();
        gridBagConstraints_22.insets = new Insets(0, 0, 5, 5);
        gridBagConstraints_22.gridx = 0;
        gridBagConstraints_22.gridy = 2;
        gridBagConstraints_22.anchor = GridBagConstraints.WEST;
        gridBagConstraints_22.weighty = 1.0;
        jPanel1.add(jLabel22, gridBagConstraints_22);

        jTextField2.setColumns(17);
        jTextField2.setName("IRREGULAR1");
        gridBagConstraints_3 = new GridBagConstraints();
        gridBagConstraints_3.insets = new Insets(0, 0, 5, 0);
        gridBagConstraints_3.gridx = 1;
        gridBagConstraints_3.gridy = 1;
        gridBagConstraints_3.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints_3.weightx = 1.0;
        gridBagConstraints_3.weighty = 1.0;
        jPanel1.add(jTextField2, gridBagConstraints_3);

        jTextField22 = new DecimalTextField();
        jTextField22.setColumns(17);
        jTextField22.setName("IRREGULAR2");
        gridBagConstraints_33 = new GridBagConstraints();
        gridBagConstraints_33.insets = new Insets(0, 0, 5, 0);
        gridBagConstraints_33.gridx = 1;
        gridBagConstraints_33.gridy = 2;
        gridBagConstraints_33.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints_33.weightx = 1.0;
        gridBagConstraints_33.weighty = 1.0;
        jPanel1.add(jTextField22, gridBagConstraints_33);




        jLabel3 = new JLabel();
        jLabel3.setText(retenciones.getString("importes.gastos"));
        gridBagConstraints_4 = new GridBagConstraints();
        gridBagConstraints_4.insets = new Insets(0, 0, 5, 5);
        gridBagConstraints_4.gridx = 0;
        gridBagConstraints_4.gridy = 3;
        gridBagConstraints_4.anchor = GridBagConstraints.WEST;
        gridBagConstraints_4.weighty = 1.0;
        jPanel1.add(jLabel3, gridBagConstraints_4);

        jTextField3 = new DecimalTextField();
        jTextField3.setColumns(17);
        jTextField3.setName("GASTOS");
        gridBagConstraints_5 = new GridBagConstraints();
        gridBagConstraints_5.insets = new Insets(0, 0, 5, 0);
        gridBagConstraints_5.gridx = 1;
        gridBagConstraints_5.gridy = 3;
        gridBagConstraints_5.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints_5.weightx = 1.0;
        gridBagConstraints_5.weighty = 1.0;
        jPanel1.add(jTextField3, gridBagConstraints_5);

        // Held as JCheckBox but created as IntroCheckBox; its name RENCEME is its model key, and
        // its row starts at column 0 with REMAINDER so the text spans the label column too.
        jCheckBox1 = new IntroCheckBox();
        jCheckBox1.setText(retenciones.getString("importes.ceutamelilla"));
        jCheckBox1.setName("RENCEME");
        jCheckBox1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jCheckBox1ActionPerformed(evt);
            }
        });

        gridBagConstraints_6 = new GridBagConstraints();
        gridBagConstraints_6.insets = new Insets(0, 0, 5, 0);
        gridBagConstraints_6.gridx = 0;
        gridBagConstraints_6.gridy = 4;
        gridBagConstraints_6.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints_6.anchor = GridBagConstraints.WEST;
        gridBagConstraints_6.weightx = 1.0;
        gridBagConstraints_6.weighty = 1.0;
        jPanel1.add(jCheckBox1, gridBagConstraints_6);

        jLabel4 = new JLabel();
        jLabel4.setText(retenciones.getString("importes.conyuge"));
        gridBagConstraints_7 = new GridBagConstraints();
        gridBagConstraints_7.insets = new Insets(0, 0, 5, 5);
        gridBagConstraints_7.gridx = 0;
        gridBagConstraints_7.gridy = 5;
        gridBagConstraints_7.anchor = GridBagConstraints.WEST;
        gridBagConstraints_7.weighty = 1.0;
        jPanel1.add(jLabel4, gridBagConstraints_7);

        jTextField4 = new DecimalTextField();
        jTextField4.setColumns(17);
        jTextField4.setName("CONYUGE");
        gridBagConstraints_8 = new GridBagConstraints();
        gridBagConstraints_8.insets = new Insets(0, 0, 5, 0);
        gridBagConstraints_8.gridx = 1;
        gridBagConstraints_8.gridy = 5;
        gridBagConstraints_8.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints_8.weightx = 1.0;
        gridBagConstraints_8.weighty = 1.0;
        jPanel1.add(jTextField4, gridBagConstraints_8);

        jLabel5 = new JLabel();
        jLabel5.setText(retenciones.getString("mportes.anualidades"));
        gridBagConstraints_9 = new GridBagConstraints();
        gridBagConstraints_9.insets = new Insets(0, 0, 5, 5);
        gridBagConstraints_9.gridx = 0;
        gridBagConstraints_9.gridy = 6;
        gridBagConstraints_9.anchor = GridBagConstraints.WEST;
        gridBagConstraints_9.weighty = 1.0;
        jPanel1.add(jLabel5, gridBagConstraints_9);

        jTextField5 = new DecimalTextField();
        jTextField5.setColumns(17);
        jTextField5.setName("ANUALIDADES");
        gridBagConstraints_10 = new GridBagConstraints();
        gridBagConstraints_10.insets = new Insets(0, 0, 5, 0);
        gridBagConstraints_10.gridx = 1;
        gridBagConstraints_10.gridy = 6;
        gridBagConstraints_10.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints_10.weightx = 1.0;
        gridBagConstraints_10.weighty = 1.0;
        jPanel1.add(jTextField5, gridBagConstraints_10);

        add(jPanel1, BorderLayout.CENTER);

        jCheckBoxVivienda1 = new IntroCheckBox();
        
        jCheckBoxVivienda1.setText(retenciones.getString("importes.vivienda1.2012"));

        jCheckBoxVivienda1.setToolTipText(retenciones.getString("importes.vivienda1"));
        jCheckBoxVivienda1.setName("PRESVIV1");
        
        // Las dos opciones de vivienda son excluyentes entre sí
        jCheckBoxVivienda1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                // Selecting this box disables and clears introCheckBox; that setSelected(false)
                // does not fire introCheckBox's action listener, so the two handlers cannot
                // trigger each other. Deselecting only re-enables the other box and leaves it
                // unselected.
                if (jCheckBoxVivienda1.isSelected()) {
                    introCheckBox.setEnabled(false);
                    introCheckBox.setSelected(false);
                } else {
                    introCheckBox.setEnabled(true);
                }
                jCheckBoxVivienda1ActionPerformed(evt);
            }
        });
        // The heading is fixed HTML text rather than a bundle entry; with no gridwidth it sits in
        // column 0 only, so its one-line preferred width sets the minimum width of that column.
        lblComunicacinDePagos = new JLabel("<HTML><B>COMUNICACIÓN DE PAGOS POR LA ADQUISICIÓN O REHABILITACIÓN DE LA VIVIENDA HABITUAL UTILIZANDO FINANCIACIÓN AJENA:</B></HTML>");
        GridBagConstraints gbc_lblComunicacinDePagos = new GridBagConstraints();
        gbc_lblComunicacinDePagos.insets = new Insets(0, 0, 5, 5);
        gbc_lblComunicacinDePagos.gridx = 0;
        gbc_lblComunicacinDePagos.gridy = 7;
        jPanel1.add(lblComunicacinDePagos, gbc_lblComunicacinDePagos);

        gridBagConstraints_11 = new GridBagConstraints();
        // Spans both columns so the long check box text is not confined to column 0; with no
        // weighty the row keeps its preferred height.
        gridBagConstraints_11.gridwidth = 2;
        gridBagConstraints_11.insets = new Insets(0, 0, 5, 0);
        gridBagConstraints_11.gridx = 0;
        gridBagConstraints_11.gridy = 8;
        gridBagConstraints_11.anchor = GridBagConstraints.WEST;
        jPanel1.add(jCheckBoxVivienda1, gridBagConstraints_11);

        introCheckBox = new IntroCheckBox();

        introCheckBox.setHorizontalAlignment(SwingConstants.LEFT);
        introCheckBox.setText(retenciones.getString("importes.vivienda2.2012"));
        introCheckBox.setToolTipText(retenciones.getString("importes.vivienda2"));
        introCheckBox.setName("PRESVIV2");
        
        introCheckBox.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                // Mirror of jCheckBoxVivienda1's handler: through user clicks at most one housing
                // box is selected, and a selected box leaves the other disabled until it is
                // cleared.
                if (introCheckBox.isSelected()) {
                    jCheckBoxVivienda1.setEnabled(false);
                    jCheckBoxVivienda1.setSelected(false);
                } else {
                    jCheckBoxVivienda1.setEnabled(true);
                }
                introCheckBoxActionPerformed(evt);
            }
        });
        
        introCheckBox.setVisible(true);
        GridBagConstraints gbc_introCheckBox = new GridBagConstraints();
        gbc_introCheckBox.gridwidth = 2;
        gbc_introCheckBox.anchor = GridBagConstraints.WEST;
        gbc_introCheckBox.gridx = 0;
        gbc_introCheckBox.gridy = 9;
        jPanel1.add(introCheckBox, gbc_introCheckBox);
    }

    private void jCheckBox1ActionPerformed(ActionEvent evt) {        
    }

    private void jCheckBoxVivienda1ActionPerformed(ActionEvent evt) {        
    }

    private void introCheckBoxActionPerformed(ActionEvent evt) {        
    }
    
    /**
     * Resets the panel for a new entry. Both housing boxes are re-enabled because the exclusion
     * handlers may have left one disabled, and setSelected here fires no action listener that
     * would re-enable it. Item listeners still fire for each box that was selected.
     */
    public void nuevaDeclaracion() {
        jTextField1.setText("");
        jTextField2.setText("");
        jTextField22.setText("");
        jTextField3.setText("");
        jTextField4.setText("");
        jTextField5.setText("");
        jCheckBox1.setSelected(false);
        jCheckBoxVivienda1.setEnabled(true);
        jCheckBoxVivienda1.setSelected(false);
        introCheckBox.setEnabled(true);
        introCheckBox.setSelected(false);
    }

    /**
     * Uses requestFocusInWindow, which only asks for focus within the current window, unlike the
     * requestFocus calls elsewhere in this class.
     */
    public void ponerFocoEnPanel() {
        jTextField1.requestFocusInWindow();
    }

    /**
     * Shows avisoPanel on the root pane's glass pane next to jCheckBoxVivienda1. The check box's x
     * and y are converted as coordinates of this panel, and the null target makes convertPoint
     * return them in the root component's system, which the glass pane shares.
     */
    private void mostrarAvisoEspecie() {
        //Si el aviso está activado en preferencias y no se está mostrando ya
        if ("true".equals(PreferenciasDlg.getProperty(PreferenciasDlg.VER_AVISO)) && !avisoPanel.isShowing()) {
            //Me aseguro de que el check está a cero
            avisoPanel.getJCheckBox().setSelected(false);
            //Convierto el origen a root
            Point inicio = SwingUtilities.convertPoint(this, jCheckBoxVivienda1.getX(), jCheckBoxVivienda1.getY(), null);
            //Lo muestro en el GlassPane en la posición del check
            avisoPanel.showOnGlassPane((Container) this.getRootPane().getGlassPane(),inicio.x, inicio.y);
            // The panel is sized to its preferred size after being placed, so its extent follows
            // its own content rather than the glass pane's layout.
            avisoPanel.setSize(avisoPanel.getPreferredSize());
            avisoPanel.setVisible(true);
            
        }
    }

    /**
     * Same as mostrarAvisoEspecie but anchored at introCheckBox; both use the one avisoPanel, so
     * whichever is called first blocks the other while its warning is showing.
     */
    private void mostrarAvisoEspecie2() {
        //Si el aviso está activado en preferencias y no se está mostrando ya
        if ("true".equals(PreferenciasDlg.getProperty(PreferenciasDlg.VER_AVISO)) && !avisoPanel.isShowing()) {
            //Me aseguro de que el check está a cero
            avisoPanel.getJCheckBox().setSelected(false);
            //Convierto el origen a root
            Point inicio = SwingUtilities.convertPoint(this, introCheckBox.getX(), introCheckBox.getY(), null);
            //Lo muestro en el GlassPane en la posición del check
            avisoPanel.showOnGlassPane((Container) this.getRootPane().getGlassPane(),inicio.x, inicio.y);
            avisoPanel.setSize(avisoPanel.getPreferredSize());
            avisoPanel.setVisible(true);
            
        }
    }

    /**
     * Copies saved values into the controls, keyed by each control's name. A null number leaves
     * the field's current text, and a flag only ever selects a box and never clears it, so
     * nuevaDeclaracion is needed beforehand to drop values from a previous entry.
     */
    public void cargarPantalla(ModeloRetenciones modelo) {
        // The stored value must be a BigDecimal or the cast throws ClassCastException; getDato is
        // called twice per field with the same key.
        if (modelo.getDato(jTextField1.getName()) != null) {
            ((DecimalTextField)jTextField1).setValue((BigDecimal) modelo.getDato(jTextField1.getName()));
        }
        if (modelo.getDato(jTextField2.getName()) != null) {
            ((DecimalTextField)jTextField2).setValue((BigDecimal) modelo.getDato(jTextField2.getName()));
        }
        if (modelo.getDato(jTextField22.getName()) != null) {
            ((DecimalTextField)jTextField22).setValue((BigDecimal) modelo.getDato(jTextField22.getName()));
        }
        if (modelo.getDato(jTextField3.getName()) != null) {
            ((DecimalTextField)jTextField3).setValue((BigDecimal) modelo.getDato(jTextField3.getName()));
        }
        // Unlike the numeric keys, check box keys must be present: a null from getDato throws
        // NullPointerException at toString. Any value whose text is "true" in any case selects the
        // box, for example Boolean.TRUE or the string "TRUE".
        if (modelo.getDato(jCheckBox1.getName()).toString().equalsIgnoreCase("true")) {
            jCheckBox1.setSelected(true);
        }
        if (modelo.getDato(jTextField4.getName()) != null) {
            ((DecimalTextField)jTextField4).setValue((BigDecimal) modelo.getDato(jTextField4.getName()));
        }
        if (modelo.getDato(jTextField5.getName()) != null) {
            ((DecimalTextField)jTextField5).setValue((BigDecimal) modelo.getDato(jTextField5.getName()));
        }
        // setSelected fires no action listener, so the housing exclusion handlers do not run while
        // loading and both boxes keep their current enabled state whatever the model holds.
        if (modelo.getDato(jCheckBoxVivienda1.getName()).toString().equalsIgnoreCase("true")) {
            jCheckBoxVivienda1.setSelected(true);
        }
        if (modelo.getDato(introCheckBox.getName()).toString().equalsIgnoreCase("true")) {
            introCheckBox.setSelected(true);
            // Only introCheckBox receives focus after loading, and only when its flag is true.
            introCheckBox.requestFocus(true);
        }
    }
}

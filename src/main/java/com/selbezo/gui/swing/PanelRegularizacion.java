/*
 * Builds and drives a Swing form with two titled sections: eleven check boxes that choose
 * regularization causes, and an additional-data section whose amount fields and option boxes are
 * enabled, disabled and emptied according to which causes are ticked. Every click on a cause runs
 * habilitarPorCausas, which rebuilds the whole enabled state from the current selections, while
 * the two reduction boxes keep each other exclusive and switch the reduction amount field. Each
 * control's component name is also its key in ModeloRetenciones, which cargarPantalla reads to
 * restore a declaration. Outside code registers focus and item listeners through
 * addRegularizacionListeners, and clearing a field replays a focus-lost event so those listeners
 * see the emptied value. A nested focus policy walks the causes in numeric order and skips
 * disabled ones.
 */
package com.selbezo.gui.swing;

import com.selbezo.ModeloRetenciones;
import com.selbezo.gui.swing.text.DecimalFixedPlainDocument;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.EventListener;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.text.JTextComponent;

/**
 * Clase encargada de la creación del panel Regularización
*/
public class PanelRegularizacion extends javax.swing.JPanel {

    private static final long serialVersionUID = -8076343166250228441L;
    /**
     * Resource bundle that holds every caption of the panel; it must be loaded before
     * initComponents, which reads the causa.N, regularizacion.* and Datos_Adicionales.* keys from
     * it.
     */
    private final ResourceBundle retenciones;
    /**
     * Cause check boxes 1 to 11 live in jPanel1; jCheckBox16, jCheckBox17 and jCheckBox177 are
     * options of the additional-data section in jPanel2.
     */
    private JCheckBox jCheckBox1;
    private JCheckBox jCheckBox10;
    private JCheckBox jCheckBox11;
    private JCheckBox jCheckBox16;
    private JCheckBox jCheckBox17;
    private JCheckBox jCheckBox177;
    private JCheckBox jCheckBox2;
    private JCheckBox jCheckBox3;
    private JCheckBox jCheckBox4;
    private JCheckBox jCheckBox5;
    private JCheckBox jCheckBox6;
    private JCheckBox jCheckBox7;
    private JCheckBox jCheckBox8;
    private JCheckBox jCheckBox9;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JPanel jPanel1;
    private JPanel jPanel2;
    /**
     * Amount fields of the additional-data section; the name each one receives in initComponents
     * is the key cargarPantalla uses for it in ModeloRetenciones.
     */
    private JTextField jTextField1;
    private JTextField jTextField2;
    private JTextField jTextField3;
    private JTextField jTextField4;
    private JTextField jTextField5;
    private JTextField jTextField6;
    private JTextField jTextField7;
    private JTextField jTextField8;
    /**
     * Caption of jTextField8; it is enabled together with that field only while jCheckBox17 or
     * jCheckBox177 is ticked.
     */
    private javax.swing.JLabel jLabel99;

    /** Creates new form PanelRegularizacion */
    public PanelRegularizacion() {
        // The bundle is loaded first because initComponents takes every caption from it.
        retenciones = ResourceBundle.getBundle("com/selbezo/recursos/retenciones");
        initComponents();
        // Index properties can only be set once initComponents has created the boxes.
        initCausas();
        // Registers the whole panel with the shared help provider, not a single field.
        this.initHelp(this);
        // Nothing is ticked yet, so this takes the noCausa path and the additional-data section
        // starts disabled and empty; no listeners from addRegularizacionListeners exist at this
        // point.
        habilitarPorCausas(null);
        // Making the panel a focus cycle root lets PanelFocusPolicy decide Tab and Shift+Tab order
        // inside it instead of the window's policy.
        setFocusCycleRoot(true);
        setFocusTraversalPolicy(new PanelFocusPolicy());
    }

    /** Manejador del evento de ayuda */
    private void initHelp(JComponent jpanel)
    {
        // Hands the given component to the help provider kept by AppletRetenciones; the
        // constructor passes the panel itself.
        AppletRetenciones.getHelpProvider().setComponentToHelp(jpanel);
    }

    /**
     * Tags each cause box with its number as the client property index, from 1 to 11. The number
     * matches the causa.N caption key and the position cargarPantalla reads with getDato("CAUSA",
     * n). All eleven boxes share the name CAUSA, so this property is the only thing on a box that
     * tells them apart.
     */
    public void initCausas() {
        jCheckBox1.putClientProperty("index", new Integer(1));
        jCheckBox2.putClientProperty("index", new Integer(2));
        jCheckBox3.putClientProperty("index", new Integer(3));
        jCheckBox4.putClientProperty("index", new Integer(4));
        jCheckBox5.putClientProperty("index", new Integer(5));
        jCheckBox6.putClientProperty("index", new Integer(6));
        jCheckBox7.putClientProperty("index", new Integer(7));
        jCheckBox8.putClientProperty("index", new Integer(8));
        jCheckBox9.putClientProperty("index", new Integer(9));
        jCheckBox10.putClientProperty("index", new Integer(10));
        jCheckBox11.putClientProperty("index", new Integer(11));
    }

    /**
     * Expects an array of at least three listeners, with element 1 a FocusListener and element 2
     * an ItemListener; a shorter array or other types make the indexing or casts throw. The focus
     * listener goes on all eight amount fields and the item listener on all fourteen check boxes.
     * Swing fires item events for programmatic setSelected changes too, so the item listener also
     * sees the boxes that habilitarPorCausas unticks. Calling this twice registers each listener
     * twice.
     */
    public void addRegularizacionListeners(EventListener[] list) {
        FocusListener dfl = (FocusListener) list[1];
        jTextField1.addFocusListener(dfl);
        jTextField2.addFocusListener(dfl);
        jTextField3.addFocusListener(dfl);
        jTextField4.addFocusListener(dfl);
        jTextField5.addFocusListener(dfl);
        jTextField6.addFocusListener(dfl);
        jTextField7.addFocusListener(dfl);
        jTextField8.addFocusListener(dfl);
        ItemListener di = (ItemListener) list[2];
        jCheckBox1.addItemListener(di);
        jCheckBox2.addItemListener(di);
        jCheckBox3.addItemListener(di);
        jCheckBox4.addItemListener(di);
        jCheckBox5.addItemListener(di);
        jCheckBox6.addItemListener(di);
        jCheckBox7.addItemListener(di);
        jCheckBox8.addItemListener(di);
        jCheckBox9.addItemListener(di);
        jCheckBox10.addItemListener(di);
        jCheckBox11.addItemListener(di);
        jCheckBox16.addItemListener(di);
        jCheckBox17.addItemListener(di);
        jCheckBox177.addItemListener(di);
    }

    //<editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        jPanel1 = new JPanel();
        jCheckBox1 = new com.selbezo.gui.swing.HtmlJCheckBox();
        jCheckBox6 = new com.selbezo.gui.swing.HtmlJCheckBox();
        jCheckBox11 = new com.selbezo.gui.swing.HtmlJCheckBox();
        jCheckBox2 = new com.selbezo.gui.swing.HtmlJCheckBox();
        jCheckBox7 = new com.selbezo.gui.swing.HtmlJCheckBox();
        jCheckBox3 = new com.selbezo.gui.swing.HtmlJCheckBox();
        jCheckBox8 = new com.selbezo.gui.swing.HtmlJCheckBox();
        jCheckBox4 = new com.selbezo.gui.swing.HtmlJCheckBox();
        jCheckBox9 = new com.selbezo.gui.swing.HtmlJCheckBox();
        jCheckBox5 = new com.selbezo.gui.swing.HtmlJCheckBox();
        jCheckBox10 = new com.selbezo.gui.swing.HtmlJCheckBox();
        jPanel2 = new JPanel();
        jLabel1 = new JLabel();
        jTextField1 = new com.selbezo.gui.swing.DecimalTextField();
        jLabel2 = new JLabel();
        jTextField2 = new com.selbezo.gui.swing.DecimalTextField();
        jLabel3 = new JLabel();
        jTextField3 = new com.selbezo.gui.swing.DecimalTextField();
        jLabel4 = new JLabel();
        jTextField4 = new com.selbezo.gui.swing.DecimalTextField();
        jCheckBox16 = new com.selbezo.gui.swing.HtmlJCheckBox();
        jCheckBox17 = new com.selbezo.gui.swing.HtmlJCheckBox();
        jCheckBox177 = new com.selbezo.gui.swing.HtmlJCheckBox();
        jLabel5 = new JLabel();
        jTextField5 = new com.selbezo.gui.swing.DecimalTextField();
        jLabel7 = new JLabel();
        jTextField7 = new com.selbezo.gui.swing.DecimalTextField();
        jLabel6 = new JLabel();
        // jTextField6 is the only amount field not created as a DecimalTextField, so borrar and
        // cargarPantalla write to it with plain setText.
        jTextField6 = new com.selbezo.gui.swing.YellowTextField();
        jLabel99 = new javax.swing.JLabel();
        jTextField8 = new com.selbezo.gui.swing.DecimalTextField();

        // The two section panels are stacked vertically, with the causes above the additional
        // data.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        jPanel1.setLayout(new GridBagLayout());

        // The causes use a three-column grid filled from top to bottom, set by each box's gridx
        // and gridy: column 0 holds causes 1 to 4, column 1 holds causes 5 to 8 and column 2 holds
        // causes 9 to 11.
        jPanel1.setBorder(new TitledBorder(retenciones.getString("regularizacion.causas")));
        jCheckBox1.setText(retenciones.getString("causa.1"));
        jCheckBox1.setName("CAUSA");
        // Every cause box calls habilitarPorCausas on each click. The whole panel state is rebuilt
        // from the selections, not adjusted only for the box that was clicked.
        jCheckBox1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                habilitarPorCausas(evt);
            }
        });

        GridBagConstraints gridBagConstraints;

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel1.add(jCheckBox1, gridBagConstraints);

        jCheckBox6.setText(retenciones.getString("causa.6"));
        jCheckBox6.setName("CAUSA");
        jCheckBox6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                habilitarPorCausas(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel1.add(jCheckBox6, gridBagConstraints);

        jCheckBox11.setText(retenciones.getString("causa.11"));
        jCheckBox11.setName("CAUSA");
        jCheckBox11.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                habilitarPorCausas(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel1.add(jCheckBox11, gridBagConstraints);

        jCheckBox2.setText(retenciones.getString("causa.2"));
        jCheckBox2.setName("CAUSA");
        jCheckBox2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                habilitarPorCausas(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel1.add(jCheckBox2, gridBagConstraints);

        jCheckBox7.setText(retenciones.getString("causa.7"));
        jCheckBox7.setName("CAUSA");
        jCheckBox7.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                habilitarPorCausas(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel1.add(jCheckBox7, gridBagConstraints);

        jCheckBox3.setText(retenciones.getString("causa.3"));
        jCheckBox3.setName("CAUSA");
        jCheckBox3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                habilitarPorCausas(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel1.add(jCheckBox3, gridBagConstraints);

        jCheckBox8.setText(retenciones.getString("causa.8"));
        jCheckBox8.setName("CAUSA");
        jCheckBox8.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                habilitarPorCausas(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel1.add(jCheckBox8, gridBagConstraints);

        jCheckBox4.setText(retenciones.getString("causa.4"));
        jCheckBox4.setName("CAUSA");
        jCheckBox4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                habilitarPorCausas(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel1.add(jCheckBox4, gridBagConstraints);

        jCheckBox9.setText(retenciones.getString("causa.9"));
        jCheckBox9.setName("CAUSA");
        jCheckBox9.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                habilitarPorCausas(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel1.add(jCheckBox9, gridBagConstraints);

        jCheckBox5.setText(retenciones.getString("causa.5"));
        jCheckBox5.setName("CAUSA");
        jCheckBox5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                habilitarPorCausas(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel1.add(jCheckBox5, gridBagConstraints);

        jCheckBox10.setText(retenciones.getString("causa.10"));
        jCheckBox10.setName("CAUSA");
        jCheckBox10.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                habilitarPorCausas(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel1.add(jCheckBox10, gridBagConstraints);

        this.add(jPanel1);

        jPanel2.setLayout(new GridBagLayout());

        // Each row pairs a caption anchored to the west with a field whose REMAINDER gridwidth
        // closes the row; check boxes take a whole row of their own.
        jPanel2.setBorder(new TitledBorder(retenciones.getString("regularizacion.datosAdicionales")));
        // Every control of this section starts disabled; habilitarPorCausas enables the right ones
        // once a cause is ticked.
        jPanel2.setEnabled(false);
        jLabel1.setLabelFor(jTextField1);
        jLabel1.setText(retenciones.getString("Datos_Adicionales.1"));
        jLabel1.setEnabled(false);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.weightx = 1.0;
        jPanel2.add(jLabel1, gridBagConstraints);

        jTextField1.setColumns(18);
        jTextField1.setEnabled(false);
        // The component name is the ModeloRetenciones key that cargarPantalla reads, and every
        // named field and box below follows the same pattern.
        jTextField1.setName("PERCIBIDO");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.weighty = 1.0;
        jPanel2.add(jTextField1, gridBagConstraints);

        jLabel2.setLabelFor(jTextField2);
        jLabel2.setText(retenciones.getString("Datos_Adicionales.2"));
        jLabel2.setEnabled(false);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weighty = 1.0;
        jPanel2.add(jLabel2, gridBagConstraints);

        jTextField2.setColumns(18);
        jTextField2.setEnabled(false);
        jTextField2.setName("RETENIDO");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.weighty = 1.0;
        jPanel2.add(jTextField2, gridBagConstraints);

        jLabel3.setLabelFor(jTextField3);
        jLabel3.setText(retenciones.getString("Datos_Adicionales.3"));
        jLabel3.setEnabled(false);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weighty = 1.0;
        jPanel2.add(jLabel3, gridBagConstraints);

        jTextField3.setColumns(18);
        jTextField3.setEnabled(false);
        jTextField3.setName("RETRIBA");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.weighty = 1.0;
        jPanel2.add(jTextField3, gridBagConstraints);

        jLabel4.setLabelFor(jTextField4);
        jLabel4.setText(retenciones.getString("Datos_Adicionales.4"));
        jLabel4.setEnabled(false);
        jLabel4.setName("");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weighty = 1.0;
        jPanel2.add(jLabel4, gridBagConstraints);

        jTextField4.setColumns(18);
        jTextField4.setEnabled(false);
        jTextField4.setName("IMPORTEA");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.weighty = 1.0;
        jPanel2.add(jTextField4, gridBagConstraints);

        jCheckBox16.setText(retenciones.getString("Datos_Adicionales.5"));
        jCheckBox16.setEnabled(false);
        jCheckBox16.setName("RENCEMEA");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel2.add(jCheckBox16, gridBagConstraints);

        jLabel5.setLabelFor(jTextField5);
        jLabel5.setText(retenciones.getString("Datos_Adicionales.6"));
        jLabel5.setEnabled(false);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weighty = 1.0;
        jPanel2.add(jLabel5, gridBagConstraints);

        jTextField5.setColumns(18);
        jTextField5.setName("BASEA");
        jTextField5.setEnabled(false);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.weighty = 1.0;
        jPanel2.add(jTextField5, gridBagConstraints);

        jLabel7.setText(ResourceBundle.getBundle("com/selbezo/recursos/retenciones").getString("Datos_Adicionales.8"));
        jLabel7.setEnabled(false);

        // Neither this caption nor its field sets weighty, so unlike the rows around it, this row
        // gets no share of extra vertical space.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;

        jPanel2.add(jLabel7, gridBagConstraints);

        jTextField7.setColumns(18);
        jTextField7.setName("MINPERFAA");
        jTextField7.setEnabled(false);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;

        jPanel2.add(jTextField7, gridBagConstraints);

        jLabel6.setLabelFor(jTextField6);
        jLabel6.setText(retenciones.getString("Datos_Adicionales.7"));
        jLabel6.setEnabled(false);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weighty = 1.0;
        jPanel2.add(jLabel6, gridBagConstraints);

        jTextField6.setColumns(18);
        // Replacing the document means the text of this field is held by a
        // DecimalFixedPlainDocument built with 2, 2 and false, instead of the default document.
        jTextField6.setDocument(new DecimalFixedPlainDocument(2,2,false));
        jTextField6.setEnabled(false);
        jTextField6.setName("TIPOA");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.weighty = 1.0;
        jPanel2.add(jTextField6, gridBagConstraints);

        jCheckBox17.setText(retenciones.getString("Datos_Adicionales.9"));
        jCheckBox17.setEnabled(false);
        jCheckBox17.setName("MINORADO1");
        // The two reduction boxes exclude each other. Ticking jCheckBox17 enables the reduction
        // amount and its caption, then disables and unticks jCheckBox177. Unticking jCheckBox17
        // empties jTextField8 through borrar, so the focus listeners see the cleared value, and
        // makes jCheckBox177 available again.
        jCheckBox17.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                habilitarPorDatosAdicionales(evt);
            }

            private void habilitarPorDatosAdicionales(ActionEvent evt) {
                if (jCheckBox17.isSelected()) {
                    jTextField8.setEnabled(true);
                    jLabel99.setEnabled(true);
                    jCheckBox177.setEnabled(false);
                    // setSelected raises no action event, so the handler of jCheckBox177 does not
                    // run here.
                    jCheckBox177.setSelected(false);
                } else {
                    borrar(jTextField8);
                    jLabel99.setEnabled(false);
                    jCheckBox177.setEnabled(true);
                    jTextField8.setEnabled(false);
                }
            }

        });

        jCheckBox177.setText(retenciones.getString("Datos_Adicionales.99"));
        jCheckBox177.setEnabled(false);
        jCheckBox177.setName("MINORADO2");
        // Mirror of the handler of jCheckBox17, with the roles of the two boxes swapped.
        jCheckBox177.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                habilitarPorDatosAdicionales(evt);
            }

            private void habilitarPorDatosAdicionales(ActionEvent evt) {
                if (jCheckBox177.isSelected()) {
                    jTextField8.setEnabled(true);
                    jLabel99.setEnabled(true);
                    jCheckBox17.setEnabled(false);
                    jCheckBox17.setSelected(false);
                } else {
                    borrar(jTextField8);
                    jLabel99.setEnabled(false);
                    jTextField8.setEnabled(false);
                    jCheckBox17.setEnabled(true);
                }
            }

        });

        // Each reduction box takes a full row, placed after the TIPOA row and before the row of
        // the reduction amount.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel2.add(jCheckBox17, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel2.add(jCheckBox177, gridBagConstraints);

        jLabel99.setLabelFor(jTextField8);
        jLabel99.setText(retenciones.getString("Datos_Adicionales.10"));
        jLabel99.setEnabled(false);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weighty = 1.0;
        jPanel2.add(jLabel99, gridBagConstraints);

        jTextField8.setColumns(18);
        jTextField8.setEnabled(false);
        jTextField8.setName("MINOPAGOA");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.weighty = 1.0;
        jPanel2.add(jTextField8, gridBagConstraints);

        this.add(jPanel2);
    }
    //</editor-fold>//GEN-END:initComponents

    private void habilitarPorCausas(ActionEvent evt) {
        // Rebuilds the enabled, selected and empty state of every control from the ticked causes.
        // It depends only on the selections, so it works the same when called with null from the
        // constructor, nuevaDeclaracion and cargarPantalla. Causes 9, 10 and 11 each exclude every
        // other cause. Causes 1 to 8 can be combined, except that 6, 7 and 8 exclude one another.
        // The blocks run in a fixed order and later ones override earlier ones: else branches
        // first re-enable causes, then the exclusive-cause, no-cause and pairwise checks disable
        // what must stay off. Cause 11 keeps only the first two amounts: its branch unticks causes
        // 1 to 10, enables fields 1 and 2, and clears and disables everything else. The three
        // option boxes are cleared by borrar, which runs their click handlers before they are
        // disabled.
        if (jCheckBox11.isSelected()) {
            jCheckBox1.setEnabled(false);
            jCheckBox2.setEnabled(false);
            jCheckBox3.setEnabled(false);
            jCheckBox4.setEnabled(false);
            jCheckBox5.setEnabled(false);
            jCheckBox6.setEnabled(false);
            jCheckBox7.setEnabled(false);
            jCheckBox8.setEnabled(false);
            jCheckBox9.setEnabled(false);
            jCheckBox10.setEnabled(false);
            jCheckBox1.setSelected(false);
            jCheckBox2.setSelected(false);
            jCheckBox3.setSelected(false);
            jCheckBox4.setSelected(false);
            jCheckBox5.setSelected(false);
            jCheckBox6.setSelected(false);
            jCheckBox7.setSelected(false);
            jCheckBox8.setSelected(false);
            jCheckBox9.setSelected(false);
            jCheckBox10.setSelected(false);
            jTextField1.setEnabled(true);
            jLabel1.setEnabled(true);
            jTextField2.setEnabled(true);
            jLabel2.setEnabled(true);
            borrar(jTextField3);
            borrar(jTextField4);
            borrar(jTextField5);
            borrar(jTextField6);
            borrar(jTextField7);
            borrar(jTextField8);
            borrar(jCheckBox16);
            borrar(jCheckBox17);
            borrar(jCheckBox177);
            jTextField3.setEnabled(false);
            jLabel3.setEnabled(false);
            jTextField4.setEnabled(false);
            jLabel4.setEnabled(false);
            jTextField5.setEnabled(false);
            jLabel5.setEnabled(false);
            jTextField6.setEnabled(false);
            jLabel6.setEnabled(false);
            jTextField7.setEnabled(false);
            jLabel7.setEnabled(false);
            jTextField8.setEnabled(false);
            jLabel99.setEnabled(false);
            jCheckBox16.setEnabled(false);
            jCheckBox16.setSelected(false);
            jCheckBox17.setEnabled(false);
            jCheckBox17.setSelected(false);
            jCheckBox177.setEnabled(false);
            jCheckBox177.setSelected(false);
        } else {
            jCheckBox1.setEnabled(true);
            jCheckBox2.setEnabled(true);
            jCheckBox3.setEnabled(true);
            jCheckBox4.setEnabled(true);
            jCheckBox5.setEnabled(true);
            jCheckBox6.setEnabled(true);
            jCheckBox7.setEnabled(true);
            jCheckBox8.setEnabled(true);
            jCheckBox9.setEnabled(true);
            jCheckBox10.setEnabled(true);
        }
        // Cause 10 enables fields 1 to 4 and the three option boxes, but it empties all eight
        // amounts and unticks the boxes, and it leaves fields 5, 6 and 7 disabled. Example:
        // ticking 10 on a panel with cause 3 ticked and an amount in RETRIBA unticks cause 3 and
        // empties RETRIBA. jTextField8 is only emptied here; its enabled state follows the
        // reduction box handlers that borrar triggers.
        if (jCheckBox10.isSelected()) {
            jCheckBox1.setEnabled(false);
            jCheckBox2.setEnabled(false);
            jCheckBox3.setEnabled(false);
            jCheckBox4.setEnabled(false);
            jCheckBox5.setEnabled(false);
            jCheckBox6.setEnabled(false);
            jCheckBox7.setEnabled(false);
            jCheckBox8.setEnabled(false);
            jCheckBox9.setEnabled(false);
            jCheckBox11.setEnabled(false);
            jCheckBox1.setSelected(false);
            jCheckBox2.setSelected(false);
            jCheckBox3.setSelected(false);
            jCheckBox4.setSelected(false);
            jCheckBox5.setSelected(false);
            jCheckBox6.setSelected(false);
            jCheckBox7.setSelected(false);
            jCheckBox8.setSelected(false);
            jCheckBox9.setSelected(false);
            jCheckBox11.setSelected(false);
            jTextField1.setEnabled(true);
            jLabel1.setEnabled(true);
            jTextField2.setEnabled(true);
            jLabel2.setEnabled(true);
            jTextField3.setEnabled(true);
            jLabel3.setEnabled(true);
            jTextField4.setEnabled(true);
            jLabel4.setEnabled(true);
            jCheckBox16.setEnabled(true);
            jCheckBox17.setEnabled(true);
            jCheckBox177.setEnabled(true);
            borrar(jTextField3);
            borrar(jTextField4);
            borrar(jTextField1);
            borrar(jTextField5);
            borrar(jTextField6);
            borrar(jTextField7);
            borrar(jTextField2);
            borrar(jTextField8);
            borrar(jCheckBox16);
            borrar(jCheckBox17);
            borrar(jCheckBox177);
            jTextField5.setEnabled(false);
            jLabel5.setEnabled(false);
            jTextField7.setEnabled(false);
            jLabel7.setEnabled(false);
            jTextField6.setEnabled(false);
            jLabel6.setEnabled(false);
        } else if (!jCheckBox11.isSelected()) {
            jCheckBox1.setEnabled(true);
            jCheckBox2.setEnabled(true);
            jCheckBox3.setEnabled(true);
            jCheckBox4.setEnabled(true);
            jCheckBox5.setEnabled(true);
            jCheckBox6.setEnabled(true);
            jCheckBox7.setEnabled(true);
            jCheckBox8.setEnabled(true);
            jCheckBox9.setEnabled(true);
            jCheckBox11.setEnabled(true);
        }
        // Cause 9 has the same effect as cause 10, with 10 taking the place of 9 among the causes
        // it unticks.
        if (jCheckBox9.isSelected()) {
            jCheckBox1.setEnabled(false);
            jCheckBox2.setEnabled(false);
            jCheckBox3.setEnabled(false);
            jCheckBox4.setEnabled(false);
            jCheckBox5.setEnabled(false);
            jCheckBox6.setEnabled(false);
            jCheckBox7.setEnabled(false);
            jCheckBox8.setEnabled(false);
            jCheckBox10.setEnabled(false);
            jCheckBox11.setEnabled(false);
            jCheckBox1.setSelected(false);
            jCheckBox2.setSelected(false);
            jCheckBox3.setSelected(false);
            jCheckBox4.setSelected(false);
            jCheckBox5.setSelected(false);
            jCheckBox6.setSelected(false);
            jCheckBox7.setSelected(false);
            jCheckBox8.setSelected(false);
            jCheckBox10.setSelected(false);
            jCheckBox11.setSelected(false);
            jTextField1.setEnabled(true);
            jLabel1.setEnabled(true);
            jTextField2.setEnabled(true);
            jLabel2.setEnabled(true);
            jTextField3.setEnabled(true);
            jLabel3.setEnabled(true);
            jTextField4.setEnabled(true);
            jLabel4.setEnabled(true);
            jCheckBox16.setEnabled(true);
            jCheckBox17.setEnabled(true);
            jCheckBox177.setEnabled(true);
            borrar(jTextField3);
            borrar(jTextField4);
            borrar(jTextField1);
            borrar(jTextField5);
            borrar(jTextField6);
            borrar(jTextField7);
            borrar(jTextField2);
            borrar(jTextField8);
            borrar(jCheckBox16);
            borrar(jCheckBox17);
            borrar(jCheckBox177);
            jTextField5.setEnabled(false);
            jLabel5.setEnabled(false);
            jTextField7.setEnabled(false);
            jLabel7.setEnabled(false);
            jTextField6.setEnabled(false);
            jLabel6.setEnabled(false);
        } else if (restoCausas()) {
            jTextField1.setEnabled(true);
            jLabel1.setEnabled(true);
            jLabel2.setEnabled(true);
            jTextField2.setEnabled(true);
            jLabel3.setEnabled(true);
            jTextField3.setEnabled(true);
            jLabel3.setEnabled(true);
            jTextField4.setEnabled(true);
            jLabel4.setEnabled(true);
            jTextField5.setEnabled(true);
            jLabel5.setEnabled(true);
            jTextField6.setEnabled(true);
            jLabel6.setEnabled(true);
            jTextField7.setEnabled(true);
            jLabel7.setEnabled(true);
            jCheckBox16.setEnabled(true);
            jCheckBox17.setEnabled(true);
            jCheckBox177.setEnabled(true);
        }

        // With no cause ticked, every additional-data control is disabled and emptied. This is the
        // state the constructor and nuevaDeclaracion reach. The option boxes are unticked with
        // setSelected, which does not run their action handlers, unlike borrar on a box.
        if (noCausa()) {
            jTextField1.setEnabled(false);
            jLabel1.setEnabled(false);
            jLabel2.setEnabled(false);
            jTextField2.setEnabled(false);
            jLabel3.setEnabled(false);
            jTextField3.setEnabled(false);
            jLabel3.setEnabled(false);
            jTextField4.setEnabled(false);
            jLabel4.setEnabled(false);
            jTextField5.setEnabled(false);
            jLabel5.setEnabled(false);
            jTextField6.setEnabled(false);
            jLabel6.setEnabled(false);
            jTextField7.setEnabled(false);
            jLabel7.setEnabled(false);
            jTextField8.setEnabled(false);
            jLabel99.setEnabled(false);
            jCheckBox16.setEnabled(false);
            jCheckBox17.setEnabled(false);
            jCheckBox177.setEnabled(false);
            borrar(jTextField1);
            borrar(jTextField2);
            borrar(jTextField3);
            borrar(jTextField4);
            borrar(jTextField5);
            borrar(jTextField6);
            borrar(jTextField7);
            borrar(jTextField8);
            jCheckBox16.setSelected(false);
            jCheckBox17.setSelected(false);
            jCheckBox177.setSelected(false);
        }

        // Causes 6, 7 and 8 exclude one another in pairs: a ticked one disables and unticks the
        // other two. The checks run in this order, so if two were ticked together, 6 wins over 7
        // and 8, and 7 wins over 8. After the blocking cause is unticked, the next call re-enables
        // the others through the else branch of the first block.
        if (jCheckBox6.isSelected()) {
            jCheckBox7.setEnabled(false);
            jCheckBox7.setSelected(false);
        }

        if (jCheckBox7.isSelected()) {
            jCheckBox6.setEnabled(false);
            jCheckBox6.setSelected(false);
        }

        if (jCheckBox6.isSelected()) {
            jCheckBox8.setEnabled(false);
            jCheckBox8.setSelected(false);
        }

        if (jCheckBox8.isSelected()) {
            jCheckBox6.setEnabled(false);
            jCheckBox6.setSelected(false);
        }

        if (jCheckBox7.isSelected()) {
            jCheckBox8.setEnabled(false);
            jCheckBox8.setSelected(false);
        }

        if (jCheckBox8.isSelected()) {
            jCheckBox7.setEnabled(false);
            jCheckBox7.setSelected(false);
        }

        // The reduction boxes get the same exclusion here because the cause branches above enable
        // both boxes at once.
        if (jCheckBox17.isSelected()) {
            jCheckBox177.setEnabled(false);
            jCheckBox177.setSelected(false);
        }

        if (jCheckBox177.isSelected()) {
            jCheckBox17.setEnabled(false);
            jCheckBox17.setSelected(false);
        }
    }

    /**
     * Unticks a box by simulating a user click, so its action listeners and item listeners run,
     * such as the reduction handlers that empty jTextField8. A box that is already unticked is
     * left alone, because a click would tick it.
     */
    private void borrar(AbstractButton jbutton) {
        if (jbutton.isSelected()) {
            jbutton.doClick();
        }
    }

    /**
     * Empties the field, then replays a FOCUS_LOST event to every focus listener on it, such as
     * the one added by addRegularizacionListeners. Those listeners see the empty value as if the
     * user had deleted it and left the field. DecimalTextField fields are emptied with their own
     * borrar.
     */
    private void borrar(JTextComponent field) {
        if (field instanceof DecimalTextField) {
            ((DecimalTextField) field).borrar();
        } else {
            field.setText("");
        }
        FocusListener[] lista = field.getListeners(FocusListener.class);
        FocusEvent evt = new FocusEvent(field, FocusEvent.FOCUS_LOST);
        for (int i = 0; i < lista.length; i++) {
            lista[i].focusLost(evt);
        }
    }

    /**
     * Moves focus to the control whose field name is given, e.g. "jTextField3". Names listed
     * explicitly are focused directly. Any other name that starts with jCheckBox is looked up by
     * reflection among the fields declared by the runtime class. The key must not be null, and
     * keys that match neither pattern are ignored.
     */
    public void tomaFocoCampo(String key) {
        if (key.equals("jTextField1")) {
            jTextField1.requestFocus();
        } else if (key.equals("jTextField2")) {
            jTextField2.requestFocus();
        } else if (key.equals("jTextField3")) {
            jTextField3.requestFocus();
        } else if (key.equals("jTextField4")) {
            jTextField4.requestFocus();
        } else if (key.equals("jTextField5")) {
            jTextField5.requestFocus();
        } else if (key.equals("jTextField7")) {
            jTextField7.requestFocus();
        } else if (key.equals("jTextField8")) {
            jTextField8.requestFocus();
        } else if (key.equals("jTextField6")) {
            jTextField6.requestFocus();
        } else if (key.equals("jCheckBox16")) {
            jCheckBox16.requestFocus();
        } else if (key.startsWith("jCheckBox")) {
            try {
                // Example: jCheckBox10 resolves to that box. A name with no such field, such as
                // jCheckBox12, or a field that is not a JCheckBox, throws and ends in the catch,
                // which focuses jCheckBox1.
                Field field = this.getClass().getDeclaredField(key);
                if (field == null) {
                    jCheckBox1.requestFocus();
                } else {
                    ((JCheckBox) field.get(this)).requestFocus();
                }
            } catch (Exception ex) {
                jCheckBox1.requestFocus();
            }
        }
    }

    /**
     * True when any of causes 1 to 8, the ones that can be combined, is ticked; causes 9 to 11
     * have their own branches in habilitarPorCausas.
     */
    private boolean restoCausas() {
        if (jCheckBox1.isSelected() || jCheckBox2.isSelected() || jCheckBox3.isSelected() || jCheckBox4.isSelected() || jCheckBox5.isSelected() || jCheckBox6.isSelected() || jCheckBox7.isSelected() || jCheckBox8.isSelected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True only when none of the eleven causes is ticked.
     */
    private boolean noCausa() {
        if (!(jCheckBox1.isSelected() || jCheckBox2.isSelected() || jCheckBox3.isSelected() || jCheckBox4.isSelected() || jCheckBox5.isSelected() || jCheckBox6.isSelected() || jCheckBox7.isSelected() || jCheckBox8.isSelected() || jCheckBox9.isSelected() || jCheckBox10.isSelected() || jCheckBox11.isSelected())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Resets the panel for a new declaration. It unticks and enables every button in the causes
     * section, then lets habilitarPorCausas take the no-cause path, which disables and empties all
     * additional data. The explicit call is needed because setSelected raises no action event, so
     * the boxes' own handlers do not run.
     */
    public void nuevaDeclaracion() {
        Component[] componentes = jPanel1.getComponents();
        for (int i = 0; i < componentes.length; i++) {
            if (componentes[i] instanceof AbstractButton) {
                ((AbstractButton) componentes[i]).setSelected(false);
                ((AbstractButton) componentes[i]).setEnabled(true);
            }
        }
        this.habilitarPorCausas(null);
    }

    /**
     * Carga en el panel la regularización del modelo. Las causas van primero porque
     * habilitarPorCausas vacía campos, y con ellos el modelo; por eso los datos se leen antes y
     * los importes se devuelven al modelo con los oyentes de foco, como si se tecleasen.
     * Espera el panel recién puesto a cero con nuevaDeclaracion.
     */
    public void cargarPantalla(ModeloRetenciones modelo) {
        // Fields and saved values share an index, so importes[i] belongs to campos[i] and is read
        // under that field's component name.
        JTextComponent[] campos = {jTextField1, jTextField2, jTextField3, jTextField4, jTextField5, jTextField7, jTextField6, jTextField8};
        Object[] importes = new Object[campos.length];
        for (int i = 0; i < campos.length; i++) {
            importes[i] = modelo.getDato(campos[i].getName());
        }
        JCheckBox[] marcas = {jCheckBox16, jCheckBox17, jCheckBox177};
        boolean[] marcadas = new boolean[marcas.length];
        for (int i = 0; i < marcas.length; i++) {
            // Only a stored Boolean.TRUE counts as ticked; null or any other value leaves the box
            // unticked.
            marcadas[i] = Boolean.TRUE.equals(modelo.getDato(marcas[i].getName()));
        }
        JCheckBox[] causas = {jCheckBox1, jCheckBox2, jCheckBox3, jCheckBox4, jCheckBox5, jCheckBox6, jCheckBox7, jCheckBox8, jCheckBox9, jCheckBox10, jCheckBox11};
        for (int i = 0; i < causas.length; i++) {
            // Causes are numbered from 1, so position i reads cause i + 1; for example, i = 9
            // loads cause 10 into jCheckBox10. setSelected raises no action event, which is why
            // habilitarPorCausas is called after the loop.
            if (Boolean.TRUE.equals(modelo.getDato("CAUSA", i + 1))) {
                causas[i].setSelected(true);
            }
        }
        habilitarPorCausas(null);
        // doClick, como un clic del usuario: MINORADO1/2 habilitan así el importe de la reducción.
        for (int i = 0; i < marcas.length; i++) {
            // A box that the restored causes left disabled, or that is already ticked, is skipped.
            // jCheckBox17 is clicked before jCheckBox177, so if the model marks both, clicking 17
            // disables 177 and only 17 ends up ticked.
            if (marcadas[i] && marcas[i].isEnabled() && !marcas[i].isSelected()) {
                marcas[i].doClick();
            }
        }
        for (int i = 0; i < campos.length; i++) {
            // Only BigDecimal values are restored, and only into fields the restored causes left
            // enabled. For example, with cause 10 ticked, a stored BASEA amount is dropped because
            // jTextField5 stays disabled.
            if (!(importes[i] instanceof BigDecimal) || !campos[i].isEnabled()) {
                continue;
            }
            if (campos[i] instanceof DecimalTextField) {
                ((DecimalTextField) campos[i]).setValue((BigDecimal) importes[i]);
            } else if (((BigDecimal) importes[i]).signum() != 0) {
                // jTextField6 is not a DecimalTextField, so its text is written directly with a
                // comma as decimal separator: 15.50 becomes "15,50". A zero value leaves the field
                // empty.
                campos[i].setText(importes[i].toString().replace('.', ','));
            }
            // As in borrar, a focus-lost event is replayed so the listeners pick up the restored
            // amount as if it had been typed.
            FocusListener[] lista = campos[i].getListeners(FocusListener.class);
            FocusEvent evt = new FocusEvent(campos[i], FocusEvent.FOCUS_LOST);
            for (int j = 0; j < lista.length; j++) {
                lista[j].focusLost(evt);
            }
        }
    }

    public void ponerFocoEnPanel() {
        // requestFocusInWindow moves focus within the window without asking to bring the window to
        // the front, unlike requestFocus.
        jCheckBox1.requestFocusInWindow();
    }

    /**
     * Tab order inside the panel: causes 1 to 11 in numeric order, then jTextField1, skipping
     * disabled targets. Every other component falls back to the default policy of the current
     * keyboard focus manager.
     */
    class PanelFocusPolicy extends FocusTraversalPolicy {

        @Override
        public Component getDefaultComponent(Container aContainer) {
            return jCheckBox1;
        }

        @Override
        public Component getFirstComponent(Container aContainer) {
            return jCheckBox1;
        }

        @Override
        public Component getLastComponent(Container aContainer) {
            return jTextField8;
        }

        /**
         * Las causas que otra excluye (la 9, la 10 o la 11 marcadas) y los datos sin causa están
         * deshabilitados y no pueden tener el foco: se pasa al siguiente o al anterior.
         */
        private Component habilitado(Container aContainer, Component c, boolean adelante) {
            if (c.isEnabled()) {
                return c;
            }
            // The recursion follows the chain until it finds an enabled target. With cause 10
            // ticked, moving forward from jCheckBox10 meets the disabled jCheckBox11 and goes on
            // to jTextField1, which cause 10 enabled; moving back from jTextField1 skips
            // jCheckBox11 and lands on jCheckBox10.
            return adelante ? getComponentAfter(aContainer, c) : getComponentBefore(aContainer, c);
        }

        @Override
        public java.awt.Component getComponentAfter(java.awt.Container aContainer, java.awt.Component aComponent) {
            // The order follows the cause numbers, not the three-column grid, where cause 2 sits
            // below cause 1 and cause 5 starts the next column.
            if (aComponent.equals(jCheckBox1)) {
                return habilitado(aContainer, jCheckBox2, true);
            } else if (aComponent.equals(jCheckBox2)) {
                return habilitado(aContainer, jCheckBox3, true);
            } else if (aComponent.equals(jCheckBox3)) {
                return habilitado(aContainer, jCheckBox4, true);
            } else if (aComponent.equals(jCheckBox4)) {
                return habilitado(aContainer, jCheckBox5, true);
            } else if (aComponent.equals(jCheckBox5)) {
                return habilitado(aContainer, jCheckBox6, true);
            } else if (aComponent.equals(jCheckBox6)) {
                return habilitado(aContainer, jCheckBox7, true);
            } else if (aComponent.equals(jCheckBox7)) {
                return habilitado(aContainer, jCheckBox8, true);
            } else if (aComponent.equals(jCheckBox8)) {
                return habilitado(aContainer, jCheckBox9, true);
            } else if (aComponent.equals(jCheckBox9)) {
                return habilitado(aContainer, jCheckBox10, true);
            } else if (aComponent.equals(jCheckBox10)) {
                return habilitado(aContainer, jCheckBox11, true);
            } else if (aComponent.equals(jCheckBox11)) {
                return habilitado(aContainer, jTextField1, true);
            } else {
                // Components after jCheckBox11 in the chain, including jTextField1 and the other
                // data controls, are ordered by the default policy, with this panel as the cycle
                // root.
                FocusTraversalPolicy politicaPorDefecto = KeyboardFocusManager.getCurrentKeyboardFocusManager().getDefaultFocusTraversalPolicy();
                return politicaPorDefecto.getComponentAfter(aContainer, aComponent);
            }
        }

        @Override
        public java.awt.Component getComponentBefore(java.awt.Container aContainer, java.awt.Component aComponent) {
            // Mirror of getComponentAfter. jCheckBox1 has no explicit predecessor, so it goes to
            // the default policy.
            if (aComponent.equals(jCheckBox2)) {
                return habilitado(aContainer, jCheckBox1, false);
            } else if (aComponent.equals(jCheckBox3)) {
                return habilitado(aContainer, jCheckBox2, false);
            } else if (aComponent.equals(jCheckBox4)) {
                return habilitado(aContainer, jCheckBox3, false);
            } else if (aComponent.equals(jCheckBox5)) {
                return habilitado(aContainer, jCheckBox4, false);
            } else if (aComponent.equals(jCheckBox6)) {
                return habilitado(aContainer, jCheckBox5, false);
            } else if (aComponent.equals(jCheckBox7)) {
                return habilitado(aContainer, jCheckBox6, false);
            } else if (aComponent.equals(jCheckBox8)) {
                return habilitado(aContainer, jCheckBox7, false);
            } else if (aComponent.equals(jCheckBox9)) {
                return habilitado(aContainer, jCheckBox8, false);
            } else if (aComponent.equals(jCheckBox10)) {
                return habilitado(aContainer, jCheckBox9, false);
            } else if (aComponent.equals(jCheckBox11)) {
                return habilitado(aContainer, jCheckBox10, false);
            } else if (aComponent.equals(jTextField1)) {
                return habilitado(aContainer, jCheckBox11, false);
            } else {
                FocusTraversalPolicy politicaPorDefecto = KeyboardFocusManager.getCurrentKeyboardFocusManager().getDefaultFocusTraversalPolicy();
                return politicaPorDefecto.getComponentBefore(aContainer, aComponent);
            }
        }
    }
}

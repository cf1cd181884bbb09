package com.selbezo.gui.swing;

import com.selbezo.util.Utilidades;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.InputStream;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

/**
 * Clase PanelErrores que extiende la clase JPanel mostrando los errores que
 * se producen para que el usuario pueda pulsar el botón corregir.
 *
 */
public class PanelErrores extends JPanel {

    private static final long serialVersionUID = -1592633639928073715L;

    private ResourceBundle retenciones;
    private Properties properErrores = null;
    private PanelDeclaracionOnLine panelD;
    private String campo;

    /**
     * Constructor.
     *
     * @param panelDeclaracion
     */
    public PanelErrores(PanelDeclaracionOnLine panelDeclaracion) {
        this.panelD = panelDeclaracion;
        retenciones = ResourceBundle.getBundle("com/selbezo/recursos/retenciones");
        initComponents();
        // Single selection makes getSelectedRow the only row a correction can act on.
        tablaErrores.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tablaErrores.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e
            ) {
                tablaErroresSelectionValueChanged();
            }
        });
    }

    private void initComponents() {
        jLabel1 = new JLabel();
        scrollErrores = new JScrollPane();
        tablaErrores = new JTable()
        {
            @Override
            public String getToolTipText(MouseEvent e) {
                java.awt.Point p = e.getPoint();
                int rowIndex = rowAtPoint(p);
                int colIndex = columnAtPoint(p);

                Object o = getValueAt(rowIndex, colIndex);
                String desc = null;
                if (o instanceof String) {
                    // Wrapping the text in html lets Swing render it as an HTML tooltip.
                    desc = "<html>" + o.toString() + "</html>";
                } else if (o instanceof ImageIcon) {
                    desc = ((ImageIcon) o).getDescription();
                    // An icon with an empty description shows no tooltip.
                    if (desc.equals("")) {
                        desc = null;
                    }
                }
                return desc;
            }
        };
        jPanel1 = new JPanel();
        jButton1 = new JButton();

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        jLabel1.setFont(new Font("Dialog", 1, 18)); // NOI18N
        jLabel1.setText(retenciones.getString("label.errores"));
        jLabel1.setAlignmentX(Component.CENTER_ALIGNMENT);
        add(jLabel1);

        tablaErrores.setBackground(new Color(255, 255, 204));
        // Placeholder content, shown only until setErrores installs the real model.
        tablaErrores.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        tablaErrores.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        tablaErrores.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt
            ) {
                tablaErroresMouseClicked(evt);
            }
        });
        scrollErrores.setViewportView(tablaErrores);

        add(scrollErrores);

        jButton1.setFont(new Font("Dialog", 1, 14)); // NOI18N
        jButton1.setIcon(new ImageIcon(getClass().getResource("/com/selbezo/gui/swing/imagenes/borrar.gif"))); // NOI18N
        jButton1.setText(retenciones.getString("boton.corregir"));
        // Disabled until a row is selected.
        jButton1.setEnabled(false);
        jButton1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt
            ) {
                jButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton1);

        add(jPanel1);
    }

    // Variables declaration - do not modify
    private JButton jButton1;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JScrollPane scrollErrores;
    private JTable tablaErrores;

    // End of variables declaration
    private void tablaErroresMouseClicked(MouseEvent evt) {
        // The first click selects the row, and the second click corrects it.
        if (evt.getClickCount() == 2) {
            procesoCorregir();
        }
    }

    private void jButton1ActionPerformed(ActionEvent evt) {
        procesoCorregir();
    }

    /**
     * Carga, si hace falta, los recursos que asocian cada código de error a su
     * panel y lleva al panel y campo correspondientes al error seleccionado.
     *
     */
    public void procesoCorregir() {
        final int row = tablaErrores.getSelectedRow();
        if (row == -1) {
            return;
        }
        try {
            // Column 2 of the error table holds the error code and column 3 holds the cause passed
            // to posicionCampo.
            String codigo = getDatoError(row, 2);
            // The mapping from error code to panel is read once and cached. properErrores is
            // assigned before load. If loading throws, the empty set stays cached and later calls
            // look codes up in it without reloading.
            if (properErrores == null) {
                //Declaración de los recursos de clase para el tratamiento de datos de entrada
                properErrores = new Properties();
                try (InputStream is = getClass().getClassLoader().getResourceAsStream("com/selbezo/recursos/ErrorToPanel.properties")) {
                    properErrores.load(is);
                }
            }
            setCampo(properErrores.getProperty(codigo));

            // The button stays disabled until the selection changes again, which re-enables it
            // through tablaErroresSelectionValueChanged.
            jButton1.setEnabled(false);
            //Obtenemos el nombre del campo con el error
            String posicionCampo = posicionCampo(properErrores.getProperty(codigo), codigo, getDatoError(row, 3));
            // A code missing from the mapping gives a null comando. posicionCampo then throws, and
            // the catch below reports it like a resource loading error.
            panelD.verPanelError(properErrores.getProperty(codigo), posicionCampo);

        } catch (Exception ex) {
            // Every failure in the lookup or the navigation ends here, with the same message.
            Utilidades.ponError("Error al cargar fichero de recursos", ex);
        }
    }

    /**
     * Establece la lista de errores en la tabla de errores.
     *
     * @param errores Lista de errores.
     */
    public void setErrores(List errores) {
        tablaErrores.setModel(new ErroresTableModel(errores));
        // The code column is found by its header text from the bundle and pinned to 80 pixels.
        // JTable.getColumn throws IllegalArgumentException if no column has that header.
        tablaErrores.getColumn(retenciones.getString("error.codigo")).setMaxWidth(80);
        tablaErrores.getColumn(retenciones.getString("error.codigo")).setPreferredWidth(80);
        tablaErrores.getColumn(retenciones.getString("error.codigo")).setMinWidth(80);
        tablaErrores.getColumnModel().getColumn(1).setCellRenderer(new TextAreaRenderer());

    }

    /**
     * Obtiene un dato de la tabla de errores.
     *
     * @param row Número de fila dentro de la tabla de errores
     * @param col Número de columna dentro de la tabla de errores
     * @return Valor de la celda.
     */
    public String getDatoError(int row, int col) {
        return (String) tablaErrores.getModel().getValueAt(row, col);
    }

    /**
     * Obtiene el panel asociado al último error seleccionado para corregir.
     *
     * @return campo.
     */
    public String getCampo() {
        return campo;
    }

    /**
     * Fija el panel asociado al error.
     *
     * @param campo Panel asociado al error.
     */
    public void setCampo(String campo) {
        this.campo = campo;
    }

    /**
     * Devolvemos la posición del campo donde se ha producido el error.
     *
     * @param comando Es el comando.
     * @param codigo Es el identificativo del error.
     * @param causa Es la causa.
     * @return Nombre del campo con el error.
     */
    protected String posicionCampo(String comando, String codigo, String causa) {
        String campo = null;
        // The returned name is handed to the target panel's tomaFocoCampo. Unknown codes return
        // null, except in "datospersonales", where any other code yields "NIFPER".
        if (comando.equals("datoseconomicos")) {
            if (codigo.equals("RETRIB")) {
                campo = "jTextField1";
            } else if (codigo.equals("IRREGULAR1")) {
                campo = "jTextField2";
            } else if (codigo.equals("IRREGULAR2")) {
                campo = "jTextField22";
            } else if (codigo.equals("GASTOS")) {
                campo = "jTextField3";
            } else if (codigo.equals("RENCEME")) {
                campo = "jCheckBox1";
            } else if (codigo.equals("CONYUGE")) {
                campo = "jTextField4";
            } else if (codigo.equals("PRESVIV1")) {
                campo = "jCheckBoxVivienda1";
            } else if (codigo.equals("PRESVIV2")) {
                campo = "introCheckBox";
            } else if (codigo.equals("ANUALIDADES")) {
                campo = "jTextField5";
            }
        } else if (comando.equals("regularizacion")) {
            if (codigo.equals("PERCIBIDO")) {
                campo = "jTextField1";
            } else if (codigo.equals("RETENIDO")) {
                campo = "jTextField2";
            } else if (codigo.equals("MINPERFAA")) {
                campo = "jTextField7";
            } else if (codigo.equals("RETRIBA")) {
                campo = "jTextField3";
            } else if (codigo.equals("IMPORTEA")) {
                campo = "jTextField4";
            } else if (codigo.equals("RENCEMEA")) {
                campo = "jCheckBox16";
            } else if (codigo.equals("BASEA")) {
                campo = "jTextField5";
            } else if (codigo.equals("TIPOA")) {
                campo = "jTextField6";
            } else if (codigo.equals("MINORADO1")) {
                campo = "jCheckBox17";
            } else if (codigo.equals("MINORADO2")) {
                campo = "jCheckBox177";
            } else if (codigo.equals("MINOPAGOA")) {
                campo = "jTextField8";
            } else if (codigo.equals("CAUSA")) {
                if (causa != null) {
                    // The cause selects the check box by suffix, so a cause of "3" gives
                    // "jCheckBox3".
                    campo = "jCheckBox" + causa;
                } else {
                    campo = "jCheckBox1";
                }
            }

        } else if (comando.equals("datospersonales")) {
            if (codigo.equals("NIFPER")) {
                campo = "txtNifPerceptor";
            } else if (codigo.equals("AÑOPER")) {
                campo = "txtAñoNacimiento";
            } else if (codigo.equals("NIFCON")) {
                campo = "txtNifCy";
            } else if (codigo.equals("SITUFAM")) {
                campo = "radioSitu1";
            } else if (codigo.equals("RESICEME")) {
                campo = "checkceuta";
            } else {
                campo = "NIFPER";
            }
        } else if (comando.equals("descendientes")) {
            //En el panel de hijos no se indica un campo concreto
            campo = null;
        }
        return campo;
    }

    /**
     * Desactiva la selección por columnas en una tabla
     *
     * @param table
     */
    public void addMouseListenerToRowClick(JTable table) {
        // Only turns off column selection. No listener is added.
        table.setColumnSelectionAllowed(false);
    }

    /**
     * Si hay filas seleccionadas se habilita el botón corregir.
     *
     */
    private void tablaErroresSelectionValueChanged() {
        jButton1.setEnabled(tablaErrores.getSelectedRow() != -1);
    }

    /**
     * Obtiene las propiedades que asocian los errores a sus paneles.
     *
     * @return properErrores.
     */
    public Properties getProperErrores() {
        return properErrores;
    }

    /**
     * Fija las propiedades que asocian los errores a sus paneles.
     *
     * @param properErrores
     */
    public void setProperErrores(Properties properErrores) {
        this.properErrores = properErrores;
    }

    /**
     * Devuelve el panel de declaración asociado.
     *
     * @return panelD.
     */
    public PanelDeclaracionOnLine getPanelD() {
        return panelD;
    }

    /**
     * Fija el panel de declaración asociado.
     *
     * @param panelD
     */
    public void setPanelD(PanelDeclaracionOnLine panelD) {
        this.panelD = panelD;
    }
    private int con = 0;

    /**
     * Devuelve el valor del contador.
     *
     * @return con.
     */
    public int getCon() {
        return con;
    }

    /**
     * Fija el valor del contador.
     *
     * @param con
     */
    public void setCon(int con) {
        this.con = con;
    }
}

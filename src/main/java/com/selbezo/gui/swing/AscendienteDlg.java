package com.selbezo.gui.swing;

import com.selbezo.ModeloRetenciones;
import com.selbezo.gui.swing.text.IntFixedPlainDocument;
import com.selbezo.help.IHelpProvider;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 Dialogo estático para la introducción de uno o más ascendientes, 
 mostrando un valor prefijado.
 
 */
public class AscendienteDlg extends JDialog
{

	private static final long serialVersionUID = -8723574667097635648L;
	
	/**
	 * Pages are numbered from 0, so the last allowed page index is MAXASCENDIENTES-1, which is 5.
	 */
	public static final int MAXASCENDIENTES = 6;
	
    /**
    Crea un cuadro de diálogo para la introducción de
    datos sobre los ascendientes de un contribuyente.
    @param parent referencia al frame padre
    @param model referencia al objeto Table Model
    @param pagInicial número de ascendiente por el que iniciar
    */
    public AscendienteDlg(Frame parent, AscendientesTableModel model,
            int pagInicial)
    {
        super(parent, true);
        
    	initComponents();
        
        // Centering has to come after initComponents, because getSize only reflects the final size
        // once pack() has run. For example, a 1280x1024 screen and a 490x480 dialog give a
        // location of (395, 272).
        Dimension pantalla = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension tamanoVentana = getSize();
        setLocation((pantalla.width-tamanoVentana.width)/2, (pantalla.height-tamanoVentana.height)/2);
        // This clears the "jTextField1" placeholder that initComponents puts in the year field.
        txtConvivencia.setText("");
        txtAñoNac.setText("");
        // habilitamos los botones de acuerdo con el nº de ascendientes
        txtAñoNac.getDocument().addDocumentListener(new DocumentListener () {
            public void changedUpdate(DocumentEvent e) { habilitar(); }
            public void insertUpdate(DocumentEvent e) { habilitar(); }
            public void removeUpdate(DocumentEvent e) { habilitar(); }
        });
        this.model = model;
        actual = pagInicial;
        
        // A pagInicial equal to the limit, such as the row count of a full list of 6, is lowered
        // to 5. The dialog then opens on the last existing entry instead of a seventh page.
        if (actual == MAXASCENDIENTES)
            actual--;

        // When actual equals the row count, the page is new and cargarControles leaves the fields
        // empty.
        cargarControles();
        // The title shows the page number counted from 1.
        setTitle(getTxtPanel(actual+1));
        habilitar();
        // Called with null to bring the enabled state of checkAyuda in line with the selected
        // radio button.
        discapacidadChanged(null);
        
        // Help is only set up when the program is not running as an applet.
        if (!AppletRetenciones.isComoApplet()) {
            initHelp();
        }
    }

    /**
    Crea un cuadro de diálogo para introducir un nuevo ascendiente. 
    De esta manera se pueden introducir datos sobre los ascendientes de un contribuyente.
    @param parent referencia al frame padre
    @param model referencia al objeto Table Model
    */
    public AscendienteDlg(Frame parent, AscendientesTableModel model) {
        this(parent, model, model.getRowCount());
    }


    
    /* ************************ AYUDA ************************ */
    /** Proveedor de ayuda de esta ventana. */
    private IHelpProvider helpProvider;
    /**  Inicializa la ayuda de esta ventana. */
    
    private void initHelp () {
        try {
            helpProvider = AppletRetenciones.getHelpProvider();
            helpProvider.enableHelpKey(getRootPane(), "ascendientes");
        }
        catch (Exception exc) {
    		AppletRetenciones.debug("Error al mostrar ayuda:\n\t" + exc);
        }
    }
    
    /** 
    Modelo de datos de la tabla: guarda los datos introducidos en cada
    página, para gestionar los botones de anterior y siguiente.   
    */
    private final AscendientesTableModel model;
    
    /** Página actual. */
    private int actual = -1;

    /** Habilita o deshabilita los botones <i>anterior</i> y <i>siguiente</i>. */
    
    private void habilitar() {
        // Borrar is enabled only on a page that already has a row in the model. A new page, where
        // actual equals the row count, has none.
        botonBorrar.setEnabled(actual<model.getRowCount());
        botonAnterior.setEnabled(actual>=1);
        // en la última página sólo se podrá ir hacia atrás
        if (actual == MAXASCENDIENTES-1 && añoValido())
            botonSiguiente.setEnabled (false);
        else
            botonSiguiente.setEnabled(actual<MAXASCENDIENTES && añoValido());
    }

    /** 
    @return <CODE>true</CODE> si el año de nacimiento tiene 4 posiciones
    y está entre 1850 y 2012.
    */
    
    private boolean añoValido () {
        // The length is checked before trimming. Text that is not a number parses as 0 and fails
        // the range check. For example, "1940" is valid, while "2013" and "199" are not.
        String añoTxt = txtAñoNac.getText();

        // si al menos tiene 4 posiciones comprobamos que sea válido
        if (añoTxt.length() < 4) return false;

        int   año;
        try {
            año = Integer.parseInt (añoTxt.trim());
        }
        catch (NumberFormatException ex) {
            año = 0;
        }

        return (año >= ModeloRetenciones.AÑOMIN  &&  año <= ModeloRetenciones.AÑOEJ);
    }

    /** Inicializa los componentes de la ventana de introducción de ascendientes. */
    
    private void initComponents() {//GEN-BEGIN:initComponents
        discapacidad = new javax.swing.ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        botonAnterior = new javax.swing.JButton();
        botonBorrar = new javax.swing.JButton();
        botonSiguiente = new javax.swing.JButton();
        botonAceptar = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        txtAñoNac = new com.selbezo.gui.IntroTextField();
        txtConvivencia = new com.selbezo.gui.IntroTextField();
        jPanel3 = new javax.swing.JPanel();
        radioSin = new com.selbezo.gui.IntroRadioButton();
        radio33 = new com.selbezo.gui.IntroRadioButton();
        radio65 = new com.selbezo.gui.IntroRadioButton();
        checkAyuda = new com.selbezo.gui.IntroCheckBox();
        
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jPanel1.setLayout(new java.awt.GridBagLayout());

        botonAnterior.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/selbezo/gui/swing/imagenes/atras.gif")));
        botonAnterior.setText("Anterior");
        botonAnterior.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonAnteriorActionPerformed(evt);
            }
        });

        jPanel1.add(botonAnterior, new java.awt.GridBagConstraints());

        botonBorrar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/selbezo/gui/swing/imagenes/cancelar.gif")));
        botonBorrar.setText("Borrar");
        botonBorrar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonBorrarActionPerformed(evt);
            }
        });

        jPanel1.add(botonBorrar, new java.awt.GridBagConstraints());

        botonSiguiente.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/selbezo/gui/swing/imagenes/adelante.gif")));
        botonSiguiente.setText("Siguiente");
        botonSiguiente.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        botonSiguiente.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonSiguienteActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        jPanel1.add(botonSiguiente, gridBagConstraints1);

        botonAceptar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/selbezo/gui/swing/imagenes/aceptar.gif")));
        botonAceptar.setText("Aceptar");
        botonAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonAceptarActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
        gridBagConstraints11.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints11.anchor = java.awt.GridBagConstraints.SOUTH;
        gridBagConstraints11.insets = new java.awt.Insets(15, 0, 18, 0);
        jPanel1.add(botonAceptar, gridBagConstraints11);

        getContentPane().add(jPanel1, java.awt.BorderLayout.SOUTH);

        jPanel2.setLayout(null);

        jPanel2.setPreferredSize(new java.awt.Dimension(480, 370));
        jLabel1.setText("Año de nacimiento");
        jPanel2.add(jLabel1);
        jLabel1.setBounds(20, 30, 120, 16);

        jLabel2.setText("Convivencia");
        jPanel2.add(jLabel2);
        jLabel2.setBounds(20, 60, 110, 16);

        txtAñoNac.setDocument(new IntFixedPlainDocument (4));
        txtAñoNac.setText("jTextField1");
        jPanel2.add(txtAñoNac);
        txtAñoNac.setBounds(140, 30, 63, 20);

        txtConvivencia.setDocument(new IntFixedPlainDocument (1));
        jPanel2.add(txtConvivencia);
        txtConvivencia.setBounds(140, 60, 30, 20);

        jPanel3.setLayout(new javax.swing.BoxLayout(jPanel3, javax.swing.BoxLayout.Y_AXIS));

        jPanel3.setBorder(new javax.swing.border.TitledBorder("Discapacidad"));
        radioSin.setSelected(true);
        radioSin.setText("Sin discapacidad");
        discapacidad.add(radioSin);
        // Action commands "0", "1" and "2" are the grade codes stored in column 2 of a model row
        // and read back by cargarControles.
        radioSin.setActionCommand("0");
        radioSin.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                discapacidadChanged(evt);
            }
        });

        jPanel3.add(radioSin);

        radio33.setText("<html>Superior o igual al 33% e inferior al 65%</html>");
        discapacidad.add(radio33);
        radio33.setActionCommand("1");
        radio33.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                discapacidadChanged(evt);
            }
        });

        jPanel3.add(radio33);

        radio65.setText("<html>Superior o igual al 65%</html>");
        discapacidad.add(radio65);
        radio65.setActionCommand("2");
        radio65.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                discapacidadChanged(evt);
            }
        });

        jPanel3.add(radio65);

        checkAyuda.setText(java.util.ResourceBundle.getBundle("com/selbezo/recursos/retenciones").getString("discapacidad.necesitaayuda"));
        jPanel3.add(checkAyuda);

        jPanel2.add(jPanel3);
        jPanel3.setBounds(10, 100, 450, 150);

        getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);

        pack();
    }//GEN-END:initComponents
                // si es discapacidad del 33% aparece check "necesita ayuda", sino no

    private void discapacidadChanged(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_discapacidadChanged
        // Only action command "1" (33% to 65%) allows the help checkbox. Any other grade unticks
        // and disables it.
        if(discapacidad.getSelection().getActionCommand().equals("1")){
            checkAyuda.setEnabled(true);
        }
        else{
            checkAyuda.setSelected(false);
            checkAyuda.setEnabled(false);
        }
    }//GEN-LAST:event_discapacidadChanged

    private void botonAceptarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonAceptarActionPerformed
        // With a valid year, the current page is saved through the Siguiente handler before
        // closing. A blank year closes without saving the page. Any other invalid text keeps the
        // dialog open and shows an error.
        if (añoValido()) {
            botonSiguienteActionPerformed(null);
        }
        else if (!txtAñoNac.getText().equals("")) {
            // se comprueba si no está en blanco porque
            //   en ese caso se saldrá como si no se hubiera hecho nada.
            JOptionPane.showMessageDialog (this, "Año de nacimiento incorrecto",
                "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        dispose();
    }//GEN-LAST:event_botonAceptarActionPerformed

    /** 
    Pasa a la página siguiente, en el caso de que el actual no sea
    el último (se puede avanzar a uno nuevo).
    Se deshabilitan o habilitan los botones en función del lugar en
    el que se encuentre. 
    */
    
    private void siguiente() {
        // Pages never go past index 5. If the new index equals the row count, it is a blank new
        // page.
        if (actual<MAXASCENDIENTES-1) {
            actual++;
            setTitle(getTxtPanel(actual+1));
            if (actual==model.getRowCount()) {
                limpiarControles();
            }
            else {
                cargarControles();
            }
        }
        habilitar();
        txtAñoNac.requestFocus();
    }

    /** Vacía los controles de la página actual. */
    
    public void limpiarControles() {
        txtAñoNac.setText("");
        txtConvivencia.setText("");
        discapacidad.setSelected(radioSin.getModel(), true);
        discapacidadChanged(null);
    }

    /** Carga los datos de la página actual en los controles. */
    
    public void cargarControles() {
        if (actual>=model.getRowCount())
            return;
        // Row layout: [0] year, [1] convivencia, [2] disability grade "0", "1" or "2", [3] needs
        // help "0" or "1".
        String[] asc = model.getRow(actual);
        txtAñoNac.setText(asc[0]);
        txtConvivencia.setText(asc[1]);
        // The radio button is clicked before the checkbox is set. doClick fires
        // discapacidadChanged, which would untick the checkbox if it ran afterwards.
        if(asc[2].equals("1")){
            radio33.doClick();
        }
        else if(asc[2].equals("2")){
            radio65.doClick();
        }
        else{
            radioSin.doClick();
        }
        checkAyuda.setSelected(asc[3].equals("1"));
        discapacidadChanged(null);
    }

    /** Devuelve el literal que se mostrará en el título de la página actual. */
    
    private String getTxtPanel(int valor) {
        // The total shown covers a new page that is not yet in the model. With 2 rows, page 3
        // reads "Ascendiente 3 de 3" and page 1 reads "Ascendiente 1 de 2".
        int total = Math.max (model.getRowCount(), valor);
        return "Ascendiente " + valor + " de " + total;
    }

    /** 
    Pasa a la página anterior, en el caso de que la actual no sea
    la primera. 
    Se deshabilitan o habilitan los botones en función del lugar en
    el que se encuentre. 
    */
    
    public void anterior() {
        // On the first page, actual stays at 0 and that page is only reloaded.
        if (actual>0) {
            actual--;
        }
        cargarControles();
        habilitar();
        setTitle(getTxtPanel(actual+1));
    }

    /** Guarda los datos de la página actual y pasa a la página anterior. */
    
    private void botonAnteriorActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonAnteriorActionPerformed
        // With an invalid or blank year, the page is left without saving what was typed on it.
        if(!añoValido())
            anterior();
        
        else   {
            // actual+1 greater than the row count means this is the new page, so it is appended.
            // Otherwise the existing row at actual is overwritten.
            if (actual+1 > model.getRowCount()) {
                String[] aux = new String[5];
                aux[0] = txtAñoNac.getText().trim();
                String convtxt = txtConvivencia.getText().trim();
                // A blank or 0 convivencia is stored as "1".
                aux[1] = (convtxt.equals("") || convtxt.equals("0") ? "1" : convtxt);
                aux[2] = discapacidad.getSelection().getActionCommand() + "";
                aux[3] = (checkAyuda.isSelected()?"1":"0");
                model.addRow(aux);
            }
            else {
                String[] aux = model.getRow(actual);
                aux[0] = txtAñoNac.getText().trim();
                String convtxt = txtConvivencia.getText().trim();
                aux[1] = (convtxt.equals("") || convtxt.equals("0") ? "1" : convtxt);
                aux[2] = discapacidad.getSelection().getActionCommand() + "";
                aux[3] = (checkAyuda.isSelected()?"1":"0");
                model.addRow(aux, actual);
            }
            anterior();
        }
    }//GEN-LAST:event_botonAnteriorActionPerformed

    /** Borra un ascendiente, y muestra los datos del que pasa a ocupar su lugar, si existe. */
    
    private void botonBorrarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonBorrarActionPerformed
        // After removal, the row that moves into index actual is shown. If the removed row was the
        // last one, the page is cleared. Changing the year field fires the document listener,
        // which updates the buttons.
        model.removeRow(actual);
        if(actual == model.getRowCount()){
            limpiarControles();
        }
        else{
            cargarControles();
        }
        // El total del título baja con la fila borrada.
        setTitle(getTxtPanel(actual+1));
    }//GEN-LAST:event_botonBorrarActionPerformed

    /** 
    Guarda los datos de la página actual y pasa a la página siguiente, 
    si existe. 
    */
    
    private void botonSiguienteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonSiguienteActionPerformed
        
            // The current page is saved before moving on, following the same append-or-overwrite
            // rule as Anterior.
            if (actual+1 > model.getRowCount()) {
                String[] aux = new String[5];
                aux[0] = txtAñoNac.getText().trim();
                String convtxt = txtConvivencia.getText().trim();
                // hay que observar que no sea un 0.
                aux[1] = (convtxt.equals("") || convtxt.equals("0") ? "1" : convtxt);
                aux[2] = discapacidad.getSelection().getActionCommand() + "";
                aux[3] = (checkAyuda.isSelected()?"1":"0");
                model.addRow(aux);
            }
            else {
                String[] aux = model.getRow(actual);
                aux[0] = txtAñoNac.getText().trim();
                String convtxt = txtConvivencia.getText().trim();
                // hay que observar que no sea un 0.
                aux[1] = (convtxt.equals("") || convtxt.equals("0") ? "1" : convtxt);
                aux[2] = discapacidad.getSelection().getActionCommand() + "";
                aux[3] = (checkAyuda.isSelected()?"1":"0");
                model.addRow(aux, actual);
            }
            siguiente();
    }//GEN-LAST:event_botonSiguienteActionPerformed

    /** Cierra el diálogo. */
    
    private void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
        // Closing with the window control discards the current page without saving it.
        setVisible(false);
        dispose();
    }//GEN-LAST:event_closeDialog

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton botonAceptar;
    private javax.swing.JButton botonAnterior;
    private javax.swing.JButton botonBorrar;
    private javax.swing.JButton botonSiguiente;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.ButtonGroup discapacidad;
    private javax.swing.JRadioButton radioSin;
    private javax.swing.JRadioButton radio33;
    private javax.swing.JRadioButton radio65;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JCheckBox checkAyuda;
    private com.selbezo.gui.IntroTextField txtAñoNac;
    private com.selbezo.gui.IntroTextField txtConvivencia;
    // End of variables declaration//GEN-END:variables

}

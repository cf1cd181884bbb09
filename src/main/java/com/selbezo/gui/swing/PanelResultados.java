package com.selbezo.gui.swing;

import com.jidesoft.plaf.basic.ThemePainter;
import com.jidesoft.swing.ButtonStyle;
import com.jidesoft.swing.JideSplitButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.io.ByteArrayOutputStream;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;

/**
 * Clase PanelResultados que extiende la clase JPanel para mostrar la salida
 * de resultados.
 *
 */
public class PanelResultados extends JPanel {

    private static final long serialVersionUID = 2073716217951365741L;

    private String nombre;

    /**
     * Constructor.
     *
     */
    public PanelResultados() {
        initComponents();
    }

    /**
     * Fija el resultado que debe mostrarse en formato HTML en el panel de
     * vista.
     *
     * @param o Objeto Object que contiene el resultado en HTML
     */
    public void setResultado(Object o) {
        // The result must be a ByteArrayOutputStream, or the cast throws ClassCastException. The
        // bytes are decoded with the platform default charset.
        ByteArrayOutputStream resultado = (ByteArrayOutputStream) o;
        byte[] b = resultado.toByteArray();
        resultHtmlPane.setText(new String(b));
    }

    /**
     * Se encarga de hacer scroll.
     *
     */
    void haceScroll() {
        JViewport vp = jScrollPane1.getViewport();
        // Moves the viewport back to the top-left corner of the result. It is called through
        // PanelDeclaracionOnLine's doScroll.
        vp.setViewPosition(vp.toViewCoordinates(new Point(0, 0)));
    }

    /**
     * Este método se encarga de añadir el Listener de la acción de imprimir
     * al botón del panel.
     *
     * @param listener
     */
    public void addImprimirListeners(ActionListener listener) {
        jButton1.addActionListener(listener);
    }

    public void addImprimirListenersDesplegable(Action accion, Action accion2) {
        // Each action becomes an entry of the dropdown, in the order given.
        botonSplit.add(accion);
        botonSplit.add(accion2);
    }
    // Variables declaration - do not modify
    private JButton jButton1;
    private JideSplitButton botonSplit;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JNoMetaTagEditorPane resultHtmlPane;

    // End of variables declaration
    private void initComponents() {
        jScrollPane1 = new JScrollPane();
        resultHtmlPane = new JNoMetaTagEditorPane();
        jPanel1 = new JPanel();
        jButton1 = new JButton();
        botonSplit = (JideSplitButton) getJideBoton();

        setLayout(new BorderLayout());

        resultHtmlPane.setEditable(false);
        // The content type must be set before setText so the result is parsed as HTML.
        resultHtmlPane.setContentType("text/html");
        jScrollPane1.setViewportView(resultHtmlPane);

        add(jScrollPane1, BorderLayout.CENTER);
        jPanel1.add(botonSplit);

        add(jPanel1, BorderLayout.SOUTH);
    }

    /**
     * Crea el botón desplegable de generación de datos de salida
     * @return Botón desplegable
     */
     public final Component getJideBoton(){
        return createJideSplitButton(null,
            new ImageIcon(getClass().getResource("/com/selbezo/gui/swing/imagenes/folder_new.png")));
    }

     /**
      * Crea un botón desplegable con icono; el texto recibido se sustituye
      * después por el texto fijo de generación de datos de salida.
      * @param text Cadena identificativa del botón
      * @param icon Icono asignado
      * @return Botón con el icono y cadena.
      */
    public final JideSplitButton createJideSplitButton(String text, ImageIcon icon){
        Dimension dimen = new Dimension();
        dimen.setSize(6, 4);
        JideSplitButton button = new JideSplitButton(text);
        button.setForegroundOfState(ThemePainter.STATE_DEFAULT, Color.BLACK);
        button.setIcon(icon);
        button.setToolTipText("Generar Datos de Salida");
        // This fixed text replaces whatever text was passed to the constructor.
        button.setText("Generar datos de salida");
        button.setMinimumSize(dimen);
        button.setButtonStyle(ButtonStyle.FLAT_STYLE);
        // The whole button opens the dropdown instead of firing a default action.
        button.setAlwaysDropdown(true);
        return button;
    }

}

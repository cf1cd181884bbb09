package com.selbezo.gui.swing;

import com.selbezo.ModeloRetenciones;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.EventListener;
import java.util.List;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Clase PanelDeclaracionOnLine que extiende la clase JSplitPane y se encarga de
 * poner los paneles principales
 *
 */
public class PanelDeclaracionOnLine extends JSplitPane {

    private static final long serialVersionUID = 7394070872125991045L;

    private PanelDatosPersonales panelDatosPersonales;
    private PanelAscendientesDescendientes panelDescendientes;
    private PanelDatosEconomicos panelDatosEconomicos;
    private PanelRegularizacion panelRegularizacion;
    private PanelResultados panelResultados;
    private Dimension dimen;
    private Action imprimir;
    private Action salidaXML;
    private ModeloRetenciones modelo;

    private Runnable doScroll = new Runnable() {

        @Override
        public void run() {
            panelResultados.haceScroll();
        }
    };

    private JToggleButton botonDatosEconomicos;
    private JToggleButton botonDatosPersonales;
    private JToggleButton botonHijosyPadres;
    private JToggleButton botonRegularizacion;
    private JToggleButton botonResultado;
    private JPanel cardPanel;
    private ButtonGroup grupoToolBar;
    private JPanel miPanelResultados;
    private JPanel panelErrores;
    private JPanel panelNavegacion;
    private JScrollPane scrollDatosPersonales;
    private JScrollPane scrollDescendientes;
    private JScrollPane scrollEconomicos;
    private JScrollPane scrollReguarizacion;

    /**
     * Constructor.
     *
     */
    public PanelDeclaracionOnLine() {
        initComponents();
    }

    /**
     * Este método asigna los Listeners correspondientes a cada panel y a los
     * botones de la toolbar así como los del menú Acciones.
     *
     * @param listener Listeners y acciones de la aplicación
     */
    public void addListeners(EventListener[] listener) {

        panelDatosPersonales.addDatosPersonalesListener(listener);
        panelDescendientes.addAscendientesDescendientesListeners(listener);
        panelDatosEconomicos.addDatosEconomicosListeners(listener);
        panelRegularizacion.addRegularizacionListeners(listener);
        // The listener array must hold at least 11 entries: indices 4 and 10 must be Actions for
        // printing and for XML output, and indices 5 to 9 the Actions of the five navigation
        // buttons. Call this before barraBotonesActionPerformed or showResult, which dereference
        // imprimir and salidaXML.
        panelResultados.addImprimirListenersDesplegable((Action) listener[4], (Action) listener[10]);
        imprimir = (Action) listener[4];
        salidaXML = (Action) listener[10];
        botonDatosPersonales.setAction((Action) listener[5]);
        botonDatosEconomicos.setAction((Action) listener[6]);
        botonHijosyPadres.setAction((Action) listener[7]);
        botonRegularizacion.setAction((Action) listener[8]);
        botonResultado.setAction((Action) listener[9]);

    }

    /**
     * Builds the scrollable data cards and the navigation column. This panel owns every child
     * panel.
     */
    private void initComponents() {
        grupoToolBar = new ButtonGroup();

        cardPanel = new JPanel();
        panelDatosPersonales = new PanelDatosPersonales();
        scrollDatosPersonales = new JScrollPane(panelDatosPersonales);
        panelDescendientes = new PanelAscendientesDescendientes();
        scrollDescendientes = new JScrollPane(panelDescendientes);
        panelDatosEconomicos = new PanelDatosEconomicos();
        scrollEconomicos = new JScrollPane(panelDatosEconomicos);
        panelRegularizacion = new PanelRegularizacion();
        scrollReguarizacion = new JScrollPane(panelRegularizacion);
        // PanelErrores keeps this panel so a correction can navigate back here. showErrores casts
        // the field to PanelErrores.
        panelErrores = new PanelErrores(this);
        panelResultados = new PanelResultados();
        miPanelResultados = panelResultados;
        panelNavegacion = new JPanel();
        botonDatosPersonales = new JToggleButton();
        botonHijosyPadres = new JToggleButton();
        botonDatosEconomicos = new JToggleButton();
        botonRegularizacion = new JToggleButton();
        botonResultado = new JToggleButton();

        setDividerSize(15);
        cardPanel.setLayout(new CardLayout());

        // Card names are the shared keys for the button action commands, the menu commands,
        // ponerFocoEnPanel, verPanelError and PanelErrores.posicionCampo. Renaming one means
        // renaming it everywhere. The first card added is the one shown initially, matching the
        // button selected below.
        cardPanel.add(scrollDatosPersonales, "datospersonales");
        cardPanel.add(scrollDescendientes, "descendientes");
        cardPanel.add(scrollEconomicos, "datoseconomicos");
        cardPanel.add(scrollReguarizacion, "regularizacion");
        cardPanel.add(panelErrores, "errores");
        cardPanel.add(miPanelResultados, "resultados");

        setRightComponent(cardPanel);

        // One grid row for each of the five navigation buttons.
        panelNavegacion.setLayout(new GridLayout(5, 1));

        botonDatosPersonales.setIcon(new ImageIcon(getClass().getResource("/com/selbezo/gui/swing/imagenes/personal.gif")));
        // Starts selected because the personal data card is the first one shown.
        botonDatosPersonales.setSelected(true);
        // The button group keeps only one navigation button selected at a time.
        grupoToolBar.add(botonDatosPersonales);
        botonDatosPersonales.setActionCommand("datospersonales");
        botonDatosPersonales.setAlignmentX(1.0f);
        botonDatosPersonales.setHorizontalTextPosition(SwingConstants.CENTER);
        botonDatosPersonales.setName("");
        botonDatosPersonales.setVerticalTextPosition(SwingConstants.BOTTOM);
        panelNavegacion.add(botonDatosPersonales);

        botonHijosyPadres.setIcon(new ImageIcon(getClass().getResource("/com/selbezo/gui/swing/imagenes/familia.gif")));
        grupoToolBar.add(botonHijosyPadres);
        botonHijosyPadres.setActionCommand("descendientes");
        botonHijosyPadres.setAlignmentX(1.0f);
        botonHijosyPadres.setAlignmentY(1.0f);
        botonHijosyPadres.setHorizontalTextPosition(SwingConstants.CENTER);
        botonHijosyPadres.setName("");
        botonHijosyPadres.setVerticalTextPosition(SwingConstants.BOTTOM);
        panelNavegacion.add(botonHijosyPadres);

        botonDatosEconomicos.setIcon(new ImageIcon(getClass().getResource("/com/selbezo/gui/swing/imagenes/dinero.gif")));
        grupoToolBar.add(botonDatosEconomicos);
        botonDatosEconomicos.setActionCommand("datoseconomicos");
        botonDatosEconomicos.setAlignmentX(1.0f);
        botonDatosEconomicos.setAlignmentY(1.0f);
        botonDatosEconomicos.setHorizontalTextPosition(SwingConstants.CENTER);
        botonDatosEconomicos.setVerticalTextPosition(SwingConstants.BOTTOM);
        panelNavegacion.add(botonDatosEconomicos);

        botonRegularizacion.setIcon(new ImageIcon(getClass().getResource("/com/selbezo/gui/swing/imagenes/regula.gif")));
        grupoToolBar.add(botonRegularizacion);
        botonRegularizacion.setActionCommand("regularizacion");
        botonRegularizacion.setAlignmentX(1.0f);
        botonRegularizacion.setAlignmentY(1.0f);
        botonRegularizacion.setHorizontalTextPosition(SwingConstants.CENTER);
        botonRegularizacion.setVerticalTextPosition(SwingConstants.BOTTOM);
        panelNavegacion.add(botonRegularizacion);

        botonResultado.setIcon(new ImageIcon(getClass().getResource("/com/selbezo/gui/swing/imagenes/resulta.gif")));
        grupoToolBar.add(botonResultado);
        botonResultado.setActionCommand("resultados");
        botonResultado.setAlignmentX(1.0f);
        botonResultado.setAlignmentY(1.0f);
        botonResultado.setHorizontalTextPosition(SwingConstants.CENTER);
        botonResultado.setName("resultados");
        botonResultado.setVerticalTextPosition(SwingConstants.BOTTOM);
        panelNavegacion.add(botonResultado);

        setLeftComponent(panelNavegacion);
    }

    /**
     * Este método es el encargado de realizar las acciones necesarias para
     * mostrar los paneles tras la acción del usuario sobre el panel de
     * navegación o sobre el menú de acciones.
     *
     * @param evt Evento de la acción
     */
    public void barraBotonesActionPerformed(ActionEvent evt) {
        final String actionCommand = evt.getActionCommand();
        // A menu item does not switch cards itself. It clicks the matching toggle button, so the
        // button group's selection stays in step with the visible card. A menu "errores" command
        // goes to the results button. Unknown menu commands do nothing.
        if (evt.getSource() instanceof JMenuItem) {
            if (actionCommand.equals("datospersonales")) {
                botonDatosPersonales.doClick();
            } else if (actionCommand.equals("datoseconomicos")) {
                AppletRetenciones.debug("Pulsado datoseconomicos....");
                botonDatosEconomicos.doClick();
            } else if (actionCommand.equals("regularizacion")) {
                botonRegularizacion.doClick();
            } else if (actionCommand.equals("resultados") || actionCommand.equals("errores")) {
                botonResultado.doClick();
            } else if (actionCommand.equals("descendientes")) {
                botonHijosyPadres.doClick();
            }
            return;
        }
        // Print and XML output stay disabled on every panel change until showResult enables them
        // again with a fresh result.
        this.imprimir.setEnabled(false);
        this.salidaXML.setEnabled(false);
        ((CardLayout) cardPanel.getLayout()).show(cardPanel, actionCommand);
        ponerFocoEnPanel(actionCommand);
        dimen = cardPanel.getPreferredSize();
        // dimen ends up holding the card panel's maximum size, which is what getDimen returns.
        dimen = cardPanel.getMaximumSize();

    }

    /**
     * The results and errors cards receive no focus call.
     */
    private void ponerFocoEnPanel(String actionCommand) {
        if (actionCommand.equals("datospersonales")) {
            panelDatosPersonales.ponerFocoEnPanel();
        } else if (actionCommand.equals("datoseconomicos")) {
            panelDatosEconomicos.ponerFocoEnPanel();
        } else if (actionCommand.equals("regularizacion")) {
            panelRegularizacion.ponerFocoEnPanel();
        } else if (actionCommand.equals("descendientes")) {
            panelDescendientes.ponerFocoEnPanel();
        }
    }

    /**
     * Muestra la tabla de errores
     *
     * @param errores Lista de errores.
     */
    public void showErrores(List errores) {
        ((PanelErrores) panelErrores).setErrores(errores);
        ((CardLayout) cardPanel.getLayout()).show(cardPanel, "errores");
    }

    /**
     * Este método muestra el panel con los resultados y activa la posibilidad
     * de salida por impresión.
     *
     * @param o Objeto Object que contiene los resultados en formato HTML
     */
    public void showResult(Object o) {
        this.imprimir.setEnabled(true);
        this.salidaXML.setEnabled(true);
        panelResultados.setResultado(o);
        ((CardLayout) cardPanel.getLayout()).show(cardPanel, "resultados");
        // The scroll to the top is deferred until the events already queued have run, so it
        // applies after the new text is set and the results card is shown.
        SwingUtilities.invokeLater(doScroll);
    }

    /**
     * Este método se encarga de ir al panel correspondiente al error.
     *
     * @param comando Cadena con el nombre del subpanel correspondiente para dar
     * el foco al primer campo con error.
     * @param campo Nombre del campo que debe tomar el foco.
     */
    public void verPanelError(String comando, String campo) {
        // The card is shown and the button clicked before the field takes focus. Any comando other
        // than these four does nothing. For "descendientes" no field receives focus.
        if (comando.equals("datoseconomicos")) {
            ((CardLayout) cardPanel.getLayout()).show(cardPanel, comando);
            botonDatosEconomicos.doClick();
            panelDatosEconomicos.tomaFocoCampo(campo);
        }
        if (comando.equals("datospersonales")) {
            ((CardLayout) cardPanel.getLayout()).show(cardPanel, comando);
            botonDatosPersonales.doClick();
            panelDatosPersonales.tomaFocoCampo(campo);
        }
        if (comando.equals("regularizacion")) {
            ((CardLayout) cardPanel.getLayout()).show(cardPanel, comando);
            botonRegularizacion.doClick();
            panelRegularizacion.tomaFocoCampo(campo);
        }
        if (comando.equals("descendientes")) {
            ((CardLayout) cardPanel.getLayout()).show(cardPanel, comando);
            botonHijosyPadres.doClick();
        }
    }

    /**
     * Este método proporciona el JPanel padre en el que se muestran los
     * resultados.
     *
     * @return cardPanel.
     */
    public JPanel getPanel() {
        return cardPanel;
    }

    /**
     * Recibe instruccion del controller para inicializarlo todo.
     *
     */
    public void nuevaDeclaracion() {
        panelDatosPersonales.nuevaDeclaracion();
        panelDescendientes.nuevaDeclaracion();
        panelDatosEconomicos.nuevaDeclaracion();
        panelRegularizacion.nuevaDeclaracion();
        // Clicking the first button returns the view to the personal data card once the four
        // panels are reset.
        botonDatosPersonales.doClick();
    }

    /**
     * Clica el botón resultados
     *
     */
    public void ponClicReten() {
        botonResultado.doClick();
    }

    /**
     * Pone el foco en el panel de datos personales.
     *
     */
    public void ponerFocoEnPanel() {
        this.panelDatosPersonales.ponerFocoEnPanel();

    }

    /**
     * Devuelve la dimensión del panel.
     *
     * @return dimen
     */
    public Dimension getDimen() {
        return dimen;
    }

    /**
     * Este método permite fijar la dimensión del panel.
     *
     * @param dimen Dimensión del panel
     */
    public void setDimen(Dimension dimen) {
        this.dimen = dimen;
    }

    /**
     * Devuelve la clase correspondiente a la acción de imprimir.
     *
     * @return imprimir
     */
    public Action getImprimir() {
        return imprimir;
    }

    /**
     * Este método permite fijar la clase correspondiente a la acción de
     * imprimir.
     *
     * @param imprimir Acción de imprimir
     */
    public void setImprimir(Action imprimir) {
        this.imprimir = imprimir;
    }

    /**
     * Este método devuelve el Runnable de la barra de scroll.
     *
     * @return doScroll
     */
    public Runnable getDoScroll() {
        return doScroll;
    }

    /**
     * Este método permite fijar el Runnable de la barra de scroll.
     *
     * @param doScroll Runnable de la barra de scroll
     */
    public void setDoScroll(Runnable doScroll) {
        this.doScroll = doScroll;
    }

    /**
     * Carga en los paneles los datos del modelo recibido.
     *
     * @param modeloRetenciones Modelo con los datos a cargar
     */
    public void cargarPantalla(ModeloRetenciones modeloRetenciones) {
        panelDatosPersonales.cargarPantalla(modeloRetenciones);
        panelDescendientes.cargarPantalla(modeloRetenciones);
        panelDatosEconomicos.cargarPantalla(modeloRetenciones);
        panelRegularizacion.cargarPantalla(modeloRetenciones);
    }

}

/*
 * Connects the Swing GUI of the withholdings program to its model and controllers, acting as the
 * view in a model-view-controller arrangement. The constructor gives the Gui a set of shared
 * listeners and menu/toolbar actions, then registers itself with the model. User input flows one
 * way: field focus loss, button clicks, check-box changes and table edits are turned into
 * key/value pairs and broadcast to every registered controller. Menu actions either open a Gui
 * display, run an XML import or export wizard, or broadcast a command to the controllers. In the
 * other direction, controllers and the model call back into showDisplay and the handle methods,
 * which pull data from the model and hand it to the Gui.
 */
package com.selbezo;

import com.selbezo.gui.Gui;
import com.selbezo.gui.swing.AcercaDe;
import com.selbezo.gui.swing.AppletRetenciones;
import com.selbezo.gui.swing.AscendientesTableModel;
import com.selbezo.gui.swing.DecimalTextField;
import com.selbezo.gui.swing.DescendientesTableModel;
import com.selbezo.gui.swing.LanzadorRetenciones;
import com.selbezo.gui.swing.XmlDialog;
import com.selbezo.gui.swing.wizard.jaxb.PanelFicheroXMLDescriptor;
import com.selbezo.gui.swing.wizard.jaxb.PanelProcesoFicheroXMLDescriptor;
import com.selbezo.gui.swing.wizard.jaxb.PanelProcesoSalidaXMLDescriptor;
import com.selbezo.gui.swing.wizard.jaxb.PanelSalidaXMLDescriptor;
import com.selbezo.gui.swing.wizard.lecturaXML.DatosWizardImportacionFicheros;
import com.selbezo.gui.swing.wizard.lecturaXML.Panel1FicheroXMLEntradaDescriptor;
import com.selbezo.gui.swing.wizard.lecturaXML.Panel2MostrarListaRetenedoresDescriptor;
import com.selbezo.gui.swing.wizard.lecturaXML.Panel3MostrarListaRetenidosDescriptor;
import com.selbezo.gui.swing.wizard.lecturaXML.Panel4CargarProgramaDescriptor;
import com.selbezo.util.PathTrabajo;
import com.selbezo.util.Utilidades;
import com.selbezo.util.ValidaNif;
import com.selbezo.versprog.gui.DialogoVersprog;
import com.nexes.wizard.Wizard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.text.JTextComponent;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Implements VistaRetenciones for the Swing Gui; every data change the user makes is forwarded
 * through the fireHandle methods rather than written to the model directly.
 */
public class VistaRetencionesImpl implements VistaRetenciones {

    /**
     * Controllers receive every broadcast in the order they were added; the list is not final
     * because setControladores can replace it. With the default ArrayList, a controller that adds
     * or removes controllers while a broadcast is running makes the iterator throw
     * ConcurrentModificationException.
     */
    private List<ControladorRetenciones> controladores = new ArrayList<ControladorRetenciones>();

    private final ModeloRetenciones modelo;

    private final Gui gui;

    /**
     * Must stay declared above the Action fields: their instance initializers read it while the
     * object is being built, and fields are initialized in declaration order, so moving it lower
     * would leave it null there.
     */
    private final ResourceBundle retenRecurso = AppletRetenciones.getResourceBundle();

    /**
     * Shared click handler for data buttons: it sends the button's component name as the key and
     * its "value" client property as the value.
     */
    private final ActionListener actionListener = new ActionListener() {
        public void actionPerformed(final ActionEvent event) {
            final AbstractButton boton = (AbstractButton) event.getSource();

            // The "resultados" command is the one datosResulta handles, so such events are not
            // turned into a data update here.
            if (event.getActionCommand().equals("resultados")) {
                return;
            }

            // Any other button reaching this listener must carry a non-null "value" client
            // property, because toString is called on it; for example a button named X with value
            // 2 sends ("X", "2") to every controller.
            fireHandleSetDato(boton.getName(), boton.getClientProperty("value").toString());
        }
    };

    /**
     * Opens the modal about dialog over the Gui's parent frame; the initializer block fills the
     * name, tooltip and icon from the resource bundle.
     */
    private transient Action acercaHandler = new AbstractAction() {

        private static final long serialVersionUID = 8814813961137546014L;

        {
            putValue(ACTION_COMMAND_KEY, "ACERCA");
            putValue(AbstractAction.NAME, retenRecurso.getString("menu.ayuda.acercade"));
            putValue(AbstractAction.SHORT_DESCRIPTION, retenRecurso.getString("menu.ayuda.acercade.descrip"));
            putValue(AbstractAction.SMALL_ICON,
                    new ImageIcon(this.getClass().getResource("/com/selbezo/gui/swing/imagenes/acerca.png")));
        }

        public void actionPerformed(final ActionEvent event) {
            final AcercaDe acercaDe = new AcercaDe(gui.getParentFrame(), true, retenRecurso);
            acercaDe.setVisible(true);
        }
    };

    private transient Action helpHandler = new AbstractAction() {

        private static final long serialVersionUID = -3126528203520083019L;

        {
            putValue(ACTION_COMMAND_KEY, "HELP");
            putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_F1, java.awt.Event.CTRL_MASK));
            putValue(AbstractAction.NAME, retenRecurso.getString("menu.ayuda.ayuda"));
            putValue(AbstractAction.SHORT_DESCRIPTION, retenRecurso.getString("menu.ayuda.ayuda.descrip"));
            putValue(AbstractAction.SMALL_ICON,
                    new ImageIcon(this.getClass().getResource("/com/selbezo/gui/swing/imagenes/help2.png")));
        }

        // Any exception from showing the help contents is reported through Utilidades.ponError
        // instead of reaching the event thread.
        public void actionPerformed(final ActionEvent event) {
            try {
                gui.showDisplay(VISTA_AYUDA, AppletRetenciones.HLP_INIT_TOC);
            } catch (final Exception e) {
                Utilidades.ponError("Error al mostrar la ayuda", e);
            }
        }
    };

    /**
     * Bound to Alt+F4; the exit request is broadcast so each controller decides how to close.
     */
    private transient Action salirHandler = new AbstractAction() {

        private static final long serialVersionUID = 2146568886201501256L;

        {
            putValue(ACTION_COMMAND_KEY, "SALIR");
            putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_F4, java.awt.Event.ALT_MASK));
            putValue(AbstractAction.NAME, retenRecurso.getString("menu.archivo.salir"));
            putValue(AbstractAction.SHORT_DESCRIPTION, retenRecurso.getString("menu.archivo.salir.descrip"));
            putValue(AbstractAction.SMALL_ICON,
                    new ImageIcon(this.getClass().getResource("/com/selbezo/gui/swing/imagenes/exit.png")));
        }

        public void actionPerformed(final ActionEvent event) {
            final Iterator<ControladorRetenciones> it = controladores.iterator();
            while (it.hasNext()) {
                final ControladorRetenciones ctrl = it.next();
                ctrl.handleSalir();
            }
        }
    };

    /**
     * Starts disabled; clicking it asks every controller to print.
     */
    private transient Action imprLotHandler = new AbstractAction() {

        private static final long serialVersionUID = -2353625556129458314L;

        {
            putValue(ACTION_COMMAND_KEY, "IMPR");
            putValue(AbstractAction.NAME, retenRecurso.getString("menu.operaciones.imprimir"));
            putValue(AbstractAction.SHORT_DESCRIPTION, retenRecurso.getString("menu.operaciones.imprimir.descrip"));
            putValue(AbstractAction.SMALL_ICON,
                    new ImageIcon(this.getClass().getResource("/com/selbezo/gui/swing/imagenes/pdf.gif")));
            // Disabled when the action is created, so the print entry cannot be used until
            // something enables it.
            setEnabled(false);
        }

        public void actionPerformed(final ActionEvent event) {
            fireHandleImprimir();
        }
    };

    /**
     * Bound to Alt+F5; forwards the printer setup request to every controller.
     */
    private transient Action configPrinter = new AbstractAction() {

        private static final long serialVersionUID = 5460742020991846058L;

        {
            putValue(ACTION_COMMAND_KEY, "CONFPTR");
            putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_F5, java.awt.Event.ALT_MASK));
            putValue(AbstractAction.NAME, retenRecurso.getString("nenu.archivo.configprint"));
            putValue(AbstractAction.SHORT_DESCRIPTION, retenRecurso.getString("nenu.archivo.configprint.descrip"));
            putValue(AbstractAction.SMALL_ICON,
                    new ImageIcon(this.getClass().getResource("/com/selbezo/gui/swing/imagenes/PageSetup24.gif")));
        }

        public void actionPerformed(final ActionEvent event) {
            final Iterator<ControladorRetenciones> it = controladores.iterator();
            while (it.hasNext()) {
                final ControladorRetenciones ctrl = it.next();
                ctrl.handleCongPrinter();
            }
        }
    };

    /**
     * The view-switching actions below pass the triggering event to the Gui along with the display
     * code they select.
     */
    private transient Action datosPerso = new AbstractAction() {

        private static final long serialVersionUID = 1L;

        {
            putValue(ACTION_COMMAND_KEY, "datospersonales");
            putValue(AbstractAction.NAME, retenRecurso.getString("datospersonales"));
            putValue(AbstractAction.SHORT_DESCRIPTION, retenRecurso.getString("datospersonales"));
            putValue(AbstractAction.SMALL_ICON,
                    new ImageIcon(this.getClass().getResource("/com/selbezo/gui/swing/imagenes/personal.png")));
        }

        public void actionPerformed(final ActionEvent event) {
            gui.showDisplay(VISTA_DATOS_PERSO, event);
        }
    };

    private transient Action datosEcono = new AbstractAction() {

        private static final long serialVersionUID = 1L;

        {
            putValue(ACTION_COMMAND_KEY, "datoseconomicos");
            putValue(AbstractAction.NAME, retenRecurso.getString("datoseconomicos"));
            putValue(AbstractAction.SHORT_DESCRIPTION, retenRecurso.getString("menu.archivo.datoseco.descrip"));
            putValue(AbstractAction.SMALL_ICON,
                    new ImageIcon(this.getClass().getResource("/com/selbezo/gui/swing/imagenes/img_euro.gif")));
        }

        public void actionPerformed(final ActionEvent event) {
            gui.showDisplay(VISTA_DATOS_ECONOM, event);
        }
    };

    private transient Action datosAscenDescen = new AbstractAction() {

        private static final long serialVersionUID = 1L;

        {
            putValue(ACTION_COMMAND_KEY, "descendientes");
            putValue(AbstractAction.NAME, retenRecurso.getString("ascendientesdescendientes"));
            putValue(AbstractAction.SHORT_DESCRIPTION, retenRecurso.getString("menu.archivo.descend.descrip"));
            putValue(AbstractAction.SMALL_ICON,
                    new ImageIcon(this.getClass().getResource("/com/selbezo/gui/swing/imagenes/CommunityHelp.png")));
        }

        public void actionPerformed(final ActionEvent event) {
            gui.showDisplay(VISTA_ASCEN_DESCEN, event);
        }
    };

    private transient Action datosRegula = new AbstractAction() {

        private static final long serialVersionUID = 4821237595076705081L;

        {
            putValue(ACTION_COMMAND_KEY, "regularizacion");
            putValue(AbstractAction.NAME, retenRecurso.getString("datosregularizacion"));
            putValue(AbstractAction.SHORT_DESCRIPTION, retenRecurso.getString("menu.archivo.regulari.descrip"));
            putValue(AbstractAction.SMALL_ICON,
                    new ImageIcon(this.getClass().getResource("/com/selbezo/gui/swing/imagenes/date.png")));
        }

        public void actionPerformed(final ActionEvent event) {
            gui.showDisplay(VISTA_DATOS_REGULAR, event);
        }
    };

    /**
     * Shares the "resultados" command that actionListener skips, so this action alone decides what
     * that command does.
     */
    private transient Action datosResulta = new AbstractAction() {

        private static final long serialVersionUID = 1L;

        {
            putValue(ACTION_COMMAND_KEY, "resultados");
            putValue(AbstractAction.NAME, retenRecurso.getString("resultados"));
            putValue(AbstractAction.SHORT_DESCRIPTION, retenRecurso.getString("menu.archivo.resultados.descrip"));
            putValue(AbstractAction.SMALL_ICON,
                    new ImageIcon(this.getClass().getResource("/com/selbezo/gui/swing/imagenes/calc.png")));
        }

        public void actionPerformed(final ActionEvent event) {
            // A menu item only switches to the results display; any other source, such as a
            // toolbar button, asks the controllers to compute results.
            if (event.getSource() instanceof JMenuItem) {
                gui.showDisplay(VISTA_DATOS_RESULT, event);
            } else {
                fireHandleResultados();
            }
        }
    };

    /**
     * Opens the program version dialog; the mnemonic is the first character of a resource string,
     * so that string must not be empty.
     */
    private transient Action actualizarVersionAction = new AbstractAction() {

        private static final long serialVersionUID = 492265341802809530L;

        {
            putValue(ACTION_COMMAND_KEY, "VERSPROG");
            putValue(MNEMONIC_KEY, new Integer(retenRecurso.getString("menu.aeat.versprog.mnemonic").charAt(0)));
            putValue(AbstractAction.NAME, retenRecurso.getString("menu.aeat.versprog"));
            putValue(AbstractAction.SHORT_DESCRIPTION, retenRecurso.getString("menu.aeat.versprog"));
        }

        public void actionPerformed(final ActionEvent event) {
            // The model id combines the bundle value and the operating system id returned by
            // LanzadorRetenciones, joined by an underscore.
            final String modeloVersprog = retenRecurso.getString("versprog.modelo") + "_" + LanzadorRetenciones.getOSId();
            final DialogoVersprog ventanaVersprog =
                new DialogoVersprog((JFrame) gui.getParentFrame(), modeloVersprog,
                        retenRecurso.getString("versprog.ejercicio"), retenRecurso.getString("versprog.version"),
                        "https://versiones.example/sincertificados", true);
            ventanaVersprog.setVisible(true);
        }
    };

    /**
     * Bound to Ctrl+F7; imports XML data through either the JAXB wizard or the SAX dialog, chosen
     * by the sax flag.
     */
    private transient Action importXML = new AbstractAction() {

        private static final long serialVersionUID = 5252189639621652590L;

        // Selects the SAX importer instead of the JAXB wizard
        private final boolean sax = false;

        {
            putValue(ACTION_COMMAND_KEY, "IMPORTXML");
            putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_F7, java.awt.Event.CTRL_MASK));
            putValue(AbstractAction.NAME, retenRecurso.getString("menu.archivo.nueva.xml"));
            putValue(AbstractAction.SHORT_DESCRIPTION, retenRecurso.getString("menu.archivo.nueva.xml.descrip"));
            putValue(AbstractAction.SMALL_ICON,
                    new ImageIcon(this.getClass().getResource("/com/selbezo/gui/swing/imagenes/document_xml.png")));
        }

        public void actionPerformed(final ActionEvent event) {
            // Because sax is a constant false, this branch is the one taken and the SAX dialog
            // path is not reached.
            if (!sax) {
                importarXMLJAXB(modelo);
            } else {
                importarXMLSAX();
            }
        }

        // Builds a two-panel wizard that starts at the file selection panel and blocks until the
        // modal dialog closes.
        private void importarXMLJAXB(final ModeloRetenciones modelo) {
        	// This static flag is shared with the leeXmlEntrada wizard, which sets it to true, so
        	// each of these actions must set it before building its own wizard.
        	DatosWizardImportacionFicheros.setCargarPrograma(false);
            final Wizard wizard = new Wizard();
            // The title comes from a bundle loaded by name here rather than from retenRecurso.
            wizard.getDialog().setTitle(ResourceBundle.getBundle("com/selbezo/recursos/retenciones").getString("dialogo.xml"));
            wizard.registerWizardPanel(PanelFicheroXMLDescriptor.IDENTIFIER, new PanelFicheroXMLDescriptor());
            wizard.registerWizardPanel(PanelProcesoFicheroXMLDescriptor.IDENTIFIER, new PanelProcesoFicheroXMLDescriptor());
            
            wizard.setCurrentPanel(PanelFicheroXMLDescriptor.IDENTIFIER);
            wizard.showModalDialog();
        }

        private void importarXMLSAX() {
            final XmlDialog xmlDialog = new XmlDialog(gui.getParentFrame(), true);
            xmlDialog.setVisible(true);
        }
    };

    /**
     * Starts disabled; opens a two-panel wizard that writes the current model as output XML.
     */
    private transient Action exportXML = new AbstractAction() {

        private static final long serialVersionUID = 5252189639621652590L;

        {
            putValue(ACTION_COMMAND_KEY, "EXPORTXML");
            putValue(AbstractAction.NAME, retenRecurso.getString("menu.archivo.nueva.xml.salida"));
            putValue(AbstractAction.SHORT_DESCRIPTION, retenRecurso.getString("menu.archivo.nueva.xml.salida2"));
            putValue(AbstractAction.SMALL_ICON,
                    new ImageIcon(this.getClass().getResource("/com/selbezo/gui/swing/imagenes/xml24.png")));
            setEnabled(false);
        }

        public void actionPerformed(final ActionEvent event) {
            exportarXML(modelo);
        }

        private void exportarXML(final ModeloRetenciones modelo) {
            // The wizard is owned by the application frame and both panels receive the same model
            // instance.
            final Wizard wizard = new Wizard(AppletRetenciones.getFrame());
            wizard.getDialog().setTitle("Generar datos de salida XML");
            wizard.registerWizardPanel(PanelSalidaXMLDescriptor.IDENTIFIER, new PanelSalidaXMLDescriptor(modelo));
            wizard.registerWizardPanel(PanelProcesoSalidaXMLDescriptor.IDENTIFIER, new PanelProcesoSalidaXMLDescriptor(modelo));
            
            wizard.setCurrentPanel(PanelSalidaXMLDescriptor.IDENTIFIER);
            // The window close button does nothing, so the dialog can only be left through the
            // wizard's own controls.
            wizard.getDialog().setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
            // Centres the modal dialog on the application frame before it is shown.
            wizard.getDialog().setLocationRelativeTo(AppletRetenciones.getFrame());
            wizard.showModalDialog();
        }
    };

    /**
     * Enabled from the start; reads an input XML file through a four-step wizard that can load the
     * data into the program.
     */
    private transient Action leeXmlEntrada = new AbstractAction() {

        private static final long serialVersionUID = 5252189639621652590L;

        {
            putValue(ACTION_COMMAND_KEY, "EXPORTXML");
            putValue(AbstractAction.NAME, retenRecurso.getString("xmlEntrada"));
            putValue(AbstractAction.SHORT_DESCRIPTION, retenRecurso.getString("xmlEntrada"));
            putValue(AbstractAction.SMALL_ICON,
                    new ImageIcon(this.getClass().getResource("/com/selbezo/gui/swing/imagenes/application_xml_24.png")));
            setEnabled(true);
        }

        public void actionPerformed(final ActionEvent event) {
            leeXmlEntrada(modelo);
        }

        private void leeXmlEntrada(final ModeloRetenciones modelo) {
        	// Set to true before the wizard is built, the opposite of importarXMLJAXB, which
        	// resets it to false.
        	DatosWizardImportacionFicheros.setCargarPrograma(true);
            final Wizard wizard = new Wizard(AppletRetenciones.getFrame());
            wizard.getDialog().setTitle("Importar fichero XML");
            wizard.registerWizardPanel(Panel1FicheroXMLEntradaDescriptor.IDENTIFIER, new Panel1FicheroXMLEntradaDescriptor(modelo));
            wizard.registerWizardPanel(Panel2MostrarListaRetenedoresDescriptor.IDENTIFIER, new Panel2MostrarListaRetenedoresDescriptor());
            wizard.registerWizardPanel(Panel3MostrarListaRetenidosDescriptor.IDENTIFIER, new Panel3MostrarListaRetenidosDescriptor());
            // The last panel receives both the model and this view so it can load the selected
            // data into the program.
            wizard.registerWizardPanel(Panel4CargarProgramaDescriptor.IDENTIFIER, new Panel4CargarProgramaDescriptor(modelo, VistaRetencionesImpl.this));
            
            wizard.setCurrentPanel(Panel1FicheroXMLEntradaDescriptor.IDENTIFIER);
            
            wizard.showModalDialog();
        }
    };

    /**
     * Bound to Ctrl+F6; asks the user a question and, on a yes answer, tells every controller to
     * reset the model.
     */
    private transient Action importN = new AbstractAction() {

        private static final long serialVersionUID = 878556348369422046L;

        {
            putValue(ACTION_COMMAND_KEY, "IMPORTN");
            putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_F6, java.awt.Event.CTRL_MASK));
            putValue(AbstractAction.NAME, retenRecurso.getString("menu.archivo.nueva.declaracion"));
            putValue(AbstractAction.SHORT_DESCRIPTION,
                    retenRecurso.getString("menu.archivo.nueva.declaracion.descrip"));
            putValue(AbstractAction.SMALL_ICON,
                    new ImageIcon(this.getClass().getResource("/com/selbezo/gui/swing/imagenes/user_add.png")));
        }

        public void actionPerformed(final ActionEvent event) {
            // The question display is shown first; the answer is then read from the source
            // component.
            gui.showDisplay(VISTA_PREGUNTA, event);

            final JComponent button = (JComponent) event.getSource();
            // The answer must already be stored on the source component under RESULTADO_PREGUNTA
            // when showDisplay returns, otherwise the intValue call below throws.
            final Integer resultado = (Integer) button.getClientProperty("RESULTADO_PREGUNTA");
            // Only YES_OPTION resets the model; any other answer leaves the current data
            // untouched.
            if (resultado.intValue() == JOptionPane.YES_OPTION) {
                final Iterator<ControladorRetenciones> it = controladores.iterator();
                while (it.hasNext()) {
                    final ControladorRetenciones ctrl = it.next();
                    ctrl.handleInitModel();
                }
            }
        }
    };

    /**
     * Forwards a text field's content to the controllers whenever it loses focus, so the model is
     * updated even when the text did not change.
     */
    private final FocusListener focusListener = new FocusAdapter() {
        public void focusLost(final FocusEvent event) {
            final JTextComponent campo = (JTextComponent) event.getComponent();
            final String name = campo.getName();
			
            // Only the fields named NIFPER and NIFCON are validated as NIFs; all other fields skip
            // straight to forwarding.
            if (name.equals("NIFPER") || name.equals("NIFCON")) {
                final ValidaNif validaNif = new ValidaNif();
                final String nif = campo.getText().trim();

                if (!nif.equals("")) {
                    // A NIF is rejected when checkNif returns -1 or isOk reports false.
                    if (validaNif.checkNif(nif) == -1 || !validaNif.isOk()) {
                        // On a bad NIF the field is cleared and an empty value is sent so the
                        // model does not keep the old NIF, then an error dialog is shown.
                        campo.setText("");
                        fireHandleSetDato(campo.getName(), "");

                        JOptionPane.showMessageDialog(campo, "El NIF introducido es incorrecto", "Validaci\u00f3n de NIF",
                                JOptionPane.ERROR_MESSAGE);
                        // Returns here so the rejected text is not forwarded a second time by the
                        // code below.
                        return;
                    }
                }
                // For a NIF that passed the check, the field text is replaced by what getNif
                // returns; that replaced text is what gets forwarded below.
                campo.setText(validaNif.getNif());
            }
			
			
            String value;
            // Decimal fields send their unformatted text, so the model receives the raw number
            // rather than the text as displayed.
            if (campo instanceof DecimalTextField) {
                value = ((DecimalTextField) event.getComponent()).getUnformatedText();
            } else {
                value = campo.getText();
            }
            fireHandleSetDato(campo.getName(), value);
        }
    };

    /**
     * Sends check-box and toggle states as "1" for selected and "0" otherwise.
     */
    private final ItemListener itemListener = new ItemListener() {
        public void itemStateChanged(ItemEvent event) {
            AbstractButton button = (AbstractButton) event.getSource();

            Integer index = (Integer) button.getClientProperty("index");

            // Buttons with an "index" client property use the indexed overload, so the same name
            // can address a particular row; for example index 2 and selected sends (name, "1", 2).
            if (index == null) {
                fireHandleSetDato(button.getName(), (button.isSelected() ? "1" : "0"));
            } else {
                fireHandleSetDato(button.getName(), (button.isSelected() ? "1" : "0"), index);
            }

        }
    };

    /**
     * Every table event that does not come from a DescendientesTableModel is cast to
     * AscendientesTableModel, so only these two model types may have this listener attached.
     */
    private final TableModelListener tableModelListener = new TableModelListener() {
        public void tableChanged(final TableModelEvent event) {
            if (event.getSource() instanceof DescendientesTableModel) {
                handleDescendientesTableModelEvent(event);
            } else {
                handleAscendientesTableModelEvent(event);
            }
        }
    };

    public VistaRetencionesImpl(final ModeloRetenciones modelo, final Gui gui) {
        this.modelo = modelo;
        this.gui = gui;

        // The shared listeners and the view actions go to the Gui first; imprLotHandler and
        // exportXML appear here as well as in the actions array.
        final EventListener[] listeners =
            { actionListener, focusListener, itemListener, tableModelListener, imprLotHandler, datosPerso,
                    datosEcono, datosAscenDescen, datosRegula, datosResulta, exportXML };
        gui.addListeners(listeners);

        // The order of this array, including its null slot, is passed unchanged to the Gui, so
        // reordering it changes what the Gui receives at each position.
        gui
        .addActions(new ActionListener[] { salirHandler, helpHandler, acercaHandler, imprLotHandler, configPrinter,
                importXML, null, importN, actualizarVersionAction, exportXML, leeXmlEntrada });

        // The view is registered with the model only after all Gui wiring is done.
        modelo.addVista(this);
    }

    public void handleCalculos(final int pantalla) {
    }

    /**
     * Controllers are appended, so broadcasts reach them in the order they were added; adding the
     * same one twice makes it receive each broadcast twice.
     */
    public void addControlador(final ControladorRetenciones controlador) {
        controladores.add(controlador);
    }

    /**
     * Shows the requested display after fetching whatever data it needs; codes without a case are
     * ignored.
     */
    public void showDisplay(final int pantalla) {
        switch (pantalla) {
            case VISTA_ERRORES:
                // The error list is taken from the model at the moment of the call.
                final List errores = modelo.getErrores();
                gui.showDisplay(pantalla, errores);
                break;
            case VISTA_RESULT:
                // The model's output is cast to a javax.xml.transform.Source below, so
                // getXMLRetenido must return one.
                final Object xmlSalida = modelo.getXMLRetenido();

                final ByteArrayOutputStream out = new ByteArrayOutputStream();
                try {
                    // The XSLT stylesheet is loaded from the classpath and turns the output XML
                    // into the on-screen results.
                    final StreamSource style =
                        new StreamSource(this.getClass().getClassLoader().getResourceAsStream(
                                "com/selbezo/xml/RetencionesSalida2012_Pantalla.xslt"));

                    final Transformer transformer = TransformerFactory.newInstance().newTransformer(style);

                    // These three model values are passed as stylesheet parameters; toString is
                    // called on each, so the model must hold a non-null value for every key.
                    transformer.setParameter("RED65", modelo.getDato("RED65").toString());
                    transformer.setParameter("RED75", modelo.getDato("RED75").toString());
                    transformer.setParameter("REDIS", modelo.getDato("REDIS").toString());
                    // The working path is passed as a stylesheet parameter named JARURL.
                    transformer.setParameter("JARURL", PathTrabajo.getPathTrabajo());

                    // The transformed result is collected in memory in out before anything is
                    // shown.
                    transformer.transform((Source) xmlSalida, new StreamResult(out));
                } catch (final Exception e) {
                    // On any failure while loading the stylesheet or transforming, the error is
                    // reported and the method returns without showing a partial result.
                    Utilidades.ponError("Error al mostrar resultados", e);
                    return;
                }

                gui.showDisplay(pantalla, out);
                break;
            case VISTA_GASTOS:
                // The displays below receive only a fixed tag string that tells the Gui which
                // section to open.
                gui.showDisplay(pantalla, "GASTOS");
                break;
            case VISTA_TIPOA:
                gui.showDisplay(pantalla, "TIPOA");
                break;
            case VISTA_BASEA:
                gui.showDisplay(pantalla, "BASEA");
                break;
            case VISTA_RETRIBA:
                gui.showDisplay(pantalla, "RETRIBA");
                break;
            default:
                break;
        }
    }

    
    /**
     * Broadcasts a results request to every controller in registration order.
     */
    private void fireHandleResultados() {
        final Iterator<ControladorRetenciones> it = controladores.iterator();
        while (it.hasNext()) {
            final ControladorRetenciones ctrl = it.next();
            ctrl.handleResultados();
        }
    }

    private void fireHandleImprimir() {
        final Iterator<ControladorRetenciones> it = controladores.iterator();
        while (it.hasNext()) {
            final ControladorRetenciones ctrl = it.next();
            ctrl.handleImprimir();
        }
    }

    /**
     * Core broadcast: each controller receives the same key and value; the value may be a String,
     * a row array or null.
     */
    private void fireHandleSetDato(final String key, final Object value) {
        final Iterator<ControladorRetenciones> it = controladores.iterator();
        while (it.hasNext()) {
            final ControladorRetenciones ctrl = it.next();
            ctrl.handleSetDato(key, value);
        }
    }

    /**
     * Indexed variant used for table rows and indexed buttons, where the index selects the row the
     * value applies to.
     */
    private void fireHandleSetDato(final String key, final Object value, final Integer index) {
        final Iterator<ControladorRetenciones> it = controladores.iterator();
        while (it.hasNext()) {
            final ControladorRetenciones ctrl = it.next();
            ctrl.handleSetDato(key, value, index);
        }
    }

    /**
     * Translates a descendants table change into a data update keyed "descendientes", using only
     * the event's first row.
     */
    private void handleDescendientesTableModelEvent(final TableModelEvent event) {
        final DescendientesTableModel model = (DescendientesTableModel) event.getSource();
        final int firstRow = event.getFirstRow();
        // The row is read before checking the event type, so getRow is called even for deletions.
        final String[] row = model.getRow(firstRow);

        switch (event.getType()) {
            case TableModelEvent.DELETE:
                // A deletion sends null with the row index; for example deleting row 1 sends
                // ("descendientes", null, 1).
                fireHandleSetDato("descendientes", null, new Integer(firstRow));
                break;

            case TableModelEvent.UPDATE:
                // An update sends the whole row array with its index, replacing that row.
                fireHandleSetDato("descendientes", row, new Integer(firstRow));
                break;

            case TableModelEvent.INSERT:
                // An insert sends the row without an index.
                fireHandleSetDato("descendientes", row);
                break;

            default:
                break;
        }

    }

    /**
     * Same translation as for descendants, keyed "ascendientes" and using the ascendants table
     * model.
     */
    private void handleAscendientesTableModelEvent(final TableModelEvent event) {
        final AscendientesTableModel model = (AscendientesTableModel) event.getSource();
        final int firstRow = event.getFirstRow();
        final String[] row = model.getRow(firstRow);

        switch (event.getType()) {
            case TableModelEvent.DELETE:
                // Deletion sends null with the row index, update sends the row with its index,
                // insert sends the row without one.
                fireHandleSetDato("ascendientes", null, new Integer(firstRow));
                break;

            case TableModelEvent.UPDATE:
                fireHandleSetDato("ascendientes", row, new Integer(firstRow));
                break;

            case TableModelEvent.INSERT:
                fireHandleSetDato("ascendientes", row);
                break;

            default:
                break;
        }

    }

    /**
     * Passes the whole model to the initial display so the Gui can fill its fields from it.
     */
    public void handleInitModel() {
        gui.showDisplay(VISTA_INIT, modelo);
    }

    public void handleInitRegularizacion() {
    }

    /**
     * Returns the live list, so changes made through it affect later broadcasts.
     */
    public List<ControladorRetenciones> getControladores() {
        return controladores;
    }

    /**
     * Replaces the whole controller list; later broadcasts go only to the controllers in the new
     * list.
     */
    public void setControladores(List<ControladorRetenciones> controladores) {
        this.controladores = controladores;
    }

    public Gui getGui() {
        return gui;
    }

    /**
     * Passes the model to the display code that loads the screens from the current data.
     */
    public void handleCargarPantallas() {
        gui.showDisplay(VISTA_CARGAR_PANTALLA, modelo);
    }
}

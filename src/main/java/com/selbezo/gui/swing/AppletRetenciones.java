/*
 * Builds a Swing applet window for a withholdings declaration: a toolbar, a menu bar, a card panel
 * holding the declaration form and a status bar. It then wires that window to a model, view and
 * controller. init sets the look and feel, creates the help provider, loads the resource bundle,
 * builds the components, trims desktop-only items in applet mode and applies saved proxy
 * preferences. After that it creates the model, view and controller. The Gui methods addActions,
 * addListeners and showDisplay attach Actions to buttons and menu items by array index and route
 * display codes to the declaration panel. Most state is static (frame, bundle, help provider, mode
 * flag, splash task, XML path), so other classes reach it through static accessors without an
 * instance.
 */
package com.selbezo.gui.swing;

import com.selbezo.ControladorRetencionesImpl;
import com.selbezo.DomOutRetenido;
import com.selbezo.ModeloRetenciones;
import com.selbezo.ModeloRetencionesImpl;
import com.selbezo.VistaRetenciones;
import com.selbezo.VistaRetencionesImpl;
import com.selbezo.gui.Gui;
import com.selbezo.help.HelpProviderFactory;
import com.selbezo.help.IHelpProvider;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ContainerEvent;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.UIManager;

/**
 * Implements Gui so that the view, which receives this object in initMVC, can drive the window
 * through addActions, addListeners and showDisplay.
 */
public class AppletRetenciones extends JApplet implements Gui {

	private static final long serialVersionUID = -4616180189344237782L;
	/**
	 * Only debug() reads this flag; it is off unless setDebug is called.
	 */
	private static boolean debug = false;
	/**
	 * Owner frame returned by getParentFrame and passed to the preferences and confirmation
	 * dialogs; it stays null until setFrame is called.
	 */
	private static JFrame frame = null;
	/**
	 * Set in init to the instance being initialised, so it holds the most recently initialised
	 * applet.
	 */
	private static Applet elApplet;
	/**
	 * Backs both getPathXml/setPathXml and getPathXML/setPathXML, so either pair reads and writes
	 * the same path.
	 */
	private static String pathXML = null;
	/**
	 * Card name under which the declaration panel is registered in panelCard's CardLayout.
	 */
	public static final String ONLINE = "ONLINE";

	private PanelDeclaracionOnLine panelDeclaracionOnLine;

	private static ResourceBundle retenciones;
	private static IHelpProvider helpProvider;
	/**
	 * Shared root pane whose setDefaultButton is overridden to do nothing, so no button ever
	 * becomes the Enter-key default in whatever uses it.
	 */
	private static JRootPane root = new JRootPane() {
		/** Para serializar */
		private static final long serialVersionUID = 1L;
		@Override
		public void setDefaultButton(JButton defaultButton) {
		}
	};

	/**
	 * True by default; setComoApplet(false) must be called before init to get desktop behaviour.
	 * In that mode the look and feel is left alone, no items are removed, preferences are neither
	 * loaded nor applied, and destroy clicks Salir instead of saving preferences.
	 */
	private static boolean comoApplet = true;
	
	/**
	 * Splash task created by muestraSplash and cleared by quitaSplash; null while no splash is
	 * shown.
	 */
	private static TareaSplash tarea;

	/**
	 * Help set file name built from the exercise-year constant of ModeloRetenciones.
	 */
	public static final String URLHELPSET = "Retenciones " + ModeloRetenciones.AÑOEJ_CAD + ".hs"; // Nombre del fichero;
	public static final String HLP_INIT_TOC = "introduccin";

	/** JButtons */
	private JButton jbutAbout;
	private JButton jbutAyuda;
	private JButton jbutNueva;

	private JButton jbutPrint;
	private JButton jbutSalir;
	private JButton jbutXml;
	private JButton jbutLeeXmlEntrada;
	private JButton jbutSalidaXml;
	private JButton jbut145;

	/** JMensuItem */
	private JMenuItem jmAscenDescen;
	private JMenuItem jmDatosEcono;
	private JMenuItem jmDatosPerso;
	private JMenuItem jmDatosReg;
	private JMenuItem jmResultad;
	private JMenu jmenuArchivo;
	private JMenu jmenuAyuda;
	private JMenuBar jmenuBar;
	private JMenuItem jmenuISalir;
	private JMenuItem jmenuImpr;
	private JMenuItem jmenuSalidaXML;
	private JMenu jmenuUtilidades;
	private JMenu jmenuVer;
	private JMenu jmenuWeb;
	private JMenuItem jmi145;
	private JMenuItem jmileerXmlEntrada;
	private JMenuItem jmileerXmlSalida;
	private JMenuItem jmiAcerca;
	private JMenuItem jmiContenido;
	private JMenuItem jmiDeclaracion;
	private JMenuItem jmiFaq;
	private JMenuItem jmiMain;
	private JMenuItem jmiPreferencas;
	private JMenuItem jmiVersprog;
	private JMenuItem jmiXml;
	private JMenuItem jmiSalidaXml;	
	private JToolBar jtoolBar;

	/** JPanel */
	private JPanel panelCard;
	private JPanel jPanel1;

	/** JLabel */
	private JLabel jLabel1;
	private JLabel labelDere;
	private JLabel labelIzq;

	/** JSeparator */
	private JSeparator jSeparator1;
	private JSeparator jSeparator2;
	private JSeparator jSeparator22;
	private JSeparator jSeparator4;
	private JSeparator jSeparator5;

	@Override
	public void init() {

		// Recorded first, so getElApplet already returns this instance during the rest of init.
		elApplet = this;

		// A dismiss delay of Integer.MAX_VALUE keeps every tooltip visible until the pointer
		// leaves its component.
		javax.swing.ToolTipManager.sharedInstance().setDismissDelay(Integer.MAX_VALUE);

		if (comoApplet) {	    
			// Usar el look&feel del sistema
			try {
				// Tries the system look and feel, then the cross-platform one; a failure of both
				// is only printed and Swing keeps its current look and feel.
				UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			} catch (Exception e) {
				e.printStackTrace(System.err);
				try {
					UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
				} catch (Exception ex) {
					ex.printStackTrace(System.err);
				}
			}

		}
		// Uses comoApplet as it stands at this point, so the mode must be fixed before init.
		initAyuda();

		// Must be loaded before initComponents, which reads menu texts and mnemonics from it; a
		// missing bundle throws MissingResourceException and stops init.
		retenciones = ResourceBundle.getBundle("com/selbezo/recursos/retenciones");

		/** Se inicial los componentes */
		initComponents();

		if (comoApplet) {
			// Runs after initComponents because it removes components that must already exist.
			quitarComponentesApplet();
			// Como en LanzadorRetenciones (ya con el bundle que lee PreferenciasDlg): destroy() las guarda.
			PreferenciasDlg.loadPrefs();
			// Pushes the just-loaded proxy preferences into the JVM system properties.
			aplicarPreferencias();
		}

		// Runs last so the view receives a Gui whose buttons and menu items all exist before
		// Actions are attached.
		initMVC();

	}

	/**
	 * Detaches the utilities menu, the web submenu, the exit item, the XML, exit and 145 buttons,
	 * and the status bar. The components are only detached, so their fields stay non-null and
	 * addActions and addListeners can still set Actions on them.
	 */
	private void quitarComponentesApplet() {

		jmenuBar.remove(jmenuUtilidades); // No tenemos herramientas XML
		jmenuAyuda.remove(jmenuWeb); // no tenemos Ayuda-AEAT
		jmenuArchivo.remove(jmenuISalir);

		jtoolBar.remove(jbutXml);
		jtoolBar.remove(jbutLeeXmlEntrada);
		jtoolBar.remove(jbutSalidaXml);
		jtoolBar.remove(jbutSalir);
		jtoolBar.remove(jbut145);

		// JApplet forwards remove to its content pane, so this drops the status bar that
		// initComponents added at SOUTH.
		this.remove(jPanel1); // el panel inferior

	}

	private void initAyuda() {
		// Passes the mode flag, so applet and desktop runs can get different providers.
		helpProvider = HelpProviderFactory.newInstance(comoApplet);

	}

	@Override
	public void destroy() {
		// In desktop mode this fires the Action that addActions set at index 0, the same path a
		// user exit takes; in applet mode it persists the preferences loaded in init.
		if (!comoApplet) {
			jbutSalir.doClick();
		} else {
			PreferenciasDlg.savePrefs();
		}
	}

	/** Crea y coloca los componentes de la barra de herramientas, los paneles y los menús. */
	private void initComponents() {
		jtoolBar = new javax.swing.JToolBar();
		jbutSalir = new javax.swing.JButton();
		jbutNueva = new javax.swing.JButton();
		jbutXml = new javax.swing.JButton();
		jbutLeeXmlEntrada = new javax.swing.JButton();
		jbutSalidaXml = new javax.swing.JButton();
		jbutPrint = new javax.swing.JButton();
		jbut145 = new javax.swing.JButton();
		jLabel1 = new javax.swing.JLabel();
		jbutAbout = new javax.swing.JButton();
		jbutAyuda = new javax.swing.JButton();
		panelDeclaracionOnLine = new com.selbezo.gui.swing.PanelDeclaracionOnLine();
		panelCard = new javax.swing.JPanel();
		jPanel1 = new javax.swing.JPanel();
		labelIzq = new javax.swing.JLabel();
		labelDere = new javax.swing.JLabel();
		jmenuBar = new javax.swing.JMenuBar();
		jmenuArchivo = new javax.swing.JMenu();
		jmiDeclaracion = new javax.swing.JMenuItem();
		jSeparator1 = new javax.swing.JSeparator();
		jmenuImpr = new javax.swing.JMenuItem();
		jmenuSalidaXML = new javax.swing.JMenuItem();
		jSeparator2 = new javax.swing.JSeparator();
		jSeparator22 = new javax.swing.JSeparator();
		jmenuISalir = new javax.swing.JMenuItem();
		jmenuVer = new javax.swing.JMenu();
		jmDatosPerso = new javax.swing.JMenuItem();
		jmAscenDescen = new javax.swing.JMenuItem();
		jmDatosEcono = new javax.swing.JMenuItem();
		jmDatosReg = new javax.swing.JMenuItem();
		jmResultad = new javax.swing.JMenuItem();
		jmenuUtilidades = new javax.swing.JMenu();
		jmiXml = new javax.swing.JMenuItem();
		jmiSalidaXml = new javax.swing.JMenuItem();
		jSeparator5 = new javax.swing.JSeparator();
		jmiPreferencas = new javax.swing.JMenuItem();
		jmenuWeb = new javax.swing.JMenu();
		jmiFaq = new javax.swing.JMenuItem();
		jmiMain = new javax.swing.JMenuItem();
		jmi145 = new javax.swing.JMenuItem();
		jmileerXmlEntrada = new javax.swing.JMenuItem();
		jmileerXmlSalida = new javax.swing.JMenuItem();
		jSeparator4 = new javax.swing.JSeparator();
		jmiVersprog = new javax.swing.JMenuItem();
		jmenuAyuda = new javax.swing.JMenu();
		jmiContenido = new javax.swing.JMenuItem();
		jmiAcerca = new javax.swing.JMenuItem();

		// The listener is added before any button, so every later jtoolBar.add goes through
		// jtoolBarComponentAdded.
		jtoolBar.setRollover(true);
		jtoolBar.addContainerListener(new java.awt.event.ContainerAdapter() {
			public void componentAdded(java.awt.event.ContainerEvent evt) {
				jtoolBarComponentAdded(evt);
			}
		});

		jbutSalir.setText("Salir");
		jbutSalir.setActionCommand("salir");
		jtoolBar.add(jbutSalir);

		jbutNueva.setText("nueva");
		jtoolBar.add(jbutNueva);

		jbutXml.setText("XML");
		jbutXml.setActionCommand("xml");
		jtoolBar.add(jbutXml);

		jbutLeeXmlEntrada.setText("XML");
		jbutLeeXmlEntrada.setActionCommand("leeXmlEntrada");
		jtoolBar.add(jbutLeeXmlEntrada);

		jbutPrint.setText("imprimir");
		jtoolBar.add(jbutPrint);

		// Starts empty; addActions sets the Action and clears its text again.
		jbutSalidaXml.setText("");
		jbutSalidaXml.setActionCommand("xml");
		jtoolBar.add(jbutSalidaXml);

		// getResource returns null if the image is not on the classpath, and ImageIcon then throws
		// NullPointerException, which aborts init.
		jbut145.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/selbezo/gui/swing/imagenes/145.gif")));
		jbut145.setToolTipText("Modelo 145 de comunicaci\u00f3n de datos al pagador");
		// The action command is the address that jmiAEATEnlaWebActionPerformed opens. It uses the
		// same key as jmi145.
		jbut145.setActionCommand(ResourceBundle.getBundle("com/selbezo/recursos/retenciones").getString("245.command"));
		jbut145.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jmiAEATEnlaWebActionPerformed(evt);
			}
		});
		jtoolBar.add(jbut145);

		// The blank label acts as a spacer that pushes the About and Help buttons to the right.
		jLabel1.setText("                                        ");
		jtoolBar.add(jLabel1);

		jbutAbout.setText("jButton1");
		jtoolBar.add(jbutAbout);

		jbutAyuda.setMnemonic('A');
		jbutAyuda.setText("Ayuda");
		jbutAyuda.setToolTipText("");
		jbutAyuda.setActionCommand("ayuda");
		jtoolBar.add(jbutAyuda);

		// The content pane uses BorderLayout: toolbar NORTH, card panel CENTER, status bar SOUTH.
		getContentPane().add(jtoolBar, java.awt.BorderLayout.NORTH);

		panelCard.setLayout(new java.awt.CardLayout());

		panelCard.add(panelDeclaracionOnLine, ONLINE);

		getContentPane().add(panelCard, java.awt.BorderLayout.CENTER);

		jPanel1.setLayout(new java.awt.BorderLayout());

		jPanel1.setBorder(new javax.swing.border.EtchedBorder());
		// Fixes the status bar height at 20 pixels; the width is decided by BorderLayout.
		jPanel1.setPreferredSize(new java.awt.Dimension(104, 20));
		labelIzq.setText("Retenciones");
		labelIzq.setBorder(new javax.swing.border.EtchedBorder(0));
		// Gives the left status label a fixed 120-pixel width; the right label takes the rest.
		labelIzq.setPreferredSize(new java.awt.Dimension(120, 0));
		jPanel1.add(labelIzq, java.awt.BorderLayout.WEST);

		labelDere.setBorder(new javax.swing.border.EtchedBorder(0));
		jPanel1.add(labelDere, java.awt.BorderLayout.CENTER);

		getContentPane().add(jPanel1, java.awt.BorderLayout.SOUTH);

		// Uses the first character of the bundle entry as the mnemonic; an empty entry throws
		// StringIndexOutOfBoundsException.
		jmenuArchivo.setMnemonic(retenciones.getString("menu.archivo.nmonic").charAt(0));
		jmenuArchivo.setText(retenciones.getString("menu.archivo"));

		jmenuArchivo.add(jmiDeclaracion);
		jmenuArchivo.add(jSeparator1);

		jmenuImpr.setText("Imprimir");
		jmenuArchivo.add(jmenuImpr);
		jmenuArchivo.add(jSeparator2);

		jmenuSalidaXML.setText("CACAS");
		jmenuArchivo.add(jmenuSalidaXML);

		jmenuArchivo.addSeparator();

		// The same bundle entry serves as both label and action command.
		jmileerXmlEntrada.setText(ResourceBundle.getBundle("com/selbezo/recursos/retenciones").getString("xmlEntrada"));
		jmileerXmlEntrada.setActionCommand(ResourceBundle.getBundle("com/selbezo/recursos/retenciones").getString("xmlEntrada"));
		jmileerXmlEntrada.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jmiLeerXmlEntradaActionPerformed(evt);
			}
		});
		jmenuArchivo.add(jmileerXmlEntrada);

		jmileerXmlSalida.setText(ResourceBundle.getBundle("com/selbezo/recursos/retenciones").getString("xmlSalida"));
		jmileerXmlSalida.setActionCommand(ResourceBundle.getBundle("com/selbezo/recursos/retenciones").getString("xmlSalida"));
		jmileerXmlSalida.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jmiLeerXmlSalidaActionPerformed(evt);
			}
		});

		jmenuArchivo.add(jSeparator22);

		jmenuISalir.setText("Salir");
		jmenuArchivo.add(jmenuISalir);

		jmenuBar.add(jmenuArchivo);

		// The five "Item" texts below are placeholders; addListeners replaces them with Actions,
		// bundle texts and icons.
		jmenuVer.setText(ResourceBundle.getBundle("com/selbezo/recursos/retenciones").getString("menu.ver"));
		jmDatosPerso.setText("Item");
		jmenuVer.add(jmDatosPerso);

		jmAscenDescen.setText("Item");
		jmenuVer.add(jmAscenDescen);

		jmDatosEcono.setText("Item");
		jmenuVer.add(jmDatosEcono);

		jmDatosReg.setText("Item");
		jmenuVer.add(jmDatosReg);

		jmResultad.setText("Item");
		jmenuVer.add(jmResultad);

		jmenuBar.add(jmenuVer);

		jmenuUtilidades.setMnemonic(retenciones.getString("menu.utilidades.nmonic").charAt(0));
		jmenuUtilidades.setText(retenciones.getString("menu.utilidades"));
		jmenuUtilidades.add(jmiXml);

		jmenuUtilidades.add(jSeparator5);

		jmiPreferencas.setMnemonic('r');
		jmiPreferencas.setText(retenciones.getString("menu.utilidades.preferencias.text"));
		jmiPreferencas.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jmiPreferencasActionPerformed(evt);
			}
		});
		jmenuUtilidades.add(jmiPreferencas);

		jmenuBar.add(jmenuUtilidades);

		// This submenu is added to the Help menu before Contenido, so it becomes the first entry
		// there.
		jmenuWeb.setMnemonic('a');
		jmenuWeb.setText(retenciones.getString("menu.aeat"));
		jmiFaq.setText(retenciones.getString("menu.aeat.faq"));
		// The action command holds the address that jmiAEATEnlaWebActionPerformed opens; jmiFaq,
		// jmiMain, jmi145 and jbut145 all share that handler.
		jmiFaq.setActionCommand(retenciones.getString("faq.command"));
		jmiFaq.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jmiAEATEnlaWebActionPerformed(evt);
			}
		});

		jmenuWeb.add(jmiFaq);

		jmiMain.setText(retenciones.getString("menu.aeat.main"));
		jmiMain.setActionCommand(retenciones.getString("portalaeat.command"));
		jmiMain.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jmiAEATEnlaWebActionPerformed(evt);
			}
		});
		jmenuWeb.add(jmiMain);

		jmi145.setText(ResourceBundle.getBundle("com/selbezo/recursos/retenciones").getString("menu.aeat.245"));
		jmi145.setActionCommand(ResourceBundle.getBundle("com/selbezo/recursos/retenciones").getString("245.command"));
		jmi145.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jmiAEATEnlaWebActionPerformed(evt);
			}
		});
		jmenuWeb.add(jmi145);

		jmenuWeb.add(jSeparator4);

		// Placeholder text; addActions attaches listeners[8] to this item.
		jmiVersprog.setText("Item");
		jmenuWeb.add(jmiVersprog);

		jmenuAyuda.add(jmenuWeb);

		jmenuAyuda.setMnemonic(retenciones.getString("menu.ayuda.nmonic").charAt(0));
		jmenuAyuda.setText(retenciones.getString("menu.ayuda"));
		jmiContenido.setText("Contenido");
		jmenuAyuda.add(jmiContenido);

		jmenuAyuda.add(jmiAcerca);

		jmenuBar.add(jmenuAyuda);

		// Installs the bar through JApplet's root pane, above the content pane.
		setJMenuBar(jmenuBar);

	}

	/**
	 * Treats the event's action command as a URI and opens it in the platform's default browser;
	 * IOException and URISyntaxException are only printed.
	 */
	private void jmiAEATEnlaWebActionPerformed (java.awt.event.ActionEvent evt) {

		try {
			java.awt.Desktop.getDesktop().browse(new java.net.URI(evt.getActionCommand()));
		} catch (java.io.IOException ex) {
			ex.printStackTrace();
		} catch (java.net.URISyntaxException ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Only logs the click; addActions later sets an Action on this item and its button.
	 */
	private void jmiLeerXmlEntradaActionPerformed (java.awt.event.ActionEvent evt) {

		System.out.println("Pinchaste leer xml entrada");

	}

	private void jmiLeerXmlSalidaActionPerformed (java.awt.event.ActionEvent evt) {

		System.out.println("Pinchaste leer xml salida");

	}

	/**
	 * <p>jmiPreferencasActionPerformed.</p>
	 *
	 * @param evt a {@link java.awt.event.ActionEvent} object.
	 */
	private void jmiPreferencasActionPerformed (java.awt.event.ActionEvent evt) {

		// Any result other than ACEPTAR leaves the system properties untouched.
		if (PreferenciasDlg.showPreferenciasDlg(getParentFrame()) == PreferenciasDlg.ACEPTAR)
		{
			// Reapplies the proxy settings at once, so later connections use the new values.
			aplicarPreferencias();
		}

	}

	/**
	 * <p>aplicarPreferencias.</p>
	 */
	public static void aplicarPreferencias () {

		// Edits the live JVM system properties, so the change affects every later HTTP or HTTPS
		// connection in the process. For example, with the proxy on, an empty HTTPS host and HTTP
		// host "p" on port "8080", the two https.* keys are removed and http.proxyHost=p and
		// http.proxyPort=8080 are set. With the proxy off, all four keys are removed.
		Properties props = System.getProperties();
		if (PreferenciasDlg.isProxy()) // Si hay que poner algún proxy
		{
			// An empty host clears both host and port for that scheme instead of leaving stale
			// values behind.
			if (PreferenciasDlg.getHttpsProxyHost().length() != 0) {
				props.put("https.proxyHost", PreferenciasDlg.getHttpsProxyHost());
				props.put("https.proxyPort", PreferenciasDlg.getHttpsProxyPort());
			} else {
				props.remove("https.proxyHost");
				props.remove("https.proxyPort");
			}
			if (PreferenciasDlg.getHttpProxyHost().length() != 0) {
				props.put("http.proxyHost", PreferenciasDlg.getHttpProxyHost());
				props.put("http.proxyPort", PreferenciasDlg.getHttpProxyPort());
			} else {
				props.remove("http.proxyHost");
				props.remove("http.proxyPort");
			}
		} else {
			props.remove("http.proxyHost");
			props.remove("http.proxyPort");
			props.remove("https.proxyHost");
			props.remove("https.proxyPort");
		}

	}

	/**
	 * Appends a separator after any JButton added to the toolbar whose action command is "ascii".
	 * The separator added here fires this listener again, but it is not a JButton, so the nesting
	 * stops there.
	 */
	private void jtoolBarComponentAdded (java.awt.event.ContainerEvent evt) {

		if (evt.getID() == ContainerEvent.COMPONENT_ADDED)
		{
			Component cHijo = evt.getChild();
			if (cHijo instanceof JButton && ((JButton)cHijo).getActionCommand().equals("ascii")) {
				((JToolBar)evt.getSource()).addSeparator();
			}
		}

	}

	/** Crea el modelo, la vista y el controlador de la aplicación. */
	private void initMVC() {

		// The model writes through a new DomOutRetenido; the view gets the model and this Gui; the
		// controller gets both and is not stored here.
		ModeloRetencionesImpl m = new ModeloRetencionesImpl(new DomOutRetenido());
		VistaRetencionesImpl v = new VistaRetencionesImpl(m, this); // La clase padre Retenciones implementa Gui
		new ControladorRetencionesImpl(m, v);

	}

	/** Añade los apl_listeners correspondientes según el menuItem que se pinche
	 * 
	 * @param listeners - array con los listeners de las actions correspondientes a cada
	 *        menuItem. */
	@Override
	public void addListeners(java.util.EventListener[] listeners) {

		/** Pestaña DatosFiscales */
		panelDeclaracionOnLine.addListeners(listeners);

		/** Menu * jmDatosPerso */
		jmDatosPerso.setAction((Action)listeners[5]);
		// setText comes after setAction because setAction copies the Action's name into the item
		// and would overwrite a text set earlier.
		jmDatosPerso.setText(retenciones.getString("menu.archivo.datosperso"));
		jmDatosPerso.setIcon(new ImageIcon(getClass().getResource(retenciones.getString("menu.archivo.datosperso.icon"))));

		/** Menu * jmDatosEcono */
		jmDatosEcono.setAction((Action)listeners[6]);
		jmDatosEcono.setText(retenciones.getString("menu.archivo.datoseco"));
		// This icon path is fixed in code, while the other items take their icon path from the
		// bundle.
		jmDatosEcono.setIcon(new ImageIcon(getClass().getResource("/com/selbezo/gui/swing/imagenes/img_euro2.gif")));

		/** Menu * jmAscenDescen */
		jmAscenDescen.setAction((Action)listeners[7]);
		jmAscenDescen.setText(retenciones.getString("menu.archivo.descend"));
		jmAscenDescen.setIcon(new ImageIcon(getClass().getResource(retenciones.getString("menu.archivo.descend.icon"))));

		/** Menu * jmDatosReg */
		jmDatosReg.setAction((Action)listeners[8]);
		jmDatosReg.setText(retenciones.getString("menu.archivo.regulari"));
		jmDatosReg.setIcon(new ImageIcon(getClass().getResource(retenciones.getString("menu.archivo.regulari.icon"))));

		/** Menu * jmResultad */
		jmResultad.setAction((Action)listeners[9]);
		// No setText follows, so this item keeps the name taken from its Action.
		jmResultad.setIcon(new ImageIcon(getClass().getResource(retenciones.getString("menu.archivo.resultados.icon"))));

	}

	/** Initialize the action building the jbutton's with the assigned actions.
	 * 
	 * @param listeners, lista de listeners */
	@Override
	public void addActions(java.awt.event.ActionListener[] listeners) {

		/** * Salir */
		jmenuISalir.setAction((Action)listeners[0]);
		jbutSalir.setAction((Action)listeners[0]);
		// Each button's text is cleared after setAction, so the toolbar shows only the Action's
		// icon while the menu item keeps the name.
		jbutSalir.setText(""); // Quitamos el texto
		// Hidden but still holds the exit Action, which destroy reaches through doClick in desktop
		// mode.
		jbutSalir.setVisible(false);

		jmiContenido.setAction((Action)listeners[1]);
		jbutAyuda.setAction((Action)listeners[1]);
		jbutAyuda.setText(""); // Quitamos el texto

		/** *Action menuItem Acerca. */
		jmiAcerca.setAction((Action)listeners[2]);
		jbutAbout.setAction((Action)listeners[2]);
		jbutAbout.setText(""); // Quitamos el texto

		/** * Menu * Imprimir */
		jmenuImpr.setAction((Action)listeners[3]);
		jbutPrint.setAction((Action)listeners[3]);
		jbutPrint.setText(""); // Quitamos el texto

		((Action)listeners[4]).setEnabled(false);

		jmiXml.setAction((Action)listeners[5]);
		jbutXml.setAction((Action)listeners[5]);
		jbutXml.setText(""); // Quitamos el texto

		jmileerXmlEntrada.setAction((Action)listeners[10]);
		jbutLeeXmlEntrada.setAction((Action)listeners[10]);
		jbutLeeXmlEntrada.setText(""); // Quitamos el texto

		// New declaration is shared by the File menu item and the toolbar's nueva button.
		jmiDeclaracion.setAction((Action)listeners[7]);
		jbutNueva.setAction((Action)listeners[7]);
		jbutNueva.setText(""); // Quitamos el texto
		
		jmiVersprog.setAction((Action)listeners[8]);

		jmenuSalidaXML.setAction((Action)listeners[9]);
		jbutSalidaXml.setAction((Action)listeners[9]);
		jbutSalidaXml.setText("");	

	}

	/** Muestra la información en el/los display/s
	 * 
	 * @param codigo - algún código correspondiente con un flag de Gui
	 * @param obj - datos necesarios para el display */
	@Override
	public void showDisplay(int codigo, Object obj) {

		// Codes not listed here fall to default and are ignored.
		switch (codigo)
		{
			case VistaRetenciones.VISTA_ERRORES:
				// obj must be a List for this code, and a ModeloRetenciones for
				// VISTA_CARGAR_PANTALLA; any other type throws ClassCastException.
				panelDeclaracionOnLine.showErrores((java.util.List)obj);
				break;
			case VistaRetenciones.VISTA_RESULT:
				panelDeclaracionOnLine.showResult(obj);
				break;
			case VistaRetenciones.VISTA_INIT:
				panelDeclaracionOnLine.nuevaDeclaracion();
				break;
			case VistaRetenciones.VISTA_GASTOS:
				// The arguments name a panel card and a field in it, which verPanelError shows to
				// point at the field in error.
				panelDeclaracionOnLine.verPanelError("datoseconomicos", "jTextField3");
				break;
			case VistaRetenciones.VISTA_TIPOA:
				panelDeclaracionOnLine.verPanelError("regularizacion", "jTextField6");
				break;
			case VistaRetenciones.VISTA_BASEA:
				panelDeclaracionOnLine.verPanelError("regularizacion", "jTextField5");
				break;
			case VistaRetenciones.VISTA_AYUDA: // Vemos si tenemos que sacar la ayuda online o la offline
				helpProvider.showHelp(obj.toString());
				break;				
			case VistaRetenciones.VISTA_DATOS_PERSO:
			case VistaRetenciones.VISTA_ASCEN_DESCEN:
			case VistaRetenciones.VISTA_DATOS_ECONOM:
			case VistaRetenciones.VISTA_DATOS_REGULAR:
			{
				// The four section codes forward the original ActionEvent, so the panel's
				// button-bar handler picks the section from that event.
				panelDeclaracionOnLine.barraBotonesActionPerformed((ActionEvent)obj);
				break;
			}
			case VistaRetenciones.VISTA_DATOS_RESULT:
				panelDeclaracionOnLine.ponClicReten();
				break;
			case VistaRetenciones.VISTA_RETRIBA:
				panelDeclaracionOnLine.verPanelError("regularizacion", "jTextField3");
				break;
			case VistaRetenciones.VISTA_PREGUNTA:
			{
				String mensaje = retenciones.getString("pregunta.nueva.declaracion");
				String titulo = retenciones.getString("menu.archivo.nueva.declaracion");
				// The dialog is modal, so respuesta is already YES_OPTION, NO_OPTION or
				// CLOSED_OPTION when this call returns.
				int respuesta = JOptionPane.showConfirmDialog(getParentFrame(), mensaje, titulo, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
				((JComponent)((ActionEvent)obj).getSource()).putClientProperty("RESULTADO_PREGUNTA", respuesta);
				break;
			}
			case VistaRetenciones.VISTA_CARGAR_PANTALLA:
				panelDeclaracionOnLine.cargarPantalla((ModeloRetenciones)obj);
			default:
				break;
		}
	}

	/** <p>muestraSplash.</p>
	 *
	 */
	public static void muestraSplash(){

		tarea = new TareaSplash();
		if (tarea != null)
		{
			// Starts the splash, then pauses 500 ms so it can appear before start-up continues; an
			// interrupt ends the pause early.
			tarea.go(true);

			try
			{
				Thread.sleep(500);
			} catch (java.lang.InterruptedException ex) {}

		}

	}

	/** <p>quitaSplash.</p>
	 *
	 */
	static void quitaSplash(){

		// Clearing tarea makes a second call do nothing.
		if (tarea != null)
		{
			tarea.quitaSplash();
			tarea = null;
		}

	}

	/** Devuelve la ruta del xml a leer con el xml autocumplimentado
	 * 
	 * @return Devuelve la ruta del xml a leer con el xml autocumplimentado */
	public static String getPathXml () {

		return pathXML;

	}

	/*** Pone la ruta del xml a leer con el xml autocumplimentado
	*
	*@param pathXML - ruta del xml a leer con el xml autocumplimentado */
	public static void setPathXml (String pathXML) {
		AppletRetenciones.pathXML = pathXML;
	}

	/** Devuelve el Frame padre
	 * 
	 * @return Devuelve el Frame padre */
	@Override
	public Frame getParentFrame() {

		// Returns null until setFrame is called, so dialogs opened with it then have no owner
		// frame.
		return frame;

	}

	/** Devuelve el ResoursBundle de Retenciones */
	public static ResourceBundle getResourceBundle() {
		// Null until init has loaded the bundle.
		return retenciones;
	}

	/** <p>Getter for the field <code>root</code>.</p>
	 *
	 * @return a {@link javax.swing.JRootPane} object.
	 */
	public static JRootPane getRoot () {
		return root;
	}

	/** Devuelve la barra de menú */
	public JMenuBar getBarraMenu() {
		return jmenuBar;
	}

	/**
	 * Método para lanzar los handlers del mac sobre los correspondientes elementos del menú
	 */
	public void handleMacAbout() {
		// doClick fires the menu item's Action exactly as a user selection would; in applet mode
		// jmenuISalir is detached from the menu but still clickable this way.
		jmiAcerca.doClick();
	}

	/**
	 * Método para lanzar los handlers del mac sobre los correspondientes elementos del menú
	 */
	public void handleMacQuit() {
		jmenuISalir.doClick();
	}

	/**
	 * Método para lanzar los handlers del mac sobre los correspondientes elementos del menú
	 */
	public void handleMacPreferences() {
		jmiPreferencas.doClick();
	}

	/** a {@link javax.swing.JFrame} object.
	 */
	public static JFrame getFrame() {
		return frame;
	}

	/** Permite establecer el frame padre.
	 * 
	 * @param frame el Frame padre. */
	public static void setFrame(JFrame frame) {
		AppletRetenciones.frame = frame;
	}

	/** Muestra mensajes en consola siempre y cuando el modo debug <i>true</i>.
	 * 
	 * @param mensaje el mensaje a mostrar en consola. */
	public static void debug(String mensaje) {
		if (debug)
		{
			System.out.println(mensaje);
		}
	}

	public static IHelpProvider getHelpProvider() {
		// Sin applet (XmlDialog.main) nadie ha llamado a initAyuda.
		if (helpProvider == null) {
			// Uses false, the flag value of a non-applet run, and keeps the provider for later
			// calls.
			helpProvider = HelpProviderFactory.newInstance(false);
		}
		return helpProvider;
	}

	public void ponerFocoInicial() {
		// Delegates to the declaration panel, which decides which field receives focus.
		panelDeclaracionOnLine.ponerFocoEnPanel();
	}

	public static boolean isDebug() {
		return debug;
	}

	public static void setDebug(boolean debug) {
		AppletRetenciones.debug = debug;
	}

	public static Applet getElApplet() {
		return elApplet;
	}

	public static void setElApplet(Applet elApplet) {
		AppletRetenciones.elApplet = elApplet;
	}

	public static String getPathXML() {
		return pathXML;
	}

	public static void setPathXML(String pathXML) {
		AppletRetenciones.pathXML = pathXML;
	}

	public static boolean isComoApplet() {
		return comoApplet;
	}

	public static void setComoApplet(boolean comoApplet) {
		// Only takes effect if called before init, which reads the flag while building the window.
		AppletRetenciones.comoApplet = comoApplet;
	}

	public static TareaSplash getTarea() {
		return tarea;
	}

	public static void setTarea(TareaSplash tarea) {
		AppletRetenciones.tarea = tarea;
	}

}

/*
 * Runs AppletRetenciones as a desktop window instead of in a browser. The static block turns on
 * the screen menu bar and sets the system look and feel with a JIDE Office 2003 extension,
 * ignoring failures. main shows the splash, fixes debug to false, then on the event thread creates
 * a frame, initialises and starts the applet, and moves its content pane and menu bar into the
 * frame. It then fits the frame to the screen, removes the splash, applies preferences, shows the
 * frame and routes the Mac About, Quit and Preferences menu items to the applet. getOSId caches a
 * one-letter code for the operating system.
 */
package com.selbezo.gui.swing;

import com.selbezo.util.os.IJava2MacListener;
import com.selbezo.util.os.Java2MacManager;
import com.jidesoft.plaf.LookAndFeelFactory;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

/**
 * Clase principal que si se arranca cargará la applet en una ventana.
 */
public class LanzadorRetenciones {

	private static String osId;

	static {
		Java2MacManager.setUseScreenMenuBar(true);
		try { 
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName()); 
			LookAndFeelFactory.installJideExtension(LookAndFeelFactory.EXTENSION_STYLE_OFFICE2003); 
		} catch (Exception e) { }
	}
	
	public static void main(String[] args) {

		// This reads the debug state before setDebug below changes it.
		if (!AppletRetenciones.isDebug())
			AppletRetenciones.muestraSplash();

		// The value is fixed, so debug mode ends up off and the retenciones.debug system property
		// is "false".
		String debug = "false";

		AppletRetenciones.setDebug(debug.equals("true"));
		System.setProperty("retenciones.debug", debug);

		JDialog.setDefaultLookAndFeelDecorated(true);
		JFrame.setDefaultLookAndFeelDecorated(true);

		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					try {
						UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
					} catch (Exception e) {
						try {
							UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
						} catch (Exception e2) {
						}
					}

					JFrame frame = new JFrame();
					final AppletRetenciones applet = new AppletRetenciones();

					// Both settings are made before init() is called on the applet.
					AppletRetenciones.setComoApplet(false);
					AppletRetenciones.setFrame(frame);

					applet.init();
					applet.start();

					// Closing the window does nothing by itself; the listener below calls
					// applet.destroy(), which handles closing.
					frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
					frame.setTitle(AppletRetenciones.getResourceBundle().getString("acercade.titulo"));
					frame.addWindowListener(new WindowAdapter() {
						public void windowClosing(WindowEvent e) {
							applet.destroy();
						}
					});
					frame.setIconImage(new ImageIcon(getClass().getResource(
							"/com/selbezo/gui/swing/imagenes/logoaeat.gif")).getImage());

					frame.setContentPane(applet.getContentPane());
					frame.setJMenuBar(applet.getBarraMenu());

					frame.pack();

					Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
					Dimension windowSize = frame.getSize();
					// Only the width is ever capped on its own. For a 1280x800 screen and a packed
					// 1400x900 frame, both sides exceed, so the frame becomes 1280x800. For a
					// 1400x700 frame, only the width is capped, giving 1280x700. For a 1000x900
					// frame, nothing changes.
					if (screenSize.width < windowSize.width
							&& screenSize.height < windowSize.height)
						frame.setSize(new Dimension(screenSize.width,
								screenSize.height));
					else if (screenSize.width < windowSize.width)
						frame.setSize(new Dimension(screenSize.width,
								windowSize.height));

					if (!AppletRetenciones.isDebug())
						AppletRetenciones.quitaSplash();

					// Preferences are loaded and applied before the frame becomes visible.
					PreferenciasDlg.loadPrefs();
					AppletRetenciones.aplicarPreferencias();

					frame.setVisible(true);

					applet.ponerFocoInicial();

					// Mac: crear y acoplar el menu principal de Java2Mac
					Java2MacManager.initJava2Mac(new IJava2MacListener() {

						public void handleMacAbout() {
							applet.handleMacAbout();
						}

						public void handleMacQuit() {
							applet.handleMacQuit();
						}

						public void handleMacPreferences() {
							applet.handleMacPreferences();
						}
					});

				} catch (Exception e) {
					// Any failure during startup still removes the splash, then prints the stack
					// trace.
					AppletRetenciones.quitaSplash();
					AppletRetenciones.debug("Error en la aplicación");
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * The OS name is read once on the first call. Names are checked in order: "Windows" gives "W",
	 * "Linux" gives "L", "Mac" gives "M", and anything else gives "O".
	 */
	public static String getOSId() {
		if (osId == null) {
			String osName = System.getProperty("os.name");
			if (osName.indexOf("Windows") != -1)
				osId = "W";
			else if (osName.indexOf("Linux") != -1)
				osId = "L";
			else if (osName.indexOf("Mac") != -1)
				osId = "M";
			else
				osId = "O";
		}
		return osId;
	}
}

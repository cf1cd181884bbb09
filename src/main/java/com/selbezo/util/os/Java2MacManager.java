package com.selbezo.util.os;

import java.awt.Desktop;
import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;
import java.awt.desktop.AboutEvent;
import java.awt.desktop.AboutHandler;
import java.awt.desktop.PreferencesEvent;
import java.awt.desktop.PreferencesHandler;
import java.awt.desktop.QuitEvent;
import java.awt.desktop.QuitHandler;
import java.awt.desktop.QuitResponse;

/**
 * Integración con macOS: barra de menú en la parte superior de la pantalla y menú de aplicación
 * (Acerca de, Salir y Preferencias). En otros sistemas no hace nada. Nunca lanza excepciones.
 */
public final class Java2MacManager {

	private Java2MacManager() {
	}

	private static boolean esMac() {
		return System.getProperty("os.name", "").toLowerCase().startsWith("mac");
	}

	/**
	 * En macOS indica si la barra de menú de la ventana va en la barra superior de la pantalla
	 * (propiedad <code>apple.laf.useScreenMenuBar</code>). Se llama antes de crear ventanas.
	 * 
	 * @param usar
	 *            true para usar la barra de menú de la pantalla
	 */
	public static void setUseScreenMenuBar(boolean usar) {
		try {
			if (esMac()) {
				System.setProperty("apple.laf.useScreenMenuBar", Boolean.toString(usar));
			}
		} catch (Throwable t) {
			// sin efecto
		}
	}

	/**
	 * En macOS engancha las opciones Acerca de, Salir y Preferencias del menú de aplicación al
	 * receptor; las llamadas al receptor se hacen en el hilo de eventos.
	 * 
	 * @param listener
	 *            receptor de las opciones
	 */
	public static void initJava2Mac(final IJava2MacListener listener) {
		try {
			if (listener == null || !esMac() || GraphicsEnvironment.isHeadless() || !Desktop.isDesktopSupported()) {
				return;
			}
			Desktop desktop = Desktop.getDesktop();
			if (desktop.isSupported(Desktop.Action.APP_ABOUT)) {
				desktop.setAboutHandler(new AboutHandler() {
					public void handleAbout(AboutEvent e) {
						EventQueue.invokeLater(new Runnable() {
							public void run() {
								listener.handleMacAbout();
							}
						});
					}
				});
			}
			if (desktop.isSupported(Desktop.Action.APP_PREFERENCES)) {
				desktop.setPreferencesHandler(new PreferencesHandler() {
					public void handlePreferences(PreferencesEvent e) {
						EventQueue.invokeLater(new Runnable() {
							public void run() {
								listener.handleMacPreferences();
							}
						});
					}
				});
			}
			if (desktop.isSupported(Desktop.Action.APP_QUIT_HANDLER)) {
				desktop.setQuitHandler(new QuitHandler() {
					public void handleQuitRequestWith(QuitEvent e, QuitResponse response) {
						// La aplicación decide si termina (su opción Salir llama a System.exit);
						// el sistema no debe cerrarla por su cuenta.
						response.cancelQuit();
						EventQueue.invokeLater(new Runnable() {
							public void run() {
								listener.handleMacQuit();
							}
						});
					}
				});
			}
		} catch (Throwable t) {
			// sin efecto fuera de macOS o si el sistema no lo admite
		}
	}
}

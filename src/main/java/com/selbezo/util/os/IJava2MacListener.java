package com.selbezo.util.os;

/**
 * Receptor de las opciones del menú de aplicación de macOS (Acerca de, Salir y Preferencias).
 */
public interface IJava2MacListener {

	void handleMacAbout();

	void handleMacQuit();

	void handleMacPreferences();
}

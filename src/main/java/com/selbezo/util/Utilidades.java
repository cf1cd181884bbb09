package com.selbezo.util;

import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;
import java.awt.KeyboardFocusManager;
import java.awt.Window;

import javax.swing.JOptionPane;

import com.selbezo.gui.swing.LanzadorRetenciones;

/**
 * Utilidades comunes de la aplicación (solo métodos estáticos).
 */
public final class Utilidades {

	private Utilidades() {
	}

	/**
	 * Informa de un error al usuario sin propagarlo; nunca lanza.
	 * <p>
	 * Sin diálogo cuando no hay pantalla o cuando el módulo de cálculo por lotes ha puesto la
	 * propiedad del sistema <code>mc</code> a "true": entonces se escribe en la salida de error.
	 * En otro caso se muestra un diálogo de error sobre la ventana activa (o sin padre). No
	 * necesita el fichero de recursos, que puede no estar cargado todavía.
	 * 
	 * @param mensaje
	 *            texto del error
	 * @param e
	 *            excepción que lo causó (puede ser null)
	 */
	public static void ponError(final String mensaje, final Throwable e) {
		try {
			final String texto = componerTexto(mensaje, e);
			System.err.println(texto);
			if (GraphicsEnvironment.isHeadless() || "true".equals(System.getProperty("mc"))) {
				return;
			}
			final Runnable dialogo = new Runnable() {
				public void run() {
					try {
						Window padre = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
						JOptionPane.showMessageDialog(padre, texto, "Error", JOptionPane.ERROR_MESSAGE);
					} catch (Throwable t) {
						System.err.println(t);
					}
				}
			};
			// Fuera del hilo de eventos el diálogo se encola, para no bloquear ni interbloquear.
			if (EventQueue.isDispatchThread()) {
				dialogo.run();
			} else {
				EventQueue.invokeLater(dialogo);
			}
		} catch (Throwable t) {
			// Nunca se propaga nada al llamador.
		}
	}

	private static String componerTexto(final String mensaje, final Throwable e) {
		StringBuilder sb = new StringBuilder();
		sb.append(mensaje == null ? "Error" : mensaje);
		if (e != null) {
			sb.append(": ");
			sb.append(e.getLocalizedMessage() != null ? e.getLocalizedMessage() : e.getClass().getName());
		}
		return sb.toString();
	}

	/**
	 * Identificador del sistema operativo: el de <code>LanzadorRetenciones.getOSId()</code>.
	 * 
	 * @return el código del sistema operativo
	 */
	public static String getOSId() {
		return LanzadorRetenciones.getOSId();
	}
}

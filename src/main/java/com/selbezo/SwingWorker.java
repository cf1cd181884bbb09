package com.selbezo;

import javax.swing.SwingUtilities;

/**
 * Tarea en segundo plano al estilo clásico: <code>start()</code> ejecuta <code>construct()</code>
 * en un hilo nuevo y, al acabar (también si lanza una excepción), <code>finished()</code> en el
 * hilo de eventos.
 */
public abstract class SwingWorker {

	/**
	 * Trabajo en segundo plano; se ejecuta en un hilo nuevo.
	 * 
	 * @return el resultado del trabajo
	 */
	public abstract Object construct();

	/**
	 * Se ejecuta en el hilo de eventos cuando <code>construct()</code> ha terminado. No hace nada
	 * por defecto.
	 */
	public void finished() {
	}

	/**
	 * Arranca el hilo que ejecuta <code>construct()</code>.
	 */
	public void start() {
		Thread hilo = new Thread(new Runnable() {
			public void run() {
				try {
					construct();
				} catch (RuntimeException e) {
					e.printStackTrace();
				} finally {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							finished();
						}
					});
				}
			}
		}, "SwingWorker");
		hilo.start();
	}
}

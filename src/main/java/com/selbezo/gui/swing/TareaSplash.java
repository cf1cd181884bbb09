package com.selbezo.gui.swing;

import com.zerjio.windows.SplashWindow;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.Timer;

/**
 * Clase Splash.
 */
public class TareaSplash {

	

	private MueveSplash spl;

	/**
	 * Se arranca el splash.
	 * 
	 * @param bTimer
	 */
	public void go(final boolean bTimer) {
			// The splash is built inside construct, and spl is only assigned there. quitaSplash
			// and incrementa need construct to have run first, because spl is null until then.
			final com.selbezo.SwingWorker worker = new com.selbezo.SwingWorker() {
				@Override
				public Object construct() {
					spl = new MueveSplash(bTimer);
					return spl;
				}

				@Override
				public void finished() {
				}
			};
			worker.start();
	}

	/**
	 * Se quita el splash.
	 */
	public void quitaSplash() {
		spl.quitaSplash();
	}
	
	
	/**
	 * Se incrementa el indicador splash.
	 */
	public void incrementa() {
		spl.incrementa();
	}

	/**
	 * Se devuelve el splash.
	 * 
	 * @return splash.
	 */
	public MueveSplash getSpl() {
		return spl;
	}

	/**
	 * Se asigna el splash.
	 * 
	 * @param spl
	 */
	public void setSpl(MueveSplash spl) {
		this.spl = spl;
	}

	/**
	 * Clase de las acciones del Splash.
	 */
	class MueveSplash {

		/**
		 * Created in the constructor and shown at its end, after all labels are added.
		 */
		private SplashWindow splash;

		private Timer timer = null;

		private int i = 0;
		/**
		 * Accion del Splash.
		 */
		private Action controlSplash = new AbstractAction() {
			private static final long serialVersionUID = -7139377753877383030L;

			public void actionPerformed(final ActionEvent evt) {
				incrementa();
			}
		};

		/**
		 * Constructor.
		 * 
		 * @param usaTimer
		 *            .
		 */
		public MueveSplash(final boolean usaTimer) {
			splash = new SplashWindow("/com/selbezo/gui/swing/imagenes/Dibujo.png", true); // NOI18N
			splash.setDelay(100);
			splash.setProgressBarMaximum(100);
			splash.setProgressBarValue(0);
			splash.setProgressBarBounds(29, 126, 315, 4);
			splash.setProgressBarColor(java.awt.Color.cyan);
			splash.setProgressBarVisible(true);
			splash.setProgressTextBounds(31, 107, 200, 15);
			splash.setProgressTextFont(new java.awt.Font("SYSTEM", 0, 10)); // NOI18N
			splash.setProgressTextColor(java.awt.Color.white);
			splash.setProgressTextVisible(true);
			splash.setProgressText("Cargando aplicación.."); // NOI18N

			JLabel titulo = new JLabel();
			titulo.setFont(new Font("Dialog", Font.BOLD | Font.ITALIC, 30));
			titulo.setForeground(new Color(193, 2, 7));
			final ResourceBundle retenciones = ResourceBundle
					.getBundle("com/selbezo/recursos/retenciones");

			titulo.setText(retenciones.getString("acercade.titulo"));
			// Starts at x=20 and is 20 pixels narrower than the splash, so it ends at the splash's
			// right edge.
			titulo.setBounds(20, 1, splash.getSize().width - 20, 60);
			splash.add(titulo);

			JLabel version = new JLabel();
			version.setFont(new Font("Dialog", Font.BOLD, 18));
			version.setForeground(new Color(255, 255, 255));
			version.setText(retenciones.getString("acercade.pa.version"));
			version.setBounds(24, 62, 200, 60);
			splash.add(version);

			JLabel realizacion = new JLabel();
			realizacion.setFont(new Font("Dialog", Font.PLAIN, 9));
			realizacion.setForeground(Color.yellow.brighter());
			realizacion.setText(retenciones.getString("acercade.copyright"));
			realizacion.setBounds(100, 100, 200, 120);
			splash.add(realizacion);

			if (usaTimer) {
				// Ticks every 800 ms, and each tick adds 2 to a bar whose maximum is 100. The bar
				// therefore fills after 50 ticks, about 40 seconds.
				timer = new Timer(800, controlSplash);
				timer.start();
			}
			splash.setVisible(true);
			
		}

		/**
		 * Se cierra el splash.
		 */
		public void quitaSplash() {
			// The timer is stopped before closing so that no tick touches a closed window. Nulling
			// it makes a second call skip this step.
			if (timer != null) {
				timer.stop();
				timer = null;
			}

			splash.close();
		}

		/**
		 * Se incrementa el indicador del Splash.
		 */
		void incrementa() {
			// Post-increment plus one makes the displayed count start at 1 and rise by one per
			// call.
			splash.setProgressText("Cargando aplicación (" + (i++ + 1) + ")..."); // NOI18N
			splash.incrementProgressBarValue(2);
		}

		/**
		 * Se devuelve el timer.
		 * @return - el timer.
		 */
		public Timer getTimer() {
			return timer;
		}

		/**
		 * Se asigna el timer.
		 * @param timer
		 */
		public void setTimer(Timer timer) {
			this.timer = timer;
		}

		/**
		 * Se devuelve el indicador de indicación.
		 * @return
		 */
		public int getI() {
			return i;
		}

		/**
		 * Se asigna el indicador I
		 * @param i
		 */
		public void setI(int i) {
			this.i = i;
		}

		/**
		 * Se devuelve el splash.
		 * @return
		 */
		public SplashWindow getSplash() {
			return splash;
		}

		/**
		 * Se asigna el splash.
		 * @param splash
		 */
		public void setSplash(SplashWindow splash) {
			this.splash = splash;
		}

		/**
		 * Se devuelve el control del splash.
		 * @return
		 */
		public Action getControlSplash() {
			return controlSplash;
		}

		/**
		 * Se asigna el control Splash.
		 * @param controlSplash
		 */
		public void setControlSplash(Action controlSplash) {
			this.controlSplash = controlSplash;
		}
	}

}

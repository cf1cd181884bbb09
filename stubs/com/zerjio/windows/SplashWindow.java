/*
 * Sustituye a com.zerjio.windows.SplashWindow, de una biblioteca externa que no está disponible
 * en Maven Central. Está escrito desde su único llamador (TareaSplash), solo con los miembros que
 * usa.
 */
package com.zerjio.windows;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JWindow;
import javax.swing.Timer;

/**
 * Ventana de presentación: muestra una imagen con una barra de progreso y un texto de progreso
 * encima, colocados con posiciones absolutas. La ventana toma el tamaño de la imagen desde el
 * constructor. Los componentes añadidos con <code>add</code> van al panel de contenido, sin
 * gestor de disposición, y se colocan con su <code>setBounds</code> sobre la imagen.
 */
public class SplashWindow extends JWindow {

	private static final long serialVersionUID = 1L;

	/** Tamaño de la ventana si la imagen no se encuentra. */
	private static final Dimension TAMANO_SIN_IMAGEN = new Dimension(400, 250);

	private final JProgressBar barra = new JProgressBar();
	private final JLabel texto = new JLabel();
	private final boolean centrada;
	private int retardo = 0;

	/**
	 * @param imagen
	 *            ruta de la imagen en el classpath (p. ej. "/paquete/imagen.png"); si no existe se
	 *            usa un fondo liso
	 * @param centrada
	 *            true para colocar la ventana en el centro de la pantalla; false, en la esquina
	 *            superior izquierda
	 */
	public SplashWindow(String imagen, boolean centrada) {
		super();
		this.centrada = centrada;
		URL url = imagen == null ? null : SplashWindow.class.getResource(imagen);
		final Image fondo = url == null ? null : new ImageIcon(url).getImage();
		Dimension tamano = TAMANO_SIN_IMAGEN;
		if (fondo != null && fondo.getWidth(null) > 0 && fondo.getHeight(null) > 0) {
			tamano = new Dimension(fondo.getWidth(null), fondo.getHeight(null));
		}

		JPanel contenido = new JPanel(null) {
			private static final long serialVersionUID = 1L;

			@Override
			protected void paintComponent(Graphics g) {
				super.paintComponent(g);
				if (fondo != null) {
					g.drawImage(fondo, 0, 0, this);
				}
			}
		};
		contenido.setBackground(Color.darkGray);
		contenido.setPreferredSize(tamano);
		setContentPane(contenido);

		barra.setBorderPainted(false);
		barra.setVisible(false);
		texto.setVisible(false);
		contenido.add(barra);
		contenido.add(texto);

		setSize(tamano);
		colocar();
	}

	private void colocar() {
		if (centrada) {
			Dimension pantalla = Toolkit.getDefaultToolkit().getScreenSize();
			Dimension tamano = getSize();
			setLocation((pantalla.width - tamano.width) / 2, (pantalla.height - tamano.height) / 2);
		} else {
			setLocation(0, 0);
		}
	}

	/**
	 * Retardo en milisegundos entre la llamada a <code>close()</code> y el cierre de la ventana.
	 * 
	 * @param retardo
	 *            milisegundos (0 cierra en el acto)
	 */
	public void setDelay(int retardo) {
		this.retardo = Math.max(0, retardo);
	}

	public void setProgressBarMaximum(int maximo) {
		barra.setMaximum(maximo);
	}

	public void setProgressBarValue(int valor) {
		barra.setValue(valor);
	}

	/**
	 * Suma el incremento al valor de la barra, sin pasar del máximo.
	 * 
	 * @param incremento
	 *            cantidad que se suma
	 */
	public void incrementProgressBarValue(int incremento) {
		barra.setValue(Math.min(barra.getMaximum(), barra.getValue() + incremento));
	}

	public void setProgressBarBounds(int x, int y, int ancho, int alto) {
		barra.setBounds(new Rectangle(x, y, ancho, alto));
	}

	public void setProgressBarColor(Color color) {
		barra.setForeground(color);
	}

	public void setProgressBarVisible(boolean visible) {
		barra.setVisible(visible);
	}

	public void setProgressTextBounds(int x, int y, int ancho, int alto) {
		texto.setBounds(new Rectangle(x, y, ancho, alto));
	}

	public void setProgressTextFont(Font fuente) {
		texto.setFont(fuente);
	}

	public void setProgressTextColor(Color color) {
		texto.setForeground(color);
	}

	public void setProgressTextVisible(boolean visible) {
		texto.setVisible(visible);
	}

	public void setProgressText(String progreso) {
		texto.setText(progreso);
	}

	/**
	 * Cierra la ventana, tras el retardo fijado con <code>setDelay</code>. Se puede llamar desde
	 * cualquier hilo y más de una vez.
	 */
	public void close() {
		if (retardo <= 0) {
			cerrarYa();
			return;
		}
		Timer t = new Timer(retardo, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cerrarYa();
			}
		});
		t.setRepeats(false);
		t.start();
	}

	private void cerrarYa() {
		setVisible(false);
		dispose();
	}
}

package com.selbezo.versprog.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.concurrent.ExecutionException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingWorker;

/**
 * Diálogo "Comprobar versión": pregunta al servidor de versiones si existe una versión del
 * programa posterior a la que se está usando y se lo dice al usuario.
 * <p>
 * Protocolo: petición GET a la dirección del servidor con los parámetros
 * <code>modelo</code>, <code>ejercicio</code> y <code>version</code>. El servidor contesta
 * 200 con la última versión publicada para ese modelo y ejercicio en la primera línea
 * (texto plano), o 404 si no conoce ese modelo y ejercicio.
 * <p>
 * La consulta se hace fuera del hilo de eventos, con tiempo máximo de espera, a través del
 * proxy de las preferencias (AppletRetenciones lo pone en las propiedades del sistema
 * http(s).proxyHost/Port, que URLConnection respeta).
 */
public class DialogoVersprog extends JDialog {

	private static final long serialVersionUID = 1L;

	/** Propiedad del sistema que, si existe, sustituye a la dirección del servidor recibida. */
	public static final String PROPIEDAD_URL = "retenciones.versprog.url"; // NOI18N

	/** Tiempo máximo de conexión y de lectura, en milisegundos. */
	private static final int TIEMPO_MAXIMO = 10000;

	private final String modelo;
	private final String ejercicio;
	private final String version;
	private final String url;

	private JLabel etiquetaMensaje;
	private JProgressBar barraProgreso;
	private JButton botonCerrar;
	private SwingWorker<String, Void> consulta;

	/**
	 * Construye el diálogo y lanza la consulta al servidor de versiones.
	 * @param parent - ventana padre (puede ser null).
	 * @param modelo - modelo del programa, con el sufijo del sistema operativo (p. ej. "RET_W").
	 * @param ejercicio - ejercicio del programa.
	 * @param version - versión del programa en uso.
	 * @param url - dirección por defecto del servidor de versiones.
	 * @param modal - modal.
	 */
	public DialogoVersprog(JFrame parent, String modelo, String ejercicio, String version, String url,
			boolean modal) {
		super(parent, "Comprobar versi\u00f3n del programa", modal);
		this.modelo = modelo;
		this.ejercicio = ejercicio;
		this.version = version;
		this.url = System.getProperty(PROPIEDAD_URL, url);
		initComponents();
		setLocationRelativeTo(parent);
		lanzaConsulta();
	}

	/**
	 * Se inicializan los componentes.
	 */
	private void initComponents() {
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		etiquetaMensaje = new JLabel("<html>Consultando en el servidor de versiones si hay una versi\u00f3n "
				+ "posterior a la " + version + "...</html>");
		etiquetaMensaje.setBorder(BorderFactory.createEmptyBorder(12, 12, 8, 12));
		etiquetaMensaje.setPreferredSize(new Dimension(420, 90));

		barraProgreso = new JProgressBar();
		barraProgreso.setIndeterminate(true);
		JPanel panelBarra = new JPanel(new BorderLayout());
		panelBarra.setBorder(BorderFactory.createEmptyBorder(0, 12, 0, 12));
		panelBarra.add(barraProgreso, BorderLayout.CENTER);

		botonCerrar = new JButton("Cerrar");
		botonCerrar.setMnemonic('C');
		botonCerrar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});
		JPanel panelBotones = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		panelBotones.add(botonCerrar);

		getContentPane().add(etiquetaMensaje, BorderLayout.NORTH);
		getContentPane().add(panelBarra, BorderLayout.CENTER);
		getContentPane().add(panelBotones, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(botonCerrar);
		pack();
	}

	/**
	 * Lanza la consulta en un hilo aparte y muestra el resultado al terminar.
	 */
	private void lanzaConsulta() {
		consulta = new SwingWorker<String, Void>() {
			@Override
			protected String doInBackground() throws IOException {
				return versionPosterior(url, modelo, ejercicio, version);
			}

			@Override
			protected void done() {
				if (isCancelled()) {
					return;
				}
				String texto;
				try {
					String nueva = get();
					if (nueva == null) {
						texto = "Tiene la \u00faltima versi\u00f3n del programa (" + version + ").";
					} else {
						texto = "Existe una versi\u00f3n m\u00e1s reciente del programa: la " + nueva
								+ " (usted tiene la " + version + ").<br>Desc\u00e1rguela desde el portal "
								+ "de la Agencia Tributaria.";
					}
				} catch (ExecutionException e) {
					texto = "No se ha podido comprobar la versi\u00f3n: " + e.getCause().getMessage()
							+ ".<br>Compruebe la conexi\u00f3n a Internet y el proxy en Utilidades &gt; "
							+ "Preferencias.";
				} catch (InterruptedException e) {
					texto = "Se ha interrumpido la comprobaci\u00f3n de la versi\u00f3n.";
				}
				barraProgreso.setIndeterminate(false);
				barraProgreso.setVisible(false);
				etiquetaMensaje.setText("<html>" + texto + "</html>");
				botonCerrar.requestFocusInWindow();
			}
		};
		consulta.execute();
	}

	@Override
	public void dispose() {
		// Una consulta pendiente ya no tiene a quién avisar.
		if (consulta != null) {
			consulta.cancel(true);
		}
		super.dispose();
	}

	/**
	 * Pregunta al servidor de versiones la última versión publicada del programa.
	 * @param url - dirección del servidor.
	 * @param modelo - modelo del programa.
	 * @param ejercicio - ejercicio.
	 * @param version - versión en uso.
	 * @return la última versión si es posterior a la que se usa, o null si se está al día.
	 * @throws IOException si no hay conexión, se agota el tiempo o la respuesta no es válida.
	 */
	static String versionPosterior(String url, String modelo, String ejercicio, String version)
			throws IOException {
		String direccion = url + (url.indexOf('?') < 0 ? "?" : "&")
				+ "modelo=" + URLEncoder.encode(modelo, "UTF-8")
				+ "&ejercicio=" + URLEncoder.encode(ejercicio, "UTF-8")
				+ "&version=" + URLEncoder.encode(version, "UTF-8");
		URLConnection conexion = new URL(direccion).openConnection();
		conexion.setConnectTimeout(TIEMPO_MAXIMO);
		conexion.setReadTimeout(TIEMPO_MAXIMO);
		conexion.setUseCaches(false);
		String ultima;
		try (BufferedReader lector = new BufferedReader(
				new InputStreamReader(conexion.getInputStream(), "UTF-8"))) {
			ultima = lector.readLine();
		} catch (FileNotFoundException e) {
			// HttpURLConnection da FileNotFoundException con la respuesta 404.
			throw new IOException("el servidor no conoce el programa " + modelo + " del ejercicio "
					+ ejercicio, e);
		} catch (UnknownHostException e) {
			throw new IOException("no se encuentra el servidor " + e.getMessage(), e);
		} catch (ConnectException e) {
			throw new IOException("no se puede conectar con el servidor de versiones", e);
		} catch (SocketTimeoutException e) {
			throw new IOException("el servidor de versiones no contesta", e);
		} catch (IOException e) {
			throw new IOException("error al comunicar con el servidor de versiones (" + e.getMessage() + ")", e);
		} finally {
			if (conexion instanceof HttpURLConnection) {
				((HttpURLConnection) conexion).disconnect();
			}
		}
		if (ultima == null || ultima.trim().length() == 0) {
			throw new IOException("respuesta vac\u00eda del servidor");
		}
		ultima = ultima.trim();
		return comparaVersiones(ultima, version) > 0 ? ultima : null;
	}

	/**
	 * Compara dos versiones por tramos separados por puntos, numéricamente cuando ambos tramos
	 * son números ("1.10" es posterior a "1.9").
	 * @return negativo, cero o positivo si a es anterior, igual o posterior a b.
	 */
	private static int comparaVersiones(String a, String b) {
		String[] ta = a.split("\\.");
		String[] tb = b.trim().split("\\.");
		for (int i = 0; i < Math.max(ta.length, tb.length); i++) {
			String x = i < ta.length ? ta[i] : "0";
			String y = i < tb.length ? tb[i] : "0";
			int c;
			if (x.matches("\\d+") && y.matches("\\d+")) {
				c = new BigInteger(x).compareTo(new BigInteger(y));
			} else {
				c = x.compareTo(y);
			}
			if (c != 0) {
				return c;
			}
		}
		return 0;
	}
}

package com.selbezo.gui.swing;

import com.selbezo.DomOutRetenido;
import com.selbezo.ModeloRetenciones;
import com.selbezo.ModeloRetencionesXML;
import com.selbezo.ProgressEvent;
import com.selbezo.ProgressListener;
import com.selbezo.util.Utilidades;

import java.io.IOException;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * Shows progress while ModeloRetencionesXML reads the file chosen in the parent dialog. It then
 * shows either the result counts or an error dialog, through the ProgressListener callbacks.
 */
public class PanelXmlProcesar extends JPanel implements ProgressListener {

	
	private static final long serialVersionUID = 1102642724894977301L;
	// Del classpath y no del applet: XmlDialog.main abre este panel sin AppletRetenciones.
	private java.util.ResourceBundle retenciones = java.util.ResourceBundle.getBundle("com/selbezo/recursos/retenciones");
	private ModeloRetencionesXML modelo;
	private XmlDialog padre;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JLabel jLabel5;
	private JLabel jLabel6;
	private JLabel jLabel7;
	private JLabel jLabel8;
	private javax.swing.JLabel labelResultado;
	private javax.swing.JProgressBar jProgressBar1;
	/**
	 * Running total of the progress increments. Only setCo resets it outside the constructors.
	 */
	private int co = 0;
	private Object objeto = new Object(); 
	private javax.swing.JProgressBar jProgressBar2;
	

	/**
	 * Constructor
	 */
	public PanelXmlProcesar() {
		this(null);
	}
	
	/**
	 * Constructor
	 */
	public PanelXmlProcesar(XmlDialog padre) {
		this.padre = padre;
		co = 0;
		initComponents();
		jLabel6.setText("");
		jLabel7.setText("");
		labelResultado.setText("");
	}

	/**
	 * Se borran las etiquetas.
	 */
	public void blanqueaLabel() {
		jLabel6.setText("");
		jLabel7.setText("");
		labelResultado.setText("");
		jProgressBar1.setValue(0);
	}

	/**
	 * Se devuelve el modelo.
	 * 
	 * @return el modelo.
	 */
	public ModeloRetenciones getModelo() {
		return modelo;
	}

	/**
	 * Se asigna el padre.
	 * 
	 * @param padre
	 *            .
	 */
	public void setPadre(XmlDialog padre) {
		this.padre = padre;
	}

	/**
	 * Se pone la etiqueta de procesando.
	 */
	public void ponEtiqueta() {
		jLabel1.setText("Procesando Fichero...");
	}
	
	
	/**
	 * Se inicializan componentes del panel.
	 */
	private void initComponents() {
		jProgressBar1 = new javax.swing.JProgressBar();
		jLabel1 = new javax.swing.JLabel();
		jLabel2 = new javax.swing.JLabel();
		jLabel3 = new javax.swing.JLabel();
		labelResultado = new JLabel();
		jLabel4 = new javax.swing.JLabel();
		jLabel5 = new javax.swing.JLabel();
		jLabel6 = new javax.swing.JLabel();
		jLabel7 = new javax.swing.JLabel();
		jLabel8 = new javax.swing.JLabel();

		setLayout(null);

		setMinimumSize(new java.awt.Dimension(467, 301));
		setPreferredSize(new java.awt.Dimension(367, 301));
		addComponentListener(new java.awt.event.ComponentAdapter() {
			public void componentShown(java.awt.event.ComponentEvent evt) {
				formComponentShown(evt);
			}
		});

		// The range stays 0 to 0 until progressInit supplies the real minimum and maximum.
		jProgressBar1.setMaximum(0);
		add(jProgressBar1);
		jProgressBar1.setBounds(20, 60, 390, 20);

		jLabel1.setText(retenciones.getString("texto.procesando"));

		add(jLabel1);
		jLabel1.setBounds(20, 30, 130, 14);

		jLabel2.setText(retenciones.getString("texto.retenedores"));
		add(jLabel2);
		jLabel2.setBounds(20, 140, 100, 14);

		jLabel3.setText(retenciones.getString("texto.retenidos"));
		add(jLabel3);
		jLabel3.setBounds(20, 170, 110, 14);

		add(labelResultado);
		labelResultado.setBounds(10, 230, 430, 50);
		
		jLabel4.setMinimumSize(new java.awt.Dimension(20, 20));
		add(jLabel4);
		jLabel4.setBounds(130, 140, 0, 0);

		add(jLabel5);
		jLabel5.setBounds(130, 170, 0, 0);

		jLabel6.setText("           ");
		add(jLabel6);
		jLabel6.setBounds(130, 140, 33, 20);

		jLabel7.setText("                ");
		add(jLabel7);
		jLabel7.setBounds(130, 170, 41, 20);

		add(jLabel8);
		jLabel8.setBounds(211, 110, 200, 120);

	}

	/**
	 * Runs every time the panel is shown. preinitProceso must already have built modelo, and padre
	 * must be set; the no-argument constructor leaves padre null.
	 */
	private void formComponentShown(java.awt.event.ComponentEvent evt) {
		// Lectura del XML en un hilo aparte para no bloquear la interfaz
		Runnable runner = new Runnable() {
			public void run() {
				modelo.leeXmlEntrada(padre.getFicheroXml());
			}
		};
		new Thread(runner).start();
	}

	/**
	 * Must be called before the panel is shown. Each call builds a fresh model for the current
	 * path and resets the labels and the bar range.
	 */
	void preinitProceso() {
		labelResultado.setText("");
		jLabel6.setText("");
		jLabel7.setText("");
		modelo = new ModeloRetencionesXML(padre, padre.getPath(), new DomOutRetenido(), this);
		jProgressBar1.setMaximum(0);
		jProgressBar1.setValue(0);
	}

	/**
	 * Se le informa del avance de la barra.
	 * @param evt - evento de progreso. 
	 */
	public void progressPerformed(final ProgressEvent evt) {
		// Each event carries an increment, not a position, so co accumulates. JProgressBar clamps
		// any total beyond its maximum.
		co = co + evt.getCada(); 
		jProgressBar1.setValue(co);
	}

	/**
	 * Evento de inicio.
	 * @param evt - evento de progreso.
	 */
	public void progressInit(ProgressEvent evt) {
		jProgressBar1.setMinimum(evt.getMin());
		jProgressBar1.setMaximum(evt.getMax());
	}

	/**
	 * Evento de finalizaci\u00f3n.
	 * @param evt- evento de progreso. 
	 */
	public void progressEnd(ProgressEvent evt) {
		// An empty-file error (getErrorVacio) shows no dialog and skips the close and delete
		// below. Only the other two error kinds reach them.
		if (modelo.getError()||modelo.getErrorVacio() || modelo.getError_isErrores()) {
			if(!modelo.getErrorVacio()){
				if(modelo.getErrorXml()){
					JOptionPane.showMessageDialog(this,"Error: Documento XML no se ajusta a formato\n","Error",JOptionPane.ERROR_MESSAGE);
				}else{
					String path = padre.getPath();
					// The path is expected to contain ModeloRetenciones.SEPARATOR. The message
					// shows the text before its last occurrence; for example, C:\datos\ret.xml
					// gives C:\datos.
					String directorio = path.substring(0,path.lastIndexOf(ModeloRetenciones.SEPARATOR));
					// The error file is reported as ERR followed by the year constant plus .xml in
					// that directory, joined with the system separator.
					JOptionPane.showMessageDialog(this,"Error en la validaci\u00f3n del Documento XML.\nSe ha generado un XML de errores en : \n"+directorio+ModeloRetenciones.SEPARATOR+"ERR"+ModeloRetencionesXML.A\u00d1OEJ_CAD+".xml","Error",JOptionPane.ERROR_MESSAGE);
				}
				// Se cierra antes de borrarlo, para no borrar un fichero abierto; si el cierre falla,
				// se avisa y el fichero parcial se borra igualmente.
				try {
					padre.cerrarFichero();
				} catch (IOException e) {
					Utilidades.ponError("Error al cerrar el fichero de resultados", e);
				}
				padre.borrarFichero();
				jLabel1.setText(" ");
			}
		}else {
			jLabel6.setText(modelo.getSret());
			jLabel7.setText(modelo.getSrit());
			labelResultado.setText("Documento XML Correcto");
		}
		// The cursor reset and the full bar apply to every outcome, success or error.
		padre.finalCursor();
		jProgressBar1.setValue(jProgressBar1.getMaximum());
	}

	/**
	 * Devuelve el contador de progreso.
	 * @return
	 */
	public int getCo() {
		return co;
	}

	/**
	 * Se establece el contador de progreso.
	 * @param co
	 */
	public void setCo(int co) {
		this.co = co;
	}

	/**
	 * Devuelve el objeto.
	 * @return
	 */
	public Object getObjeto() {
		return objeto;
	}

	/**
	 * Se asigna el objeto.
	 * @param objeto
	 */
	public void setObjeto(Object objeto) {
		this.objeto = objeto;
	}

	/**
	 * Devuelve el Jprogress
	 * @return
	 */
	public JProgressBar getJProgressBar2() {
		return jProgressBar2;
	}

	/**
	 * Se asigna el Jprogress.
	 * @param progressBar2
	 */
	public void setJProgressBar2(JProgressBar progressBar2) {
		jProgressBar2 = progressBar2;
	}


	

}

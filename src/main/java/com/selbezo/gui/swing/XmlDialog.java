/*
 * Runs a two-card wizard dialog that picks an XML input file and then processes it, and also
 * receives calculation events and streams their XML into one output file. handleCalculos takes the
 * events in order. The first retenedor event opens the file and writes that header with its
 * Retenedor element left open, and later ones close the open element and start the next. Each
 * retenido event appends its element, and the end event writes the closing tags, closes the writer
 * and stamps a seal over the blank run found in the header. bwSalida, nombF, contRet and posSello
 * carry this state between calls, and bEstaMal stops it after a failure.
 */
package com.selbezo.gui.swing;

import com.selbezo.ControladorRetenciones;
import com.selbezo.DomOutRetenido;
import com.selbezo.ModeloRetenciones;
import com.selbezo.VistaRetenciones;
import com.selbezo.digest.Sello;
import com.selbezo.gui.Gui;
import com.selbezo.util.Utilidades;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.TransformerException;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class XmlDialog extends javax.swing.JDialog implements VistaRetenciones,Enableable{

    
	private static final long serialVersionUID = -9087588878422062685L;
	private ResourceBundle retenciones;
    /**
     * Open only between abrirFichero and cerrarFichero and null otherwise, which is what
     * handleCalculos and cerrarFichero test for.
     */
    private BufferedWriter bwSalida;
    /**
     * Output path set by abrirFichero and reused by pongoSello, validaSalida and borrarFichero
     * after the writer is closed.
     */
    private String nombF;
    /**
     * Offset at which pongoSello overwrites the file, set from the first header by
     * calculaPosSello.
     */
    private int posSello=0;
    /**
     * Retenedor events written since the file was opened. 0 makes the next one open a new file,
     * and cerrarFichero resets it.
     */
    private int contRet;
    /**
     * Only read and written through isBInici and setBInici in this class.
     */
    private boolean bInici=false;
    private boolean bEstaMal=false;
    // Nunca null: getCursor lo devuelve a AWT al crear la ventana.
    private Cursor cursor = Cursor.getDefaultCursor();
    /**
     * Fixed output path from the String constructor. When null, abrirFichero derives the name from
     * the chosen input path.
     */
    private String salida=null;
    /**
     * Latest retenedor XML. After the first event it holds the truncated header, and after the end
     * event it holds the closing tags.
     */
    private String textoRetenedor=null;
    
    /**
     * Source of the XML text when there is no processing panel, as with the String constructor. It
     * is set through setModeloModuloCalculos.
     */
    private ModeloRetenciones modeloModuloCalculos;
    
    
    public XmlDialog(java.awt.Frame parent, boolean modal) {
    	
        super(parent, modal);
        contRet=0;
        
        // Must be loaded before initComponents, which reads the title and button texts from it.
        retenciones=ResourceBundle.getBundle("com/selbezo/recursos/retenciones");
        initComponents();
        
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dialogSize = getSize();
        // Centres the dialog after pack has sized it: a 1920x1080 screen and a 600x350 dialog give
        // the location (660, 365).
        setLocation((screenSize.width-dialogSize.width)/2,(screenSize.height-dialogSize.height)/2);
        // Attaches context help to botonAyuda under a key that embeds ModeloRetenciones.AÑOEJ_CAD.
        AppletRetenciones.getHelpProvider().enableHelpOnButton(botonAyuda,
                "clculoderetencionesirpf"+
                ModeloRetenciones.AÑOEJ_CAD+"desdefichero1");
        
       
    }
    
    
    
    /**
     * Builds no components, so panelXmlProcesar1 stays null and the XML getters read
     * modeloModuloCalculos, which must be set before any event. abrirFichero then writes to salida
     * directly.
     */
    public XmlDialog(String salida) {
    	
        this.salida=salida;

        
       
    }
    
    
    /**
     * Delegates to the file-selection panel; getPatXml returns the same value.
     */
    public String getPath(){
    	return panelXmlFichero1.getPath();
    }
    
    // The seal is later written over the run of blanks reserved in the header
    public void  calculaPosSello(String fichLineaInici){
    	
    	
     // Character index, while pongoSello seeks bytes: they agree because the file is ISO-8859-1,
     // one byte per character. Gives -1 if no such run exists.
     posSello=fichLineaInici.indexOf("             ");
    	
    }
    
    /**
     * Creates the writer that handleCalculos fills. With no fixed output path, the name is the
     * part of getPath() before its last separator plus SRET, the year string and .xml:
     * /datos/in/r.xml with separator / gives /datos/in/SRET + year + .xml. A path without the
     * separator makes substring throw StringIndexOutOfBoundsException.
     */
    public  void abrirFichero() throws IOException {
    	
    	if(salida==null){
    		
    		String path=getPath();
    		
    		String directorio=path.substring(0,path.lastIndexOf(ModeloRetenciones.SEPARATOR));
    		
    	 nombF=directorio+ModeloRetenciones.SEPARATOR+"SRET"+ModeloRetenciones.AÑOEJ_CAD+".xml";
    	 // Replaces an existing file; ISO-8859-1, the charset that DomOutRetenido declares.
    	 bwSalida=new BufferedWriter(new OutputStreamWriter(new FileOutputStream(new File(nombF)), DomOutRetenido.CODIFICACION));
    	}
    	else {
    		
    		nombF=salida;
    		// Same encoding as the other branch, and an existing file at this path is replaced.
    		bwSalida=new BufferedWriter(new OutputStreamWriter(new FileOutputStream(nombF), DomOutRetenido.CODIFICACION));
    		
    	}
		
		
	}
	
	/**
	 * Must run after cerrarFichero so every written byte is on disk. It digests the whole file,
	 * including the still-blank run, then overwrites that run from posSello with the seal followed
	 * by M.
	 */
	public void pongoSello() throws IOException{
		
		
		RandomAccessFile raf=new RandomAccessFile(nombF, "rw");
		try {
		
			// Reads in 5120-byte chunks, and only the nb bytes actually read go to the digest, so
			// a short last chunk is not padded.
			byte[] b=new byte[5120];
		    final Sello digest = new Sello();
	
		    int nb;
			while ((nb = raf.read(b)) != -1)
			    {
			            digest.update (b, 0, nb);
			    }
		
			// Reading left the pointer at the end. This moves it back so the seal replaces
			// existing bytes instead of being appended.
			raf.seek(posSello);

			String hx = digest.sellar();
		
		
			// getBytes uses the platform default charset, and the result overwrites as many bytes
			// as it is long.
			raf.write((hx+"M").getBytes());
		} finally {
			// También si falla (p. ej. posSello -1): el fichero no queda abierto.
			raf.close();
		}
	}
	
	public String getXMLRetenedorAsString(){
	
		// The processing panel's model wins whenever the panel exists, which is the case for
		// dialogs built with the Frame constructor.
		if (panelXmlProcesar1!= null)
			return panelXmlProcesar1.getModelo().getXMLRetenedorAsString();
		return modeloModuloCalculos.getXMLRetenedorAsString();
	
    }

	public String getXMLRetenidoAsString(){
		
		if (panelXmlProcesar1!=null)
			return panelXmlProcesar1.getModelo().getXMLRetenidoAsString();
	
		return modeloModuloCalculos.getXMLRetenidoAsString();
    }
	
	
	// evento: 0 retenedor, 1 retenido, 2 fin, 3 error
	public void handleCalculos(int evento) {
        
		
        // After an error event or a write error, later events are ignored until setBEstaMal(false),
        // which botonSiguiente calls before each new file.
        if(bEstaMal)return;
		
		// Only IOException is caught. A missing tag in the XML text makes indexOf give -1 and
		// substring throw an unchecked exception that leaves bEstaMal unchanged.
		try {
			
			if(evento==3){
				
				
				// An error before the first retenedor event leaves no writer, so there is nothing
				// to close or delete.
				if (bwSalida!=null){
					cerrarFichero();
					// Deletes the partial output after closing it, so the writer no longer holds
					// the file.
					borrarFichero();
					
				}
			
				bEstaMal=true;
				
			}
			else if (evento==0){
				
				textoRetenedor=getXMLRetenedorAsString();
				
				// contRet is 0 for the first retenedor of each output file, since cerrarFichero
				// resets it.
				if (contRet<1) {
				
					abrirFichero();
					int ind=textoRetenedor.indexOf("</Retenedor>");
					// Cuts off the closing tag so retenido events can be written inside the
					// element: <R><Retenedor>a</Retenedor> becomes <R><Retenedor>a.
					textoRetenedor=textoRetenedor.substring(0,ind);
					AppletRetenciones.debug(" inicio proceso :  "+textoRetenedor);
					// The seal offset is taken from this first header only.
					calculaPosSello(textoRetenedor);
					bwSalida.write(textoRetenedor);
				}
				else {
					
					// Closes the previous retenedor. It then copies only this one's element, from
					// its opening tag up to but not including its closing tag, which leaves it
					// open too. The text before <Retenedor> was already written with the first
					// header.
					bwSalida.write("</Retenedor>");
					
					int ind1=textoRetenedor.indexOf("<Retenedor>");
					int ind2=textoRetenedor.indexOf("</Retenedor>");
					
					String ret=textoRetenedor.substring(ind1,ind2);
					bwSalida.write(ret);
				}
				
				contRet++;
			}
			else if (evento==1){
					
					String ret=getXMLRetenidoAsString();
					
					int ind1=ret.indexOf("<Retenido>");
					// Writes from <Retenido> to the end of the text, so anything after that
					// element in the string is copied as well.
					bwSalida.write(ret.substring(ind1,ret.length()));
					
				}
			else if(evento==2){
				
				// Requires an earlier retenedor event, since bwSalida is null until then. Closes
				// the last open Retenedor and the outer AEATRetencionesSalida2012 element.
				textoRetenedor="</Retenedor></AEATRetencionesSalida2012>";
				bwSalida.write(textoRetenedor);
				bwSalida.flush();
				cerrarFichero();
				
				 // Runs only after the writer is closed, so the digest covers the full file.
				 pongoSello();
				 // Boolean.getBoolean is true only when the system property
				 // retenciones.validasalida equals true, ignoring case.
				 if (Boolean.getBoolean("retenciones.validasalida"))
				 try{
					 validaSalida();
				 }catch(Exception e1){
					 
						// A validation failure is only reported, and the sealed file is kept.
						JOptionPane.showMessageDialog(this,e1,"XML SCHEMA",
						JOptionPane.ERROR_MESSAGE);
				 }
				 
				
			}
	        
			
			
			
		} catch (IOException e) {
			 
			// Unlike an error event, the partial file is kept. Later events are ignored.
			bEstaMal=true;
			// Closes the writer to release the file handle. A second failure while closing is
			// dropped, so the first error is the one reported.
			if (bwSalida!=null) 
				try {
					
					cerrarFichero();
				} catch (IOException e2) {}
			
			Utilidades.ponError("Error al grabar resultado",e);
			e.printStackTrace();
		}
		
		
        
       
        
    }
    
    
    /**
     * Also resets contRet so the next retenedor event opens a new file. With no writer open, it
     * only resets the fields.
     */
    public void cerrarFichero() throws IOException {
    	
    	
      if (bwSalida!=null)
    	bwSalida.close();
       
       bwSalida=null;
       contRet=0;
       
    }

    
	/**
	 * Lays out buttons along the bottom, an image on the left and a card panel in the centre. Its
	 * first card, fichero, selects the input and the second runs the processing, and both panels
	 * get a reference back to this dialog.
	 */
	private void initComponents() {
		jPanel1 = new javax.swing.JPanel();
		botonAnterior = new javax.swing.JButton();
		botonSiguiente = new javax.swing.JButton();
		botonCancelar = new javax.swing.JButton();
		botonAyuda = new javax.swing.JButton();
		jLabel1 = new javax.swing.JLabel();
		panelCard = new javax.swing.JPanel();
		panelXmlFichero1 = new com.selbezo.gui.swing.PanelXmlFichero(this);
		panelXmlProcesar1 = new com.selbezo.gui.swing.PanelXmlProcesar();
		setTitle(retenciones.getString("dialogo.xml"));
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				closeDialog(evt);
			}
		});
	
		jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));
	
		botonAnterior.setIcon(new javax.swing.ImageIcon(
				getClass().getResource(
						"/com/selbezo/gui/swing/imagenes/atras.gif")));
		botonAnterior.setText(retenciones.getString("boton.anterior"));
		// Both navigation buttons start disabled; enablear turns Siguiente on.
		botonAnterior.setEnabled(false);
		botonAnterior.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botonAnteriorActionPerformed(evt);
			}
		});
	
		jPanel1.add(botonAnterior);
	
		botonSiguiente.setIcon(new javax.swing.ImageIcon(
				getClass().getResource(
						"/com/selbezo/gui/swing/imagenes/adelante.gif")));
		botonSiguiente.setText(retenciones.getString("boton.siguiente"));
		botonSiguiente.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		botonSiguiente.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
		botonSiguiente.setEnabled(false);
		botonSiguiente.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botonSiguienteActionPerformed(evt);
			}
		});
	
		jPanel1.add(botonSiguiente);
	
		botonCancelar.setIcon(new javax.swing.ImageIcon(
				getClass().getResource("/com/selbezo/gui/swing/imagenes/exit.png")));
		botonCancelar.setText("Salir");
		botonCancelar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botonCancelarActionPerformed(evt);
			}
		});
	
		jPanel1.add(botonCancelar);
	
		botonAyuda.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/com/selbezo/gui/swing/imagenes/help2.png")));
		botonAyuda.setText(retenciones.getString("boton.ayuda"));
		jPanel1.add(botonAyuda);
	
		getContentPane().add(jPanel1, java.awt.BorderLayout.SOUTH);
	
		jLabel1.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/com/selbezo/gui/swing/imagenes/xml.png")));
		jLabel1.setMaximumSize(new java.awt.Dimension(321, 64));
		getContentPane().add(jLabel1, java.awt.BorderLayout.WEST);
	
		panelCard.setLayout(new java.awt.CardLayout());
		panelXmlFichero1.setPreferredSize(new java.awt.Dimension(460, 300));
		panelCard.add(panelXmlFichero1, "fichero");
	
		panelXmlProcesar1.setPadre(this);
		panelCard.add(panelXmlProcesar1, "card3");
	
		getContentPane().add(panelCard, java.awt.BorderLayout.CENTER);
	
		pack();
	}

    
    private void botonCancelarActionPerformed(java.awt.event.ActionEvent evt) {
        
        setVisible(false);
        dispose();
        
        
    }

    /**
     * Returns to the file card, clears the processing panel's label and swaps which navigation
     * button is enabled.
     */
    private void botonAnteriorActionPerformed(java.awt.event.ActionEvent evt) {
        ((CardLayout)panelCard.getLayout()).previous(panelCard);
        panelXmlProcesar1.blanqueaLabel();
        botonSiguiente.setEnabled(true);
        botonAnterior.setEnabled(false);
    }

    /**
     * Only a file that exists and is a regular file moves the wizard on. Otherwise an error dialog
     * names the file.
     */
    private void botonSiguienteActionPerformed(java.awt.event.ActionEvent evt) {
        
    	String ficheroXml=panelXmlFichero1.getFicheroXml();
        File f=new File(ficheroXml);
        
        if (f.exists() && f.isFile()){
        	
        	// The wait cursor stays until finalCursor resets it.
        	cursor=new Cursor(Cursor.WAIT_CURSOR);
        	setCursor(cursor);
        	// Clears a failure flag left by an earlier run, otherwise handleCalculos would ignore
        	// every event of this one.
        	setBEstaMal(false);
        	// The processing panel is prepared before its card is shown.
        	panelXmlProcesar1.preinitProceso();
        	
        	((CardLayout)panelCard.getLayout()).next(panelCard);
        	botonAnterior.setEnabled(true);
        	botonSiguiente.setEnabled(false);
        }else
			JOptionPane.showMessageDialog(this,
			 "El fichero " + ficheroXml+ " no existe", 
			 "Error", JOptionPane.ERROR_MESSAGE);
        
    }

    private void closeDialog(java.awt.event.WindowEvent evt) {
        setVisible (false);
        dispose();
    }

    public String getFicheroXml() {
        
    	return panelXmlFichero1.getFicheroXml();
        
    }
    
    public String getPatXml() {
        
        return panelXmlFichero1.getPath();
        
    }
    
    public static void main(String args[]) {
         
        // La ayuda cuelga del frame de AppletRetenciones, que aquí no se crea.
        javax.swing.JFrame frame = new javax.swing.JFrame();
        AppletRetenciones.setFrame(frame);
        new XmlDialog(frame, true).setVisible(true);
        // Modal: al salir del diálogo se cierra también su padre para que el programa termine.
        frame.dispose();
    }
    
    
    
    private javax.swing.JButton botonAnterior;
    private javax.swing.JButton botonAyuda;
    private javax.swing.JButton botonCancelar;
    private javax.swing.JButton botonSiguiente;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel panelCard;
    private PanelXmlFichero panelXmlFichero1;
    private PanelXmlProcesar panelXmlProcesar1;
   
	/**
	 * This method and the next few have empty bodies, so calling them has no effect in this
	 * dialog.
	 */
	public void handleInitModel() {
	}
	
	public void addControlador(ControladorRetenciones controladorRetenciones) {
		
	}

	public void handleInitRegularizacion() {
		
	}

	public void handleCargarPantallas() {
		
	}

	/**
	 * Only mode 0 shows a message, reporting a defective or empty input file. Any other value does
	 * nothing.
	 */
	public void showDisplay(int modo) {
		if (modo==0){
			JOptionPane.showMessageDialog(this,"Error , el fichero es defectuoso o no tiene contenido",
											"Error", JOptionPane.ERROR_MESSAGE);
		}
		
	}

	public void handleCargarPantalla() {
		
	}



	public void enablear() {
		botonSiguiente.setEnabled(true);
		
	}

	public void setModeloModuloCalculos(ModeloRetenciones modelo) {
		
		this.modeloModuloCalculos=modelo;
		
	}
	
	
	/**
	 * Parses the written file against AEATRetenciones2012.xsd, loaded from the classpath, with a
	 * validating, namespace-aware SAX parser and with external entities turned off.
	 */
	private void validaSalida() throws ParserConfigurationException, TransformerException, IOException, SAXException {
    	
		SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
		saxParserFactory.setNamespaceAware(true);
		saxParserFactory.setValidating(true);
		saxParserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		saxParserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		SAXParser saxParser = saxParserFactory.newSAXParser();

		saxParser.setProperty(ModeloRetenciones.JAXP_SCHEMA_LANGUAGE, ModeloRetenciones.W3C_XML_SCHEMA);
		InputStream esquema = getClass().getClassLoader().getResourceAsStream("com/selbezo/xml/AEATRetenciones2012.xsd");
		saxParser.setProperty(ModeloRetenciones.JAXP_SCHEMA_SOURCE, esquema);
		
	    XMLReader reader = saxParser.getXMLReader();
	    // Warnings throw too, so any schema diagnostic stops the parse and reaches the error
	    // dialog in handleCalculos.
	    reader.setErrorHandler(new DefaultHandler() {
		public void error(SAXParseException e) throws SAXParseException {
		  throw e;
		}

		public void fatalError(SAXParseException e) throws SAXParseException {
		  throw e;
		}

		public void warning(SAXParseException e) throws SAXParseException {
		  throw e;
		}
	    });
	    FileInputStream fichero = new FileInputStream(nombF);
	    // Both streams are closed whether or not parsing succeeds.
	    try {
	    	reader.parse(new InputSource(fichero));
	    } finally {
	    	fichero.close();
	    	esquema.close();
	    }
    }

	/**
	 * Does nothing before a file name is set. The boolean result of delete is ignored, so a failed
	 * delete goes unreported.
	 */
	public void borrarFichero() {
		
		if (nombF!=null){
			File f=new File (nombF);
			f.delete();
			
		}
		
	}



	public int getPosSello() {
		return posSello;
	}



	public void setPosSello(int posSello) {
		this.posSello = posSello;
	}



	public boolean isBInici() {
		return bInici;
	}



	public void setBInici(boolean inici) {
		bInici = inici;
	}



	public boolean isBEstaMal() {
		return bEstaMal;
	}



	public void setBEstaMal(boolean estaMal) {
		bEstaMal = estaMal;
	}



	/**
	 * Returns the stored field, so setCursor and finalCursor decide what callers see.
	 */
	public Cursor getCursor() {
		
		return cursor;
	}

	/**
	 * Guarda el cursor para getCursor y lo pone en la ventana.
	 */
	public void setCursor(Cursor cursor) {
		
		this.cursor = cursor;
		super.setCursor(cursor);
	}



	public String getTextoRetenedor() {
		return textoRetenedor;
	}



	public void setTextoRetenedor(String textoRetenedor) {
		this.textoRetenedor = textoRetenedor;
	}



	public void desEnablear() {
		
		botonSiguiente.setEnabled(false);
		
	}

	/**
	 * Ends the wait cursor set when processing started.
	 */
	public void finalCursor() {
		
		cursor=new	Cursor(Cursor.DEFAULT_CURSOR);
		setCursor(cursor);
		
			
	}



	/**
	 * Always returns null.
	 */
	public Gui getGui() {
		
		return null;
	}

	
	
}

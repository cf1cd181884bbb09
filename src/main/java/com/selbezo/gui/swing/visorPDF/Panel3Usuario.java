/*
 * Panel with a path text field and a browse button; the button opens a file chooser and copies the
 * chosen absolute path into the field. Both components are built lazily by their getters, which
 * register layout constraints on a shared GridBagLayout. They are then placed in an inner panel
 * below a title label. addFicheroDocumentListener lets another class react to edits of the field.
 */
package com.selbezo.gui.swing.visorPDF;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentListener;

public class Panel3Usuario extends JPanel {
     private JPanel jPanel1;
	 private JPanel contentPanel;
	 private JLabel textLabel = null;
	 private JPanel titlePanel = null;
	 private JTextField jTextUsuario = null;
	 private JButton jButtonBuscar = null;
	 private String archivo;

	 /**
	  * gridbag and c are shared by both component getters; setConstraints copies c, so each
	  * component keeps the values c held when it was registered.
	  */
	 private GridBagLayout gridbag = new GridBagLayout();
//		 constraints for the layout 
	 private GridBagConstraints c = new GridBagConstraints();

	public Panel3Usuario() {
		
		super();
		// initialize builds the text field before the button, so the field is registered before
		// c.gridwidth becomes REMAINDER for the button.
		initialize();
		this.contentPanel = getContentPanel();
        this.contentPanel.setBorder(new EmptyBorder(new Insets(10, 10, 10,
                10)));
        titlePanel = new JPanel();
        textLabel = new JLabel();
        this.setLayout(new BorderLayout());
        titlePanel.setLayout(new BorderLayout());
        textLabel.setText("Seleccione un visor");
        titlePanel.add(textLabel, BorderLayout.CENTER);
        add(titlePanel, BorderLayout.NORTH);
        JPanel tempPanel = new JPanel();
        tempPanel.add(contentPanel, BorderLayout.NORTH);
		add(tempPanel, BorderLayout.CENTER);
		
	}



	private void initialize(){
		
		add(getJTextUsuario(), null);
		add(getJButtonBuscar(), null);
       
	}
	private JPanel getContentPanel(){
		
		JPanel contentPanel = new JPanel();	
		jPanel1 = new JPanel();
		this.jPanel1.setLayout(gridbag);
		c.fill = GridBagConstraints.HORIZONTAL;
		// Adding the field and button here moves them out of this panel, where initialize put
		// them, since a Swing component has only one parent.
		this.jPanel1.add(getJTextUsuario());
		this.jPanel1.add(getJButtonBuscar());
        contentPanel.add(jPanel1);
return contentPanel;		
		
	}
	
    /**
     * This method initializes jTextUsuario	
     * 	
     * @return javax.swing.JTextField	
     */
    public JTextField getJTextUsuario() {
        if (jTextUsuario == null) {
        	jTextUsuario = new JTextField();
        	jTextUsuario.setPreferredSize(new Dimension(450,25));
        	jTextUsuario.setSize(450,25);
        	c.weightx=.1;
        	c.insets=new Insets(15,0,0,0);
        	gridbag.setConstraints(jTextUsuario,c);
        }
        return jTextUsuario;
    }

   private JButton getJButtonBuscar() {
		if (jButtonBuscar == null) {
			jButtonBuscar = new JButton();
			jButtonBuscar.setToolTipText("Buscar");
	        jButtonBuscar.setIcon(new ImageIcon(getClass().getResource("/com/selbezo/gui/swing/visorPDF/abrir_16.gif")));
			// Each click opens the chooser at the folder holding the last chosen file, or at the
			// default directory while archivo is null.
			jButtonBuscar.addActionListener(new ActionListener() { // Por cada pulsación de botón que recibe 
				   public void actionPerformed(ActionEvent e) {
					   JFileChooser fc =  new JFileChooser(archivo); // Crea el JFileChooser FileChooser
					   int ret = fc.showOpenDialog(Panel3Usuario.this); 
					    
					   if(ret == JFileChooser.APPROVE_OPTION)
					   {
						   archivo = fc.getSelectedFile().getAbsolutePath(); // archivo=Variable del nombre del archivo seleccionado
						   // setText fires document events, so listeners added through
						   // addFicheroDocumentListener see the new path.
						   jTextUsuario.setText(archivo); // Escribe la ruta y nombre del archivo en la cajeta
						   
					   };
				   }
			   });
			jButtonBuscar.setPreferredSize(new Dimension(40,25));
			jButtonBuscar.setSize(40,25);
        	c.weightx=0;
        	// REMAINDER makes the button the last cell in its row.
        	c.gridwidth=GridBagConstraints.REMAINDER;
        	c.insets=new Insets(15,0,0,0);
          	gridbag.setConstraints(jButtonBuscar,c);
		}
		return jButtonBuscar;
	}
	 public void addFicheroDocumentListener(DocumentListener dtl)
	 {
		 // Relies on jTextUsuario, which the constructor has already created through initialize.
		 this.jTextUsuario.getDocument().addDocumentListener(dtl);
		 
	 }

}

/*
 * Builds the first wizard screen, where the user picks how to open a PDF: the default viewer, a
 * search for one, or choosing one. The constructor builds the radio group, check box and read-only
 * info text, then places an empty title panel north, the content in the centre and a raised-border
 * icon west. The descriptor attaches one listener to all three radio buttons and reads the chosen
 * action command and the check box state; both calls rely on the constructor having created these
 * components.
 */
package com.selbezo.gui.swing.visorPDF;

import com.selbezo.util.Utilidades;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * Panel 1 del wizard: elección de la opción de búsqueda del visor de pdf.
 * 
 */
public class Panel1Opciones extends JPanel
{
	private ButtonGroup connectorGroup;
	private JRadioButton visorPorDefectoRadioButton;
	private JRadioButton buscaVisorRadioButton;
	private JRadioButton eligeusuarioRadioButton;
	private JCheckBox jCheckBox1;
	private JPanel jPanel1;
	private JPanel contentPanel;
	private JLabel iconLabel;
	private JLabel textLabel;
	private JPanel titlePanel;
	private ImageIcon icon;
	private JTextArea infoTextArea= null;
  
	public Panel1Opciones()
	{
		// initialize runs first and creates the info text area; getContentPanel then gets that
		// same instance through getJTextArea.
		initialize();
		contentPanel = getContentPanel();
		contentPanel.setBorder(new EmptyBorder
						   (new Insets(10, 10, 10, 10)));
    
		titlePanel = new JPanel();
		this.setLayout(new BorderLayout());
		this.add(titlePanel, BorderLayout.NORTH);
		
		// tmpPanel2 keeps JPanel's default FlowLayout, so the content panel is shown at its
		// preferred size rather than stretched over the centre area.
		JPanel tmpPanel2 = new JPanel();
		tmpPanel2.add(contentPanel, BorderLayout.NORTH);
		this.add(tmpPanel2, BorderLayout.CENTER);
    
		iconLabel = new JLabel();
		icon = getImageIcon();
		if (icon != null)
			iconLabel.setIcon(icon);
  
		iconLabel.setBorder(new EtchedBorder(EtchedBorder.RAISED));

		this.add(iconLabel, BorderLayout.WEST);
	}
	
	private void initialize(){
		this.add(getJTextArea(), null);
	}

	public void addRadioGrupoActionListener(ActionListener listener) 
	{
		visorPorDefectoRadioButton.addActionListener(listener);
		buscaVisorRadioButton.addActionListener(listener);
		eligeusuarioRadioButton.addActionListener(listener);
	}
	
	public boolean isCheckBoxSelected()
	{
		return jCheckBox1.isSelected();
	}

	/**
	 * Returns the action command of the selected button: VISOR_PDF_DEFECTO, BUSCAR_VISOR_PDF or
	 * ELEGIR_VISOR_PDF.
	 */
	public String getRadioButtonSelected()	
	{
		return connectorGroup.getSelection().getActionCommand();
	}	
	
	private JPanel getContentPanel()
	{
		JPanel tmpPanel = new JPanel();
    
		connectorGroup = new ButtonGroup();
	
		jPanel1 = new JPanel();
    
    textLabel = new JLabel();
    textLabel.setFont(new Font("Dialog", 1, 11));
    textLabel.setText("             Elija una opción para abrir el archivo PDF");
    jPanel1.add(textLabel);
    jPanel1.add(getJTextArea());

    visorPorDefectoRadioButton = new JRadioButton();
		buscaVisorRadioButton = new JRadioButton();
		eligeusuarioRadioButton = new JRadioButton();
		
		visorPorDefectoRadioButton.setActionCommand("VISOR_PDF_DEFECTO");
		buscaVisorRadioButton.setActionCommand("BUSCAR_VISOR_PDF");
		eligeusuarioRadioButton.setActionCommand("ELEGIR_VISOR_PDF");
		
		jCheckBox1 = new JCheckBox();

		tmpPanel.setLayout(new BorderLayout());

		// A single-column grid with any number of rows, so the label, text, three options and
		// check box stack one per row at equal height.
		jPanel1.setLayout(new GridLayout(0, 1));
		
		visorPorDefectoRadioButton.setText("Visor por defecto");
		connectorGroup.add(visorPorDefectoRadioButton);
		
		// Se selecciona y habilita esta opción salvo en el sistema con identificador "O"
		visorPorDefectoRadioButton.setSelected(!Utilidades.getOSId().equals("O"));
		// Together with the search button's initial state set just below, exactly one option
		// starts selected on every system, so getRadioButtonSelected finds a selection before any
		// click.
		visorPorDefectoRadioButton.setEnabled(!Utilidades.getOSId().equals("O"));
		
		jPanel1.add(visorPorDefectoRadioButton);
		buscaVisorRadioButton.setText("Buscar Visor");
		
		// Se selecciona por defecto esta opción en el sistema con identificador "O"
		buscaVisorRadioButton.setSelected(Utilidades.getOSId().equals("O"));
		// Its state is set before it joins the group; on system "O" the group holds no selection
		// yet, so the group takes it as the selected button.
		connectorGroup.add(buscaVisorRadioButton);
		jPanel1.add(buscaVisorRadioButton);
		eligeusuarioRadioButton.setText("Elegir un Visor");
		connectorGroup.add(eligeusuarioRadioButton);
		jPanel1.add(eligeusuarioRadioButton);
    
		jCheckBox1.setText("Añadir a preferencias y no volver a mostrar este asistente");
		
		// Non-opaque, so the panel background shows through the check box.
		jCheckBox1.setOpaque(false);
		jPanel1.add(jCheckBox1);
		tmpPanel.add(jPanel1, BorderLayout.CENTER);
    
		return tmpPanel;
	}
	
	private ImageIcon getImageIcon()
	{
		return new ImageIcon(getClass().getResource("/com/selbezo/gui/swing/visorPDF/WizardPDF.gif"));
	}
	
	  /**
	   * Metodo que crea el área de texto informativa
	   * sobre el lector de PDF necesario.
	   * @return Devuelve el área de texto.
	   */
	  private JTextArea getJTextArea () 
	  {
	    // Created once and cached, so each call returns the same read-only, word-wrapping area;
	    // the control-colour background and zero-width border make it read as plain text rather
	    // than an input field.
	    if (infoTextArea == null) 
	    {
	      infoTextArea = new JTextArea();
	      infoTextArea.setPreferredSize(new Dimension(300,35));
	      infoTextArea.setSize(300,35);
	      infoTextArea.setFont(new Font("Dialog", 0, 11));
	      infoTextArea.setBackground(SystemColor.control);
	      infoTextArea.setLineWrap(true);
		  infoTextArea.setWrapStyleWord(true);
	      infoTextArea.setBorder(BorderFactory.createMatteBorder(0,0,0,0, Color.black));
	      infoTextArea.setEditable(false);

	      infoTextArea.setText("Para poder leer documentos \'.pdf\' es necesario el lector de Adobe Acrobar v.5.0 o superior");
	    }
	    return infoTextArea;
	  }
}

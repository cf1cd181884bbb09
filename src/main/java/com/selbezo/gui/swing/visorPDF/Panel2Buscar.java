/*
 * Builds the wizard screen shown while a PDF viewer is searched for: a title, then a column with a
 * message label, a progress bar, a spacer, and an install hint text and install label that both
 * start hidden. Other code updates the public message label and text area directly and drives the
 * progress bar through the static setProgressValue. The bar field is static, so all instances of
 * this panel share one bar object.
 */
package com.selbezo.gui.swing.visorPDF;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

public class Panel2Buscar extends JPanel {
	
	private JLabel blankSpace;
	private JPanel jPanel1;
	private JPanel contentPanel;
	private JLabel textLabel;
	private JPanel titlePanel;
	public JLabel jLabelMensaje;
	public JTextArea jTextAcrobat;
	
	private static JProgressBar jProgressBar = null;
	private JLabel jLabel = null;
	
	public Panel2Buscar(Panel2DescriptorBuscar panelDesc) {
		
		contentPanel = getContentPanel();
		contentPanel.setBorder(new EmptyBorder
							   (new Insets(5, 5, 5, 5)));
		
		titlePanel = new JPanel();
		textLabel = new JLabel();
		
		this.setLayout(new BorderLayout());
		titlePanel.setLayout(new BorderLayout());
		
		textLabel.setText("Búsqueda visor PDF");
		
		titlePanel.add(textLabel, BorderLayout.CENTER);
		this.add(titlePanel, BorderLayout.NORTH);
		
		JPanel tmpPanel2 = new JPanel();
		tmpPanel2.add(contentPanel, BorderLayout.NORTH);
		this.add(tmpPanel2, BorderLayout.CENTER);
	}
	
	private JPanel getContentPanel() {
		JPanel tmpPanel = new JPanel();
		jPanel1 = new JPanel();
		blankSpace = new JLabel();
		jLabelMensaje = new JLabel();
		// One-column grid: each of the five components gets its own row of equal height, so the
		// blank label acts as a spacer row.
		jPanel1.setLayout(new GridLayout(0,1));
		
		jPanel1.add(jLabelMensaje);
		jPanel1.add(getJProgressBar());
		jPanel1.add(blankSpace);
		jPanel1.add(getJTextArea());
		jPanel1.add(getJLabel());
		
		tmpPanel.add(jPanel1);
		return tmpPanel;
	}
	
	
	/**
	 * Metodo para obtener la barra de progreso.
	 * @return Devuelve la barra de progreso compartida.
	 */
	private JProgressBar getJProgressBar()
	{
		// Created by the first panel built and reused afterwards; setProgressValue relies on this
		// having run, since it uses the field directly.
		if (jProgressBar == null)
		{
			jProgressBar = new JProgressBar();
			jProgressBar.setValue(0);
			jProgressBar.setIndeterminate(true);
		}
		return jProgressBar;
	}

	public static void setProgressValue(int value)
	{
		jProgressBar.setValue(value);
		// 0 switches the bar to indeterminate and 100 to a normal filled bar; any other value only
		// moves the bar and keeps the current mode, e.g. 50 after 0 stays indeterminate.
		if (value == 0)
			jProgressBar.setIndeterminate(true);
		if (value == 100)
			jProgressBar.setIndeterminate(false);
	}

	public JLabel getJLabel() {
		if (jLabel == null) {
			jLabel = new JLabel();
			jLabel.setText("Instalar");
			// Hidden when created; it only appears if other code makes it visible.
			jLabel.setVisible(false);
			
			jLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
			jLabel.setIcon(new ImageIcon(getClass().getResource("/com/selbezo/gui/swing/visorPDF/getacro.gif")));
			jLabel.setComponentOrientation(ComponentOrientation.UNKNOWN);
			jLabel.setSize(new Dimension(88, 31));
			jLabel.setBorder(BorderFactory.createLineBorder(Color.gray, 0));
			jLabel.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
				}
			});
		}
		return jLabel;
	}
	
	public JTextArea getJTextArea () {
	    if (jTextAcrobat == null) 
	    {
	      jTextAcrobat = new JTextArea();
	      jTextAcrobat.setText("Instale el programa para poder ver los documentos \'.pdf\'");
	      jTextAcrobat.setBackground(SystemColor.control);
	      jTextAcrobat.setFont(new Font("Dialog", 0, 11));
	      jTextAcrobat.setEditable(false);
	      // Hidden at first like the install label; the field is public, so other code can reach
	      // it directly as well as through this lazy getter.
	      jTextAcrobat.setVisible(false);
	    }
	    return jTextAcrobat;
	  }
}

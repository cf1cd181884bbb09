/*
 * Modal dialog that edits a list of descendants one entry at a time, reading and writing the
 * String[] rows of a shared DescendientesTableModel. The index actual selects the row on screen,
 * and when it equals the model's row count the form is a blank entry not yet stored. Anterior,
 * Siguiente and Aceptar copy the form into the model before moving or closing, and Borrar removes
 * the current row. Every edit of either year field re-runs habilitar, so the navigation buttons
 * follow the year check in añoValido. The disability radio buttons carry grade codes 0 to 2, and
 * the help checkbox can only be used with grade 1.
 */
package com.selbezo.gui.swing;

import com.selbezo.ModeloRetenciones;
import com.selbezo.gui.swing.text.IntFixedPlainDocument;
import com.selbezo.help.IHelpProvider;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class DescendienteDlg extends javax.swing.JDialog
{
	private static final long serialVersionUID = -4110760468517916273L;
	/**
	 * Upper bound on entries, so the valid positions for actual run from 0 to 14.
	 */
	public static final int MAXDESCENDIENTES = 15;
	/**
	 * Shared with the caller; rows are written into it as the user navigates, not only when the
	 * dialog closes.
	 */
	private final DescendientesTableModel model;

	/**
	 * Zero-based index of the entry on screen; a value equal to model.getRowCount() means a new
	 * entry that is not stored yet.
	 */
	private int actual = -1;
	/**
	 * Set only when help is initialised outside applet mode, and null otherwise.
	 */
	private IHelpProvider helpProvider;

	/** Crea el diálogo de edición de descendientes */
	public DescendienteDlg(Frame parent, DescendientesTableModel modelo, int posicion)
	{
		super(parent, true);
		initComponents();
		this.setLocationRelativeTo(parent);
		// En el caso que sean new TextBox no se usen los valores por defecto
		txtAñoAdop.setText("");
		txtAñoNac.setText("");
		// Any insert, removal or attribute change in either year field re-evaluates the buttons,
		// so Siguiente turns on as soon as the years become valid.
		txtAñoNac.getDocument().addDocumentListener(new DocumentListener()
		{

			public void changedUpdate(DocumentEvent e)
			{
				habilitar();

			}

			public void insertUpdate(DocumentEvent e)
			{
				habilitar();
			}

			public void removeUpdate(DocumentEvent e)
			{
				habilitar();
			}
		});
		txtAñoAdop.getDocument().addDocumentListener(new DocumentListener()
		{
			public void changedUpdate(DocumentEvent e)
			{
				habilitar();
			}

			public void insertUpdate(DocumentEvent e)
			{
				habilitar();
			}

			public void removeUpdate(DocumentEvent e)
			{
				habilitar();
			}
		});
		this.model = modelo;
		actual = posicion;
		// A position of 15 is one past the last allowed slot, which the short constructor passes
		// when the list is full; it is moved back to 14 so the last entry is shown instead of a
		// sixteenth.
		if (actual == MAXDESCENDIENTES)
			actual--;
		// Loads the row at actual if it exists; for a new slot the fields stay empty.
		cargarControles();
		setTitle(getTxtPanel(actual + 1));
		habilitar();
		// Syncs the help checkbox with the selected radio button; with radioSin selected it is
		// cleared and disabled.
		discapacidadChanged(null);
		if (!AppletRetenciones.isComoApplet())
			initHelp();
	}

	public DescendienteDlg(Frame parent, DescendientesTableModel modelo)
	{
		// Opens on the slot after the last stored row, which is a new blank entry; with 15 rows
		// this position is 15 and is then clamped to 14.
		this(parent, modelo, modelo.getRowCount());
	}

	private void initHelp()
	{
		// Any failure to get the help provider or to bind the key is only logged, so the dialog
		// still opens without help.
		try
		{
			helpProvider = AppletRetenciones.getHelpProvider();
			helpProvider.enableHelpKey(this.getRootPane(), "descendientes");
		}
		catch (Exception e)
		{
			AppletRetenciones.debug("Error al mostrar ayuda:\n\t"
					+ e);
		}
	}

	private void habilitar()
	{
		// Borrar only applies to a stored row, not to the blank new slot.
		botonBorrar.setEnabled(actual < model.getRowCount());
		botonAnterior.setEnabled(actual >= 1);
		// Slot 14 has no following slot, so Siguiente stays off there even with valid years; in
		// effect it needs actual below 14 and valid years, e.g. actual 3 with valid years enables
		// it.
		if (actual == MAXDESCENDIENTES - 1 && añoValido())
			botonSiguiente.setEnabled(false);
		else
			botonSiguiente.setEnabled(actual < MAXDESCENDIENTES && añoValido());
	}

	/**
	 * Birth year must have at least 4 characters and lie in [AÑOMIN, AÑOEJ]. Adoption year may be
	 * empty, otherwise it must lie in the same range and not precede the birth year. Example:
	 * birth 2010 with adoption 2008 fails, and birth 2010 with an empty adoption passes.
	 */
	private boolean añoValido()
	{
		String texto = txtAñoNac.getText();
		// Length is checked before trimming, so an empty field fails here without any parsing.
		if (texto.length() < 4)
			return false;
		texto = texto.trim();
		int nac, ad;
		try
		{
			nac = Integer.parseInt(texto);
		}
		catch (NumberFormatException e)
		{
			// An unparseable birth year becomes 0, which then fails the range check below.
			nac = 0;
		}
		texto = txtAñoAdop.getText();
		texto = texto.trim();
		if (texto.equals(""))
			ad = 0;
		else
			ad = Integer.parseInt(texto);

		if (nac < ModeloRetenciones.AÑOMIN || nac > ModeloRetenciones.AÑOEJ)
			return false;
		else
		{
			if (!texto.equals(""))
			{
				if (texto.equals(""))
					return false;
				if (ad < ModeloRetenciones.AÑOMIN || ad > ModeloRetenciones.AÑOEJ)
					return false;
			}
			// Adoption earlier than birth is rejected; equal years are accepted.
			if (ad != 0 && nac != 0 && ad < nac)
				return false;
		}
		return true;
	}

	/**
	 * Puts the navigation buttons and Aceptar in a GridBag panel at the bottom. The year fields,
	 * the por entero checkbox and the disability group go in the centre panel, placed with
	 * absolute bounds.
	 */
	private void initComponents()
	{
		discapacidad = new javax.swing.ButtonGroup();
		jPanel1 = new javax.swing.JPanel();
		botonAnterior = new javax.swing.JButton();
		botonBorrar = new javax.swing.JButton();
		botonSiguiente = new javax.swing.JButton();
		botonAceptar = new javax.swing.JButton();
		jPanel2 = new javax.swing.JPanel();
		jLabel1 = new javax.swing.JLabel();
		jLabel2 = new javax.swing.JLabel();
		txtAñoNac = new com.selbezo.gui.IntroTextField();
		txtAñoAdop = new com.selbezo.gui.IntroTextField();
		checkPorEntero = new com.selbezo.gui.IntroCheckBox();
		jPanel3 = new javax.swing.JPanel();
		radioSin = new com.selbezo.gui.IntroRadioButton();
		radio33 = new com.selbezo.gui.IntroRadioButton();
		radio65 = new com.selbezo.gui.IntroRadioButton();
		checkAyuda = new com.selbezo.gui.IntroCheckBox();

		setResizable(false);
		addWindowListener(new java.awt.event.WindowAdapter()
		{
			public void windowClosing(java.awt.event.WindowEvent evt)
			{
				closeDialog(evt);
			}
		});

		jPanel1.setLayout(new java.awt.GridBagLayout());

		botonAnterior.setIcon(new javax.swing.ImageIcon(
				getClass().getResource("/com/selbezo/gui/swing/imagenes/atras.gif")));
		botonAnterior.setText("Anterior");
		botonAnterior.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				botonAnteriorActionPerformed(evt);
			}
		});

		jPanel1.add(botonAnterior, new java.awt.GridBagConstraints());

		botonBorrar.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/com/selbezo/gui/swing/imagenes/cancelar.gif")));
		botonBorrar.setText("Borrar");
		botonBorrar.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				botonBorrarActionPerformed(evt);
			}
		});

		jPanel1.add(botonBorrar, new java.awt.GridBagConstraints());

		botonSiguiente.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/com/selbezo/gui/swing/imagenes/adelante.gif")));
		botonSiguiente.setText("Siguiente");
		botonSiguiente.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
		botonSiguiente.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				botonSiguienteActionPerformed(evt);
			}
		});

		java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
		// REMAINDER ends the row after Siguiente, so Aceptar goes on its own row below the three
		// navigation buttons.
		gridBagConstraints1.gridwidth = java.awt.GridBagConstraints.REMAINDER;
		jPanel1.add(botonSiguiente, gridBagConstraints1);

		botonAceptar.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/com/selbezo/gui/swing/imagenes/aceptar.gif")));
		botonAceptar.setText("Aceptar");
		botonAceptar.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				botonAceptarActionPerformed(evt);
			}
		});

		java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
		gridBagConstraints2.gridwidth = java.awt.GridBagConstraints.REMAINDER;
		gridBagConstraints2.anchor = java.awt.GridBagConstraints.SOUTH;
		gridBagConstraints2.insets = new java.awt.Insets(15, 0, 18, 0);
		jPanel1.add(botonAceptar, gridBagConstraints2);

		getContentPane().add(jPanel1, java.awt.BorderLayout.SOUTH);

		// With a null layout every child of jPanel2 is placed by its setBounds call, and the
		// preferred size gives pack() the area to reserve.
		jPanel2.setLayout(null);

		jPanel2.setPreferredSize(new java.awt.Dimension(480, 370));
		jLabel1.setText("Año de nacimiento");
		jPanel2.add(jLabel1);
		jLabel1.setBounds(20, 30, 120, 16);

		jLabel2.setText("Año de adopcion");
		jPanel2.add(jLabel2);
		jLabel2.setBounds(20, 60, 120, 16);

		txtAñoNac.setDocument(new IntFixedPlainDocument(4));
		// This placeholder text is replaced by an empty string in the constructor.
		txtAñoNac.setText("jTextField1");
		jPanel2.add(txtAñoNac);
		txtAñoNac.setBounds(140, 30, 63, 20);

		txtAñoAdop.setDocument(new IntFixedPlainDocument(4));
		txtAñoAdop.setText("jTextField2");
		jPanel2.add(txtAñoAdop);
		txtAñoAdop.setBounds(140, 60, 63, 20);

		checkPorEntero.setText("Computado por entero");
		jPanel2.add(checkPorEntero);
		checkPorEntero.setBounds(20, 90, 300, 24);

		jPanel3.setLayout(new javax.swing.BoxLayout(jPanel3, javax.swing.BoxLayout.Y_AXIS));

		jPanel3.setBorder(new javax.swing.border.TitledBorder("Discapacidad"));
		radioSin.setSelected(true);
		radioSin.setText("Sin discapacidad");
		discapacidad.add(radioSin);
		// Action commands 0, 1 and 2 are the grade codes copied into column 3 of a row and matched
		// again in cargarControles.
		radioSin.setActionCommand("0");
		radioSin.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				discapacidadChanged(evt);
			}
		});

		jPanel3.add(radioSin);

		radio33.setText("<html>Superior o igual al 33% e inferior al 65%</html>");
		discapacidad.add(radio33);
		radio33.setActionCommand("1");
		radio33.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				discapacidadChanged(evt);
			}

		});

		jPanel3.add(radio33);

		radio65.setText("<html>Superior o igual al 65%</html>");
		discapacidad.add(radio65);
		radio65.setActionCommand("2");
		radio65.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				discapacidadChanged(evt);
			}
		});
		jPanel3.add(radio65);

		// The label comes from the retenciones resource bundle; a missing key throws while the
		// dialog is being built.
		checkAyuda.setText(ResourceBundle.getBundle("com/selbezo/recursos/retenciones").getString(
				"discapacidad.necesitaayuda"));

		jPanel3.add(checkAyuda);

		jPanel2.add(jPanel3);
		jPanel3.setBounds(10, 120, 460, 150);

		getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);

		pack();
	}

	private void discapacidadChanged(ActionEvent evt)
	{
		// Needs a selected button in the group, which radioSin provides from the start. Only grade
		// 1 allows the help flag; for other grades the checkbox is cleared as well as disabled, so
		// a hidden tick is never stored.
		if (discapacidad.getSelection().getActionCommand().equals("1"))
			checkAyuda.setEnabled(true);
		else
		{
			checkAyuda.setSelected(false);
			checkAyuda.setEnabled(false);
		}

	}

	private void botonAceptarActionPerformed(java.awt.event.ActionEvent evt)
	{
		// Si año es correcto o está vacio
		if (añoValido())
			botonSiguienteActionPerformed(null);
		else if (!txtAñoAdop.getText().equals("") || !txtAñoNac.getText().equals(""))
		{
			JOptionPane.showMessageDialog(this, "Año de nacimiento o adopción incorrectos", "Error",
					JOptionPane.ERROR_MESSAGE);
			return;
		}

		this.dispose();
	}

	private void siguiente()
	{
		// Stops at slot 14, where only the buttons and the focus are refreshed.
		if (actual < MAXDESCENDIENTES - 1)
		{
			actual++;
			setTitle(getTxtPanel(actual + 1));
			// Si es el primero añadido, no hay que cargar.
			if (actual == model.getRowCount())
				limpiarControles();
			else
				cargarControles();
		}
		habilitar();
		// Focus goes back to the birth year so the next entry can be typed straight away.
		txtAñoNac.requestFocus();
	}

	/**
	 * Limpiar los controles de la ventana
	 */
	public void limpiarControles()
	{
		txtAñoNac.setText("");
		txtAñoAdop.setText("");
		checkPorEntero.setSelected(false);
		// Resets to no disability, then resyncs so the help checkbox is cleared and disabled.
		discapacidad.setSelected(radioSin.getModel(), true);
		discapacidadChanged(null);
	}

	/**
	 * Cargar controles de la ventana con los datos del descendiente actual
	 */
	public void cargarControles()
	{
		// Nothing to load for the new blank slot.
		if (actual >= model.getRowCount())
			return;
		// Row layout is [0] birth year, [1] adoption year, [2] por entero flag, [3] grade code 0,
		// 1 or 2, [4] help flag, with the flags stored as "1" or "0".
		String[] fila = model.getRow(actual);
		txtAñoNac.setText(fila[0]);
		txtAñoAdop.setText(fila[1]);
		checkPorEntero.setSelected(fila[2].equals("1"));
		// doClick runs the radio listener, which may clear the help checkbox. So the help flag is
		// set only afterwards and then resynced, which keeps it off for grades other than 1.
		if (fila[3].equals("1"))
			radio33.doClick();
		else if (fila[3].equals("2"))
			radio65.doClick();
		else
			radioSin.doClick();
		checkAyuda.setSelected(fila[4].equals("1"));
		discapacidadChanged(null);
	}

	private String getTxtPanel(int numero)
	{
		// Total is at least the shown number so that a new unsaved entry is counted: with 2 stored
		// rows and actual 2, the title reads Descendiente 3 de 3.
		int total = Math.max(model.getRowCount(), numero);
		return "Descendiente " + numero + " de " + total;
	}

	public void anterior()
	{

		// At slot 0 the position does not change, and the current row is just reloaded.
		if (actual > 0)
			actual--;
		cargarControles();
		habilitar();
		setTitle(getTxtPanel(actual + 1));
	}

	private void botonAnteriorActionPerformed(java.awt.event.ActionEvent evt)
	{
		// The form is stored only when the years are valid; otherwise the edits on this slot are
		// dropped before moving back.
		if (añoValido())
		{
			// On the new slot actual equals the row count, so the form is appended. Otherwise the
			// existing row array is refilled and handed back with addRow(fila, actual).
			if (actual + 1 > model.getRowCount())
			{
				String[] fila = new String[5];
				fila[0] = txtAñoNac.getText().trim();
				fila[1] = txtAñoAdop.getText().trim();
				fila[2] = checkPorEntero.isSelected() ? "1" : "0";
				fila[3] = "" + discapacidad.getSelection().getActionCommand();
				fila[4] = checkAyuda.isSelected() ? "1" : "0";
				model.addRow(fila);
			}
			else
			{
				String[] fila = model.getRow(actual);
				fila[0] = txtAñoNac.getText().trim();
				fila[1] = txtAñoAdop.getText().trim();
				fila[2] = checkPorEntero.isSelected() ? "1" : "0";
				fila[3] = "" + discapacidad.getSelection().getActionCommand();
				fila[4] = checkAyuda.isSelected() ? "1" : "0";
				model.addRow(fila, actual);
			}
		}
		anterior();
	}

	private void botonBorrarActionPerformed(java.awt.event.ActionEvent evt)
	{
		// After removal the later rows shift up, so the same index now shows the next row, or the
		// blank new slot if the last row was deleted.
		model.removeRow(actual);
		if (actual == model.getRowCount())
			limpiarControles();
		else
			cargarControles();
		// El total del título baja con la fila borrada.
		setTitle(getTxtPanel(actual + 1));
	}

	private void botonSiguienteActionPerformed(java.awt.event.ActionEvent evt)
	{
		// No year check here, because the button is enabled only with valid years and Aceptar
		// checks before calling. It follows the same append-or-update rule as
		// botonAnteriorActionPerformed.
		if (actual + 1 > model.getRowCount())
		{
			String[] fila = new String[5];
			fila[0] = txtAñoNac.getText().trim();
			fila[1] = txtAñoAdop.getText().trim();
			fila[2] = checkPorEntero.isSelected() ? "1" : "0";
			fila[3] = "" + discapacidad.getSelection().getActionCommand();
			fila[4] = checkAyuda.isSelected() ? "1" : "0";
			model.addRow(fila);
		}
		else
		{
			String[] fila = model.getRow(actual);
			fila[0] = txtAñoNac.getText().trim();
			fila[1] = txtAñoAdop.getText().trim();
			fila[2] = checkPorEntero.isSelected() ? "1" : "0";
			fila[3] = "" + discapacidad.getSelection().getActionCommand();
			fila[4] = checkAyuda.isSelected() ? "1" : "0";
			model.addRow(fila, actual);
		}
		siguiente();
	}

	/** Closes the dialog */
	private void closeDialog(java.awt.event.WindowEvent evt)
	{
		// Closing the window drops the current form without storing it.
		setVisible(false);
		dispose();
	}

	private javax.swing.JButton botonAceptar;
	private javax.swing.JButton botonAnterior;
	private javax.swing.JButton botonBorrar;
	private javax.swing.JButton botonSiguiente;
	private JCheckBox checkAyuda;
	private JCheckBox checkPorEntero;
	/**
	 * Group of the three disability radio buttons; the action command of its selection is the
	 * grade code.
	 */
	private javax.swing.ButtonGroup discapacidad;
	private javax.swing.JLabel jLabel1;
	private javax.swing.JLabel jLabel2;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JPanel jPanel2;
	private javax.swing.JPanel jPanel3;
	private JRadioButton radio33;
	private JRadioButton radio65;
	private JRadioButton radioSin;
	private com.selbezo.gui.IntroTextField txtAñoAdop;
	private com.selbezo.gui.IntroTextField txtAñoNac;

}

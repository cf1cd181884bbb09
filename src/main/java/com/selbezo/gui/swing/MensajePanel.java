/*
 * A glass-box warning panel. Row 0 holds a bold AVISO title with a close icon at its right. Row 1
 * holds the wrapped message, which takes any extra space. Row 2 holds a "don't show again"
 * checkbox. Hovering the close icon swaps its image, and clicking it hides the panel. Ticking or
 * unticking the checkbox writes the VER_AVISO preference and reloads preferences. resetearCheck
 * lets callers clear the tick.
 */
package com.selbezo.gui.swing;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;

import org.jdesktop.swingx.JXGlassBox;
import org.jdesktop.swingx.JXLabel;

public class MensajePanel extends JXGlassBox {

	private JXLabel jLabelMsq = null;

	private JCheckBox jCheckBox = null;

	private JLabel labelCerrar = null;

	private JLabel jLabelAviso = null;

	public MensajePanel() {
		super();
		initialize();
	}

	private void initialize() {
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.gridy = 0;
		jLabelAviso = new JLabel();
		jLabelAviso.setText("<html><b>AVISO</b></html>");
		jLabelAviso.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		jLabelAviso
				.setHorizontalTextPosition(javax.swing.SwingConstants.LEADING);
		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.gridx = 1;
		// The close icon sits in column 1, pinned to the top-right corner, with 10 pixels of space
		// below it.
		gridBagConstraints3.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints3.insets = new Insets(0, 0, 10, 0);
		gridBagConstraints3.gridy = 0;
		labelCerrar = new JLabel();
		labelCerrar.setIcon(new ImageIcon(
				this.getClass().getResource(
						"/com/selbezo/gui/swing/imagenes/cerrarTab_16.gif")));
		// Inside the adapter, this.getClass() is the anonymous class. The leading slash makes the
		// resource path absolute, so the icons still resolve.
		labelCerrar.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseExited(MouseEvent e) {
				labelCerrar.setIcon(new ImageIcon(this.getClass().getResource(
						"/com/selbezo/gui/swing/imagenes/cerrarTab_16.gif")));
			}

			@Override
			public void mouseEntered(MouseEvent e) {
				labelCerrar.setIcon(new ImageIcon(this.getClass().getResource(
						"/com/selbezo/gui/swing/imagenes/cerrarTabOn_16.gif")));
			}

			@Override
			public void mouseClicked(MouseEvent e) {
				cerrarMensaje();
			}
		});
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.insets = new Insets(10, 0, 0, 0);
		// REMAINDER makes the checkbox span the rest of the row and column.
		gridBagConstraints2.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints2.gridheight = GridBagConstraints.REMAINDER;
		gridBagConstraints2.gridy = 2;
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		// Both weights are 1.0, so the message label takes all extra width and height the panel
		// gets.
		gridBagConstraints1.weightx = 1.0;
		gridBagConstraints1.weighty = 1.0;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints1.gridy = 1;
		jLabelMsq = new JXLabel();
		jLabelMsq.setLineWrap(true);
		jLabelMsq.setOpaque(false);
		jLabelMsq
				.setText("<html>Cuando las retribuciones íntegras totales sean superiores a 33.007,19<p>euros no procederá la reducción del tipo de retención en ningún caso</html>");
		this.setLayout(new java.awt.GridBagLayout());
		this.setAlpha(0.1f);
		// Clicks on the panel body do not dismiss it; only the close icon hides it.
		this.setDismissOnClick(false);
		this.setBorder(javax.swing.BorderFactory.createLineBorder(
				java.awt.Color.gray, 2));
		this.setBackground(new java.awt.Color(248, 250, 229));
		this.setOpaque(true);
		this.add(jLabelMsq, gridBagConstraints1);
		// Calling the getter here creates the checkbox during construction, so jCheckBox is never
		// null when actualizarPreferencias or resetearCheck run.
		this.add(getJCheckBox(), gridBagConstraints2);
		this.add(labelCerrar, gridBagConstraints3);
		this.add(jLabelAviso, gridBagConstraints);
	}

	protected void cerrarMensaje() {
		this.setVisible(false);
	}

	/**
	 * The checkbox is created on the first call and reused after that. Its action listener updates
	 * the preference each time the user toggles it.
	 */
	JCheckBox getJCheckBox() {
		if (jCheckBox == null) {
			jCheckBox = new JCheckBox();
			jCheckBox.setText("No volver a mostrar este mensaje");
			jCheckBox.setOpaque(false);
			jCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					actualizarPreferencias();
				}
			});
		}
		return jCheckBox;
	}

	protected void actualizarPreferencias() {

		// The stored value is the opposite of the tick: checked stores "false", meaning do not
		// show the warning, and unchecked stores "true".
		if (jCheckBox.isSelected())
			PreferenciasDlg.setProperty(PreferenciasDlg.VER_AVISO, "false");
		else
			PreferenciasDlg.setProperty(PreferenciasDlg.VER_AVISO, "true");

		PreferenciasDlg.recargarPreferencias();

	}

	/**
	 * setSelected fires no ActionEvent, so clearing the tick here leaves the stored VER_AVISO
	 * preference as it was.
	 */
	public void resetearCheck() {
		jCheckBox.setSelected(false);
	}

}

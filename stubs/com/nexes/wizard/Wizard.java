/*
 * Sustituye a com.nexes.wizard.Wizard, de la biblioteca de asistentes com.nexes.wizard, que no
 * está disponible en Maven Central. Está escrito desde sus llamadores (VistaRetencionesImpl,
 * WizardVisorPDF y los descriptores de los asistentes), solo con los miembros que usan.
 */
package com.nexes.wizard;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

/**
 * Diálogo modal de asistente: una tarjeta por panel registrado y los botones Ayuda, Atrás,
 * Siguiente/Finalizar y Cancelar.
 * <p>
 * Al cambiar de panel (<code>setCurrentPanel</code>): se avisa al panel que se deja
 * (<code>aboutToHidePanel</code>), se aplican las reglas de los botones del nuevo (Atrás activo si
 * tiene anterior, Siguiente activo si tiene siguiente, con el texto "Finalizar" si el siguiente es
 * <code>WizardPanelDescriptor.FINISH</code>), se llama a <code>aboutToDisplayPanel</code>, se
 * muestra su tarjeta y se llama a <code>displayingPanel</code>. Las reglas se calculan con el
 * panel aún sin mostrar.
 * <p>
 * <code>showModalDialog</code> devuelve 0 al pulsar Finalizar y 1 al pulsar Cancelar o cerrar la
 * ventana (si no se ha puesto <code>DO_NOTHING_ON_CLOSE</code>).
 */
public class Wizard implements PropertyChangeListener {

	private static final int CODIGO_FINALIZAR = 0;
	private static final int CODIGO_CANCELAR = 1;
	private static final int CODIGO_ERROR = 2;

	private static final String PROPIEDAD_PANEL_ACTUAL = "currentPanelDescriptorProperty";

	private static final String TEXTO_SIGUIENTE = "Siguiente >";
	private static final String TEXTO_FINALIZAR = "Finalizar";

	private final JDialog dialogo;
	private final CardLayout tarjetas = new CardLayout();
	private final JPanel panelTarjetas = new JPanel(tarjetas);

	private final JButton botonAyuda = new JButton("Ayuda");
	private final JButton botonAtras = new JButton("< Atrás");
	private final JButton botonSiguiente = new JButton(TEXTO_SIGUIENTE);
	private final JButton botonCancelar = new JButton("Cancelar");

	private final Map<Object, WizardPanelDescriptor> paneles = new HashMap<Object, WizardPanelDescriptor>();
	private final Map<Object, String> nombresTarjeta = new HashMap<Object, String>();

	private WizardPanelDescriptor actual;
	private int codigoRetorno = CODIGO_CANCELAR;
	private boolean cerrado = false;

	/**
	 * Asistente sin ventana padre (el diálogo queda con el propietario compartido de Swing, que es
	 * un Frame).
	 */
	public Wizard() {
		this((Frame) null);
	}

	/**
	 * @param owner
	 *            ventana padre del diálogo; <code>getDialog().getParent()</code> la devuelve
	 */
	public Wizard(Frame owner) {
		dialogo = new JDialog(owner, true);
		construir();
	}

	private void construir() {
		JPanel botones = new JPanel();
		botones.setLayout(new BoxLayout(botones, BoxLayout.X_AXIS));
		botones.setBorder(new EmptyBorder(8, 10, 8, 10));
		botones.add(botonAyuda);
		botones.add(Box.createHorizontalGlue());
		botones.add(botonAtras);
		botones.add(Box.createHorizontalStrut(5));
		botones.add(botonSiguiente);
		botones.add(Box.createHorizontalStrut(10));
		botones.add(botonCancelar);

		JPanel sur = new JPanel(new BorderLayout());
		sur.add(new JSeparator(), BorderLayout.NORTH);
		sur.add(botones, BorderLayout.CENTER);

		dialogo.getContentPane().setLayout(new BorderLayout());
		dialogo.getContentPane().add(panelTarjetas, BorderLayout.CENTER);
		dialogo.getContentPane().add(sur, BorderLayout.SOUTH);

		botonAtras.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (actual != null) {
					setCurrentPanel(actual.getBackPanelDescriptor());
				}
			}
		});
		botonSiguiente.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (actual != null) {
					Object siguiente = actual.getNextPanelDescriptor();
					if (siguiente == WizardPanelDescriptor.FINISH) {
						cerrar(CODIGO_FINALIZAR);
					} else {
						setCurrentPanel(siguiente);
					}
				}
			}
		});
		botonCancelar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cerrar(CODIGO_CANCELAR);
			}
		});
		dialogo.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				if (dialogo.getDefaultCloseOperation() != WindowConstants.DO_NOTHING_ON_CLOSE) {
					cerrar(CODIGO_CANCELAR);
				}
			}
		});
	}

	/**
	 * @return el diálogo del asistente
	 */
	public JDialog getDialog() {
		return dialogo;
	}

	/**
	 * Registra un panel: su componente se añade como tarjeta y el descriptor queda ligado a este
	 * asistente.
	 * 
	 * @param id
	 *            identificador del panel (el que devuelven los otros paneles para ir a él)
	 * @param panel
	 *            descriptor del panel
	 */
	public void registerWizardPanel(Object id, WizardPanelDescriptor panel) {
		String nombre = nombresTarjeta.get(id);
		if (nombre == null) {
			nombre = "tarjeta" + nombresTarjeta.size();
			nombresTarjeta.put(id, nombre);
		} else {
			Component anterior = paneles.get(id).getPanelComponent();
			if (anterior != null) {
				panelTarjetas.remove(anterior);
			}
		}
		Component componente = panel.getPanelComponent();
		if (componente == null) {
			componente = new JPanel();
			panel.setPanelComponent(componente);
		}
		panelTarjetas.add(componente, nombre);
		paneles.put(id, panel);
		panel.setWizard(this);
	}

	/**
	 * Muestra el panel indicado. Un identificador null cierra el asistente con error (código 2).
	 * 
	 * @param id
	 *            identificador de un panel registrado
	 * @throws IllegalArgumentException
	 *             si el panel no está registrado
	 */
	public void setCurrentPanel(Object id) {
		if (id == null) {
			cerrar(CODIGO_ERROR);
			return;
		}
		WizardPanelDescriptor nuevo = paneles.get(id);
		if (nuevo == null) {
			throw new IllegalArgumentException("Panel de asistente no registrado: " + id);
		}
		if (actual != null) {
			actual.aboutToHidePanel();
			// Se oculta ya su tarjeta, para que las reglas de los botones se calculen con el panel
			// sin mostrar aunque se vuelva al mismo.
			Component anterior = actual.getPanelComponent();
			if (anterior != null) {
				anterior.setVisible(false);
			}
		}
		actual = nuevo;
		aplicarReglasBotones();
		nuevo.aboutToDisplayPanel();
		tarjetas.show(panelTarjetas, nombresTarjeta.get(id));
		nuevo.displayingPanel();
	}

	/**
	 * Muestra el diálogo, modal, y espera a que se cierre.
	 * 
	 * @return 0 si se pulsó Finalizar; 1 si se canceló o se cerró la ventana; 2 si hubo un error
	 */
	public int showModalDialog() {
		if (!cerrado) {
			dialogo.pack();
			dialogo.setLocationRelativeTo(dialogo.getOwner());
			dialogo.setVisible(true);
		}
		return codigoRetorno;
	}

	public JButton getHelpButton() {
		return botonAyuda;
	}

	public void setHelpButtonEnabled(final boolean activo) {
		enHiloEventos(new Runnable() {
			public void run() {
				botonAyuda.setEnabled(activo);
			}
		});
	}

	public void setNextFinishButtonEnabled(final boolean activo) {
		enHiloEventos(new Runnable() {
			public void run() {
				botonSiguiente.setEnabled(activo);
			}
		});
	}

	public void setBackButtonEnabled(final boolean activo) {
		enHiloEventos(new Runnable() {
			public void run() {
				botonAtras.setEnabled(activo);
			}
		});
	}

	public void setCancelButtonEnabled(final boolean activo) {
		enHiloEventos(new Runnable() {
			public void run() {
				botonCancelar.setEnabled(activo);
			}
		});
	}

	/**
	 * Con la propiedad "currentPanelDescriptorProperty" vuelve a aplicar las reglas de los botones
	 * al panel actual (por ejemplo, cuando su siguiente depende de una opción elegida).
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		if (evt != null && PROPIEDAD_PANEL_ACTUAL.equals(evt.getPropertyName())) {
			enHiloEventos(new Runnable() {
				public void run() {
					aplicarReglasBotones();
				}
			});
		}
	}

	private void aplicarReglasBotones() {
		if (actual == null) {
			return;
		}
		Object anterior = actual.getBackPanelDescriptor();
		Object siguiente = actual.getNextPanelDescriptor();
		botonAtras.setEnabled(anterior != null);
		botonSiguiente.setEnabled(siguiente != null);
		botonSiguiente.setText(siguiente == WizardPanelDescriptor.FINISH ? TEXTO_FINALIZAR : TEXTO_SIGUIENTE);
	}

	private void cerrar(int codigo) {
		codigoRetorno = codigo;
		cerrado = true;
		dialogo.dispose();
	}

	private static void enHiloEventos(Runnable r) {
		if (EventQueue.isDispatchThread()) {
			r.run();
		} else {
			EventQueue.invokeLater(r);
		}
	}
}

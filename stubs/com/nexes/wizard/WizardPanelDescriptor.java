/*
 * Sustituye a com.nexes.wizard.WizardPanelDescriptor, de la biblioteca de asistentes
 * com.nexes.wizard, que no está disponible en Maven Central. Está escrito desde sus llamadores
 * (los descriptores de los asistentes de XML y del visor de PDF), solo con los miembros que usan.
 */
package com.nexes.wizard;

import java.awt.Component;

/**
 * Descriptor de un panel (una tarjeta) del asistente: el componente que se muestra y los pasos
 * siguiente y anterior. Las subclases sobrescriben los métodos de navegación y los avisos de
 * mostrar y ocultar.
 */
public class WizardPanelDescriptor {

	/**
	 * Valor que devuelve <code>getNextPanelDescriptor()</code> para terminar el asistente con el
	 * botón Finalizar. Es un objeto propio, distinto de la cadena "FINISH", que puede ser el
	 * identificador de un panel normal.
	 */
	public static final Object FINISH = new Object() {
		@Override
		public String toString() {
			return "WizardPanelDescriptor.FINISH";
		}
	};

	private Object identificador;
	private Component componente;
	private Wizard wizard;

	public WizardPanelDescriptor() {
	}

	public WizardPanelDescriptor(Object id, Component panel) {
		this.identificador = id;
		this.componente = panel;
	}

	public void setPanelDescriptorIdentifier(Object id) {
		this.identificador = id;
	}

	public void setPanelComponent(Component panel) {
		this.componente = panel;
	}

	public Component getPanelComponent() {
		return componente;
	}

	/**
	 * @return el asistente en el que se registró este descriptor (null antes de registrarlo)
	 */
	public Wizard getWizard() {
		return wizard;
	}

	/** Lo llama <code>Wizard.registerWizardPanel</code>. */
	void setWizard(Wizard wizard) {
		this.wizard = wizard;
	}

	/**
	 * @return identificador del panel siguiente, <code>FINISH</code> para terminar o null si no
	 *         hay siguiente (botón desactivado)
	 */
	public Object getNextPanelDescriptor() {
		return null;
	}

	/**
	 * @return identificador del panel anterior, o null si no hay (botón Atrás desactivado)
	 */
	public Object getBackPanelDescriptor() {
		return null;
	}

	/** Se llama antes de mostrar el panel, después de aplicar las reglas de los botones. */
	public void aboutToDisplayPanel() {
	}

	/** Se llama cuando el panel ya se muestra. */
	public void displayingPanel() {
	}

	/** Se llama antes de dejar de mostrar el panel. */
	public void aboutToHidePanel() {
	}
}

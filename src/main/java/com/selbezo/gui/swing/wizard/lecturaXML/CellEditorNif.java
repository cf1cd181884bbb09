/*
 * Edits a NIF cell in a JTable through one text field whose document is built with a length of 9.
 * Pressing Enter stops editing, and the table then reads getCellEditorValue, which left-pads the
 * text to 9 characters and checks it with ValidaNif. A valid value is padded and written back;
 * otherwise a dialog is shown and the field is cleared.
 */
package com.selbezo.gui.swing.wizard.lecturaXML;

import com.selbezo.util.ValidaNif;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

public class CellEditorNif extends AbstractCellEditor implements
		TableCellEditor {

	private static final long serialVersionUID = 1L;

	JTextField valor;

	public CellEditorNif() {
		super();
		valor = new JTextField();
		valor.setDocument(new DocumentStringAlfanumerico(9));
		
		valor.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				fireEditingStopped();
			}
		});

	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {

		if (value == null) {
			valor.setText(null);
			return valor;
		}

		valor.setText((String) value);
		return valor;

	}

	@Override
	public Object getCellEditorValue() {
		if ((valor.getText() == null) || valor.getText().equals(""))
			return null;
		else {

			String nif = ponerCeros(valor.getText(), 9);
			ValidaNif check = new ValidaNif();
			// A value is accepted when checkNif returns a positive number; otherwise the field is
			// cleared and its emptied text is what gets returned.
			if (nif == null  || nif != null && check.checkNif(nif) > 0)
				valor.setText(ponerCeros(valor.getText(), 9));
			else{
				JOptionPane.showMessageDialog(null,"NIF "+ nif +" "+"nif.incorrecto" , "Atencion", JOptionPane.INFORMATION_MESSAGE);
				valor.setText(null);
			}
			return valor.getText();
		}
	}

	private String ponerCeros(String nif, int tamano) {
		String ceros = "";
		nif = nif.trim();

		if (nif.compareToIgnoreCase("") == 0) {
			return nif;
		}

		// Adds tamano minus length zeros, so "1234567A" (8 chars) gets one and becomes
		// "01234567A". For a leading K, L, M, N or X the zeros go after the letter, so "X123A"
		// becomes "X0000123A".
		for (int i = tamano - nif.length() - 1; i >= 0; i--) {
			ceros = "0" + ceros;
		}

		// En los NIF que empiezan por letra especial los ceros van tras la letra
		switch (nif.toCharArray()[0]) {
		case 'K':
		case 'L':
		case 'M':
		case 'N':
		case 'X':
			ceros = nif.substring(0, 1) + ceros + nif.substring(1);
			break;
		default:
			ceros = ceros + nif;
		}

		return ceros;
	}

}

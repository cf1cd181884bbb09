/*
 * Combo box that acts as its own JTable cell editor, offering three fixed disability labels. The
 * cell value is selected when editing starts, and getCellEditorValue returns the selected label.
 * Stop and cancel notify the registered listeners, and stopping always succeeds without any
 * validation.
 */
package com.selbezo.gui.swing;

import java.awt.Component;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;

public class DiscapacidadCellEditor extends JComboBox implements TableCellEditor
{

	private static final long serialVersionUID = -4272668760248003693L;

	/**
	 * Registered CellEditorListeners, notified in the order they were added.
	 */
	private Vector listeners = new Vector();
	private DefaultComboBoxModel model = new DefaultComboBoxModel(new Object[]
	{ "Sin discapacidad", "Desde el 33% al 64%", "El 65% o más" });

	public DiscapacidadCellEditor()
	{
		super();
		this.setModel(model);
		this.setBorder(new EmptyBorder(0, 0, 0, 0));
	}

	public void addCellEditorListener(CellEditorListener l)
	{
		listeners.add(l);
	}

	public void cancelCellEditing()
	{
		fireCancelCellEditing();
	}

	public Object getCellEditorValue()
	{
		return model.getSelectedItem();
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
	{
		// A null cell value leaves the previous selection in place.
		if (value == null)
			return this;
		model.setSelectedItem(value);
		return this;
	}

	public boolean isCellEditable(EventObject anEvent)
	{
		// Any event, including a single click, starts editing.
		return true;
	}

	public void removeCellEditorListener(CellEditorListener l)
	{
		listeners.remove(l);
	}

	public boolean shouldSelectCell(EventObject anEvent)
	{
		return true;
	}

	public boolean stopCellEditing()
	{
		fireStopCellEditing();
		return true;
	}

	private void fireCancelCellEditing()
	{
		for (int i = 0; i < listeners.size(); i++)
			((CellEditorListener) listeners.get(i)).editingCanceled(new ChangeEvent(this));
	}

	private void fireStopCellEditing()
	{
		// A new ChangeEvent with this editor as its source is built for each listener.
		for (int i = 0; i < listeners.size(); i++)
			((CellEditorListener) listeners.get(i)).editingStopped(new ChangeEvent(this));
	}
}

/*
 * A text field that is its own JTable cell editor for integer cells, with its document set to an
 * IntFixedPlainDocument built with 1. When editing starts, the cell value is loaded as text and
 * that cell is selected. getCellEditorValue parses the text back into an Integer. Stopping and
 * cancelling only notify the registered listeners.
 */
package com.selbezo.gui.swing;

import com.selbezo.gui.swing.text.IntFixedPlainDocument;

import java.awt.Component;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;

public class IntCellEditor extends JTextField implements TableCellEditor {

	private static final long serialVersionUID = -9119448475209905801L;
	/**
	 * Editor listeners, notified in the order they were added. The field is transient, so it is
	 * left out of serialization.
	 */
	private transient Vector listeners = new Vector();
	private String originalValue = "";
	
	public IntCellEditor() {
		super();
		setDocument(new IntFixedPlainDocument(1));
		setBorder(new EmptyBorder(0, 0, 0, 0));
	}

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // A null cell value empties the field, so no text from the previous edit is kept, and
        // leaves the table selection untouched.
        if (value == null) {
            setText("");
            return this;
        }
        originalValue = value.toString();
        setText(originalValue);
        // Narrows the table selection to exactly the cell being edited.
        table.setRowSelectionInterval(row, row);
        table.setColumnSelectionInterval(column, column);
        return this;
    }
    
    public void addCellEditorListener(CellEditorListener l) {
        listeners.add(l);
    }

    public void cancelCellEditing() {
        fireCancelCellEditing();
    }

    public Object getCellEditorValue() {
        // Text that does not parse, such as "" or "12a", gives 0 instead of an exception.
        try {
            return new Integer(this.getText());
        } catch (NumberFormatException e) {
            return new Integer(0);
        }
    }

    public boolean isCellEditable(EventObject anEvent) {
        return true;
    }

    public void removeCellEditorListener(CellEditorListener l) {
        listeners.remove(l);
    }

    public boolean shouldSelectCell(EventObject anEvent) {
        return true;
    }

    /**
     * Always reports success, so the table always accepts the edit; no check is done here.
     */
    public boolean stopCellEditing() {
        fireStopCellEditing();
        return true;
    }
    
    private void fireCancelCellEditing() {
        // A fresh ChangeEvent is built for each listener.
        for (int i = 0; i < listeners.size(); i ++)
            ((CellEditorListener) listeners.get(i)).editingCanceled(new ChangeEvent(this));
    }

    private void fireStopCellEditing() {
        for (int i = 0; i < listeners.size(); i ++)
            ((CellEditorListener) listeners.get(i)).editingStopped(new ChangeEvent(this));
    }

}

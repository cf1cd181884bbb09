package com.selbezo.gui.swing;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Rows are String arrays. Subclasses supply the columns and cell access.
 */
public abstract class AscendienteDescendienteTableModel
        extends AbstractTableModel
{
    private List<String[]> data = new ArrayList<String[]>();
    
    /**
     * Elimina una fila especifica
     *
     * @param rowIndex int, la fila a eliminar
     */
    public void removeRow(int rowIndex)
    {
        // Out-of-range indices, -1 included, remove nothing and fire no event.
        if (rowIndex >= 0 && rowIndex < data.size())
        {
            data.remove(rowIndex);
            fireTableRowsDeleted(rowIndex, rowIndex);
        }
    }
    
    /**
     * Elimina todas las filas
     */
    public void removeAllRows()
    {
        int borrados = data.size();
        data.clear();
        if (borrados > 0)
            fireTableRowsDeleted(0, borrados - 1);
    }
    
    /**
     * Añade una fila a la tabla
     *
     * @param rowValues String[], la fila a añadir
     */
    public void addRow(String[] rowValues)
    {
        data.add(rowValues);
        fireTableRowsInserted(data.size() - 1, data.size() - 1);
    }
    
    /**
     * Devuelve el numero de filas
     */
    public int getRowCount()
    {
        return data.size();
    }
    
    /**
     * Modifica el valor de una fila
     *
     * @param rowValues String[], los nuevos valores de la fila
     */
    public void addRow(String[] rowValues, int index)
    {
        // Replaces an existing row despite the name. Out-of-range indices are ignored and fire no
        // event.
        if (index < 0 || index >= data.size())
            return;
        data.set(index, rowValues);
        fireTableRowsUpdated(index, index);
    }
    
    /**
     * Devuelve una copia de una fila
     *
     * @param index int, la posicion de la fila en la lista
     */
    public String[] getRow(int index)
    {
        // Returns a copy, so changing the returned array does not alter the model. Out-of-range
        // gives null.
        if (index >= 0 && index < data.size())
        {
            String[] aux = new String[data.get(index).length];
            System.arraycopy(data.get(index), 0, aux, 0, aux.length);
            return aux;
        }
        else
            return null;
    }
    
    /**
     * Returns the live list. Changes made through it fire no table events.
     */
    public List<String[]> getData()
    {
        return data;
    }
    
    /**
     * Swaps the backing list without notifying the table. Callers must fire a change event
     * themselves.
     */
    public void setData(List<String[]> data)
    {
        this.data = data;
    }
}

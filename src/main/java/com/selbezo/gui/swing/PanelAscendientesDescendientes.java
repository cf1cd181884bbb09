/*
 * Builds a Swing panel with two tables, descendants above and ascendants below, each beside a
 * column of add, edit and delete buttons. Selecting rows enables that table's edit and delete
 * buttons. A double-click on a row, or the edit button, opens a dialog on the first selected row;
 * add opens the same kind of dialog with only the table model. cargarPantalla swaps in fresh table
 * models filled from a ModeloRetenciones, so the shared TableModelListener stored by
 * addAscendientesDescendientesListeners has to be attached again to each new model. Dialogs are
 * parented to the nearest enclosing Frame, which is found once and cached.
 */
package com.selbezo.gui.swing;

import com.selbezo.ModeloRetenciones;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelListener;

public class PanelAscendientesDescendientes extends JPanel {
	/**
	 * Supplies the titled-border captions and the delete-button text; getString throws
	 * MissingResourceException if a key is absent from the bundle.
	 */
	private final ResourceBundle retenciones = ResourceBundle
			.getBundle("com/selbezo/recursos/retenciones");
	private JPanel jPanel2;
	private JTable jTableAscendientes;
	private JPanel jPanel1;
	private JTable jTableDescendientes;
	private JScrollPane scrollPaneAscendientes;
	private JPanel panelDescendientes;
	private JScrollPane scrollPaneDescendientes;
	private JPanel panelAscendientes;
	private JButton jbuttonAñadir;
	private JButton jbuttonEditar;
	private JButton jbuttonEliminar;
	private JButton jbuttonAñadir1;
	private JButton jbuttonEditar1;
	private JButton jbuttonEliminar1;
	private static final long serialVersionUID = 2140528028024276040L;
	
    /**
     * Kept so that cargarPantalla can register it on the replacement models; stays null until
     * addAscendientesDescendientesListeners runs.
     */
    private TableModelListener tml;
	
	/**
	 * Owner for the dialogs, filled lazily by getFrame and never reset afterwards.
	 */
	private Frame frame;
	
	public PanelAscendientesDescendientes() {
		initComponents();
		// Runs after initComponents because it needs the tables to already exist.
		initHelp();
	}
	
	private void initHelp(){
		AppletRetenciones.getHelpProvider().setHelpIDString(jTableDescendientes, "descendientes");
		AppletRetenciones.getHelpProvider().setHelpIDString(jTableAscendientes, "ascendientes");
	}
	
	
	/**
	 * Only element 3 of the array is used, and it must implement TableModelListener or the cast
	 * throws ClassCastException; an array shorter than four throws ArrayIndexOutOfBoundsException.
	 * The listener goes only on the models current at the time of the call.
	 */
	public void addAscendientesDescendientesListeners(EventListener listeners[]) {
		tml = (TableModelListener) listeners[3];
		jTableDescendientes.getModel().addTableModelListener(tml);
		jTableAscendientes.getModel().addTableModelListener(tml);
	}

	private void initComponents() {
		panelDescendientes = new javax.swing.JPanel();
		scrollPaneDescendientes = new javax.swing.JScrollPane();
		jTableDescendientes = new javax.swing.JTable();
		jPanel1 = new javax.swing.JPanel();

		jbuttonAñadir = new javax.swing.JButton();
		jbuttonEditar = new javax.swing.JButton();
		jbuttonEliminar = new javax.swing.JButton();

		panelAscendientes = new javax.swing.JPanel();
		scrollPaneAscendientes = new javax.swing.JScrollPane();
		jTableAscendientes = new javax.swing.JTable();
		jPanel2 = new javax.swing.JPanel();

		jbuttonAñadir1 = new javax.swing.JButton();
		jbuttonEditar1 = new javax.swing.JButton();
		jbuttonEliminar1 = new javax.swing.JButton();

		// The outer box stacks the two sections vertically; each section is horizontal, with the
		// scrolling table on the left and a vertical button column on the right.
		setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.Y_AXIS));

		panelDescendientes.setLayout(new javax.swing.BoxLayout(
				panelDescendientes, javax.swing.BoxLayout.X_AXIS));

		panelDescendientes
				.setBorder(new javax.swing.border.TitledBorder(retenciones
						.getString("descendientes")));
		scrollPaneDescendientes.setPreferredSize(new java.awt.Dimension(550,
				253));
		jTableDescendientes.setBackground(new java.awt.Color(255, 255, 204));
		jTableDescendientes
				.setModel(new com.selbezo.gui.swing.DescendientesTableModel());
		jTableDescendientes.setPreferredScrollableViewportSize(new Dimension(
				450, 250));
		// JTable chooses an editor from the class its model reports for a column, so every Integer
		// column gets AnnoCellEditor and every TipoDiscapacidad column gets
		// DiscapacidadCellEditor; these defaults belong to the table and so survive the model swap
		// in cargarPantalla.
		jTableDescendientes.setDefaultEditor(Integer.class, new AnnoCellEditor());
		jTableDescendientes.setDefaultEditor(TipoDiscapacidad.class, new DiscapacidadCellEditor());
		
		// CUando cambia la selección, habilitamos los botones de editar y
		// eliminar
		jTableDescendientes.getSelectionModel().addListSelectionListener(
				new ListSelectionListener() {
					public void valueChanged(ListSelectionEvent e) {
						tablaDescendientesSelectionChanged();
					}
				});
		
		// Registramos el doble click para editar el ascendiente o descendiente
		jTableDescendientes.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				Point p = e.getPoint();
				// Comprobamos que se ha pulsado sobre una fila válida.
				if(e.getClickCount() >=2){
					if (jTableDescendientes.rowAtPoint(p) != -1)
						jbuttonEditarActionPerformed(null);
				}
			}
		});
		
		scrollPaneDescendientes.setViewportView(jTableDescendientes);

		panelDescendientes.add(scrollPaneDescendientes);

		jPanel1.setLayout(new javax.swing.BoxLayout(jPanel1,
				javax.swing.BoxLayout.Y_AXIS));

		jbuttonAñadir
				.setIcon(new javax.swing.ImageIcon(
						getClass()
								.getResource(
										"/com/selbezo/gui/swing/imagenes/group_add.png")));
		jbuttonAñadir.setText("Añadir");
		// The add and edit handlers never read this command; only the shared delete handler does.
		jbuttonAñadir.setActionCommand("descendientes");
		jbuttonAñadir.setAlignmentX(0.5F);
		jbuttonAñadir.setHorizontalAlignment(SwingConstants.LEFT);
		jbuttonAñadir.setHorizontalTextPosition(SwingConstants.RIGHT);
		// Equal minimum, maximum and preferred sizes pin each button at 150 by 26 pixels, so
		// BoxLayout neither stretches nor shrinks the button column.
		jbuttonAñadir.setMaximumSize(new java.awt.Dimension(150, 26));
		jbuttonAñadir.setMinimumSize(new java.awt.Dimension(150, 26));
		jbuttonAñadir.setPreferredSize(new java.awt.Dimension(150, 26));
		jbuttonAñadir.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jbuttonAñadirActionPerformed(evt);
			}
		});

		jPanel1.add(jbuttonAñadir);

		jbuttonEditar
				.setIcon(new javax.swing.ImageIcon(getClass().getResource(
						"/com/selbezo/gui/swing/imagenes/group_20.png")));
		jbuttonEditar.setText("Editar");
		jbuttonEditar.setActionCommand("descendientes");
		jbuttonEditar.setAlignmentX(0.5F);
		jbuttonEditar.setHorizontalAlignment(SwingConstants.LEFT);
		jbuttonEditar.setHorizontalTextPosition(SwingConstants.RIGHT);
		jbuttonEditar.setMaximumSize(new java.awt.Dimension(150, 26));
		jbuttonEditar.setMinimumSize(new java.awt.Dimension(150, 26));
		jbuttonEditar.setPreferredSize(new java.awt.Dimension(150, 26));
		jbuttonEditar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jbuttonEditarActionPerformed(evt);
			}
		});

		jPanel1.add(jbuttonEditar);

		jbuttonEliminar
				.setIcon(new javax.swing.ImageIcon(
						getClass().getResource(
								"/com/selbezo/gui/swing/imagenes/multi_delete.png")));
		jbuttonEliminar.setText(retenciones
				.getString("descendientes.eliminar"));
		jbuttonEliminar.setActionCommand("descendientes");
		jbuttonEliminar.setAlignmentX(0.5F);
		jbuttonEliminar.setHorizontalAlignment(SwingConstants.LEFT);
		jbuttonEliminar.setHorizontalTextPosition(SwingConstants.RIGHT);
		jbuttonEliminar.setMaximumSize(new java.awt.Dimension(150, 26));
		jbuttonEliminar.setMinimumSize(new java.awt.Dimension(150, 26));
		jbuttonEliminar.setPreferredSize(new java.awt.Dimension(150, 26));
		jbuttonEliminar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jbuttonEliminarActionPerformed(evt);
			}
		});

		jPanel1.add(jbuttonEliminar);

		panelDescendientes.add(jPanel1);

		add(panelDescendientes);

		panelAscendientes.setLayout(new javax.swing.BoxLayout(
				panelAscendientes, javax.swing.BoxLayout.X_AXIS));

		panelAscendientes
				.setBorder(new javax.swing.border.TitledBorder(retenciones
						.getString("ascendientes")));
		scrollPaneAscendientes.setPreferredSize(new java.awt.Dimension(550, 203));
		jTableAscendientes.setBackground(new java.awt.Color(255, 255, 204));
		jTableAscendientes
				.setModel(new com.selbezo.gui.swing.AscendientesTableModel());
		jTableAscendientes.setPreferredScrollableViewportSize(new Dimension(
				450, 200));
		jTableAscendientes.setDefaultEditor(Integer.class, new AnnoCellEditor());
		// Only the ascendants table maps TipoConvivencia columns, and it edits them with
		// IntCellEditor.
		jTableAscendientes.setDefaultEditor(TipoConvivencia.class, new IntCellEditor());
		jTableAscendientes.setDefaultEditor(TipoDiscapacidad.class, new DiscapacidadCellEditor());
		
		// Cuando cambia la selección, habilitamos los botones de editar y
		// eliminar
		jTableAscendientes.getSelectionModel().addListSelectionListener(
				new ListSelectionListener() {
					public void valueChanged(ListSelectionEvent e) {
						tablaAscendientesSelectionChanged();
					}
				});

		// Registramos el doble click para editar el ascendiente o descendiente
		jTableAscendientes.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				Point p = e.getPoint();
				// Comprobamos que se ha pulsado sobre una fila válida.
				if(e.getClickCount() >= 2){
					// Same rule as the descendants table: two or more clicks on a real row open
					// the ascendant editor on the selection.
					if (jTableAscendientes.rowAtPoint(p) != -1)
						jbuttonEditar1ActionPerformed(null);
				}	
			}
		});
		
		
		
		scrollPaneAscendientes.setViewportView(jTableAscendientes);

		panelAscendientes.add(scrollPaneAscendientes);

		jPanel2.setLayout(new javax.swing.BoxLayout(jPanel2,
				javax.swing.BoxLayout.Y_AXIS));

		jbuttonAñadir1
				.setIcon(new javax.swing.ImageIcon(
						getClass()
								.getResource(
										"/com/selbezo/gui/swing/imagenes/group_add.png")));
		jbuttonAñadir1.setText("Añadir");
		jbuttonAñadir1.setActionCommand("descendientes");
		jbuttonAñadir1.setAlignmentX(0.5F);
		jbuttonAñadir1.setHorizontalAlignment(SwingConstants.LEFT);
		jbuttonAñadir1.setHorizontalTextPosition(SwingConstants.RIGHT);
		jbuttonAñadir1.setMaximumSize(new java.awt.Dimension(150, 26));
		jbuttonAñadir1.setMinimumSize(new java.awt.Dimension(150, 26));
		jbuttonAñadir1.setPreferredSize(new java.awt.Dimension(150, 26));
		jbuttonAñadir1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jbuttonAñadir1ActionPerformed(evt);
			}
		});

		jPanel2.add(jbuttonAñadir1);

		jbuttonEditar1
				.setIcon(new javax.swing.ImageIcon(getClass().getResource(
						"/com/selbezo/gui/swing/imagenes/group_20.png")));
		jbuttonEditar1.setText("Editar");
		jbuttonEditar1.setActionCommand("descendientes");
		jbuttonEditar1.setAlignmentX(0.5F);
		jbuttonEditar1.setHorizontalAlignment(SwingConstants.LEFT);
		jbuttonEditar1.setHorizontalTextPosition(SwingConstants.RIGHT);
		jbuttonEditar1.setMaximumSize(new java.awt.Dimension(150, 26));
		jbuttonEditar1.setMinimumSize(new java.awt.Dimension(150, 26));
		jbuttonEditar1.setPreferredSize(new java.awt.Dimension(150, 26));
		jbuttonEditar1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jbuttonEditar1ActionPerformed(evt);
			}
		});

		jPanel2.add(jbuttonEditar1);

		jbuttonEliminar1
				.setIcon(new javax.swing.ImageIcon(
						getClass().getResource(
								"/com/selbezo/gui/swing/imagenes/multi_delete.png")));
		jbuttonEliminar1.setText(retenciones
				.getString("descendientes.eliminar"));
		// This command is "ascendientes", while every other button carries "descendientes"; the
		// shared delete handler sends any command other than "descendientes" to the ascendants
		// table.
		jbuttonEliminar1.setActionCommand("ascendientes");
		jbuttonEliminar1.setAlignmentX(0.5F);
		jbuttonEliminar1.setHorizontalAlignment(SwingConstants.LEFT);
		jbuttonEliminar1.setHorizontalTextPosition(SwingConstants.RIGHT);
		jbuttonEliminar1.setMaximumSize(new java.awt.Dimension(150, 26));
		jbuttonEliminar1.setMinimumSize(new java.awt.Dimension(150, 26));
		jbuttonEliminar1.setPreferredSize(new java.awt.Dimension(150, 26));
		jbuttonEliminar1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				// Both delete buttons share this handler and are told apart only by the action
				// command set above.
				jbuttonEliminarActionPerformed(evt);
			}
		});

		jPanel2.add(jbuttonEliminar1);

		panelAscendientes.add(jPanel2);

		add(panelAscendientes);
		
		// No row is selected yet, so these calls make the edit and delete buttons start disabled.
		tablaAscendientesSelectionChanged();
		tablaDescendientesSelectionChanged();
	}
	
	/**
	 * Any non-empty selection, including several rows, enables both buttons; edit then acts on the
	 * first selected row and delete on all of them.
	 */
	protected void tablaAscendientesSelectionChanged() {
		if(jTableAscendientes.getSelectedRows().length==0){
			jbuttonEditar1.setEnabled(false);
			jbuttonEliminar1.setEnabled(false);
		}else{
			jbuttonEditar1.setEnabled(true);
			jbuttonEliminar1.setEnabled(true);
		}
	}

	protected void tablaDescendientesSelectionChanged() {
		if(jTableDescendientes.getSelectedRows().length==0){
			jbuttonEditar.setEnabled(false);
			jbuttonEliminar.setEnabled(false);
		}else{
			jbuttonEditar.setEnabled(true);
			jbuttonEliminar.setEnabled(true);
		}
	}

	protected void jbuttonEditar1ActionPerformed(ActionEvent evt) {
		int selectedRows[] = jTableAscendientes.getSelectedRows();
		if(selectedRows.length>0){
			// getSelectedRows returns indices in increasing order, so only the lowest selected row
			// is edited; the dialog receives the model itself together with that index.
			AscendienteDlg d = new AscendienteDlg(getFrame(),(AscendientesTableModel)jTableAscendientes.getModel(),selectedRows[0]);
			d.setVisible(true);
		}
	}

	protected void jbuttonEditarActionPerformed(ActionEvent evt) {
		int selectedRows[] = jTableDescendientes.getSelectedRows();
		if(selectedRows.length>0){
			DescendienteDlg d = new DescendienteDlg(getFrame(),(DescendientesTableModel)jTableDescendientes.getModel(),selectedRows[0]);
			d.setVisible(true);
		}
	}

	private void jbuttonAñadir1ActionPerformed(ActionEvent event) {
		// Unlike the edit handler, this constructor call receives no row index.
		AscendienteDlg d = new AscendienteDlg(getFrame(),(AscendientesTableModel)jTableAscendientes.getModel());
		d.setVisible(true);
	}
	
	private void jbuttonAñadirActionPerformed(
			java.awt.event.ActionEvent evt){
		DescendienteDlg d = new DescendienteDlg(getFrame(),(DescendientesTableModel)jTableDescendientes.getModel());
		d.setVisible(true);
	}
	
	private void jbuttonEliminarActionPerformed(
			java.awt.event.ActionEvent evt) {
		// evt must be non-null because its action command is read, so, unlike the edit handlers,
		// this one cannot be called with null.
		JTable tabla=null;
		if(evt.getActionCommand().equals("descendientes"))
			tabla=jTableDescendientes;
		else
			tabla=jTableAscendientes;

		int[] selectedRow = tabla.getSelectedRows();
		AscendienteDescendienteTableModel tm = (AscendienteDescendienteTableModel)tabla.getModel();
		// The selection is re-read after each removal instead of walking the first array, because
		// removing a row shifts the later indices down. Example: rows 1 and 3 are selected; row 1
		// is removed, the old row 3 becomes row 2 and stays selected, the next pass removes row 2,
		// and the selection is then empty. The loop ends only if removeRow notifies the table so
		// that its selection shrinks.
		while(selectedRow.length!=0){
			tm.removeRow(selectedRow[0]);
			selectedRow=tabla.getSelectedRows();
		}
	}
	
	/**
	 * Empties both tables through their current models, which keep their registered listener,
	 * whereas cargarPantalla replaces the models.
	 */
	public void nuevaDeclaracion(){
		((AscendienteDescendienteTableModel)jTableDescendientes.getModel()).removeAllRows();
		((AscendienteDescendienteTableModel)jTableAscendientes.getModel()).removeAllRows();
	}
	
	/**
	 * Walks up the parent chain from this panel until it reaches a Frame, then caches it. The
	 * panel must sit inside a Frame: if the chain runs out first, c becomes null and c.getParent()
	 * throws NullPointerException.
	 */
	private Frame getFrame(){
		if(frame==null){
			Component c=this;
			while(frame==null){
				if(c instanceof Frame)
					frame = (Frame)c;
				c=c.getParent();
			}
		}
		return frame;
	}

	public void ponerFocoEnPanel() {
		// Focus goes to the descendants' add button, the first button in the panel.
		jbuttonAñadir.requestFocusInWindow();
	}
	
	public void cargarPantalla(ModeloRetenciones declaracion) {
		// Each collection is copied into a new ArrayList before being wrapped, so the models
		// receive the copies rather than the collections returned by the declaration.
		ArrayList descendienteList = new ArrayList<>(
				declaracion.getDescendientes());
		// setModel drops the listener that was registered on the old model. The selection
		// listeners stay on the table's selection model, which setModel does not replace, so
		// button enabling keeps working.
		jTableDescendientes.setModel(new DescendientesTableModel(
				descendienteList));

		ArrayList ascendienteList = new ArrayList<>(
				declaracion.getAscendientes());
		jTableAscendientes.setModel(new AscendientesTableModel(ascendienteList));
		
		// The new models start without tml, so it is added again here; this only carries the
		// listener if addAscendientesDescendientesListeners ran beforehand.
		jTableDescendientes.getModel().addTableModelListener(tml);
		jTableAscendientes.getModel().addTableModelListener(tml);
	}

}

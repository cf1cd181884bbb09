package com.selbezo.gui.swing;

import static org.junit.Assert.fail;

import com.selbezo.ModeloRetenciones;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * El programa de escritorio tal como lo arranca LanzadorRetenciones.main (una vez para todas las
 * pruebas), y las acciones de un usuario sobre él y sobre XmlDialog: pulsar, escribir y contestar
 * avisos.
 */
public final class Escritorio {

	private Escritorio() {
	}

	/** La ventana principal; la primera llamada arranca el programa. */
	static synchronized JFrame marco() throws Exception {
		if (AppletRetenciones.getFrame() == null) {
			LanzadorRetenciones.main(new String[0]);
		}
		espera(() -> AppletRetenciones.getFrame() != null && AppletRetenciones.getFrame().isShowing());
		return AppletRetenciones.getFrame();
	}

	/** Un campo privado de AppletRetenciones (los menús y botones de la barra). */
	static <T> T del(String campo) throws Exception {
		marco();
		return campo(AppletRetenciones.getElApplet(), campo);
	}

	@SuppressWarnings("unchecked")
	static <T> T campo(Object objeto, String nombre) throws Exception {
		Field f = objeto.getClass().getDeclaredField(nombre);
		f.setAccessible(true);
		return (T) f.get(objeto);
	}

	/** El modelo que el programa creó en initMVC, a través de la vista que lo guarda. */
	static ModeloRetenciones modelo() throws Exception {
		Object accion = ((JMenuItem) del("jmResultad")).getAction();
		return campo(campo(accion, "this$0"), "modelo");
	}

	public static void espera(BooleanSupplier condicion) throws Exception {
		for (int i = 0; i < 400; i++) {
			if (enEdt(condicion::getAsBoolean)) {
				return;
			}
			Thread.sleep(50);
		}
		fail("no se ha llegado al estado esperado");
	}

	static <T> T enEdt(Callable<T> tarea) throws Exception {
		Object[] resultado = new Object[1];
		Exception[] error = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				resultado[0] = tarea.call();
			} catch (Exception e) {
				error[0] = e;
			}
		});
		if (error[0] != null) {
			throw error[0];
		}
		@SuppressWarnings("unchecked")
		T t = (T) resultado[0];
		return t;
	}

	static void selecciona(JTable tabla, int fila) throws Exception {
		enEdt(() -> {
			tabla.setRowSelectionInterval(fila, fila);
			return null;
		});
	}

	/** Pulsa sin esperar, por si abre un diálogo modal; luego se vacía la cola de eventos. */
	static void pulsa(AbstractButton boton) throws Exception {
		SwingUtilities.invokeLater(boton::doClick);
		enEdt(() -> null);
	}

	/** Pulsa el botón de ese texto dentro del contenedor. */
	public static void pulsa(Container donde, String texto) throws Exception {
		pulsa(busca(donde, AbstractButton.class, b -> texto.equals(b.getText())));
	}

	public static <T extends Component> T busca(Container donde, Class<T> clase, Predicate<T> filtro) throws Exception {
		T t = enEdt(() -> buscaEn(donde, clase, filtro));
		if (t == null) {
			fail("no está: " + clase.getSimpleName());
		}
		return t;
	}

	/** El componente con ese nombre en la ventana principal. */
	static <T extends Component> T busca(Class<T> clase, String nombre) throws Exception {
		return busca(marco().getContentPane(), clase, c -> nombre.equals(c.getName()));
	}

	private static <T extends Component> T buscaEn(Container donde, Class<T> clase, Predicate<T> filtro) {
		for (Component c : donde.getComponents()) {
			if (clase.isInstance(c) && filtro.test(clase.cast(c))) {
				return clase.cast(c);
			}
			if (c instanceof Container) {
				T t = buscaEn((Container) c, clase, filtro);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	/** Escribe en el campo como el usuario: entra en él, cambia el texto y sale. */
	public static void escribe(JTextComponent campo, String texto) throws Exception {
		enEdt(() -> {
			for (FocusListener l : campo.getFocusListeners()) {
				l.focusGained(new FocusEvent(campo, FocusEvent.FOCUS_GAINED));
			}
			campo.setText(texto);
			for (FocusListener l : campo.getFocusListeners()) {
				l.focusLost(new FocusEvent(campo, FocusEvent.FOCUS_LOST));
			}
			return null;
		});
	}

	static void escribe(String nombre, String texto) throws Exception {
		escribe(busca(JTextComponent.class, nombre), texto);
	}

	/** Espera el diálogo visible cuyo título contiene ese texto. */
	public static JDialog dialogo(String titulo) throws Exception {
		JDialog[] d = new JDialog[1];
		espera(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getTitle().contains(titulo)) {
					d[0] = (JDialog) w;
					return true;
				}
			}
			return false;
		});
		return d[0];
	}

	/** Contesta el aviso de JOptionPane que está a la vista. */
	public static void contesta(String titulo, int opcion) throws Exception {
		JOptionPane aviso = busca(dialogo(titulo), JOptionPane.class, p -> true);
		enEdt(() -> {
			aviso.setValue(opcion);
			return null;
		});
	}

	/** Cierra los diálogos que una prueba haya dejado abiertos. */
	static void cierraDialogos() throws Exception {
		enEdt(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					w.dispose();
				}
			}
			return null;
		});
	}
}

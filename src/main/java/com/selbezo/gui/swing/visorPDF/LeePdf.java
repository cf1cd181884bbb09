package com.selbezo.gui.swing.visorPDF;

import java.io.File;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

/**
 * Clase de utilidades para visualizar archivos PDF
 * 
 */
public class LeePdf
{
	/** Logger por defecto. */
	private static Logger logger = Logger.getLogger(LeePdf.class.getName());

	/** Indica si se debe seguir buscando el PDF. */
	public static volatile boolean seguir = true;

	/**
	 * Método que lanza el visor de PDF predeterminado.
	 * 
	 * @param pdfPath
	 *            Ruta al documento PDF a visualizar
	 */
	public static void visorPredeterminado(String pdfPath)
	{
		String comando[];

		// Obtener el nombre del Sistema Operativo
		String OS = (System.getProperty("os.name")).toUpperCase();

		// The exact older Windows names are tested before the generic "WINDOWS" match, which they
		// also satisfy. Likewise "MACOS"/"MAC OS" are tested before "MAC".
		if (OS.equals("WINDOWS 95") || OS.equals("WINDOWS 98")
				|| OS.equals("WINDOWS ME"))
		{
			comando = new String[] { "rundll32", "url.dll,FileProtocolHandler", pdfPath };
		}
		else if (OS.indexOf("WINDOWS") != -1)
		{
			// rundll32 abre el fichero con el programa asociado sin pasar la ruta por el intérprete de
			// órdenes, que partiría un nombre con & u otros caracteres especiales.
			comando = new String[] { "rundll32", "url.dll,FileProtocolHandler", pdfPath };
		}
		else if (OS.equals("MACOS") || OS.equals("MAC OS"))
		{
			comando = new String[] { "FNDR", pdfPath };
		}
		else if (OS.indexOf("MAC") != -1 || OS.equals("RHAPSODY"))
		{
			comando = new String[] { "open", pdfPath };
		}
		else if (OS.indexOf("LINUX") != -1)
		{
			String desktop;
			try
			{
				desktop = System.getenv("DESKTOP_SESSION");
				if (desktop == null)
				{
					desktop = "";
				}

				if (desktop.indexOf("gnome") != -1)
				{
					comando = new String[] { "gnome-open", pdfPath };
				}
				else if (desktop.indexOf("kde") != -1)
				{
					comando = new String[] { "kfmclient", "exec", pdfPath };
				}
				else
				{
					// The session is not recognised, so each launcher is tried in turn. exec
					// throws when it cannot start a program, which moves on to the next one.
					// Returning means only that a process started, not that the PDF opened.
					try
					{
						Runtime.getRuntime().exec(
								new String[] { "kfmclient", "exec", pdfPath });
						return;
					}
					catch (Exception e)
					{
					}
					try
					{
						Runtime.getRuntime().exec(
								new String[] { "gnome-open", pdfPath });
						return;
					}
					catch (Exception e)
					{
					}
					try
					{
						Runtime.getRuntime().exec(
								new String[] { "konqueror", pdfPath });
						return;
					}
					catch (Exception e)
					{
					}
					try
					{
						Runtime.getRuntime().exec(
								new String[] { "nautilus", pdfPath });
						return;
					}
					catch (Exception e)
					{
						logger.log(Level.SEVERE,
								"No se puede lanzar el visor PDF", e);
					}
					return;
				}
			}
			catch (SecurityException e)
			{
				logger.log(Level.SEVERE, "No se puede lanzar el visor PDF", e);
				return;
			}
		}
		else
		{
			// Unknown OS
			logger.log(Level.WARNING,
					"No se puede lanzar el visor PDF por defecto. Entorno desconocido");
			return;
		}

		try
		{
			Runtime.getRuntime().exec(comando);
		}
		catch (Exception e)
		{
			logger.log(Level.SEVERE, "No se puede lanzar el visor PDF", e);
		}
	}

	/**
	 * Obtiene la lista de los archivos encontrados con los nombres especificados.
	 * 
	 * @param dir
	 *            El directorio de inicio de la búsqueda
	 * @param fileNames
	 *            Lista de nombres de archivos a buscar
	 * @return Lista de los archivos encontrados
	 */
	public static ArrayList buscaVisor(String dir, ArrayList fileNames)
	{
		// The list holds at most one file, since the search stops at the first match. If
		// pararBusqueda was called before, the list stays empty until arrancarBusqueda resets the
		// shared flag.
		ArrayList list = new ArrayList();
		File file = new File(dir);
		enumeracion(file, fileNames, list);
		return list;
	}

	/**
	 * Busca los archivos especificados en un directorio.
	 * 
	 * Este método es recusivo y se llama a si mismo. La variable <code>seguir</code>
	 * se emplea para parar el la búsqueda (esperando a que termine la recursión)
	 * 
	 * @param file
	 *            Objeto de tipo archivo que indica el directorio/archivo de inicio
	 * @param fileNames
	 *            Lista de nombres de archivos a buscar
	 * @param list
	 *            Lista con los archivos encontrados hasta el momento
	 */
	private static boolean enumeracion(File file, ArrayList fileNames,
			ArrayList list)
	{
		// Si es false salimos del método
		if (!seguir)
			return false;

		if (file.isDirectory())
		{
			// Enumeramos los ficheros que éste contiene
			File[] files = file.listFiles();

			// An empty directory, or one listFiles cannot read (null), gives no match, and the
			// parent goes on to its next entry.
			if (files == null || files.length <= 0)
				return false;
			else
			{
				for (int i = 0; i < files.length; i++)
				{
					if (enumeracion(files[i], fileNames, list))
						return true;
				}
			}
		}
		else
		{
			// Hemos encontrado el fichero a buscar
			for (int i = 0; i < fileNames.size(); i++)
			{
				// Names must match exactly, case included, one of the entries of fileNames.
				if (file.getName().equals(fileNames.get(i)))
				{
					list.add(file);
					return true;
				}
			}

			System.out.println(file); // En este caso es un mensaje de la
										// actividad
		}

		return false;
	}

	/**
	 * Método para abrir el visor indicado.
	 * 
	 * @param pathPrograma
	 *            Ruta al ejecutable del visor a utilizar
	 * @param filePath
	 *            Ruta al archivo a visualizar
	 * @return true si todo ha ido bien y se ha arrancado el visor indicado
	 */
	public static boolean abrirVisor(String pathPrograma, String filePath)
	{
		String comando[];

		// Program and file go as separate arguments, so spaces in either path are not split. true
		// only means the process started.
		comando = new String[2];
		comando[0] = pathPrograma;
		comando[1] = filePath;

		try
		{
			Runtime.getRuntime().exec(comando);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			e.getMessage();
			JOptionPane.showMessageDialog(null,
					"El programa seleccionado no es válido",
					"Plataforma Informativas", JOptionPane.WARNING_MESSAGE);
			return false;
		}
		return true;
	}

	/** Método para parar la búsqueda (seguir = false). */
	public static void pararBusqueda()
	{
		seguir = false;
	}

	/** Método para arrancar la búsqueda (seguir = true). */
	public static void arrancarBusqueda()
	{
		seguir = true;
	}
}

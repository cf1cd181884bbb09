package com.selbezo.gui.swing.paneles;

import com.selbezo.gui.swing.PreferenciasDlg;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Panel que muestra posibles opciones en relacion con la creacion de ficheros PDF.
 * Preferencias a implementar:
 *  - Directorio de generacion de los ficheros pdf.
 *  - Nombre del fichero predeterminado (NIF-Fecha-Hora)
 */

public class PDFSettingsPanel extends JPanel {

	private JLabel jLabel = null;
	private JTextField text_PDFDir = null;
	private JCheckBox checkNameDefault = null;
	private JButton jButton = null;
	private JCheckBox checkWizardVisor = null;
  private JCheckBox checkMostrarAviso = null;
  private JCheckBox checkMostrarFichero = null;
  private JCheckBox checkPreguntarMostrarFichero = null;

	/**
	 * This is the default constructor
	 */
	public PDFSettingsPanel() {
		super();
    initialize();
    // Must run after initialize(), because it dereferences the check boxes and text field created
    // there. Reversing the order throws NullPointerException.
    setPreferencias();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
    GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
    gridBagConstraints8.gridx = 0;
    gridBagConstraints8.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints8.insets = new Insets(0, 5, 0, 0);
    // weighty 1.0 here and on row 2 lets those rows share the spare vertical space.
    gridBagConstraints8.weighty = 1.0D;
    gridBagConstraints8.gridy = 3;
    GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints2.gridx = 1;
    gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints2.insets = new Insets(5, 5, 0, 5);
    gridBagConstraints2.gridy = 1;
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.weighty = 1.0D;
    gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints1.insets = new Insets(20, 0, 0, 0);
    // This replaces the previous insets, so the check box gets 20 px top and 5 px left.
    gridBagConstraints1.insets = new Insets(20, 5, 0, 0);
    gridBagConstraints1.gridy = 2;
    GridBagConstraints gridbagc = new GridBagConstraints();
    gridbagc.gridx = 1;
    gridbagc.insets = new Insets(0, 0, 0, 5);
    gridbagc.gridy = 1;
    GridBagConstraints gridbagc2 = new GridBagConstraints();
    // With weightx 1.0 the directory field takes the spare width.
    gridbagc2.fill = GridBagConstraints.BOTH;
    gridbagc2.gridy = 1;
    gridbagc2.weightx = 1.0D;
    gridbagc2.anchor = GridBagConstraints.NORTHWEST;
    gridbagc2.insets = new Insets(5, 5, 0, 0);
    gridbagc2.gridx = 0;
    GridBagConstraints gridbagc1 = new GridBagConstraints();
    gridbagc1.gridx = 0;
    // SOUTHWEST keeps the label against the field below it.
    gridbagc1.anchor = GridBagConstraints.SOUTHWEST;
    gridbagc1.insets = new Insets(5, 5, 0, 0);
    gridbagc1.gridy = 0;
    jLabel = new JLabel();
    jLabel.setText("Directorio de generacion de archivos PDF");
    this.setLayout(new GridBagLayout());
    this.setSize(439, 224);
    this.add(jLabel, gridbagc1);
    this.add(getText_PDFDir(), gridbagc2);
    this.add(getCheckNameDefault(), gridBagConstraints1);
    this.add(getJButton(), gridBagConstraints2);
    this.add(getCheckWizardVisor(), gridBagConstraints8);
    
    // GridBagLayout clones the constraints on add, so reusing this object for rows 4-6 does not
    // move the components already added.
    gridBagConstraints8.gridx = 0;
    gridBagConstraints8.gridy = 4;
    this.add(getCheckMostrarAviso(), gridBagConstraints8);
    
    gridBagConstraints8.gridx = 0;
    gridBagConstraints8.gridy = 5;
    this.add(getCheckMostrarFichero(), gridBagConstraints8);

    gridBagConstraints8.gridx = 0;
    gridBagConstraints8.gridy = 6;
    this.add(getCheckPreguntarMostrarFichero(), gridBagConstraints8);
	}

	/**
	 * This method initializes text_PDFDir	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getText_PDFDir() {
    if (text_PDFDir == null) {
      text_PDFDir = new JTextField();
    }
		return text_PDFDir;
	}

	/**
	 * This method initializes checkNameDefault	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getCheckNameDefault() {
		if (checkNameDefault == null) {
			checkNameDefault = new JCheckBox();
      checkNameDefault.setText(
              "Aceptar el nombre de fichero por defecto (NIF-FECHA-HORA.pdf)");
		}
		return checkNameDefault;
	}

	/**
	 * This method initializes jButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButton() {
		if (jButton == null) {
			jButton = new JButton();
      // The image must be on the class path, because getResource returns null when it is not
      // found.
      jButton.setIcon(new ImageIcon(
              getClass().getClassLoader().getResource(
                      "com/selbezo/gui/swing/imagenes/abrir_16.gif")
      ));
      jButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          examinarActionPerformed();
        }
      });
		}
		return jButton;
	}

  protected void examinarActionPerformed() {
    String directorioActual = text_PDFDir.getText();
    // Browsing starts from whatever path is currently typed in the field.
    JFileChooser jfc = new JFileChooser(directorioActual);
		jfc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		if(jfc.showOpenDialog(this.getTopLevelAncestor()) == JFileChooser.APPROVE_OPTION) {
			text_PDFDir.setText(jfc.getSelectedFile().getAbsolutePath());
		} else { // Lo dejo como estaba
			// Cancelling the chooser keeps the directory that was in the field.
			text_PDFDir.setText(directorioActual);
		}
  }

  public void setPreferencias() {
    String dir_pdf = PreferenciasDlg.getProperty(PreferenciasDlg.DEF_PDF_DIR);
    // When the stored value is null or empty, this falls back to user.home and saves it at once,
    // so building the panel can write a preference.
    if(dir_pdf == null || "".equals(dir_pdf)) {
      // Si no hay preferencia seleccionada pongo el directorio personal por defecto:
      dir_pdf = System.getProperty("user.home");
      PreferenciasDlg.setProperty(PreferenciasDlg.DEF_PDF_DIR, dir_pdf);
    }
    text_PDFDir.setText(dir_pdf);
    
    // Ahora mando el nombre por defecto
    boolean nombre_pdf = new Boolean(
            PreferenciasDlg.getProperty(PreferenciasDlg.DEF_PDF_NAME, "true")).booleanValue();
    checkNameDefault.setSelected(nombre_pdf);

    // Ahora mando la comprobacion de visualizar el wizard cada vez que se
    // firma un pdf.
    boolean verWizard_PDF = new Boolean(
            PreferenciasDlg.getProperty(PreferenciasDlg.VER_WIZARD_PDF, "true")).booleanValue();
    this.checkWizardVisor.setSelected(verWizard_PDF);

    boolean mostrarAviso = new Boolean(
        PreferenciasDlg.getProperty(PreferenciasDlg.VER_AVISO, "true")).booleanValue();
    this.checkMostrarAviso.setSelected(mostrarAviso);

    // Unlike the other flags, this one defaults to false.
    boolean mostrarFichero = new Boolean(
            PreferenciasDlg.getProperty(PreferenciasDlg.VER_FICHERO,
                    "false")).booleanValue();
    this.checkMostrarFichero.setSelected(mostrarFichero);

     boolean preguntarMostrarFichero = new Boolean(
                PreferenciasDlg.getProperty(PreferenciasDlg.PREGUNTAR_VER_FICHERO,
                        "true")).booleanValue();
        this.checkPreguntarMostrarFichero.setSelected(preguntarMostrarFichero);
  }

  public void recargarPreferencias() {
  }

  public String getDirPDF() {
    return text_PDFDir.getText();
  }

  public boolean isDefPDFName() {
    return checkNameDefault.isSelected();
  }

	/**
	 * This method initializes checkWizardVisor	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getCheckWizardVisor() {
		if (checkWizardVisor == null) {
			checkWizardVisor = new JCheckBox();
			checkWizardVisor.setText("Mostrar el asistente de visualización de ficheros PDF");
		}
		return checkWizardVisor;
	}

	/**
	 * This method initializes checkMostrarAviso	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getCheckMostrarAviso() {
		if (checkMostrarAviso == null) {
			checkMostrarAviso = new JCheckBox();
			checkMostrarAviso.setText("Mostrar avisos.");
			// Hidden, yet still loaded from ver.aviso and reported by isVerAviso().
			checkMostrarAviso.setVisible(false);
		}
		return checkMostrarAviso;
	}

	/**
	 * This method initializes checkMostrarFichero	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getCheckMostrarFichero() {
		if (checkMostrarFichero == null) {
			checkMostrarFichero = new JCheckBox();
			checkMostrarFichero.setText("Mostrar ficheros XML.");
		}
		return checkMostrarFichero;
	}
  /**
   * This method initializes checkPreguntarMostrarFichero
   *
   * @return javax.swing.JCheckBox
   */
  private JCheckBox getCheckPreguntarMostrarFichero() {
      if (checkPreguntarMostrarFichero == null) {
          checkPreguntarMostrarFichero = new JCheckBox();
          checkPreguntarMostrarFichero.setText("Preguntar mostrar fichero XML.");
      }
      return checkPreguntarMostrarFichero;
  }
	/**
	 * Verificar si se ha seleccionado ver los wizard de 
	 * visualizacion del pdf.
	 * 
	 * @return the verWizard
	 */
	public boolean isVerWizard() {
		return this.checkWizardVisor.isSelected();
	}

	/**
	 * Verificar si se ha seleccionado mostrar los avisos.
	 * 
	 * @return the mostrarAviso
	 */
	public boolean isVerAviso() {
		return this.checkMostrarAviso.isSelected();
	}

	/**
	 * Verificar si se ha seleccionado mostrar los ficheros XML.
	 * 
	 * @return the mostrarFichero
	 */
	public boolean isVerFichero() {
		return this.checkMostrarFichero.isSelected();
	}

     /**
     * Verificar si se ha seleccionado preguntar mostrar los ficheros XML.
     *
     * @return the preguntarMostrarFichero
     */
    public boolean isPreguntarVerFichero() {
            return this.checkPreguntarMostrarFichero.isSelected();
    }
}

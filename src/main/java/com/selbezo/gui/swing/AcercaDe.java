package com.selbezo.gui.swing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;

public class AcercaDe extends JDialog
{
    private static final long serialVersionUID = 5524276179665358201L;
    /**
     * Registered for Enter on the accept button in initComponents, so Enter runs the same click
     * path as the mouse. jButton1 is read only when an event arrives, after initComponents has
     * assigned it.
     */
    private ActionListener enterHander = new java.awt.event.ActionListener()
    {
        public void actionPerformed(ActionEvent e)
        {
            jButton1.doClick();
        }
    };
    /**
     * Enter with no modifier keys.
     */
    private KeyStroke enter =
            KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
    private JButton jButton1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JTabbedPane jTabbedPane1;
    private JEditorPane jEditorPane1;
    private JScrollPane jScrollPane1;
    /**
     * Supplies every localized text; each key read in initComponents must be present, or getString
     * throws MissingResourceException.
     */
    private ResourceBundle retRec;
    
    /**
     * Creates new form AcercaDe
     */

    public AcercaDe(Frame parent, boolean modal, ResourceBundle retRec)
    {
        super(parent, modal);
        this.retRec = retRec;
        
        // Must run before initDetalles, which writes into the editor pane created here.
        initComponents();
        initDetalles();
        Dimension pantalla = Toolkit.getDefaultToolkit().getScreenSize();
        // Packing before getSize makes the centring use the real window size.
        this.pack();
        Dimension tamanoVentana = getSize();
        // Example: on a 1280x800 screen, a 400x300 dialog goes to (440, 250).
        this.setLocation((pantalla.width - tamanoVentana.width) / 2,
                         (pantalla.height - tamanoVentana.height) / 2);
    }
    
    private void initDetalles()
    {
        // Ten MessageFormat slots form five rows, each with a bold label cell ({0}, {2}, ...)
        // followed by its value cell.
        String formatoDetalle = "<html><table>" +
                "<tr><td><b>{0}</td><td>{1}</td></tr>" +
                "<tr><td><b>{2}</td><td>{3}</td></tr>" +
                "<tr><td><b>{4}</td><td>{5}</td></tr>" +
                "<tr><td><b>{6}</td><td>{7}</td></tr>" +
                "<tr><td><b>{8}</td><td>{9}</td></tr>" +
                "</table></html>";
        // Set before setText so the text is parsed as HTML and not shown as raw tags.
        jEditorPane1.setContentType("text/html");
        jEditorPane1.setText(MessageFormat.format(formatoDetalle,
                                                  "Sistema operativo",
                                                  System.getProperty("os.name") + " versión " +
                                                  System.getProperty("os.version"),
                                                  "Versión Java",
                                                  System.getProperty("java.version"),
                                                  "Propietario Java",
                                                  System.getProperty("java.vm.vendor"),
                                                  "Nombre Java VM",
                                                  System.getProperty("java.vm.name") + " " +
                                                  System.getProperty("java.runtime.version"),
                                                  "Directorio de java",
                                                  System.getProperty("java.home")));
    }
    
    private void initComponents()//GEN-BEGIN:initComponents
    {
        jPanel2 = new JPanel();
        jButton1 = new JButton();
        // WHEN_FOCUSED: Enter triggers the click only while the button owns focus. The binding
        // keeps the listener and keystroke held at this moment.
        jButton1.registerKeyboardAction(enterHander, enter,
                                        JComponent.WHEN_FOCUSED);
        jTabbedPane1 = new JTabbedPane();
        jPanel4 = new JPanel();
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jLabel7 = new JLabel();
        jPanel3 = new JPanel();
        jLabel6 = new JLabel();
        jPanel5 = new JPanel();
        jScrollPane1 = new JScrollPane();
        jEditorPane1 = new JEditorPane();
        
        // Title comes from the bundle, but the two tab names below are fixed strings.
        setTitle(retRec.getString("acercade.tituloDlg"));
        addWindowListener(new WindowAdapter()
            {
                public void windowClosing(WindowEvent evt)
                {
                    closeDialog(evt);
                }
            });
        
        // The mnemonic is the first character of the bundle entry; an empty entry makes charAt(0)
        // throw StringIndexOutOfBoundsException.
        jButton1.setMnemonic(retRec.getString("acercade.but.aceptar.nmonic").
                             charAt(0));
        jButton1.setText(retRec.getString("acercade.but.aceptar"));
        jButton1.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent evt)
                {
                    jButton1ActionPerformed(evt);
                }
            });
        
        jPanel2.add(jButton1);
        
        getContentPane().add(jPanel2, BorderLayout.SOUTH);
        
        jPanel4.setLayout(new BorderLayout());
        
        // One column with as many rows as labels are added, each row the same height.
        jPanel1.setLayout(new GridLayout(0, 1, 5, 0));
        
        // Style 1 is Font.BOLD.
        jLabel1.setFont(new Font("Arial", 1, 24));
        jLabel1.setText(retRec.getString("acercade.titulo"));
        jPanel1.add(jLabel1);
        
        jLabel2.setFont(new Font("Dialog", 1, 14));
        jLabel2.setForeground(new Color(0, 51, 255));
        // Text depends on whether AppletRetenciones reports running as an applet, using a separate
        // bundle key for each case.
        jLabel2.setText( AppletRetenciones.isComoApplet() ? 
            retRec.getString("acercade.applet.version") : retRec.getString("acercade.pa.version")
        );
        jPanel1.add(jLabel2);
        
        // jLabel3 has no text or font and acts as an empty row between the version and
        // description.
        jPanel1.add(jLabel3);
        
        jLabel4.setFont(new Font("MS Sans Serif", 1, 11));
        jLabel4.setText(retRec.getString("acercade.descrip"));
        jPanel1.add(jLabel4);
        
        jLabel5.setFont(new Font("MS Sans Serif", 1, 11));
        jLabel5.setText(retRec.getString("acercade.copyright"));
        jPanel1.add(jLabel5);
        
        jLabel7.setFont(new Font("MS Sans Serif", 1, 11));
        jLabel7.setText(retRec.getString("acercade.por"));
        jPanel1.add(jLabel7);
        
        jPanel4.add(jPanel1, BorderLayout.CENTER);
        
        // The image must be on the classpath; if getResource returns null, the ImageIcon
        // constructor fails.
        jLabel6.setIcon(new ImageIcon(getClass().getResource(
                "/com/selbezo/gui/swing/imagenes/logoaeat.gif")));
        jPanel3.add(jLabel6);
        
        jPanel4.add(jPanel3, BorderLayout.WEST);
        
        jTabbedPane1.addTab("Acerca de", jPanel4);
        
        jPanel5.setLayout(new BorderLayout());
        
        jEditorPane1.setEditable(false);
        jScrollPane1.setViewportView(jEditorPane1);
        
        jPanel5.add(jScrollPane1, java.awt.BorderLayout.CENTER);
        
        jTabbedPane1.addTab("Detalles", jPanel5);
        
        getContentPane().add(jTabbedPane1, BorderLayout.CENTER);
        
        // The constructor packs again after initDetalles has filled the editor pane.
        pack();
    }//GEN-END:initComponents
    
    private void jButton1ActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButton1ActionPerformed
    {//GEN-HEADEREND:event_jButton1ActionPerformed
        // Shares the window-close path, so both end the dialog the same way.
        closeDialog(null);
    }//GEN-LAST:event_jButton1ActionPerformed
    
    /**
     * Closes the dialog
     */
    private void closeDialog(WindowEvent evt)//GEN-FIRST:event_closeDialog
    {//GEN-HEADEREND:event_closeDialog
        // Hiding first lets a modal setVisible(true) caller resume, and dispose then frees the
        // native window.
        setVisible(false);
        dispose();
    }//GEN-LAST:event_closeDialog
    /**
     * Replacing the handler or keystroke after construction leaves the binding made in
     * initComponents unchanged, because that binding already holds the earlier objects.
     */
    public ActionListener getEnterHander()
    {
        return enterHander;
    }
    
    public void setEnterHander(ActionListener enterHander)
    {
        this.enterHander = enterHander;
    }
    
    public KeyStroke getEnter()
    {
        return enter;
    }
    
    public void setEnter(KeyStroke enter)
    {
        this.enter = enter;
    }
}

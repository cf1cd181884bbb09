/*
 * Swing panel that edits proxy settings: a checkbox turning the proxy on or off, and host and port
 * fields for HTTP and HTTPS. The constructor builds the components, loads stored values from
 * PreferenciasDlg properties and then enables or disables the fields to match the checkbox.
 * Callers read the current choices back through the getters. Toggling the checkbox re-runs the
 * same enabling step, which empties the fields whenever the proxy is off.
 */
package com.selbezo.gui.swing.paneles;

import com.selbezo.gui.swing.AppletRetenciones;
import com.selbezo.gui.swing.PreferenciasDlg;
import com.selbezo.gui.swing.text.IntFixedPlainDocument;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ProxySettingsPanel extends JPanel {

  private static final long serialVersionUID = 2746024538454792711L;

  /**
   * Field initializers run before the constructor body, so the bundle is ready when initComponents
   * reads the label texts from it.
   */
  private final ResourceBundle retenciones = AppletRetenciones.getResourceBundle();

  private JLabel jLabel1;
  private JLabel jLabel2;
  private JLabel jLabel3;
  private JLabel jLabel4;
  private JLabel jLabel5;
  private JLabel jLabel6;
  private JCheckBox jcheckProxy;
  private JTextField jtextIpHttp;
  private JTextField jtextIpHttps;
  private JTextField jtextPortHttp;
  private JTextField jtextPortHttps;

  /** Creates new form ProxySettingsPanel */
  public ProxySettingsPanel() {
    // Must run first: setPreferencias and habilitar dereference the fields created here and would
    // otherwise hit null.
    initComponents();
    setPreferencias();
  }

  /**
   * Missing isProxy defaults to "false"; new Boolean(String) yields true only for "true", ignoring
   * case, so any other stored text leaves the box unchecked.
   */
  public void setPreferencias() {
    jtextIpHttps.setText(PreferenciasDlg.getProperty("https.proxyHost"));
    jtextPortHttps.setText(PreferenciasDlg.getProperty("https.proxyPort"));
    jtextIpHttp.setText(PreferenciasDlg.getProperty("http.proxyHost"));
    jtextPortHttp.setText(PreferenciasDlg.getProperty("http.proxyPort"));
    jcheckProxy.setSelected(
        (new Boolean(PreferenciasDlg.getProperty("isProxy", "false"))).booleanValue());
    // Runs after the fields are filled, so when isProxy is off the hosts and ports just loaded are
    // cleared again and the getters return "".
    habilitar();
  }

  /**
   * The getters return the live field contents, which are "" after the proxy has been switched
   * off.
   */
  public boolean isProxy() {
    return jcheckProxy.isSelected();
  }

  public String getHttpsProxyHost() {
    return jtextIpHttps.getText();
  }

  public String getHttpsProxyPort() {
    return jtextPortHttps.getText();
  }

  public String getHttpProxyHost() {
    return jtextIpHttp.getText();
  }

  public String getHttpProxyPort() {
    return jtextPortHttp.getText();
  }

  /**
   * Walks every direct child of the panel except the checkbox, enabling labels and fields
   * together; when the proxy is off each text field is also emptied. Turning the proxy back on
   * does not restore the cleared values.
   */
  private void habilitar() {
    boolean isProxy = jcheckProxy.isSelected();
    Component[] comps = getComponents();
    for(int i=0; i < comps.length; i++) {
      // The checkbox is skipped so it stays enabled and the proxy can be switched back on.
      if(!comps[i].equals(jcheckProxy)) {
        if(comps[i] instanceof JTextField && !isProxy) {
          // para que se queden en blanco si se desactivan:
          ((JTextField)comps[i]).setText("");
        }
        comps[i].setEnabled(isProxy);
      }
    }
  }

  /**
   * Builds a four-row grid: row 0 holds the checkbox alone, row 1 the host and port headings, rows
   * 2 and 3 the HTTP and HTTPS lines with label in column 0, host in 1, ":" in 2 and port in 3.
   */
  private void initComponents() {
    jcheckProxy = new JCheckBox();
    jLabel3 = new JLabel();
    jLabel4 = new JLabel();
    jLabel1 = new JLabel();
    jtextIpHttp = new JTextField();
    jLabel2 = new JLabel();
    jtextPortHttp = new JTextField();
    jLabel5 = new JLabel();
    jtextIpHttps = new JTextField();
    jLabel6 = new JLabel();
    jtextPortHttps = new JTextField();

    GridBagConstraints gridBagConstraints1;

    setLayout(new GridBagLayout());
    
    this.setPreferredSize(new Dimension(320, 155));
    
    jcheckProxy.setText(retenciones.getString("proxy.check.text"));
    jcheckProxy.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jcheckProxyActionPerformed(evt);
      }
    });

    gridBagConstraints1 = new GridBagConstraints();
    // REMAINDER makes the checkbox the last cell of row 0, and weighty 1.0 gives that row the
    // spare vertical space.
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints1.weightx = 1.0D;
    gridBagConstraints1.weighty = 1.0D;
    gridBagConstraints1.insets = new Insets(3, 3, 0, 0);
    add(jcheckProxy, gridBagConstraints1);

    // Style 1 is Font.BOLD, so the headings and row labels are bold at size 11.
    jLabel3.setFont(new Font("MS Sans Serif", 1, 11));
    jLabel3.setText(retenciones.getString("proxy.ip.texto"));
    GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.gridx = 1;
    gridBagConstraints2.gridy = 1;
    add(jLabel3, gridBagConstraints2);

    jLabel4.setFont(new Font("MS Sans Serif", 1, 11));
    jLabel4.setText(retenciones.getString("proxy.port"));
    GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
    gridBagConstraints3.gridx = 3;
    gridBagConstraints3.gridy = 1;
    // REMAINDER closes row 1 after the port heading, so the next components start row 2.
    gridBagConstraints3.gridwidth = GridBagConstraints.REMAINDER;
    add(jLabel4, gridBagConstraints3);

    jLabel1.setFont(new Font("MS Sans Serif", 1, 11));
    jLabel1.setLabelFor(jtextIpHttp);
    jLabel1.setText(retenciones.getString("proxy.http"));
    gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.gridx = 0;
    gridBagConstraints2.gridy = 2;
    gridBagConstraints2.anchor = GridBagConstraints.WEST;
    gridBagConstraints2.weightx = 1.0D;
    gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
    add(jLabel1, gridBagConstraints2);

    jtextIpHttp.setColumns(20);
    gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.gridx = 1;
    gridBagConstraints2.gridy = 2;
    gridBagConstraints2.weightx = 1.0D;
    gridBagConstraints2.insets = new Insets(3, 0, 3, 0);
    add(jtextIpHttp, gridBagConstraints2);

    jLabel2.setText(":");
    gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.gridx = 2;
    gridBagConstraints2.gridy = 2;
    gridBagConstraints2.weightx = 1.0D;
    add(jLabel2, gridBagConstraints2);

    jtextPortHttp.setColumns(4);
    // setDocument replaces the field's document, so this happens before setPreferencias writes the
    // stored port into it.
    jtextPortHttp.setDocument(new IntFixedPlainDocument(4));
    gridBagConstraints3 = new GridBagConstraints();
    gridBagConstraints3.gridx = 3;
    gridBagConstraints3.gridy = 2;
    gridBagConstraints3.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints3.weightx = 1.0D;
    gridBagConstraints3.insets = new Insets(3, 0, 3, 0);
    add(jtextPortHttp, gridBagConstraints3);

    jLabel5.setFont(new Font("MS Sans Serif", 1, 11));
    jLabel5.setLabelFor(jtextIpHttps);
    jLabel5.setText(retenciones.getString("proxy.https"));
    gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.gridx = 0;
    gridBagConstraints2.gridy = 3;
    gridBagConstraints2.anchor = GridBagConstraints.WEST;
    gridBagConstraints2.weightx = 1.0D;
    gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
    add(jLabel5, gridBagConstraints2);

    jtextIpHttps.setColumns(20);
    gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.gridx = 1;
    gridBagConstraints2.gridy = 3;
    gridBagConstraints2.weightx = 1.0D;
    gridBagConstraints2.insets = new Insets(3, 0, 3, 0);
    add(jtextIpHttps, gridBagConstraints2);

    jLabel6.setText(":");
    gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.gridx = 2;
    gridBagConstraints2.gridy = 3;
    gridBagConstraints2.weightx = 1.0D;
    add(jLabel6, gridBagConstraints2);

    jtextPortHttps.setColumns(4);
    jtextPortHttps.setDocument(new IntFixedPlainDocument(4));
    gridBagConstraints3 = new GridBagConstraints();
    gridBagConstraints3.gridx = 3;
    gridBagConstraints3.gridy = 3;
    gridBagConstraints3.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints3.weightx = 1.0D;
    gridBagConstraints3.insets = new Insets(3, 0, 3, 0);
    add(jtextPortHttps, gridBagConstraints3);
  }

  /**
   * Each click re-applies habilitar, so unchecking wipes all four fields at once.
   */
  private void jcheckProxyActionPerformed(ActionEvent evt) {
    habilitar();
  }
}

/*
 * Implements IHelpProvider with empty methods, so every call, showHelp included, ignores its
 * arguments and has no effect.
 */
package com.selbezo.help;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JRootPane;

public class HelpProviderAdapter implements IHelpProvider {
	
	public void showHelp(String queId) {	
	}
	
	public void enableHelpKey(JRootPane root, String key){
	}

	public void setHelpIDString(JComponent component, String id){
	}

	public void setComponentToHelp(JComponent parent){
	}

	public void enableHelpOnButton(JButton button, String ide){
	}
}

/*
 * Help operations: show a topic by id, bind the help key or a button to a topic, and tag
 * components with help IDs.
 */
package com.selbezo.help;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JRootPane;

public interface IHelpProvider {
	
	public void showHelp(String queId);
	
	public void enableHelpKey(JRootPane root, String key);

	public void setHelpIDString(JComponent component, String id); 
	
	/**
	 * JavaHelpProvider walks the parent's subtree and maps component names to help IDs.
	 */
	public void setComponentToHelp(JComponent parent);
	
	public void enableHelpOnButton(JButton button, String ide);
	
}

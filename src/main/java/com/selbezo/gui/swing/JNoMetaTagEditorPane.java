/*
 * An editor pane that, for HTML content, removes the first exact-case META http-equiv Content-Type
 * tag up to its closing '>' before passing the text on.
 */
package com.selbezo.gui.swing;

import javax.swing.JEditorPane;

public class JNoMetaTagEditorPane extends JEditorPane {

	private static final long serialVersionUID = 2599868266919087941L;

	@Override
	public void setText(String t) {
		if (getContentType().startsWith("text/html")) {
			int i = t.indexOf("<META http-equiv=\"Content-Type\"");
			if (i != -1) {		
				StringBuffer sb = new StringBuffer();
				sb.append(t.substring(0, i));
				// If no '>' follows, the text is passed on unchanged.
				int end = t.indexOf(">", i);
				if (end != -1) {
					sb.append(t.substring(end+1));
					t = sb.toString();
				}
			}
		}
		super.setText(t);
	}	
}

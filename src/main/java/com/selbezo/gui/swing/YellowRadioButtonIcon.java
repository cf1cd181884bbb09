/*
 * Paints a 13-pixel square icon with a bright yellow face, picking the drawing by the name of the
 * current Swing look and feel. paintIcon sends Metal to a painter that draws a shadow-coloured
 * square outline and fills it, and Windows to a painter that plots a round outline pixel by pixel
 * in four UIManager colours. getControlSize sets both reported dimensions.
 */
package com.selbezo.gui.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * YellowRadioButton icon de color amarillo.
 */
public class YellowRadioButtonIcon implements Icon {

	/**
	 * Subclasses may override this; the icon size, the Metal square and drawCheck follow it, but
	 * the Windows painter uses fixed offsets for a 12-pixel shape.
	 */
	protected int getControlSize() {
		return 13;
	}

	/**
	 * Names other than exactly "Windows" or "Metal" match neither branch, so nothing is painted
	 * and the icon area stays blank.
	 */
	public void paintIcon(Component c, Graphics g, int x, int y) {
		String nombreLookAndFeel = UIManager.getLookAndFeel().getName();
		if(nombreLookAndFeel.equals("Windows")) {
			paintWindowsIcon(c, g, x, y);
		} else if(nombreLookAndFeel.equals("Metal")) {
			paintMetalIcon(c, g, x, y);
		}
	}

	private void paintMetalIcon(Component c, Graphics g, int x, int y) {
		g.setColor(MetalLookAndFeel.getControlShadow());
		// drawRect covers width+1 pixels, so with size 13 the outline spans x..x+11 and the fill
		// below covers x+1..x+10, exactly its inside.
		g.drawRect(x, y, getControlSize() - 2, getControlSize() - 2);
		g.setColor(Color.yellow.brighter());
		g.fillRect(x + 1, y + 1, getControlSize() - 3, getControlSize() - 3);
	}

	private void paintWindowsIcon(Component c, Graphics g, int x, int y) {
		// Draw the yellow background.
		g.setColor(Color.yellow.brighter());
		g.fillRect(x + 2, y + 2, 8, 8);
		// Draw the dark border.
		g.setColor(UIManager.getColor("RadioButton.shadow"));
		g.drawLine(x + 4, y + 0, x + 7, y + 0);
		g.drawLine(x + 2, y + 1, x + 3, y + 1);
		g.drawLine(x + 8, y + 1, x + 9, y + 1);
		g.drawLine(x + 1, y + 2, x + 1, y + 3);
		g.drawLine(x + 0, y + 4, x + 0, y + 7);
		g.drawLine(x + 1, y + 8, x + 1, y + 9);
		
		// Draw the light border bottom/right sides.
		g.setColor(UIManager.getColor("RadioButton.highlight"));
		g.drawLine(x + 2, y + 10, x + 3, y + 10);
		g.drawLine(x + 4, y + 11, x + 7, y + 11);
		g.drawLine(x + 8, y + 10, x + 9, y + 10);
		g.drawLine(x + 10, y + 9, x + 10, y + 8);
		g.drawLine(x + 11, y + 7, x + 11, y + 4);
		g.drawLine(x + 10, y + 3, x + 10, y + 2);
		
		// Draw the dark-shadow top/left sides of inner oval.
		g.setColor(UIManager.getColor("RadioButton.darkShadow"));
		g.drawLine(x + 4, y + 1, x + 7, y + 1);
		g.drawLine(x + 2, y + 2, x + 3, y + 2);
		g.drawLine(x + 8, y + 2, x + 9, y + 2);
		g.drawLine(x + 2, y + 3, x + 2, y + 3);
		g.drawLine(x + 1, y + 4, x + 1, y + 7);
		g.drawLine(x + 2, y + 8, x + 2, y + 8);
		
		// Draw the light border bottom/right sides of inner oval.
		g.setColor(UIManager.getColor("RadioButton.light"));
		g.drawLine(x + 2, y + 9, x + 3, y + 9);
		g.drawLine(x + 4, y + 10, x + 7, y + 10);
		g.drawLine(x + 8, y + 9, x + 9, y + 9);
		g.drawLine(x + 9, y + 8, x + 9, y + 8);
		g.drawLine(x + 10, y + 7, x + 10, y + 4);
		g.drawLine(x + 9, y + 3, x + 9, y + 3);
	}
	/**
	 * Uses whatever colour g already holds; with size 13 it fills a 2x5 bar at (x+3,y+5) and draws
	 * strokes from (x+9,y+3) to (x+5,y+7) and (x+9,y+4) to (x+5,y+8).
	 */
	protected void drawCheck(Component c, Graphics g, int x, int y) {
		int controlSize = getControlSize();
		
		g.fillRect(x + 3, y + 5, 2, controlSize - 8);
		g.drawLine(x + (controlSize - 4), y + 3, x + 5, y + (controlSize - 6));
		g.drawLine(x + (controlSize - 4), y + 4, x + 5, y + (controlSize - 5));
	}
	
	public int getIconWidth() {
		return getControlSize();
	}
	
	public int getIconHeight() {
		return getControlSize();
	}
}

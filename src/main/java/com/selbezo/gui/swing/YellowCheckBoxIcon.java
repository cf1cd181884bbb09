/*
 * Paints a 13-pixel checkbox square with a bright yellow fill and chooses a drawing routine by the
 * current look-and-feel name. Windows gets a two-tone bevel and Metal a shadow outline, while
 * Motif and any other name draw nothing. Width and height both come from getControlSize.
 */
package com.selbezo.gui.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class YellowCheckBoxIcon implements Icon {
	  protected int getControlSize() { return 13; }
	  
	  public void paintIcon(Component c, Graphics g, int x, int y) {
	  
	    // Names are compared exactly, so a look and feel with any other name leaves the area
	    // unpainted.
	    String lfName = UIManager.getLookAndFeel().getName();

	    if (lfName.equals("Windows"))
	      paintWindowsIcon(c, g, x, y);
	    else 
	    if (lfName.equals("Metal")) 
	      paintMetalIcon(c, g, x, y);
	    else 
	    if (lfName.equals("CDE/Motif")) 
	      paintMotifIcon(c, g, x, y);
	  }
	  
	  private void paintMotifIcon(Component c, Graphics g, int x, int y) {
	  }

	  private void paintMetalIcon(Component c, Graphics g, int x, int y) {
		
	    g.setColor(MetalLookAndFeel.getControlShadow());
	    // drawRect with width 11 covers 12 pixels, x to x+11, and the 10x10 fill at x+1 covers
	    // exactly its interior.
	    g.drawRect(x, y, getControlSize()-2, getControlSize()-2);

	    g.setColor(Color.yellow.brighter());
	    g.fillRect(x + 1, y + 1, getControlSize()-3, getControlSize()-3);
	    
	   
	  }

	  private void paintWindowsIcon(Component c, Graphics g, int x, int y) {
	    
	    // The bevel coordinates are fixed numbers, with outer lines at offsets 0 and 12 and inner
	    // ones at 1 and 11. Only the 9x9 fill below follows getControlSize.
	    g.setColor(UIManager.getColor("CheckBox.shadow"));
	    
	    g.drawLine(x, y, x+11, y);
	    g.drawLine(x, y+1, x, y+11);

	    g.setColor(UIManager.getColor("CheckBox.highlight"));
	    
	    g.drawLine(x+12, y, x+12, y+12);
	    g.drawLine(x, y+12, x+11, y+12);
	    
	    g.setColor(UIManager.getColor("CheckBox.darkShadow"));
	    g.drawLine(x+1, y+1, x+10,y+1 );
	    g.drawLine(x+1, y+2, x+1,y+10 );

	    g.setColor(UIManager.getColor("CheckBox.light"));
	    g.drawLine(x+1, y+11, x+11, y+11);
	    g.drawLine(x+11, y+1, x+11, y+10);
	    
	    g.setColor(Color.yellow.brighter());
	    g.fillRect(x+2, y+2, getControlSize()-4, getControlSize()-4);
	    
	    
	    
	    
	  }

	  /**
	   * With size 13 this draws a 2x5 bar at (x+3, y+5) and two adjacent lines, from (x+9, y+3) to
	   * (x+5, y+7) and from (x+9, y+4) to (x+5, y+8).
	   */
	  protected void drawCheck(Component c, Graphics g, int x, int y) {

	    int controlSize= getControlSize();

	    g.fillRect( x+3, y+5, 2, controlSize-8 );
	    g.drawLine( x+(controlSize-4), y+3, x+5, y+(controlSize-6) );
	    g.drawLine( x+(controlSize-4), y+4, x+5, y+(controlSize-5) );
	  }
	  
	  /**
	   * Width and height both follow getControlSize, so a subclass that overrides it changes the
	   * reported size.
	   */
	  public int getIconWidth() {
	    return getControlSize();
	  }

	  public int getIconHeight() {
	    return getControlSize();
	  }

	}

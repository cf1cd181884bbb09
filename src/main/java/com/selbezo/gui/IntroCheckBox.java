/*
 * Check box that moves keyboard focus to the next component when Enter is typed on it, so a form
 * can be walked with Enter as well as Tab.
 */
package com.selbezo.gui;

import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JCheckBox;

public class IntroCheckBox extends JCheckBox
{
    public IntroCheckBox()
    {
        // Null text and icon give an empty, unselected box that still gets the Enter listener
        // through the three-argument constructor.
        this(null, null, false);
    }
    
    public IntroCheckBox(Icon icon)
    {
        this(null, icon, false);
    }
    
    public IntroCheckBox(String text)
    {
        this(text, null, false);
    }
    
    /**
     * Only this constructor and the three-argument one add the Enter listener; the others call
     * the three-argument one.
     */
    public IntroCheckBox(Action a)
    {
        super(a);
        addKeyListener(new java.awt.event.KeyAdapter()
            {
                public void keyTyped(KeyEvent e)
                {
                    // keyTyped reports the typed character, and Enter arrives as '\n'; any other
                    // character leaves focus where it is.
                    if (e.getKeyChar() == '\n')
                    {
                        transferFocus();
                    }
                }
            });
    }
    
    public IntroCheckBox(Icon icon, boolean selected)
    {
        this(null, icon, selected);
    }
    
    public IntroCheckBox(String text, boolean selected)
    {
        this(text, null, selected);
    }
    
    public IntroCheckBox(String text, Icon icon)
    {
        this(text, icon, false);
    }
    
    public IntroCheckBox(String text, Icon icon, boolean selected)
    {
        // The superclass sets text, icon and selection first, and the listener is attached
        // afterwards.
        super(text, icon, selected);
        addKeyListener(new java.awt.event.KeyAdapter()
            {
                public void keyTyped(KeyEvent e)
                {
                    if (e.getKeyChar() == '\n')
                    {
                        transferFocus();
                    }
                }
            });
    }
}

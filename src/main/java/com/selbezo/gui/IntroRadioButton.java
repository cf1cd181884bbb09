/*
 * Radio button that passes keyboard focus to the next component when Enter is typed on it, letting
 * a form be filled in by pressing Enter from field to field.
 */
package com.selbezo.gui;

import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JRadioButton;

public class IntroRadioButton extends JRadioButton
{
    public IntroRadioButton()
    {
        // Null text and icon give an empty, unselected button that still gets the Enter listener
        // through the three-argument constructor.
        this(null, null, false);
    }
    
    public IntroRadioButton(Icon icon)
    {
        this(null, icon, false);
    }
    
    /**
     * Only this constructor and the three-argument one add the Enter listener; the others call
     * the three-argument one.
     */
    public IntroRadioButton(Action a)
    {
        super(a);
        addKeyListener(new java.awt.event.KeyAdapter()
            {
                public void keyTyped(KeyEvent e)
                {
                    // keyTyped delivers the typed character; Enter shows up as '\n', and every
                    // other character is ignored.
                    if (e.getKeyChar() == '\n')
                    {
                        transferFocus();
                    }
                }
            });
    }
    
    public IntroRadioButton(String text)
    {
        this(text, null, false);
    }
    
    public IntroRadioButton(Icon icon, boolean selected)
    {
        this(null, icon, selected);
    }
    
    public IntroRadioButton(String text, boolean selected)
    {
        this(text, null, selected);
    }
    
    public IntroRadioButton(String text, Icon icon)
    {
        this(text, icon, false);
    }
    
    public IntroRadioButton(String text, Icon icon, boolean selected)
    {
        // The listener is added after the superclass has set text, icon and selection, so each
        // delegating constructor ends up with it.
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

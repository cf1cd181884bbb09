/*
 * Text field whose Enter key, fired as its action event, moves focus to the next component in
 * traversal order.
 */
package com.selbezo.gui;

import java.awt.event.ActionEvent;

import javax.swing.JTextField;

public class IntroTextField extends JTextField
{
    public IntroTextField()
    {
        super();
        addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    transferFocus();
                }
            });
    }
}

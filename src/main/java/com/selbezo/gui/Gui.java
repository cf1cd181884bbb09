/*
 * Contract for a user interface that takes listeners and actions, shows displays by code and
 * exposes its frame.
 */
package com.selbezo.gui;

import java.awt.Frame;
import java.awt.event.ActionListener;
import java.util.EventListener;

public interface Gui
{
    void addListeners(EventListener[] listeners);
    
    void addActions(ActionListener[] actions);
    
    void showDisplay(int codigo, Object datos);
    
    Frame getParentFrame();
}

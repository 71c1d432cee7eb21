/*
 * Declares a single no-argument callback, onAction, for a triggered action.
 */
package com.talromex.listener;

public interface ActionListener {
    void onAction();
}

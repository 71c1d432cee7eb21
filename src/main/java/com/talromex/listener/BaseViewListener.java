/*
 * Marker for the main screen as a listener of its base views; it declares no callbacks, nothing
 * calls one.
 */
package com.talromex.listener;

public interface BaseViewListener {
}

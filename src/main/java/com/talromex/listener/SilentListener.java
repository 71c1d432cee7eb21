/*
 * Marker the contact and black-list screens implement to hand themselves to their list adapters:
 * it is both the SilentListenerN the unit adapter takes and the SilentListenerI the black-list
 * review adapter takes. It declares no callbacks of its own.
 */
package com.talromex.listener;

public interface SilentListener extends SilentListenerN, SilentListenerI {
}

/*
 * Marker for screens that listen to chat events; it declares no callbacks, nothing calls one.
 */
package com.talromex.listener;

public interface ChatEventListener {
}

/*
 * Marker for screens that listen to chat status changes; it declares no callbacks, nothing calls
 * one.
 */
package com.talromex.listener;

public interface ChatStatusListener {
}

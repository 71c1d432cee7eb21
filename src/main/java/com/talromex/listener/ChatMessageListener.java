/*
 * Marker for screens that listen to chat messages; it declares no callbacks, nothing calls one.
 */
package com.talromex.listener;

public interface ChatMessageListener {
}

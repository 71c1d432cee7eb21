/*
 * EventBus event without payload. Posted by the main screen after the call permissions were
 * granted.
 */
package com.talromex.event;

public class PermissionGrantedEvent {
}

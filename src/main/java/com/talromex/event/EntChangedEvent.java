/*
 * EventBus event without payload. Posted after the user switched to another enterprise.
 */
package com.talromex.event;

public class EntChangedEvent {
}

/*
 * EventBus event without payload. Posted after an enterprise switch so that enterprise details
 * shown elsewhere are reloaded.
 */
package com.talromex.event;

public class EntInfoRefreshEvent {
}

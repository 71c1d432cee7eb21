/*
 * EventBus event without payload. Posted by the main screen when its home page is selected.
 */
package com.talromex.event;

public class HomeSelectedEvent {
}

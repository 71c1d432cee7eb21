/*
 * EventBus event without payload. Posted by the main screen when its manage page is selected.
 */
package com.talromex.event;

public class ManageSelectedEvent {
}

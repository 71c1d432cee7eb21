/*
 * EventBus event without payload. Asks the main screen to switch to its meeting page.
 */
package com.talromex.event;

public class SwitchMeetingTabEvent {
}

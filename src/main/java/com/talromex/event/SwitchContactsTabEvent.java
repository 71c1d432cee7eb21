/*
 * EventBus event without payload. Asks the main screen to switch to its contacts page.
 */
package com.talromex.event;

public class SwitchContactsTabEvent {
}

/*
 * EventBus event without payload. Posted when an enterprise was chosen during login and the home
 * screen is opening; the login screen finishes.
 */
package com.talromex.event;

public class EnterChosenEvent {
}

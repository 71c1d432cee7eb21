/*
 * EventBus event without payload. Asks the manager main screen to finish, e.g. when the session
 * must be logged in again.
 */
package com.talromex.event;

public class FinishMainEvent {
}

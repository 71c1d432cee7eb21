/*
 * EventBus event without payload. Posted (sticky) when the user asks to make a call from a home
 * page; the main screen switches to the call page and the call page opens its dial pad.
 */
package com.talromex.event;

public class SelectCallHistoryEvent {
}

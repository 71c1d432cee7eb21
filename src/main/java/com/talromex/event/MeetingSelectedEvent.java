/*
 * EventBus event without payload. Posted by the main screen when the meeting page of its pager is
 * selected.
 */
package com.talromex.event;

public class MeetingSelectedEvent {
}

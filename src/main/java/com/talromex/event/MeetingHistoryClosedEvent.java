/*
 * EventBus event without payload. Posted when the meeting-history screen is destroyed.
 */
package com.talromex.event;

public class MeetingHistoryClosedEvent {
}

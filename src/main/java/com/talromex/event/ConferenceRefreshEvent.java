/*
 * EventBus event without payload. Posted when the meeting page is selected; the meeting page
 * queries the current conference status again.
 */
package com.talromex.event;

public class ConferenceRefreshEvent {
}

/*
 * EventBus event without payload. Asks the member home page to reload its call-out durations.
 */
package com.talromex.event;

public class RefreshDurationEvent {
}

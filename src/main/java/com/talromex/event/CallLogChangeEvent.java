/*
 * EventBus event without payload. Tells the local call-log page that the device call log may have
 * changed, so it reloads it.
 */
package com.talromex.event;

public class CallLogChangeEvent {
}

/*
 * EventBus event without payload. Posted when the missed calls have been seen (failed-calls page
 * opened or loaded); subscribers hide their missed-call marks.
 */
package com.talromex.event;

public class MissedCallReadEvent {
}

/*
 * EventBus event without payload. Asks the speech-recognition screen to close.
 */
package com.talromex.event;

public class CloseAsrEvent {
}

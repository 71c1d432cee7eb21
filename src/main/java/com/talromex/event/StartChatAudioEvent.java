/*
 * EventBus event without payload. Asks the main screen to open the audio chat screen.
 */
package com.talromex.event;

public class StartChatAudioEvent {
}

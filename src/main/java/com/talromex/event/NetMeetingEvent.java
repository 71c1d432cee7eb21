/*
 * EventBus event without payload. Posted by the speech-recognition screen when it recognized the
 * "net meeting" command.
 */
package com.talromex.event;

public class NetMeetingEvent {
}

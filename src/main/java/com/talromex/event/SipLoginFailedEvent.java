/*
 * EventBus event without payload. Posted by the main screen when the SIP login failed.
 */
package com.talromex.event;

public class SipLoginFailedEvent {
}

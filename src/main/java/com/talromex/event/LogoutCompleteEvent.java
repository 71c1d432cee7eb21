/*
 * EventBus event without payload. Posted by SDKManager when the VoIP client has finished exiting
 * (user removed or client shut down); the logout screen then hides its loading view and finishes.
 */
package com.talromex.event;

public class LogoutCompleteEvent {
}

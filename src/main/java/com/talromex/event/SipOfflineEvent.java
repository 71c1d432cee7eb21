/*
 * EventBus event without payload. Posted by SDKManager when the SIP user went offline on request;
 * the settings page shows the offline state.
 */
package com.talromex.event;

public class SipOfflineEvent {
}

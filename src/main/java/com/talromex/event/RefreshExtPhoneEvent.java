/*
 * EventBus event without payload. Asks the manager home page to reload the extension allocation.
 */
package com.talromex.event;

public class RefreshExtPhoneEvent {
}

/*
 * EventBus event without payload. Asks the personal settings page to reload the person info (the
 * first one after it loaded is skipped).
 */
package com.talromex.event;

public class PersonInfoChangeEvent {
}

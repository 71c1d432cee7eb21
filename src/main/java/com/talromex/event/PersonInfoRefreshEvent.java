/*
 * EventBus event without payload. Asks the personal settings page to reload the person info.
 */
package com.talromex.event;

public class PersonInfoRefreshEvent {
}

/*
 * EventBus event without payload. Asks the manager home page to reload its black-list counts.
 */
package com.talromex.event;

public class BlackListUpdateEvent {
}

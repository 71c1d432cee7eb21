/*
 * EventBus event without payload. Posted by the contacts tab when a search was started.
 */
package com.talromex.event;

public class SearchResultEvent {
}

/*
 * EventBus event without payload. Posted by the contacts tab when search results were shown.
 */
package com.talromex.event;

public class SearchResultListEvent {
}

/*
 * EventBus event without payload. Posted after the frequent-contacts table changed (row added,
 * updated or removed); screens showing frequent contacts reload them.
 */
package com.talromex.event;

public class FrequentContactRefreshEvent {
}

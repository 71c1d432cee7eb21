/*
 * EventBus event without payload. Posted after a black-list entry was reviewed; black-list screens
 * reload their lists.
 */
package com.talromex.event;

public class RefreshBlackListEvent {
}

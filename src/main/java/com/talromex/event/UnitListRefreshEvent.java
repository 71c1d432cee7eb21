/*
 * EventBus event without payload. Asks the contacts screens to reload the unit list.
 */
package com.talromex.event;

public class UnitListRefreshEvent {
}

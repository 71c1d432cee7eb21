/*
 * EventBus event without payload. Posted after a business card is removed from the card box; the
 * card-box screen reloads its cards.
 */
package com.talromex.event;

public class CardBoxChangedEvent {
}

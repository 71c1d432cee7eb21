/*
 * EventBus event without payload. Posted after the user's own person info (birthday, sex) was
 * saved.
 */
package com.talromex.event;

public class PersonInfoEditedEvent {
}

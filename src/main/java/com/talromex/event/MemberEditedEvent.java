/*
 * EventBus event without payload. Posted after a member's data (details, phone or department) was
 * saved; the contact detail page refreshes the member.
 */
package com.talromex.event;

public class MemberEditedEvent {
}

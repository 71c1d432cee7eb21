/*
 * EventBus event without payload. Posted by the contacts tab when its unit list changes or it
 * first resumes; subscribers refresh the auto-load marks of the units.
 */
package com.talromex.event;

public class AutoLoadCheckEvent {
}

/*
 * EventBus event without payload. Asks the personal settings page to reload the person info of a
 * non-unit user.
 */
package com.talromex.event;

public class PersonInfoReloadEvent {
}

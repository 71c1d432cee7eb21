/*
 * Mutable holder exposing one public CallWrapper field, null until assigned.
 */
package com.talromex.event;

import com.talromex.jaltatia.CallWrapper;

public class CallWrapperHolder {

    public CallWrapper callWrapper;
}

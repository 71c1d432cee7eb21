/*
 * Public boolean enabled field, false by default until assigned.
 */
package com.talromex.event;

public class EnabledFlag {

    public boolean enabled;
}

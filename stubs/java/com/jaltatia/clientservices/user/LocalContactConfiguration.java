/*
 * Stand-in for the VoIP SDK: whether the user's local contacts are used (the stand-in has none).
 */
package com.jaltatia.clientservices.user;

public class LocalContactConfiguration {
    private boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

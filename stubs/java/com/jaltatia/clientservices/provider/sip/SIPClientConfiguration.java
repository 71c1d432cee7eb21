/*
 * Stand-in for the VoIP SDK: SIP protocol settings of a user (registration timeout, seconds).
 */
package com.jaltatia.clientservices.provider.sip;

public class SIPClientConfiguration {
    private int registrationTimeout;

    public void setRegistrationTimeout(int seconds) {
        this.registrationTimeout = seconds;
    }
}

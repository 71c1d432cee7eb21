/*
 * Stand-in for the VoIP SDK: a SIP digest challenge from the server, for a realm (the domain).
 */
package com.jaltatia.clientservices.credentials;

public class Challenge {
    private final String realm;

    public Challenge(String realm) {
        this.realm = realm;
    }

    @Override
    public String toString() {
        return "Challenge{realm=" + realm + "}";
    }
}

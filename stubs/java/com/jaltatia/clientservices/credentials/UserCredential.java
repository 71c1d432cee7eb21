/*
 * Stand-in for the VoIP SDK: the answer to a challenge (user id, password, domain).
 */
package com.jaltatia.clientservices.credentials;

public class UserCredential {
    private final String userId;
    private final String password;
    private final String domain;

    public UserCredential(String userId, String password, String domain) {
        this.userId = userId;
        this.password = password;
        this.domain = domain;
    }

    public String getUserId() {
        return userId;
    }

    public String getPassword() {
        return password;
    }
}

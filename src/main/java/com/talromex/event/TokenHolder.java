/*
 * Mutable holder for a single token string, null until set.
 */
package com.talromex.event;

public class TokenHolder {

    String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

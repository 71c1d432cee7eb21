/*
 * Stand-in for the VoIP SDK: takes the credential a CredentialProvider gives for a challenge.
 */
package com.jaltatia.clientservices.credentials;

public interface CredentialCompletionHandler {

    void onCredentialProvided(UserCredential credential);
}

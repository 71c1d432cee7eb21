/*
 * Stand-in for the VoIP SDK: answers the server's authentication challenges for a user.
 */
package com.jaltatia.clientservices.credentials;

public interface CredentialProvider {

    void onAuthenticationChallenge(Challenge challenge, CredentialCompletionHandler completion);

    void onAuthenticationChallengeCancelled(Challenge challenge);

    void onCredentialAccepted(Challenge challenge);

    boolean supportsPreEmptiveChallenge();
}

/*
 * Stand-in for the VoIP SDK: told of a client's users coming and going and of its shutdown.
 */
package com.jaltatia.clientservices.client;

import com.jaltatia.clientservices.user.User;

public interface ClientListener {

    void onClientShutdown(Client client);

    void onClientUserCreated(Client client, User user);

    void onClientUserRemoved(Client client, User user);

    void onIdentityCertificateEnrollmentFailed(Client client, int error, String errorType, String message);
}

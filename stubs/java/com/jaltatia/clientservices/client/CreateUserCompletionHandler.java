/*
 * Stand-in for the VoIP SDK: result of Client.createUser.
 */
package com.jaltatia.clientservices.client;

import com.jaltatia.clientservices.user.User;

public interface CreateUserCompletionHandler {

    void onSuccess(User user);

    void onError(UserCreatedException exception);
}

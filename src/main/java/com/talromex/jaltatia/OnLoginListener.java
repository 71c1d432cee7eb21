/*
 * Told the outcome of a SIP registration: the user that registered, and the signalling server it
 * registered with.
 */
package com.talromex.jaltatia;

import com.jaltatia.clientservices.common.SignalingServer;
import com.jaltatia.clientservices.user.User;

public interface OnLoginListener {

    void loginSuccess(User user, SignalingServer signalingServer);

    void loginFailed(User user, SignalingServer signalingServer);
}

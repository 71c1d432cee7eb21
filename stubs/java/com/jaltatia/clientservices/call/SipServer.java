/*
 * Stand-in for the VoIP SDK: the SIP server and the far end of every call, for tests and the
 * start (no network, no sound). Entry points:
 *   SipServer.addAccount(extension, password)  - an account the registrar accepts; User.start()
 *       registers with the credential the app's CredentialProvider gives (extension + password,
 *       as in the logged-in user's record) and fails with "Registration failed:
 *       AUTHENTICATION_ERROR" for any other pair;
 *   SipServer.callIn(number, displayName)      - a call comes in to the registered user (null
 *       when no user is registered); the app hears onIncomingCallReceived and may accept, deny,
 *       ignore or end it;
 *   SipServer.answer()                         - the far end picks up the outgoing call that is
 *       ringing (alerting), so it becomes established (false when no call is ringing).
 * The events that follow are posted to the main looper: under Robolectric they run when the test
 * idles it (shadowOf(Looper.getMainLooper()).idle()).
 */
package com.jaltatia.clientservices.call;

import java.util.HashMap;
import java.util.Map;

public final class SipServer {
    private static final Map<String, String> accounts = new HashMap<>();
    private static CallService registered;

    private SipServer() {
    }

    public static synchronized void addAccount(String extension, String password) {
        accounts.put(extension, password);
    }

    /**
     * A REGISTER from User: true (and the user's calls come to callService) when the account
     * exists with this password.
     */
    public static synchronized boolean register(String extension, String password, CallService callService) {
        if (extension == null || password == null || !password.equals(accounts.get(extension))) {
            return false;
        }
        registered = callService;
        return true;
    }

    public static synchronized void unregister(CallService callService) {
        if (registered == callService) {
            registered = null;
        }
    }

    static synchronized boolean isRegistered(CallService callService) {
        return callService != null && registered == callService;
    }

    public static synchronized Call callIn(String remoteNumber, String remoteDisplayName) {
        return registered == null ? null : registered.receive(remoteNumber, remoteDisplayName);
    }

    public static synchronized boolean answer() {
        if (registered != null) {
            for (Call call : registered.calls) {
                if (call.answerRemotely()) {
                    return true;
                }
            }
        }
        return false;
    }
}

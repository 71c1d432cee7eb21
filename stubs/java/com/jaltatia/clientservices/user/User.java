/*
 * Stand-in for the VoIP SDK: a SIP user (one account on this device) and its registration.
 * start() registers with the stand-in server (call.SipServer): the server challenges, the
 * configured CredentialProvider answers, and the registration listeners hear, on the main
 * looper, "in progress" then either "successful" + "all successful", or "failed" with the
 * exception "Registration failed: AUTHENTICATION_ERROR" (credentials the server does not know)
 * or "Registration failed: CONNECTION_ERROR" (no server address) + "all failed". stop()
 * unregisters a registered user. The user's CallService receives calls while it is registered.
 */
package com.jaltatia.clientservices.user;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.jaltatia.clientservices.call.CallService;
import com.jaltatia.clientservices.call.SipServer;
import com.jaltatia.clientservices.common.SignalingServer;
import com.jaltatia.clientservices.credentials.Challenge;
import com.jaltatia.clientservices.credentials.CredentialProvider;
import com.jaltatia.clientservices.provider.sip.SIPUserConfiguration;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class User {
    private final UserConfiguration configuration;
    private final CallService callService = new CallService();
    private final Set<UserRegistrationListener> registrationListeners = new CopyOnWriteArraySet<>();
    private boolean started;
    private boolean registered;

    public User(UserConfiguration configuration) {
        this.configuration = configuration;
    }

    public String getUserId() {
        return configuration.getSIPUserConfiguration().getUserId();
    }

    public CallService getCallService() {
        return callService;
    }

    public void addRegistrationListener(UserRegistrationListener listener) {
        registrationListeners.add(listener);
    }

    public void start() {
        started = true;
        final SIPUserConfiguration sip = configuration.getSIPUserConfiguration();
        final SignalingServer server = sip.getConnectionPolicy().getSignalingServer();
        post(() -> {
            if (!started) {
                return;
            }
            for (UserRegistrationListener l : registrationListeners) {
                l.onUserRegistrationInProgress(this, server);
            }
            if (TextUtils.isEmpty(server.getHost())) {
                failed(server, "CONNECTION_ERROR");
                return;
            }
            final Challenge challenge = new Challenge(sip.getDomain());
            final CredentialProvider provider = sip.getCredentialProvider();
            provider.onAuthenticationChallenge(challenge, credential -> post(() -> {
                if (!started) {
                    return;
                }
                if (!SipServer.register(credential.getUserId(), credential.getPassword(), callService)) {
                    failed(server, "AUTHENTICATION_ERROR");
                    return;
                }
                registered = true;
                provider.onCredentialAccepted(challenge);
                for (UserRegistrationListener l : registrationListeners) {
                    l.onUserRegistrationSuccessful(this, server);
                }
                for (UserRegistrationListener l : registrationListeners) {
                    l.onUserAllRegistrationsSuccessful(this);
                }
            }));
        });
    }

    public void stop() {
        started = false;
        if (!registered) {
            return;
        }
        registered = false;
        SipServer.unregister(callService);
        final SignalingServer server = configuration.getSIPUserConfiguration().getConnectionPolicy().getSignalingServer();
        post(() -> {
            for (UserRegistrationListener l : registrationListeners) {
                l.onUserUnregistrationSuccessful(this, server);
            }
            for (UserRegistrationListener l : registrationListeners) {
                l.onUserUnregistrationComplete(this);
            }
        });
    }

    private void failed(SignalingServer server, String reason) {
        Exception exception = new Exception("Registration failed: " + reason);
        for (UserRegistrationListener l : registrationListeners) {
            l.onUserRegistrationFailed(this, server, exception);
        }
        // false: the stand-in does not retry on its own
        for (UserRegistrationListener l : registrationListeners) {
            l.onUserAllRegistrationsFailed(this, false);
        }
    }

    private static void post(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }
}

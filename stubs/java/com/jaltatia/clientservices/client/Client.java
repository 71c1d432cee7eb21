/*
 * Stand-in for the VoIP SDK: the client on this device. It makes and removes users and shuts
 * down; its listener hears of each on the main looper. After shutdown it makes no more users.
 */
package com.jaltatia.clientservices.client;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.jaltatia.clientservices.media.MediaServicesInstance;
import com.jaltatia.clientservices.user.User;
import com.jaltatia.clientservices.user.UserConfiguration;

public class Client {

    public enum LogLevel {
        DEBUG
    }

    private static LogLevel logLevel;
    private final ClientConfiguration configuration;
    private final Application application;
    private final ClientListener listener;
    private final MediaServicesInstance mediaEngine = new MediaServicesInstance();
    private boolean shutDown;

    public Client(ClientConfiguration configuration, Application application, ClientListener listener) {
        this.configuration = configuration;
        this.application = application;
        this.listener = listener;
    }

    public static void setLogLevel(LogLevel level) {
        logLevel = level;
    }

    public MediaServicesInstance getMediaEngine() {
        return mediaEngine;
    }

    public void createUser(UserConfiguration userConfiguration, CreateUserCompletionHandler handler) {
        if (shutDown) {
            post(() -> handler.onError(new UserCreatedException(UserCreatedException.FailureReason.CLIENT_SHUT_DOWN)));
            return;
        }
        User user = new User(userConfiguration);
        post(() -> {
            handler.onSuccess(user);
            listener.onClientUserCreated(this, user);
        });
    }

    /**
     * @param unregister whether the user first unregisters from the server
     */
    public void removeUser(User user, boolean unregister) {
        if (unregister) {
            user.stop();
        }
        post(() -> listener.onClientUserRemoved(this, user));
    }

    public void shutdown(boolean unregister) {
        shutDown = true;
        post(() -> listener.onClientShutdown(this));
    }

    private static void post(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }
}

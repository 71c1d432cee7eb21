/*
 * Stand-in for the VoIP SDK: the calls of one user. createCall makes an outgoing call (its
 * listeners hear onCallCreated); a call coming in through SipServer.callIn is announced with
 * onIncomingCallReceived; a call that ends is dropped with onCallRemoved. Every event is
 * delivered on the main looper, in the order it happened.
 */
package com.jaltatia.clientservices.call;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class CallService {
    private final Set<CallServiceListener> listeners = new CopyOnWriteArraySet<>();
    final List<Call> calls = new ArrayList<>();

    public Call createCall() {
        Call call = new Call(this, false, null, null);
        calls.add(call);
        post(() -> {
            for (CallServiceListener l : listeners) {
                l.onCallCreated(this, call);
            }
        });
        return call;
    }

    public void addListener(CallServiceListener listener) {
        listeners.add(listener);
    }

    public void removeListener(CallServiceListener listener) {
        listeners.remove(listener);
    }

    Call receive(String remoteNumber, String remoteDisplayName) {
        Call call = new Call(this, true, remoteNumber, remoteDisplayName);
        calls.add(call);
        post(() -> {
            for (CallServiceListener l : listeners) {
                l.onIncomingCallReceived(this, call);
            }
        });
        return call;
    }

    void remove(Call call) {
        calls.remove(call);
        post(() -> {
            for (CallServiceListener l : listeners) {
                l.onCallRemoved(this, call);
            }
        });
    }

    static void post(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }
}

/*
 * Stand-in for the VoIP SDK: one call, with the states it passes through. An outgoing call
 * (CallService.createCall) starts with start(): its listeners hear onCallStarted and
 * onCallRemoteAlerting, then onCallEstablished once the far end answers (SipServer.answer()); it
 * fails (onCallFailed) when its user is not registered. An incoming call (SipServer.callIn) is
 * accepted (onCallStarted, onCallEstablished), ignored (onCallIgnored; it keeps ringing) or
 * denied (onCallDenied). end() or deny() ends a call: onCallEnded, then the CallService's
 * onCallRemoved. Events come on the main looper, in that order. DTMF keys sent while the call is
 * established are kept (getDigitsSent). The stand-in carries no video and holds no call.
 */
package com.jaltatia.clientservices.call;

import com.jaltatia.clientservices.common.Capability;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class Call {

    public enum IncomingVideoStatus {
        SUPPORTED,
        NOT_SUPPORTED
    }

    private enum State { IDLE, RINGING, IGNORED, ALERTING, ESTABLISHED, ENDED }

    private interface Event {
        void to(CallListener listener);
    }

    private static int lastCallId;
    private final int callId;
    private final CallService service;
    private final boolean incoming;
    private String remoteAddress;
    private final String remoteDisplayName;
    private State state;
    private final StringBuilder digitsSent = new StringBuilder();
    private final Set<CallListener> listeners = new CopyOnWriteArraySet<>();

    Call(CallService service, boolean incoming, String remoteAddress, String remoteDisplayName) {
        synchronized (Call.class) {
            callId = ++lastCallId;
        }
        this.service = service;
        this.incoming = incoming;
        this.remoteAddress = remoteAddress;
        this.remoteDisplayName = remoteDisplayName;
        this.state = incoming ? State.RINGING : State.IDLE;
    }

    public int getCallId() {
        return callId;
    }

    public boolean isIncoming() {
        return incoming;
    }

    public void setRemoteAddress(String remoteAddress) {
        this.remoteAddress = remoteAddress;
    }

    public String getRemoteNumber() {
        return remoteAddress;
    }

    public String getRemoteDisplayName() {
        return remoteDisplayName != null ? remoteDisplayName : remoteAddress;
    }

    public void addListener(CallListener listener) {
        listeners.add(listener);
    }

    public void removeListener(CallListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (incoming || state != State.IDLE) {
            return;
        }
        if (!SipServer.isRegistered(service)) {
            CallException e = new CallException("User is not registered");
            fire(l -> l.onCallFailed(this, e));
            return;
        }
        state = State.ALERTING;
        fire(l -> l.onCallStarted(this));
        fire(l -> l.onCallRemoteAlerting(this, false));
    }

    public void accept() {
        if (!ringing()) {
            return;
        }
        state = State.ESTABLISHED;
        fire(l -> l.onCallStarted(this));
        fire(l -> l.onCallEstablished(this));
    }

    public void ignore() {
        if (state != State.RINGING) {
            return;
        }
        state = State.IGNORED;
        fire(l -> l.onCallIgnored(this));
    }

    public void deny(CallCompletionHandler handler) {
        if (!ringing()) {
            if (handler != null) {
                CallService.post(() -> handler.onError(new CallException("Call is not ringing")));
            }
            return;
        }
        fire(l -> l.onCallDenied(this));
        finish(CallEndReason.DENIED);
        if (handler != null) {
            CallService.post(handler::onSuccess);
        }
    }

    public void end() {
        if (state != State.ENDED) {
            finish(CallEndReason.ENDED_LOCALLY);
        }
    }

    public void sendDTMF(DTMFType key) {
        if (state == State.ESTABLISHED && key != null) {
            digitsSent.append(key.key);
        }
    }

    /**
     * The DTMF keys this side sent while the call was established, e.g. "12#".
     */
    public String getDigitsSent() {
        return digitsSent.toString();
    }

    public Capability getUpdateVideoModeCapability() {
        return new Capability(Capability.DenialReason.NOT_SUPPORTED);
    }

    public Capability getUnholdCapability() {
        return new Capability(Capability.DenialReason.INVALID_STATE);
    }

    public IncomingVideoStatus getIncomingVideoStatus() {
        return IncomingVideoStatus.NOT_SUPPORTED;
    }

    public void setVideoMode(VideoMode videoMode, CallCompletionHandler handler) {
        CallService.post(() -> handler.onError(new CallException("Video is not supported")));
    }

    /**
     * The far end picks up (SipServer.answer): true when this call was ringing there.
     */
    boolean answerRemotely() {
        if (state != State.ALERTING) {
            return false;
        }
        state = State.ESTABLISHED;
        fire(l -> l.onCallEstablished(this));
        return true;
    }

    private boolean ringing() {
        return incoming && (state == State.RINGING || state == State.IGNORED);
    }

    private void finish(CallEndReason reason) {
        state = State.ENDED;
        fire(l -> l.onCallEnded(this, reason));
        service.remove(this);
    }

    private void fire(Event event) {
        CallService.post(() -> {
            for (CallListener l : listeners) {
                event.to(l);
            }
        });
    }
}

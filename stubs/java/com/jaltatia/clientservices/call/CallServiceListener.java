/*
 * Stand-in for the VoIP SDK: told of the calls of a user's CallService. The stand-in raises
 * onCallCreated (an outgoing call made), onIncomingCallReceived and onCallRemoved; the others
 * belong to features it does not carry.
 */
package com.jaltatia.clientservices.call;

public interface CallServiceListener {

    void onCallCreated(CallService callService, Call call);

    void onIncomingCallReceived(CallService callService, Call call);

    void onIncomingCallUndelivered(CallService callService, Call call);

    void onCallRemoved(CallService callService, Call call);

    void onActiveCallChanged(CallService callService, Call call);

    void onAcceptCallRequestReceived(CallService callService, Call call, VideoMode videoMode);

    void onStartCallRequestReceived(CallService callService, Call call, VideoMode videoMode);

    void onCallServiceCapabilityChanged(CallService callService);
}

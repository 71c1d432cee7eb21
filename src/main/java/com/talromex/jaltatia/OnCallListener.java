/*
 * Callback set that JaltatiaClient hands to SDKManager.setCallListener for call events. The events
 * are creation and removal with their CallService, start, failure with a CallException, end with a
 * CallEndReason, remote alerting with an early-media flag, establishment, ignore, deny and
 * queueing. Others cover capability changes, local and remote hold and unhold, joining, and call
 * service availability.
 */
package com.talromex.jaltatia;

import com.jaltatia.clientservices.call.Call;
import com.jaltatia.clientservices.call.CallEndReason;
import com.jaltatia.clientservices.call.CallException;
import com.jaltatia.clientservices.call.CallService;

public interface OnCallListener {

    void onCallCreated(CallService callService, Call call);

    void onCallRemoved(CallService callService, Call call);

    void onCallStarted(Call call);

    void onCallFailed(Call call, CallException e);

    void onCallEnded(Call call,CallEndReason nReason);

    void onCallRemoteAlerting(Call call, boolean includingEarlyMedia);

    void onCallEstablished(Call call);

    void onCallIgnored(Call call);

    void onCallDenied(Call call);

    void onCallQueued(Call call);

    void onCallCapabilitiesChanged(Call call);

    void onCallHeld(Call call);

    void onCallUnheld(Call call);

    void onCallHeldRemotely(Call call);

    void onCallUnheldRemotely(Call call);

    void onCallJoined(Call call);

    void onCallServiceAvailable(Call call);

    void onCallServiceUnavailable(Call call);
}

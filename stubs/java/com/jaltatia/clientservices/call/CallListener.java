/*
 * Stand-in for the VoIP SDK: told what happens to one call. The stand-in raises started,
 * remote alerting, established, ignored, denied, failed and ended; the rest belong to features
 * it does not carry (hold, video, conference, recording, preemption...).
 */
package com.jaltatia.clientservices.call;

import java.util.List;
import java.util.Map;

public interface CallListener {

    void onCallStarted(Call call);

    void onCallRemoteAlerting(Call call, boolean earlyMedia);

    void onCallEstablished(Call call);

    void onCallIgnored(Call call);

    void onCallDenied(Call call);

    void onCallFailed(Call call, CallException exception);

    void onCallEnded(Call call, CallEndReason reason);

    void onCallQueued(Call call);

    void onCallRedirected(Call call);

    void onCallJoined(Call call);

    void onCallHeld(Call call);

    void onCallUnheld(Call call);

    void onCallHeldRemotely(Call call);

    void onCallUnheldRemotely(Call call);

    void onCallLongHoldTimeExpired(Call call);

    void onCallCapabilitiesChanged(Call call);

    void onCallServiceAvailable(Call call);

    void onCallServiceUnavailable(Call call);

    void onCallAudioMuteStatusChanged(Call call, boolean isMuted);

    void onCallSpeakerSilenceStatusChanged(Call call, boolean isSpeakerSilenced);

    void onCallConferenceStatusChanged(Call call, boolean isConferenceCall);

    void onCallDigitCollectionCompleted(Call call);

    void onCallDigitCollectionPlayDialTone(Call call);

    void onCallExtraPropertiesChanged(Call call, Map<String, String> properties);

    void onCallParticipantMatchedContactsChanged(Call call);

    void onCallPrecedenceLevelChanged(Call call, CallPrecedenceLevel precedenceLevel);

    void onCallPreempted(Call call, CallPreemptionReason reason, boolean cancelled);

    void onCallRecordingStateChanged(Call call, boolean isCallBeingRecorded);

    void onCallRemoteAddressChanged(Call call, String newAddress, String newDisplayName);

    void onCallAllowedVideoDirectionChanged(Call call, AllowedVideoDirection direction);

    void onCallIncomingVideoAddRequestReceived(Call call);

    void onCallIncomingVideoAddRequestAccepted(Call call, VideoChannel videoChannel);

    void onCallIncomingVideoAddRequestDenied(Call call);

    void onCallIncomingVideoAddRequestTimedOut(Call call);

    void onCallVideoChannelsUpdated(Call call, List<VideoChannel> channels);
}

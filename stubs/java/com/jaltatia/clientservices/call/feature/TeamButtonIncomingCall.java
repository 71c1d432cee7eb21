/*
 * Stand-in for the VoIP SDK: a call ringing at a team button's extension, which can be picked up
 * (TeamButtonIncomingCallImpl is the implementation in the tree).
 */
package com.jaltatia.clientservices.call.feature;

public interface TeamButtonIncomingCall {

    String getCalledName();

    String getCalledNumber();

    String getCallingName();

    String getCallingNumber();

    int getUniqueId();

    int getDelayInterval();

    void pickup(FeatureCompletionHandler completionHandler);
}

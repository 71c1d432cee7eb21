/*
 * Stand-in for the VoIP SDK: a team button (another extension's state, speed dial and pickup);
 * TeamButtonImpl is the implementation in the tree.
 */
package com.jaltatia.clientservices.call.feature;

import com.jaltatia.clientservices.common.Capability;

import java.util.List;

public interface TeamButton {

    String getLabel();

    void setPersonalizedLabel(String label, FeatureLabelCompletionHandler completionHandler);

    void speedDial(boolean speedDialKey, FeatureCompletionHandler completionHandler);

    String getOwnerExtension();

    ForwardingOverride getForwardingOverride();

    String getForwardingDestination();

    boolean isForwardingEnabled();

    boolean isBusy();

    boolean isPickupByGoingOffHookEnabled();

    boolean isSilentIfActive();

    int getDelayInterval();

    RingType getPickupRingType();

    List<TeamButtonIncomingCall> getTeamButtonIncomingCalls();

    Capability getSpeedDialCapability();

    Capability getPickupCapability();
}

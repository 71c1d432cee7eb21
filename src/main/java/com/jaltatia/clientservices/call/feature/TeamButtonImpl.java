/*
 * Wraps a native team button object, exposing its label, forwarding, ring and busy state, incoming
 * calls and capabilities through native getters that are reached via the handle in mNativeStorage.
 * Personalizing the label and speed dialing are also native, and they report their outcome to
 * completion handlers. equals, hashCode and toString are built on those native getters. finalize
 * releases the native object when the wrapper is collected.
 */
package com.jaltatia.clientservices.call.feature;

import com.jaltatia.clientservices.common.Capability;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents the concrete implementation of the TeamButton interface.
 */
class TeamButtonImpl implements TeamButton {
    private String mLabel;
    private String mOwnerExtension;
    private String mForwardingDestination;
    private boolean mIsBusy;
    private boolean mIsForwardingEnabled;
    private boolean mIsPickupByGoingOffHook;
    private boolean mIsSilentIfActive;
    private int mDelayInterval;
    private ForwardingOverride mForwardingOverride;
    private RingType mPickupRingType;
    private List<TeamButtonIncomingCall> mIncomingCalls = new ArrayList<>();
    /**
     * Handle to the native counterpart, where 0 means none is attached; it takes part in equals
     * and hashCode, so wrappers with identical visible state still differ when their handles
     * differ.
     */
    private long mNativeStorage = 0;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null) {
            return false;
        }

        Class<?> objectClass = o.getClass();
        // Requires the exact class, so a subclass instance never equals a TeamButtonImpl.
        if (TeamButtonImpl.class != objectClass) {
            return false;
        }

        TeamButtonImpl objectButton = (TeamButtonImpl) o;

        // Each check here calls native getters on both objects, so one equals call crosses into
        // native code many times.
        if (objectButton.getLabel() == null ? this.getLabel() != null : !objectButton.getLabel().equals(this.getLabel())) {
            return false;
        }

        if (objectButton.getOwnerExtension() == null ? this.getOwnerExtension() != null : !objectButton.getOwnerExtension().equals(this.getOwnerExtension())) {
            return false;
        }

        if (objectButton.getForwardingDestination() == null ? this.getForwardingDestination() != null : !objectButton.getForwardingDestination().equals(this.getForwardingDestination())) {
            return false;
        }

        if (objectButton.getForwardingOverride() != this.getForwardingOverride()) {
            return false;
        }

        if (objectButton.isForwardingEnabled() != this.isForwardingEnabled()) {
            return false;
        }
        if (objectButton.isBusy() != this.isBusy()) {
            return false;
        }
        if (objectButton.isPickupByGoingOffHookEnabled() != this.isPickupByGoingOffHookEnabled()) {
            return false;
        }
        if (objectButton.isSilentIfActive() != this.isSilentIfActive()) {
            return false;
        }
        if (objectButton.getDelayInterval() != this.getDelayInterval()) {
            return false;
        }
        if (objectButton.getPickupRingType() != this.getPickupRingType()) {
            return false;
        }
        // Compares the raw native handles as plain numbers.
        if (objectButton.mNativeStorage != this.mNativeStorage) {
            return false;
        }                    
        if (objectButton.getTeamButtonIncomingCalls() == null ? this.getTeamButtonIncomingCalls() != null : !objectButton.getTeamButtonIncomingCalls().equals(this.getTeamButtonIncomingCalls())) {
            return false;
        }
        
        return true;
    }

    @Override
    protected void finalize() throws Throwable 
    {
        // Only a nonzero handle is released, so a wrapper that was never bound to a native object
        // skips the native call; super.finalize then runs.
        if (hasNativeTeamButton())
        {
    	      nativeDelete();
        }

	      super.finalize();
    }
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Covers the same fields that equals checks, including the native handle and the incoming
        // call list, with null mapped to 0 and 31 as the multiplier.
        result = prime * result + ((getLabel() == null) ? 0 : getLabel().hashCode());
        result = prime * result + ((getOwnerExtension() == null) ? 0 : getOwnerExtension().hashCode());
        result = prime * result + ((getForwardingDestination() == null) ? 0 : getForwardingDestination().hashCode());
        result = prime * result + (isBusy() ? 1231 : 1237);
        result = prime * result + (isForwardingEnabled() ? 1231 : 1237);
        result = prime * result + (isPickupByGoingOffHookEnabled() ? 1231 : 1237);
        result = prime * result + (isSilentIfActive() ? 1231 : 1237);
        result = prime * result + getDelayInterval();
        result = prime * result + ((getForwardingOverride() == null) ? 0 : getForwardingOverride().hashCode());
        result = prime * result + ((getPickupRingType() == null) ? 0 : getPickupRingType().hashCode());
        result = prime * result + (int) (mNativeStorage ^ (mNativeStorage >>> 32));
        result = prime * result + ((getTeamButtonIncomingCalls() == null) ? 0 : getTeamButtonIncomingCalls().hashCode());
        
        return result;
    }
    
    @Override
    public String toString() {
        // Built from the native getters, so it shows the native object's state at call time; the
        // incoming calls and the native handle are not printed.
        return "TeamButtonImpl{" +
                "Label=" + getLabel() +
                ", OwnerExtension=" + getOwnerExtension() +
                ", ForwardingOverride=" + getForwardingOverride() +
                ", ForwardingDestination=" + getForwardingDestination() +
                ", IsForwardingEnabled=" + isForwardingEnabled() +
                ", IsBusy=" + isBusy() +
                ", IsPickupByGoingOffHookEnabled=" + isPickupByGoingOffHookEnabled() +
                ", IsSilentIfActive=" + isSilentIfActive() +
                ", DelayInterval=" + getDelayInterval() +
                ", PickupRingType=" + getPickupRingType() +
                "}";
    }

    /**
      * Deletes the related native team button object. 
      */
    private native void nativeDelete();
    
    /**
      * Checks if there is a related native team button object. 
      */
    private boolean hasNativeTeamButton()
    {
        // A nonzero handle is the only sign that a native object is attached.
        if (mNativeStorage != 0)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * This getter and the ones after it obtain their values from the native side rather than from
     * the Java fields declared above.
     */
    @Override
    public native String getLabel();

    /**
     * Returns nothing; the outcome of the relabel goes to the completion handler.
     */
    @Override
    public native void setPersonalizedLabel(String label, FeatureLabelCompletionHandler completionHandler);

    /**
     * Returns nothing; the speed dial outcome goes to the completion handler.
     */
    @Override
    public native void speedDial(boolean speedDialKey, final FeatureCompletionHandler completionHandler);

    @Override
    public native String getOwnerExtension();

    @Override
    public native ForwardingOverride getForwardingOverride();

    @Override
    public native String getForwardingDestination();

    @Override
    public native boolean isForwardingEnabled();

    @Override
    public native boolean isBusy();

    @Override
    public native boolean isPickupByGoingOffHookEnabled();

    @Override
    public native boolean isSilentIfActive();

    @Override
    public native int getDelayInterval();

    @Override
    public native RingType getPickupRingType();

    /**
     * The list is produced by native code, and equals and hashCode both include it.
     */
    @Override
    public native List<TeamButtonIncomingCall> getTeamButtonIncomingCalls();

    @Override
    public native Capability getSpeedDialCapability();

    @Override
    public native Capability getPickupCapability();
}

/*
 * Describes one call pending on a team button: the calling and called names and numbers, a unique
 * id and a delayed-ring interval, all returned directly from Java fields. Answering the call goes
 * through the native pickup method. equals and hashCode cover the names, numbers and unique id,
 * and leave out the delay interval and the native handle.
 */
package com.jaltatia.clientservices.call.feature;

/**
 * Describes a pending call on the team button.
 */
class TeamButtonIncomingCallImpl implements TeamButtonIncomingCall 
{
    private String mCallingName;
    private String mCallingNumber;
    private String mCalledName;
    private String mCalledNumber;
    private int mUniqueId;
    /**
     * Exposed through getDelayInterval; it plays no part in equals, hashCode or toString.
     */
    private int mDelayedRinger;

    /**
     * Handle for native state; it is left out of equals, hashCode and toString.
     */
    private long mNativeStorage = 0;

    @Override
    public boolean equals(Object o) 
    {
        if (this == o) 
        {
            return true;
        }

        if (o == null) 
        {
            return false;
        }

        Class<?> objectClass = o.getClass();
        // Requires the exact class, so subclass instances never compare equal.
        if (TeamButtonIncomingCallImpl.class != objectClass) 
        {
            return false;
        }

        TeamButtonIncomingCallImpl objectButton = (TeamButtonIncomingCallImpl) o;

        if (objectButton.mCallingName != null ? !objectButton.mCallingName.equals(this.mCallingName) : this.mCallingName != null) 
        {
            return false;
        }

        if (objectButton.mCallingNumber != null ? !objectButton.mCallingNumber.equals(this.mCallingNumber) : this.mCallingNumber != null) 
        {
            return false;
        }

        // The called name and number are compared null-safely: two nulls match, while a null and a
        // non-null value never do.
        if (objectButton.mCalledName != null ? !objectButton.mCalledName.equals(this.mCalledName)
                : this.mCalledName != null) 
        {
            return false;
        }

        if (objectButton.mCalledNumber != null ? !objectButton.mCalledNumber.equals(this.mCalledNumber)
                : this.mCalledNumber != null) 
        {
            return false;
        }

        // Once names and numbers match, the unique id decides, so two pending calls from the same
        // party with ids 4 and 5 are not equal.
        if (objectButton.mUniqueId != this.mUniqueId) 
        {
            return false;
        }

        return true;
    }
    
    @Override
    public int hashCode() 
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((mCallingName == null) ? 0 : mCallingName.hashCode());
        result = prime * result + ((mCallingNumber == null) ? 0 : mCallingNumber.hashCode());
        result = prime * result + ((mCalledName == null) ? 0 : mCalledName.hashCode());
        result = prime * result + ((mCalledNumber == null) ? 0 : mCalledNumber.hashCode());
        result = prime * result + mUniqueId;
     
        return result;
    }

    @Override
    public String toString() 
    {
        return "TeamButtonIncomingCallImpl{" +
            "mCallingName=" + mCallingName +
            ", mCallingNumber=" + mCallingNumber +
            ", mCalledName=" + mCalledName +
            ", mCalledNumber=" + mCalledNumber +
            ", mUniqueId=" + mUniqueId +
            "}";
    }
    
    @Override
    public String getCalledName()
    {
        return mCalledName;
    }
    
    @Override
    public String getCalledNumber()
    {
        return mCalledNumber;
    }
    
    @Override
    public String getCallingName()
    {
        return mCallingName;
    }
    
    @Override
    public String getCallingNumber()
    {
        return mCallingNumber;
    }
    
    @Override
    public int getUniqueId()
    {
        return mUniqueId;
    }
    
    @Override
    public int getDelayInterval()
    {
        // Returns mDelayedRinger, whose field name differs from the name of this interface method.
        return mDelayedRinger;
    }

    /**
     * Returns nothing; the pickup outcome is delivered to the completion handler.
     */
    @Override
    public native void pickup(final FeatureCompletionHandler completionHandler);
    
}

/*
 * Holds an immutable snapshot of one feature button: its type, status, forwarding destination and
 * labels, owner extension, hunt group number, button location and editability flags, plus an
 * optional enhanced call forwarding status. Every field is final and is set once by the full
 * constructor, and the shorter constructors delegate to it with fixed defaults. equals and
 * hashCode agree on one subset of fields. toString prints a multi-line summary that leaves out
 * empty text fields.
 */
package com.jaltatia.clientservices.call.feature;

import android.text.TextUtils;

/**
 * Carries feature parameters such as status, owner extension, etc.<br>
 * Instances of this class are immutable.
 */
public class FeatureStatusParameters {
    

    /**
     * Compared with != in equals, so two instances match only when they hold the same FeatureType
     * reference.
     */
    private final FeatureType mFeature;
    private final FeatureStatus mStatus;
    private final String mOwnerExtension;
    private final String mDestination;
    /**
     * Kept and printed by toString but not compared by equals or hashCode, and the same holds for
     * mDestinationLabel, mFeatureLabel and mButtonLocation.
     */
    private final String mDestinationShortForm;
    /**
     * Always holds the same string as mFeatureLabel, because the full constructor assigns its
     * single label argument to both.
     */
    private final String mDestinationLabel;
    private final String mFeatureLabel;
    private final boolean mIsDestinationExtensionEditable;
    /**
     * May be null, as the three-argument constructor passes null; equals and hashCode treat null
     * as a value of its own.
     */
    private final EnhancedCallForwardingStatus mEnhancedCallForwardingStatus;
    /**
     * 0 when the instance comes from the shorter constructors; toString prints it only when it is
     * greater than 0.
     */
    private final int mHuntGroupNumber;
    private final int mButtonLocation;
    private final boolean mIsFeatureLabelEditable;

    /**
     * Indicates the type of this feature
     * @return the associated feature
     */
    public FeatureType getFeature() { return this.mFeature; }

    /**
     * Indicates the current status of the feature
     * @return the FeatureStatus
     */
    public FeatureStatus getStatus() { return this.mStatus; }

    /**
     * Retrieves the owner extension
     * @return the ownerExtension
     */
    public String getOwnerExtension() { return this.mOwnerExtension; }

    /**
     * Retrieves the destination to which the call has been forwarded
     * @return the forwarding destination
     */
    public String getDestination() { return this.mDestination; }

    /**
     * Retrieves the destination short form.
     * @return the forwarding destination short form.
     */
    public String getDestinationShortForm() { return this.mDestinationShortForm; }

    /**
     * Retrieves the destination label.
     * @return the forwarding destination label.
     * @deprecated use {@link #getFeatureLabel()} instead.
     */
    @Deprecated
    public String getDestinationLabel() { return this.mDestinationLabel; }

    /**
     * Retrieves the feature label.
     * @return the feature label.
     */
    public String getFeatureLabel() { return this.mFeatureLabel; }

    /**
     * Indicates if the destination extension can be edited
     * @return the Is DestinationExtension Editable
     */
    public boolean isDestinationExtensionEditable() { return this.mIsDestinationExtensionEditable; }

    /**
     * Retrieves the enhanced call forwarding status, if it is available.
     * @return the enhanced call forwarding status
     */
    public EnhancedCallForwardingStatus getEnhancedCallForwardingStatus() {
        return this.mEnhancedCallForwardingStatus;
    }

    /**
     * Retrieves the hunt group number.
     * @return the hunt group number, or 0 if not available.
     */
    public int getHuntGroupNumber() {
        return this.mHuntGroupNumber;
    }

    /**
     * Retrieves the feature button location.
     * @return the feature button location, or 0 if not available
     */
    public int getButtonLocation() {
        return this.mButtonLocation;
    }

    /**
     * Returns whether the feature label can be customized.
     *
     * @return if the label can be customized true
     */
    public boolean isFeatureLabelEditable() {
        return this.mIsFeatureLabelEditable;
    }

    @Override
    public boolean equals(Object object) {
        if(this == object) 
            return true;
       
        // Requires the exact same class rather than using instanceof, so an instance of a subclass
        // never equals an instance of this class.
        if(null == object || FeatureStatusParameters.class != object.getClass()) 
            return false;
       
        // Only feature, status, destination, owner extension, hunt group number, both editable
        // flags and the enhanced status decide equality; two buttons at locations 3 and 7 with the
        // same forwarding state and different labels are equal.
        FeatureStatusParameters that = (FeatureStatusParameters) object;
       
        if(mFeature != that.mFeature)
            return false;
        if(mStatus != that.mStatus)
            return false;
        // Null-safe string comparison: two nulls match, while a null and a non-null value never
        // do.
        if(mDestination != null ? !mDestination.equals(that.mDestination) : that.mDestination != null)
            return false;
        if(mOwnerExtension != null ? !mOwnerExtension.equals(that.mOwnerExtension) : that.mOwnerExtension != null)
            return false;
        if (mHuntGroupNumber != that.mHuntGroupNumber)
            return false;
        if (mIsDestinationExtensionEditable != that.mIsDestinationExtensionEditable)
            return false;
        if (mIsFeatureLabelEditable != that.mIsFeatureLabelEditable) return false;

        // The enhanced status is compared last, using its own equals, and a null matches only a
        // null.
        return ((mEnhancedCallForwardingStatus == null) ? (that.mEnhancedCallForwardingStatus == null)
            : mEnhancedCallForwardingStatus.equals(that.mEnhancedCallForwardingStatus));
    }
    
    @Override
    public int hashCode() {
        // Follows the usual multiply-by-31 pattern over exactly the fields that equals compares,
        // so equal instances produce equal hashes.
        int result = mFeature.hashCode();
        result = 31 * result + (mStatus != null ? mStatus.hashCode() : 0);
        result = 31 * result + (mDestination != null ? mDestination.hashCode() : 0);
        result = 31 * result + (mOwnerExtension != null ? mOwnerExtension.hashCode() : 0);
        result = 31 * result + (mEnhancedCallForwardingStatus != null ? mEnhancedCallForwardingStatus.hashCode() : 0);
        result = 31 * result + mHuntGroupNumber;
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        result = 31 * result + (mIsDestinationExtensionEditable ? 1231 : 1237);
        result = 31 * result + (mIsFeatureLabelEditable ? 1231 : 1237);
        return result;
    }

    @Override
    public String toString() {
        // The capacity of 128 only sizes the initial buffer, and longer output grows it.
        StringBuilder sb = new StringBuilder(128);
        sb.append("FeatureStatusParameters {").append("\n Feature: ").append(mFeature);
        sb.append("\n ButtonLocation: ").append(mButtonLocation).append(' ');
        sb.append("\n Status: ").append(mStatus);

        // Optional text fields are appended only when TextUtils.isEmpty is false, which treats
        // both null and zero-length strings as empty.
        if (!TextUtils.isEmpty(mOwnerExtension)) {
            sb.append("\n ownerExtension: ").append(mOwnerExtension);
        }
        if (!TextUtils.isEmpty(mDestination)) {
            sb.append("\n destination: ").append(mDestination);
        }
        if (!TextUtils.isEmpty(mDestinationShortForm)) {
            sb.append("\n destinationShortForm: ").append(mDestinationShortForm);
        }
        // Because the constructor stores one label in both fields, a non-empty label is printed
        // twice, as destinationLabel and as featureLabel.
        if (!TextUtils.isEmpty(mDestinationLabel)) {
            sb.append("\n destinationLabel: ").append(mDestinationLabel);
        }
        if (!TextUtils.isEmpty(mFeatureLabel)) {
            sb.append("\n featureLabel: ").append(mFeatureLabel);
        }
        sb.append("\n destinationEditable: ").append(mIsDestinationExtensionEditable);
        if(mHuntGroupNumber > 0) {
            sb.append("\n Hunt Group Number: ").append(mHuntGroupNumber);
        }
        // Only the presence of the enhanced status is reported, not its contents.
        if (mEnhancedCallForwardingStatus != null) {
            sb.append("\n Enhanced Call Forwarding Status available ");
        }

        sb.append("\n Feature Label Editable: ").append(mIsFeatureLabelEditable);

        sb.append('}');
        return sb.toString();
    }

    /**
     * Creates an instance of <code>FeatureStatusParameters</code>.
     * @param buttonLocation the button location
     * @param feature the associated feature
     * @param status the current status of the feature
     */
    public FeatureStatusParameters(int buttonLocation, FeatureType feature, FeatureStatus status) {
        // Delegates with empty strings for every text field, a destination that is not editable,
        // no enhanced status, hunt group 0, and a feature label that is editable.
        this(buttonLocation, feature, status, "", "", "", "", false, null, 0, true);
    }

    /**
     * Creates an instance of <code>FeatureStatusParameters</code>.
     * @param buttonLocation the button location
     * @param feature the associated feature
     * @param status the current status of the feature
     * @param ownerExtension the owner extension
     * @param destination the destination to which the call has been forwarded
     * @param shortForm the destination short form
     * @param label the label of the destination, also used as the feature label
     * @param editable whether the destination extension is editable
     * @param enhancedCallForwardingStatus the enhanced call forwarding status
     * @param huntGroupNumber the hunt group number, or 0 if not applicable
     * @param isFeatureLabelEditable whether the feature label is customizable
     */
    public FeatureStatusParameters(int buttonLocation, FeatureType feature, FeatureStatus status, String ownerExtension,
        String destination, String shortForm, String label, boolean editable,
        EnhancedCallForwardingStatus enhancedCallForwardingStatus, int huntGroupNumber,
        boolean isFeatureLabelEditable) {
        // No argument is validated, so nulls are stored exactly as given.
        this.mButtonLocation = buttonLocation;
        this.mFeature = feature;
        this.mStatus = status;
        this.mOwnerExtension = ownerExtension;
        this.mDestination = destination;
        this.mDestinationShortForm = shortForm;
        this.mDestinationLabel = label;
        // Same label as mDestinationLabel, so the deprecated getter and getFeatureLabel always
        // return the same value.
        this.mFeatureLabel = label;
        this.mIsDestinationExtensionEditable = editable;
        this.mEnhancedCallForwardingStatus = enhancedCallForwardingStatus;
        this.mHuntGroupNumber = huntGroupNumber;
        this.mIsFeatureLabelEditable = isFeatureLabelEditable;
    }

    /**
     * A default constructor
     */
    FeatureStatusParameters() {
        // Package-private default: location 0 with UNDEFINED feature and status, which then picks
        // up the three-argument defaults.
        this(0, FeatureType.UNDEFINED, FeatureStatus.UNDEFINED);
    }
}

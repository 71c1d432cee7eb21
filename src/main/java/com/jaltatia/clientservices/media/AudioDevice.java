/*
 * Value type that describes an audio device by type, ID and display name. Equality and hashing use
 * only type and ID, so two devices that differ only in name compare equal and collapse into one
 * entry in hash-based collections; toString returns the name. The deprecated public constructor
 * and static constants build devices with an empty ID, so each of them equals any other device of
 * the same type that also has an empty ID. The package-private constructor sets all three fields
 * from its arguments.
 */
package com.jaltatia.clientservices.media;

/**
 * AudioDevice is used to expose identifying information about the audio
 * devices connected to this SDK.
 */
public class AudioDevice
{
    /**
     * <p>Details all of the audio device types.</p>
     */
    public enum Type
    {
        /**
         * A wired headset.
         */
        WIRED_HEADSET,
        /**
         * The built-in handset audio device.
         */
        HANDSET,
        /**
         * The built-in speaker.
         */
        SPEAKER,
        /**
         * A Bluetooth headset.
         */
        BLUETOOTH_HEADSET,
        /**
         * A wired speaker.
         */
        WIRED_SPEAKER,
        /**
         * An RJ9 headset.
         */
        RJ9_HEADSET,
        /**
         * A wireless handset.
         */
        WIRELESS_HANDSET,
        /**
         * A USB headset.
         */
        USB_HEADSET
    }

    /**
     * These fields are set only by the constructors and have no setters, so a device never changes
     * after it is created.
     */
    private Type type;
    private String id;
    private String name;

    /**
     * A wired headset.
     */
    @Deprecated
    public static AudioDevice wiredHeadset = new AudioDevice(Type.WIRED_HEADSET);
    /**
     * The built-in handset audio device.
     */
    @Deprecated
    public static AudioDevice handset = new AudioDevice(Type.HANDSET);
    /**
     * The built-in speaker.
     */
    @Deprecated
    public static AudioDevice speaker = new AudioDevice(Type.SPEAKER);
    /**
     * A Bluetooth headset.
     */
    @Deprecated
    public static AudioDevice bluetoothHeadset = new AudioDevice(Type.BLUETOOTH_HEADSET);

    /**
     * A wired speaker.
     */
    @Deprecated
    public static AudioDevice wiredSpeaker = new AudioDevice(Type.WIRED_SPEAKER);

    /**
     * Creates an audio device of the given type with an empty ID and the type's name.
     *
     * @param pType the type of audio device.
     */
    @Deprecated
    public AudioDevice(Type pType)
    {
        this.type = pType;
        this.id = "";
        // The name is the enum constant's name, so Type.SPEAKER gives "SPEAKER".
        this.name = pType.toString();
    }

    @Override
    public boolean equals(Object pObject)
    {
        if (pObject == null)
        {
            return false;
        }
        if (!(pObject instanceof AudioDevice))
        {
            return false;
        }

        AudioDevice tempObj = (AudioDevice)pObject;
        // Enum constants are singletons, so == is enough for type. id is compared with equals, so
        // this instance's id must not be null.
        return this.type==tempObj.type && this.id.equals(tempObj.id);
    }

    /**
     * Gets the ID of this audio device.
     *
     * @return the ID of this audio device.
     */
    public String getID()
    {
        return this.id;
    }

    /**
     * Gets the name of this audio device.
     *
     * @return the name of this audio device.
     */
    public String getName()
    {
        return this.name;
    }

    /**
     * Gets the type of this audio device.
     *
     * @return the type of this audio device.
    */
    public Type getType()
    {
        return this.type;
    }

    @Override
    public int hashCode()
    {
        int result = 7;
        // Mixes in the same two fields that equals compares, so equal devices get equal hash
        // codes. Starting at 7, the result is 37 * (37 * 7 + idHash) + typeHash.
        result = 37 * result + this.id.hashCode();
        result = 37 * result + this.type.hashCode();
        return result;
    }

    @Override
    public String toString()
    {
        return this.name;
    }

    /**
     * Creates an audio device with the given type, ID and name.
     *
     * @param pType the type of audio device to construct.
     * @param pId   the ID of the audio device to construct.
     * @param pName the name of the audio device to construct.
     */
    AudioDevice(Type pType, String pId, String pName)
    {
        this.type = pType;
        this.id = pId;
        this.name = pName;
    }
}

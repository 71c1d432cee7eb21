/*
 * Java peer of a native device object. The package-private constructor passes a block of native
 * heap memory to nativeInit, and the VMON and shutdown methods forward to native calls that act on
 * that state. enableVmon sets the destination address and port before switching VMON on. shutdown
 * closes the native object and zeroes mNativeStorage, so it must be the last call made on an
 * instance. Background status does not go to the native layer but to the AndroidBackgroundObserver
 * singleton.
 */
package com.jaltatia.clientservices.media;

/**
 * The AndroidDevice holds the Android native layer specific device objects.
 */
class AndroidDevice implements Device
{
    /**
     * Storage handle used by the native layer.
     */
    long mNativeStorage = 0;

    /**
     * The constructor
     */
    private AndroidDevice()
    {
    }

    /**
     * Disables the VMON Application Programming Interface (API)
     */
    @Override
    public void disableVmon()
    {
        // The success flag returned by nativeSetVmonState is ignored, here and in enableVmon.
        this.nativeSetVmonState(false);
    }

    /**
     * Enables the VMON Application Programming Interface (API)
     *
     * @param pVMAddress the string Internet Protocol (IP) address to the VMON server.
     * @param pVMPort the integer Port at which the VMON server is configured to listen.
     */
    @Override
    public void enableVmon(String pVMAddress, int pVMPort)
    {
        // Address and port are pushed before the state is switched on, so the native side already
        // holds the destination when VMON is enabled.
        this.nativeSetVmonDestAddr(pVMAddress);
        this.nativeSetVmonDestPort(pVMPort);
        this.nativeSetVmonState(true);
    }

    /**
     * Set the application background state to true or false.
     *
     * @param pIsBackground the new background status
     */
    @Override
    public void setApplicationBackgroundStatus(boolean pIsBackground)
    {
        // The status is forwarded to the AndroidBackgroundObserver singleton.
        AndroidBackgroundObserver.getInstance().setBackgroundStatus(pIsBackground);
    }

    /**
     * Destroy the native AndroidDevice object.
     */
    public void shutdown()
    {
        this.nativeClose();
        // Clearing the handle after nativeClose means the Java object no longer holds a value for
        // the released native storage.
        this.mNativeStorage = 0;
    }

    /**
     * Constructor with a parameter to call native init code.
     *
     * @param pNativeNewStorage memory allocated in native heap to be used in native class.
     */
    AndroidDevice(long pNativeNewStorage)
    {
        // mNativeStorage is not assigned in Java here; the allocated memory goes only to
        // nativeInit.
        this.nativeInit(pNativeNewStorage);
    }

    /**
     * Native method to destroy the mNativeStorage.
     */
    private native void nativeClose();

    /**
     * Native method to create mNativeStorage.
     */
    private native void nativeInit(long pNativeNewStorage);

    /**
     * Native method to set the VMON destination IP address.
     *
     * @param pVmVmonDestAddrParam the IP address to set.
     */
    private native void nativeSetVmonDestAddr(String pVmVmonDestAddrParam);

    /**
     * Native method to set the VMON destination port.
     *
     * @param pVmVmonDestPortPram the port to set.
     */
    private native void nativeSetVmonDestPort(int pVmVmonDestPortPram);

    /**
     * Native method to set the VMON state.
     *
     * @param pVmVmonStateParam the boolean state to set.
     *
     * @return        Success true or failure false.
     */
    private native boolean nativeSetVmonState(boolean pVmVmonStateParam);
}

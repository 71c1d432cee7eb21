/*
 * Tracks which audio route (handset, speaker, wired headset or Bluetooth headset) is available and
 * in use on Android, and switches between them through AndroidAudioManager when a device is
 * requested. The constructor obtains a Bluetooth headset profile proxy, chooses which
 * TelephonyManagers to poll for call state, and registers one BroadcastReceiver whose intents
 * onReceiveEvent sends to per-event handlers. Those handlers and the public setters share
 * mRequestedDevice, mConfiguredDevice, mCurrentBluetoothHeadset, mSCOState and mYieldState, and
 * report changes through sendCallbackOnAudioDeviceListChanged and updateConfiguredDevice. A
 * Bluetooth request completes asynchronously: SCO is started with a 2000 ms timeout, and the
 * configured device only changes when the SCO-connected broadcast arrives. During a cellular call
 * SCO routing is yielded, then restored 200 ms after the call ends, and shutdown must be called to
 * unregister the receiver and release the proxy.
 */
package com.jaltatia.clientservices.media;

import android.Manifest;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothHealth;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.jaltatia.clientservices.media.AudioDevice.Type;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Class for managing audio devices on the android platform.
 * 
 * Implements an audio device manager specifically tuned for the Android system.
 * It listens for changes to physically attached audio devices such as wired and
 * bluetooth headsets. It manages the bluetooth audio device manually; such that
 * its expected that only a single bluetooth headset will be connected at a
 * given time. Regardless, the multiple available bluetooth headset will be
 * represented, though only the first will be configured and have audio through
 * SCO.
 * 
 * The Android platform provides AudioManager and BluetoothAdapter/BluetoothProfile
 * for managing audio devices. State changes are tracked by receiving broadcast
 * messages for event changes.
 */
/* default */@TargetApi(14)
class AndroidDeviceManager extends AudioDeviceManager
    implements BluetoothProfile.ServiceListener {

    /**
     * One logger shared by every instance; all log calls pass the method name as their first
     * argument.
     */
    private static final Logger mLog = Logger.getInstance(AndroidDeviceManager.class);

    /**
     * These four shared instances are the only AudioDevice objects this class hands out. Code
     * elsewhere compares them by reference (for example mRequestedDevice == mBluetoothDevice), so
     * new equivalent objects must not replace them. All connected Bluetooth headsets are
     * represented by the single mBluetoothDevice entry.
     */
    protected final static AudioDevice mHandset = new AudioDevice(Type.HANDSET, "", "Handset");
    protected final static AudioDevice mSpeaker = new AudioDevice(Type.SPEAKER, "", "Speaker");
    protected final static AudioDevice mWiredHeadset = new AudioDevice(Type.WIRED_HEADSET, "", "3.5mm Headset");
    protected final static AudioDevice mBluetoothDevice = new AudioDevice(Type.BLUETOOTH_HEADSET, "", "Bluetooth");

    protected Context mContext = null;
    protected AudioDeviceManagerListener mListener = null;
    protected AndroidAudioManager mAudioManager = null;
    protected BluetoothAdapter mBluetoothAdapter = null;
    protected BluetoothHeadset mBluetoothHeadset = null;
    protected BroadcastReceiver mBroadcastReceiver = null;
    /**
     * Read only in onPhoneStateChanged; when false, an outgoing or answered cellular call leaves
     * SCO routing on.
     */
    protected boolean mYieldBluetoothOnPhoneCall = true;
    /**
     * Last device passed to setUserRequestedDevice; updateConfiguredDevice copies it into
     * mConfiguredDevice. It is never null, because the setter rejects null.
     */
    protected AudioDevice mRequestedDevice = mHandset;
    /**
     * Device last reported to the listener. handleDeviceDisconnection sets it to null when the
     * route no longer matches, which forces the next updateConfiguredDevice to report again.
     */
    protected AudioDevice mConfiguredDevice = mHandset;
    /**
     * Device to restore after a cellular call; set when a call goes off-hook, or when SCO drops
     * while ringing, and cleared by unyieldBluetooth.
     */
    protected AudioDevice mYieldedDevice = null;
    /**
     * Either null or mBluetoothDevice; it is non-null while a Bluetooth headset is considered the
     * current Bluetooth route.
     */
    protected AudioDevice mCurrentBluetoothHeadset = null;
    /**
     * Mode re-applied by connectBluetoothSCO and unyieldBluetooth after they reset or change the
     * platform mode.
     */
    protected AudioMode mAudioMode = AudioMode.NORMAL;
    /**
     * Set by a START and cleared by a CANCEL or by the timeout itself, so a timeout runnable that
     * still runs after cancellation does nothing.
     */
    protected boolean mSCOConnectionTimerRunning = false;
    /**
     * new Handler() binds to the Looper of the constructing thread, so the constructor must run on
     * a thread that has one; both runnables below execute on that thread.
     */
    protected Handler mTimerHandler = new Handler();
    /**
     * Posted by scoConnectionTimer(START) and removed by CANCEL.
     */
    protected Runnable mScoConnectionRunnable = new Runnable() {
        @Override
        public void run() {
            scoConnectionTimeout();
        }
    };
    /**
     * Set only when this manager starts SCO in connectBluetoothSCO, and cleared when SCO
     * disconnects or errors with no headset left. SCO broadcasts are ignored while it is false.
     */
    protected boolean mWasBTInitializedOnce = false;
    /**
     * Milliseconds, as passed to Handler.postDelayed.
     */
    protected static final int SCO_TIMEOUT = 2000;
    /**
     * Values and extra keys of the ACTION_HEADSET_PLUG broadcast read in
     * onAudioManagerHeadsetPlug.
     */
    protected final static int HEADSET_PLUG_NO_MICROPHONE = 0;
    protected final static int HEADSET_PLUG_HAS_MICROPHONE = 1;
    protected final static int HEADSET_PLUG_STATE_UNPLUGGED = 0;
    protected final static int HEADSET_PLUG_STATE_PLUGGED = 1;
    protected final static String HEADSET_PLUG_NAME = "name";
    protected final static String HEADSET_PLUG_MICROPHONE = "microphone";
    protected final static String HEADSET_PLUG_STATE = "state";
    /**
     * Posted 200 ms after a call leaves the off-hook state, and removed again if another state
     * change arrives first or on shutdown.
     */
    protected Runnable mYieldRunnable = new Runnable() {
        @Override
        public void run() {
            unyieldBluetooth();
        }
    };
    protected YieldState mYieldState = YieldState.INACTIVE;
    /**
     * Stays null when the ChromeOS platform check skips Bluetooth setup.
     */
    private BTMgr mBluetoothMgr;

    /**
     * Local mirror of the SCO link state, updated from SCO broadcasts and from the sticky intent
     * read in connectBluetoothSCO.
     */
    protected ScoState mSCOState = ScoState.DISCONNECTED;

    /**
     * True once updateConfiguredDevice has reported a Bluetooth device. A new headset connection
     * resets it so the next SCO connect reports again.
     */
    private boolean mActiveBluetoothDeviceConfigured = false;

    /**
     * Filled only by the constructor, either with per-account managers or with the system manager
     * alone; getCallState iterates it.
     */
    private final Set<TelephonyManager> mTelephonyManagers = new CopyOnWriteArraySet<>();

    /* default */AndroidDeviceManager(Context context, AudioDeviceManagerListener listener) {
        // Order matters here: the audio manager must exist before the Bluetooth checks and BTMgr
        // use it, and the receiver is registered last, after the TelephonyManager set is filled.
        mLog.logD("AndroidDeviceManager", "");

        mContext = context;
        mListener = listener;

        setAudioManager(context);
        
        if (!MediaServicesInstance.IsChromeOSPlatform()) {
            // BTMgr wraps the same AndroidAudioManager so that every SCO start and stop made by
            // this class is counted.
            mBluetoothMgr = new BTMgr(mAudioManager);

            PackageManager packageManager = mContext.getPackageManager();
            boolean hasBluetoothPermission = false;
            try {
                // Checks the permissions requested in the app manifest, not whether they were
                // granted at runtime.
                PackageInfo packageInfo = packageManager.getPackageInfo(
                        mContext.getPackageName(), PackageManager.GET_PERMISSIONS);
                List<String> permissions = Arrays.asList(packageInfo.requestedPermissions);
                hasBluetoothPermission = permissions.contains(Manifest.permission.BLUETOOTH);
            } catch (NameNotFoundException e) {
                mLog.logE("AndroidDeviceManager", "packageManager.getPackageInfo(): NameNotFoundException: {0}", e);
            }
            if (hasBluetoothPermission) {
                if (mAudioManager.isBluetoothScoAvailableOffCall()) {
                    mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    if ((null != mBluetoothAdapter) && (mBluetoothAdapter.getState() == BluetoothAdapter.STATE_ON)) {
                        // getProfileProxy answers asynchronously through onServiceConnected, so
                        // mBluetoothHeadset is still null when the constructor returns. If the
                        // adapter is off now, the proxy is requested later, when
                        // onBluetoothAdapterStateChanged sees STATE_ON.
                        mBluetoothAdapter.getProfileProxy(mContext, this, BluetoothProfile.HEADSET);
                    }
                    logBluetoothAdapter(mBluetoothAdapter);
                } else {
                    mLog.logI("AndroidDeviceManager", "Bluetooth Sco not available off call");
                }
            } else {
                mLog.logW("AndroidDeviceManager", "Insufficient permissions to use Bluetooth");
            }
        }

        // Receives the events registered below
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onReceiveEvent(intent);
            }
        };

        // Used as the fallback monitor, and as the factory for the per-account managers below.
        TelephonyManager systemTelephony = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);

        boolean useSystemTelephony = true;
        // createForPhoneAccountHandle needs API level 26, and per-account call state needs
        // READ_PHONE_STATE; either shortfall, or the forced case, falls through to the system
        // manager.
        if (Build.VERSION.SDK_INT < 26) {
            mLog.logW("AndroidDeviceManager", "OS version doesn't allow using individual TelephonyManagers");
        } else if (mContext.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) !=
                        PackageManager.PERMISSION_GRANTED) {
            mLog.logW("AndroidDeviceManager", "Insufficient permissions to monitor individual TelephonyManagers");
        } else if (forceUseSystemTelephonyManager()) {
            mLog.logW("AndroidDeviceManager", "Force use system TelephonyManagers");
        } else {
            // Both call-capable and self-managed accounts are monitored, except accounts owned by
            // this app's own package, so the app's own calls do not count as a phone call in
            // getCallState.
            TelecomManager telecomManager = (TelecomManager) mContext.getSystemService(Context.TELECOM_SERVICE);
            List<PhoneAccountHandle> phoneAccountHandles = telecomManager.getCallCapablePhoneAccounts();
            phoneAccountHandles.addAll(telecomManager.getSelfManagedPhoneAccounts());
            String myPackage = mContext.getPackageName();
            for (PhoneAccountHandle phoneAccountHandle : phoneAccountHandles) {
                String packageToMonitor = phoneAccountHandle.getComponentName().getPackageName();
                if (packageToMonitor.equals(myPackage)) {
                    mLog.logI("AndroidDeviceManager", " Skipping TelephonyManager for {0}", packageToMonitor);
                } else {
                    TelephonyManager tm = systemTelephony.createForPhoneAccountHandle(phoneAccountHandle);
                    if (tm != null) {
                        mLog.logI("AndroidDeviceManager", " Monitoring TelephonyManager for {0}", packageToMonitor);
                        mTelephonyManagers.add(tm);
                    } else {
                        mLog.logE("AndroidDeviceManager", " Unable to monitor TelephonyManager for {0}", packageToMonitor);
                    }
                }
            }
            // Once this branch runs, the system manager is not added. If every account was skipped
            // or failed, the set stays empty and getCallState always reports idle.
            useSystemTelephony = false;
        }
        if (useSystemTelephony) {
            mLog.logI("AndroidDeviceManager", " Use system TelephonyManager");
            mTelephonyManagers.add(systemTelephony);
        }

        // Listen for events
        mContext.registerReceiver(mBroadcastReceiver,
                new IntentFilter(AudioManager.ACTION_HEADSET_PLUG));
        mContext.registerReceiver(mBroadcastReceiver,
                new IntentFilter(android.telephony.TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        
        // The Bluetooth and SCO filters use the same platform and SCO-off-call conditions as the
        // setup above, but not the permission check.
        if (!MediaServicesInstance.IsChromeOSPlatform() && mAudioManager.isBluetoothScoAvailableOffCall()) {
            mContext.registerReceiver(mBroadcastReceiver,
                    new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
            mContext.registerReceiver(mBroadcastReceiver,
                    new IntentFilter(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED));
            mContext.registerReceiver(mBroadcastReceiver,
                    new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED));
        }
    }

    /**
     * Return the audio manager state as a human readable string.
     *
     * @param audioManagerState The Android AudioManager state.
     * @return The state as a human readable string.
     */
    static protected String audioManagerScoAudioStateString(int audioManagerState) {
        // Used only to build log text; unknown codes keep their raw value in the result.
        switch (audioManagerState) {
            case AudioManager.SCO_AUDIO_STATE_CONNECTED:
                return "SCO_AUDIO_STATE_CONNECTED";
            case AudioManager.SCO_AUDIO_STATE_CONNECTING:
                return "SCO_AUDIO_STATE_CONNECTING";
            case AudioManager.SCO_AUDIO_STATE_DISCONNECTED:
                return "SCO_AUDIO_STATE_DISCONNECTED";
            case AudioManager.SCO_AUDIO_STATE_ERROR:
                return "SCO_AUDIO_STATE_ERROR";
            default:
                return "unknown AudioManager SCO state " + audioManagerState;
        }
    }

    /**
     * Return the connection state as a human readable string.
     * 
     * @param connectionState The Android BluetoothAdapter connection state.
     * @return The connection state as a human readable string.
     */
    static protected String bluetoothAdapterConnectionStateString(int connectionState) {
        // Used for both adapter and headset connection states, since both use the BluetoothProfile
        // STATE_* constants.
        switch (connectionState) {
            case BluetoothProfile.STATE_CONNECTED:
                return "STATE_CONNECTED";
            case BluetoothProfile.STATE_CONNECTING:
                return "STATE_CONNECTING";
            case BluetoothProfile.STATE_DISCONNECTED:
                return "STATE_DISCONNECTED";
            case BluetoothProfile.STATE_DISCONNECTING:
                return "STATE_DISCONNECTING";
            default:
                return "unknown BluetoothAdapter Connection state " + connectionState;
        }
    }

    /**
     * Return the scan state as a human readable string.
     *
     * @param scanMode Android Bluetooth scan mode.
     * @return The scan mode as a human readable string.
     */
    static protected String bluetoothAdapterScanModeString(int scanMode) {
        // Logging helper for BluetoothAdapter.getScanMode values.
        switch (scanMode) {
            case BluetoothAdapter.SCAN_MODE_CONNECTABLE:
                return "SCAN_MODE_CONNECTABLE";
            case BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE:
                return "SCAN_MODE_CONNECTABLE_DISCOVERABLE"; // Put into Bluetooth pairing mode
            case BluetoothAdapter.SCAN_MODE_NONE:
                return "SCAN_MODE_NONE";
            default:
                return "unknown BluetoothAdapter Scan mode " + scanMode;
        }
    }

    /**
     * Return the bluetooth adapter state as a human readable string.
     *
     * @param state The Android Bluetooth adapter state.
     * @return The state as a human readable string.
     */
    static protected String bluetoothAdapterStateString(int state) {
        // Logging helper for the EXTRA_STATE values of BluetoothAdapter.ACTION_STATE_CHANGED.
        switch (state) {
            case BluetoothAdapter.STATE_OFF:
                return "STATE_OFF";
            case BluetoothAdapter.STATE_ON:
                return "STATE_ON";
            case BluetoothAdapter.STATE_TURNING_OFF:
                return "STATE_TURNING_OFF";
            case BluetoothAdapter.STATE_TURNING_ON:
                return "STATE_TURNING_ON";
            default:
                return "unknown BluetoothAdapter State " + state;
        }
        
    }

    /**
     * Return the profile state as a human readable string.
     *
     * @param state The Android BluetoothProfile state.
     * @return The state as a human readable string.
     */
    static protected String bluetoothProfileConnectionStateString(int state) {
        // Logging helper used by getAvailableBTDevices for each connected headset.
        switch (state) {
        case BluetoothProfile.STATE_CONNECTED:
            return "STATE_CONNECTED";
        case BluetoothProfile.STATE_CONNECTING:
            return "STATE_CONNECTING";
        case BluetoothProfile.STATE_DISCONNECTED:
            return "STATE_DISCONNECTED";
        case BluetoothProfile.STATE_DISCONNECTING:
            return "STATE_DISCONNECTING";
        default:
            return "unknown BluetoothProfile Connection state " + state;
        }
    }

    /**
     * Decides whether only the system TelephonyManager should be used, which is the case
     * when running in a Knox environment on a Samsung A5 device.
     *
     * @return true if the system TelephonyManager must be used.
     */
    private static boolean forceUseSystemTelephonyManager() {
        // Outside an incoming binder call, Binder.getCallingUid returns this process's own uid, so
        // in the constructor this is effectively the app's uid.
        int callingUid = Binder.getCallingUid();
        int callingPid = Binder.getCallingPid();
        mLog.logI("forceUseSystemTelephonyManager", "Calling uid = {0}, calling pid = {1}", callingUid, callingPid);

        // Uids in this range are taken as running inside a Knox container
        boolean isRunningInKnoxEnvironment = callingUid >= 1000000 && callingUid < 10000000;
        // Both conditions must hold: a uid outside the range, for example 10123, gives false
        // whatever the manufacturer and model are. The model test is a case-insensitive
        // prefix-substring match on Build.MODEL.
        boolean isRunningOnSamsungA5 = Build.MANUFACTURER.equalsIgnoreCase("samsung")
                && Build.MODEL.toLowerCase().contains("sm-a5");

        mLog.logI("forceUseSystemTelephonyManager",
                "isRunningInKnoxEnvironment = {0}, isRunningOnSamsungA5 = {1}",
                isRunningInKnoxEnvironment, isRunningOnSamsungA5);

        return isRunningInKnoxEnvironment && isRunningOnSamsungA5;
    }

    /*
     * Describes the connected bluetooth headset devices for logging.
     *
     * @return a human readable list of the connected devices
     */
    private String getAvailableBTDevices() {
        // Produces entries such as "#0 Name (STATE_CONNECTED, audio_connected: yes); ", one per
        // device, and an empty string while no headset proxy is held.
        StringBuilder devices = new StringBuilder(100);

        if (mBluetoothHeadset != null) {
            List<BluetoothDevice> connectedDevices = mBluetoothHeadset.getConnectedDevices();
            for (int i = 0; i < connectedDevices.size(); i++) {
                BluetoothDevice device = connectedDevices.get(i);
                devices.append(String.format("#%d %s (%s, audio_connected: %s); ", i, device.getName(),
                        bluetoothProfileConnectionStateString(mBluetoothHeadset.getConnectionState(device)),
                        mBluetoothHeadset.isAudioConnected(device) ? "yes" : "no"));
            }
        }

        return devices.toString();
    }

    /**
     * Return the call condition as a human readable string.
     *
     * @param state The Android TelephonyManager state.
     * @return The state as a human readable string.
     */
    static protected String telephonyManagerCallStateString(int state) {
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                return "CALL_STATE_IDLE";
            case TelephonyManager.CALL_STATE_OFFHOOK:
                return "CALL_STATE_OFFHOOK";
            case TelephonyManager.CALL_STATE_RINGING:
                return "CALL_STATE_RINGING";
            default:
                return "unknown TelephonyManager Call state " + state;
        }
    }

    /*
     * Called when the Bluetooth device is no longer in use.
     * 
     * Sets the current Bluetooth AudioDevice to null.
     */
    protected void clearActiveBluetoothDevice() {
        // Called when the adapter turns off, so getActiveDevice and unyieldBluetooth no longer see
        // a current headset.
        mCurrentBluetoothHeadset = null;
    }

    /**
     * Applies the stored mode and turns SCO routing on every time, but starts a new SCO link only
     * when mSCOState is DISCONNECTED. It returns false only if starting SCO throws a
     * NullPointerException; otherwise the connection result arrives later through
     * onAudioManagerScoAudioStateUpdated or the timeout.
     */
    protected boolean connectBluetoothSCO() {
        boolean ok = true;

        mLog.logD("connectBluetoothSCO", "");

        // Reset the AudioManager mode to NORMAL before applying the configured mode
        mLog.logD("connectBluetoothSCO", "calling AudioManager.setMode(AudioManager.MODE_NORMAL)");
        // Setting MODE_NORMAL first means mAudioMode is applied as a fresh change even if the
        // platform is already in that mode.
        mAudioManager.setMode(AudioManager.MODE_NORMAL);
        mLog.logD("connectBluetoothSCO", "calling AudioManager.setMode({0})", mAudioMode);
        mAudioManager.setMode(mAudioMode.intValue());
        mAudioManager.setBluetoothScoOn(true);
        
        if (mSCOState == ScoState.DISCONNECTED) {
            // Arms onAudioManagerScoAudioStateUpdated so that the broadcasts caused by the start
            // below are processed.
            mWasBTInitializedOnce = true;

            // Registering a null receiver returns the last sticky SCO broadcast without
            // registering anything, which gives the SCO state right now.
            Intent intent = mContext.registerReceiver(null, new IntentFilter(
                    AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED));

            // A missing intent or extra gives -1, which counts as not connected and starts the timer.
            int audioManagerState = (intent != null) ? intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1) : -1;

            if (audioManagerState != AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                // Still not connected, connection in progress
                scoConnectionTimer(TimerAction.START);
            } else {
                // Was already connected, no need to process onAudioManagerScoAudioStateUpdated
                mSCOState = ScoState.CONNECTED;
                // When the link is already up, the configured device is updated right away,
                // because no connected broadcast will follow to do it.
                mCurrentBluetoothHeadset = mBluetoothDevice;
                updateConfiguredDevice();
            }
            mLog.logD("connectBluetoothSCO", "calling AudioManager.startBluetoothSco()");
            try {
                // startBT runs in both branches, so the BTMgr counter also rises when SCO was
                // already connected.
                mBluetoothMgr.startBT();
            } 
            catch (NullPointerException e) {
                ok = false;
                mLog.logE("connectBluetoothSCO", "AudioManager.startBluetoothSco() NullPointerException: {0}", e);
            }
        } else {
            mLog.logI("connectBluetoothSCO", "SCO is already in state: {0}", mSCOState);
        }

        return ok;
    }

    /*
     * Called to check if the active BluetoothHeadset device has changed.
     * 
     * @return true if the current active BluetoothHeadset device has changed
     */
    protected boolean didBluetoothDeviceChange() {
        // Re-detects the headset from scratch: the field becomes mBluetoothDevice only when the
        // proxy exists, the headset profile is connected and devices are listed. If nothing is
        // detected, the previous value is restored and false is returned, so a vanished headset
        // never counts as a change. For example, previous null with a headset present returns
        // true, while previous mBluetoothDevice with no headset returns false.
        AudioDevice previousBluetoothDevice;
        
        previousBluetoothDevice = mCurrentBluetoothHeadset;

        mCurrentBluetoothHeadset = null;

        // Detect the new bluetooth device
        if (mAudioManager.isBluetoothScoAvailableOffCall() &&
                (null != mBluetoothAdapter && null != mBluetoothHeadset)) {
            if (mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) ==
                    BluetoothProfile.STATE_CONNECTED) {
                mLog.logD("didBluetoothDeviceChange", "Bluetooth headset connected");
                if (isBluetoothDeviceAvailable()) {
                    mCurrentBluetoothHeadset = mBluetoothDevice;
                }
            }
        }
        // check if Bluetooth detection changed and the device was not set to disconnected
        if (mCurrentBluetoothHeadset == null) {
            mCurrentBluetoothHeadset = previousBluetoothDevice; // If none detected, keep the previous device
            return false;
        } else {
            return mCurrentBluetoothHeadset != previousBluetoothDevice;
        }
    }

    /**
     * Returns early when the platform reports SCO off and BTMgr holds no outstanding start. Every
     * path returns true.
     */
    protected boolean disconnectBluetoothSCO() {
        mLog.logI("disconnectBluetoothSCO", "");

        if (!mAudioManager.isBluetoothScoOn() && !(mBluetoothMgr != null && mBluetoothMgr.isActive()))   {
            return true;
        }
        mLog.logI("disconnectBluetoothSCO", "calling AudioManager.stopBluetoothSco()");
        mAudioManager.setBluetoothScoOn(false);
        // Decrements the BTMgr counter, balancing the startBT in connectBluetoothSCO.
        mBluetoothMgr.stopBT();
            
        return true;
    }

    @Override
    /* default */AudioDevice getActiveDevice() {
        AudioDevice activeDevice = mHandset;

        if(MediaServicesInstance.IsChromeOSPlatform())
            activeDevice = mSpeaker;
        
        if (mAudioManager.isSpeakerphoneOn()) {
            activeDevice = mSpeaker;
        } else if (mAudioManager.isBluetoothScoOn()) {
            if (null != mCurrentBluetoothHeadset) {
                activeDevice = mCurrentBluetoothHeadset;
            } else {
                mLog.logE("getActiveDevice", " Bluetooth SCO is on but there is no BluetoothHeadset");
                // If SCO is on but no headset is connected, the result falls through to handset or
                // speaker, not to wired.
                if (isBluetoothDeviceAvailable()) {
                    activeDevice = mBluetoothDevice;
                    mCurrentBluetoothHeadset = activeDevice;
                }
            }
        } else if (mAudioManager.isWiredHeadsetOn()) {
            activeDevice = mWiredHeadset;
        }

        mLog.logI("getActiveDevice", "[speaker={0} sco={1} wired={2}] selected {3}",
                mAudioManager.isSpeakerphoneOn(), mAudioManager.isBluetoothScoOn(),
                mAudioManager.isWiredHeadsetOn(), activeDevice.getName());

        return activeDevice;
    }

    /**
     * Retrieves combined call state from all phone accounts installed on the device.
     * One ongoing call is enough to consider the device in use.
     *
     * @return one of TelephonyManager.CALL_STATE_* codes.
     */
    protected int getCallState() {
        // Combines all monitored accounts: any off-hook account wins and stops the loop, and
        // ringing is kept only over idle. For example, RINGING, IDLE, OFFHOOK gives RINGING and
        // then OFFHOOK. An empty set gives IDLE.
        int callState = TelephonyManager.CALL_STATE_IDLE;
        for (TelephonyManager tm : mTelephonyManagers) {
            int tmCallState = tm.getCallState();
            if (tmCallState == TelephonyManager.CALL_STATE_OFFHOOK) {
                callState = TelephonyManager.CALL_STATE_OFFHOOK;
                break;
            } else if (tmCallState == TelephonyManager.CALL_STATE_RINGING &&
                    callState == TelephonyManager.CALL_STATE_IDLE) {
                callState = TelephonyManager.CALL_STATE_RINGING;
            }
        }

        return callState;
    }

    @Override
    /* default */List<AudioDevice> getDevices() {
        // Builds a new list on each call in a fixed order: wired headset in place of the handset
        // when plugged in, then speaker, then one Bluetooth entry if any headset is connected.
        ArrayList<AudioDevice> devices = new ArrayList<AudioDevice>();

        if(MediaServicesInstance.IsChromeOSPlatform()) {
            devices.add(mSpeaker);
        } else {
            // Add wired headset if plugged in, otherwise the handset
            if (mAudioManager.isWiredHeadsetOn()) {
                devices.add(mWiredHeadset);
            } else {
                devices.add(mHandset);
            }

            // Add speaker and bluetooth headsets next
            devices.add(mSpeaker);

            if (isBluetoothDeviceAvailable()) {
                devices.add(mBluetoothDevice);
            }
        }

        mLog.logI("getDevices", "= {0}", TextUtils.join(", ", devices));
        return devices;
    }

    @Override
    /* default */AudioMode getMode() {
        // Reads the platform's current mode, which can differ from mAudioMode if another component
        // changed it.
        return AudioMode.fromInt(mAudioManager.getMode());
    }

    @Override
    /* default */AudioDevice getUserRequestedDevice() {
        AudioDevice requestedDevice = mRequestedDevice;
        mLog.logD("getUserRequestedDevice", "= {0}", requestedDevice);
        return requestedDevice;
    }

    /**
     * Codec changes and playback or recording state need no handling here; these overrides are
     * intentionally empty.
     */
    @Override
    void onCodecTypeChanged(boolean isWB) {
    }

    @Override
    void setPlaybackStateOn(boolean isOn, int sampleHz) {
    }

    @Override
    void setRecordingStateOn(boolean isOn, int sampleHz) {
    }

    /*
     * Take action when a device is attached or already on. If not a change then at least let the client know the
     * connection state changed.
     * 
     * @param activeDeviceChanged indicates if the active audio device changed
     */
    protected final void handleDeviceConnection(boolean activeDeviceChanged) {
        // Used when a device appears. With false, the listener only gets a new list; with true,
        // the route is muted first and the listener is told the active device changed.
        mLog.logI("handleDeviceConnection", "activeDeviceChanged: {0}", activeDeviceChanged);
        // Seems to have connected, not disconnected
        if (activeDeviceChanged) { // Connected device is automatically the active audio device
            setSafeMute(true); // Make sure we mute so we dont get pops/clicks/noise
        }
        // The unmute comes later, from updateConfiguredDevice or unyieldBluetooth calling
        // setSafeMute(false).
        sendCallbackOnAudioDeviceListChanged(activeDeviceChanged);
    }

    /*
     * Take action when a device is disconnected. Potential cases involve bluetooth, wired headset. If one of these
     * disconnects then the current active audio device is not changed automatically (unless it is the disconnecting
     * device). If no active device, then send that it has changed.
     */
    protected final void handleDeviceDisconnection() {
        // Compares the route the platform reports now with the device last reported. For example,
        // if the configured device was the wired headset and it is unplugged, getActiveDevice
        // returns the handset, the two do not match, and the route is muted and reported as
        // changed.
        AudioDevice activeDevice = getActiveDevice();

        mLog.logI("handleDeviceDisconnection", " configured: {0}, active: {1}", mConfiguredDevice, activeDevice);
        if ((activeDevice != null) && activeDevice.equals(mConfiguredDevice)) {
            sendCallbackOnAudioDeviceListChanged(false);
        } else { // No device was active before, or lost the active device
            setSafeMute(true);
            // Clearing the configured device guarantees that the next updateConfiguredDevice
            // reports, even if the same device is requested again.
            mConfiguredDevice = null;
            sendCallbackOnAudioDeviceListChanged(true);
        }
    }

    /**
     * True if any connected headset currently carries SCO audio; false while no proxy is held.
     */
    protected boolean isAnyBTAudioConnectionActive() {
        if (mBluetoothHeadset != null) {
            List<BluetoothDevice> devices = mBluetoothHeadset.getConnectedDevices();
            for (BluetoothDevice device : devices) {
                if (mBluetoothHeadset.isAudioConnected(device)) {
                    return true;
                }
            }
        }

        return false;
    }

    /*
     * Determines if a BluetoothHeadset device is available.
     * 
     * @return true if a BluetoothHeadset exists and has connected devices
     */
    protected boolean isBluetoothDeviceAvailable() {
        // Needs the profile proxy from onServiceConnected; before that, or after
        // onServiceDisconnected, it always returns false.
        return mBluetoothHeadset != null && mBluetoothHeadset.getConnectedDevices().size() > 0;
    }

    @Override
    public boolean isYieldBluetoothOnPhoneCall() {
        boolean ret = mYieldBluetoothOnPhoneCall;
        mLog.logD("isYieldBluetoothOnPhoneCall", "= {0}", ret);
        return ret;
    }

    /**
     * Logging only, with the adapter name, address, headset profile state, scan mode and enabled
     * and discovering flags.
     */
    protected void logBluetoothAdapter(BluetoothAdapter bluetoothAdapter) {
        if (bluetoothAdapter != null) {
            int scanMode = bluetoothAdapter.getScanMode();
            int connectionState = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);

            mLog.logI("logBluetoothAdapter",
                    "name: ''{0}'', address: {1}, headset-connection-state: {2}, scan-mode: {3}, enabled: {4}, discovering: {5}",
                    bluetoothAdapter.getName(),
                    bluetoothAdapter.getAddress(),
                    bluetoothAdapterConnectionStateString(connectionState),
                    bluetoothAdapterScanModeString(scanMode),
                    bluetoothAdapter.isEnabled(),
                    bluetoothAdapter.isDiscovering()
            );
        }
    }

    /**
     * The connection state is added only when a headset proxy is given; the bond state is logged
     * as the raw integer.
     */
    protected String logBluetoothDevice(BluetoothDevice device, BluetoothHeadset blueToothHeadset) {
        String ret = "";

        if (device != null) {
            String connectionState = "";
            if (blueToothHeadset != null) {
                connectionState = " connection-state: " + bluetoothAdapterConnectionStateString(blueToothHeadset.getConnectionState(device));
            }
            ret = "name: '" + device.getName() +
                    "' address: " + device.getAddress() +
                    " bond-state: " + device.getBondState() +
                    connectionState;
        }
        return ret;
    }

    /**
     * Names only three profile types; any other profile is logged as "<unknown>" and its devices
     * get no connection state.
     */
    protected String logBluetoothProfile(BluetoothProfile profile) {
        String ret = "";

        if (profile != null) {
            String profileName = "<unknown>";
            BluetoothHeadset blueToothHeadset = null;
            try {
                if (profile instanceof BluetoothA2dp) {
                    profileName = "BluetoothA2dp";
                } else if (profile instanceof BluetoothHeadset) {
                    profileName = "BluetoothHeadset";
                    blueToothHeadset = (BluetoothHeadset) profile;
                } else if (profile instanceof BluetoothHealth) {
                    profileName = "BluetoothHealth";
                }
            } catch (java.lang.Exception ex) {
            }
            ret = "type: " + profileName;

            List<BluetoothDevice> devices = profile.getConnectedDevices();
            if (devices != null) {
                ret += " connected-devices: " + devices.size();
                // Each device entry is followed by ", ", so the text ends with a separator.
                if (devices != null && devices.size() != 0) {
                    for (BluetoothDevice device : devices) {
                        ret += " " + logBluetoothDevice(device, blueToothHeadset) + ", ";
                    }
                }
            } else {
                ret += " connected-devices: null";
            }
        }
        return ret;
    }

    protected void onAudioManagerHeadsetPlug(Intent intent) {
        // A missing state extra gives -1 and takes the unknown-state branch. A missing microphone
        // extra also gives -1, which counts as having a microphone; that flag is only logged.
        int plugState = intent.getIntExtra(HEADSET_PLUG_STATE, -1);
        String productName = intent.getStringExtra(HEADSET_PLUG_NAME);
        boolean hasMicrophone = intent.getIntExtra(HEADSET_PLUG_MICROPHONE, -1) != HEADSET_PLUG_NO_MICROPHONE;

        mLog.logD("onAudioManagerHeadsetPlug", ": ''{0}'' plugged: {1} has-microphone: {2}", productName, plugState, hasMicrophone);

        if (plugState == HEADSET_PLUG_STATE_UNPLUGGED) {

            // Unplugging goes through the generic disconnection check, which mutes and reports a
            // changed active device only when the remaining route differs from the configured
            // device.
            handleDeviceDisconnection();

        } else if (plugState == HEADSET_PLUG_STATE_PLUGGED) {

            handleDeviceConnection(false); // Assume we do not immediately use the wired headset

        } else {
            mLog.logW("onAudioManagerHeadsetPlug", ": ''{0}'' unknown-state: {1}", productName, plugState);
        }

    }

    protected void onAudioManagerScoAudioStateUpdated(Intent intent) {
        // Missing extras give -1, which the string helper logs as an unknown state.
        int currentScoAudioState = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
        int previousScoAudioState = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_PREVIOUS_STATE, -1);

        mLog.logI("onAudioManagerScoAudioStateUpdated", " Bluetooth SCO switched from {0} to {1}. BT devices=[{2}]",
                audioManagerScoAudioStateString(previousScoAudioState), audioManagerScoAudioStateString(currentScoAudioState), getAvailableBTDevices());
        boolean wasConnecting = false;

        // SCO changes made while this manager has not started SCO are logged above but otherwise
        // ignored.
        if (mWasBTInitializedOnce) {
            switch (currentScoAudioState) {
                case AudioManager.SCO_AUDIO_STATE_ERROR:
                    mLog.logW("onAudioManagerScoAudioStateUpdated", ": {0}", audioManagerScoAudioStateString(currentScoAudioState));
                    scoConnectionTimer(TimerAction.CANCEL);
                    mSCOState = ScoState.DISCONNECTED;
                    // An error with a headset still connected only marks SCO disconnected, leaving
                    // the route to a later request; with no headset left, SCO is stopped and the
                    // route re-evaluated.
                    if (!isBluetoothDeviceAvailable()) {
                        mWasBTInitializedOnce = false;
                        stopBluetooth();
                        handleDeviceDisconnection();
                    }
                    break;

                case AudioManager.SCO_AUDIO_STATE_CONNECTED:
                    scoConnectionTimer(TimerAction.CANCEL);
                    mSCOState = ScoState.CONNECTED;
                    // Even without a listed headset, updateConfiguredDevice still reports the
                    // requested device.
                    if (isBluetoothDeviceAvailable()) {
                        // SCO connected and a BT device is available, so make it the current headset
                        mCurrentBluetoothHeadset = mBluetoothDevice;
                    }
                    updateConfiguredDevice();
                    break;

                case AudioManager.SCO_AUDIO_STATE_CONNECTING:
                    mSCOState = ScoState.CONNECTING;
                    break;

                case AudioManager.SCO_AUDIO_STATE_DISCONNECTED:
                    scoConnectionTimer(TimerAction.CANCEL);
                    // Distinguishes a failed connection attempt (CONNECTING then DISCONNECTED)
                    // from the loss of a link that was already up.
                    wasConnecting = mSCOState == ScoState.CONNECTING;
                    mSCOState = ScoState.DISCONNECTED;
                    mWasBTInitializedOnce = false;
                    stopBluetooth();

                    // SCO dropped while a cellular call is ringing and the user wants Bluetooth:
                    // the yield is recorded without calling yieldBluetooth, so the later unyield
                    // restores Bluetooth once the call ends.
                    if (isBluetoothDeviceAvailable() && TelephonyManager.CALL_STATE_RINGING == getCallState() && mRequestedDevice == mBluetoothDevice) {
                        synchronized (this) {
                            mYieldedDevice = mRequestedDevice;
                            mYieldState = YieldState.ACTIVE;
                        }
                    }
                    else if (mRequestedDevice == mBluetoothDevice && wasConnecting) {
                        onAudioDeviceError(AudioDeviceError.BLUETOOTH_SCO_FAILED);
                    }
                    else if (!isBluetoothDeviceAvailable() || mRequestedDevice == mBluetoothDevice) {
                        handleDeviceDisconnection();
                    }                            
                    // If BT is available but not the device that was disconnected, then leave it as if nothing happened

                    break;
                default:
                    mLog.logW("onAudioManagerScoAudioStateUpdated", ": {0}", audioManagerScoAudioStateString(currentScoAudioState));
                    break;
            }
        }
    }

    protected void onBluetoothAdapterStateChanged(Intent intent) {
        int currentState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
        int previousState = intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, -1);

        mLog.logD("onBluetoothAdapterStateChanged", "from {0} to {1}", bluetoothAdapterStateString(previousState), bluetoothAdapterStateString(currentState));

        switch (currentState) {
            // Turning off is handled like off, so the Bluetooth route is dropped as soon as
            // shutdown of the adapter begins.
            case BluetoothAdapter.STATE_OFF:
            case BluetoothAdapter.STATE_TURNING_OFF: {
                clearActiveBluetoothDevice();
                handleDeviceDisconnection();
                break;
            }
            case BluetoothAdapter.STATE_ON:
                // Requests a fresh proxy each time the adapter comes on; onServiceConnected closes
                // any proxy it replaces.
                mBluetoothAdapter.getProfileProxy(mContext, this, BluetoothProfile.HEADSET);
                break;
        }
    }

    protected void onBluetoothHeadsetConnectionStateChanged(Intent intent) {
        int currentState = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, -1);
        int previousState = intent.getIntExtra(BluetoothHeadset.EXTRA_PREVIOUS_STATE, -1);
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

        // Snapshot of the proxy's connected devices, used below to tell the first connection and
        // the last disconnection apart.
        List<BluetoothDevice> devices = (mBluetoothHeadset != null) ? mBluetoothHeadset.getConnectedDevices() : null;

        mLog.logI("onBluetoothHeadsetConnectionStateChanged", " Device={0} changed state from {1} to {2}. BT devices=[{3}]",
                (device != null) ? device.getName() : "null",
                bluetoothAdapterConnectionStateString(
                        previousState),
                bluetoothAdapterConnectionStateString(
                        currentState),
                getAvailableBTDevices());

        switch (currentState) {
            case BluetoothHeadset.STATE_CONNECTED: {
                // Forces the next SCO connection to report the Bluetooth device again, even if the
                // configured device is already mBluetoothDevice.
                mActiveBluetoothDeviceConfigured = false;
                mCurrentBluetoothHeadset = mBluetoothDevice;
                // The list only changes with the first headset, since all headsets share one
                // entry; later headsets send no callback.
                if (devices != null && devices.size() == 1) {
                    // Just connected first device
                    sendCallbackOnAudioDeviceListChanged(false);
                }
                break;
            }
            case BluetoothHeadset.STATE_DISCONNECTED:
                // With other headsets still connected, Bluetooth stays current; with none left, it
                // is cleared.
                if (mCurrentBluetoothHeadset != null) {
                    if (isBluetoothDeviceAvailable()) {
                        // If there are other devices connected, keep bluetooth as the current headset
                        mCurrentBluetoothHeadset = mBluetoothDevice;
                    } else {
                        mCurrentBluetoothHeadset = null;
                    }
                }
   
                // Only when no headset is left and SCO is idle; if SCO was up, its DISCONNECTED
                // broadcast drives the re-evaluation instead.
                if ((devices == null || devices.size() == 0) && mSCOState == ScoState.DISCONNECTED) {
                    handleDeviceDisconnection();
                }
                
                break;
        }

    }

    protected synchronized void onPhoneStateChanged(Intent intent) {
        // The intent's extras are not read; the combined call state is polled from the monitored
        // managers. For example, a call answered while the user uses Bluetooth mutes, stores
        // mYieldedDevice as Bluetooth, turns SCO routing off and sets ACTIVE.
        if (TelephonyManager.CALL_STATE_OFFHOOK == getCallState()) { // Ignore repeated events while already yielded
        	if (!mYieldState.equals(YieldState.ACTIVE)) {
	            setSafeMute(true);
	            mYieldedDevice = mRequestedDevice;
	            // Routing is yielded only when SCO is actually on and the platform mode is not
	            // MODE_IN_CALL; otherwise the state still becomes ACTIVE so that the restore runs
	            // later.
	            if (mYieldBluetoothOnPhoneCall && mAudioManager.isBluetoothScoOn() && mAudioManager.getMode() != AudioManager.MODE_IN_CALL) {
	                yieldBluetooth();
	            }
	            mYieldState = YieldState.ACTIVE;
        	}
        } else if (mYieldState.equals(YieldState.ACTIVE)) {
        	// Any non-off-hook state (idle or ringing) starts the restore. removeCallbacks keeps
        	// only one unyield pending, so repeated broadcasts restart the 200 ms delay.
        	mYieldState = YieldState.DEACTIVATING;
        	mTimerHandler.removeCallbacks(mYieldRunnable);
        	mTimerHandler.postDelayed(mYieldRunnable, 200);
        }
    }

    protected void onReceiveEvent(Intent intent) {
        // Receivers registered without a Handler run on the main thread, so all handlers below run
        // there, and so do the posted runnables when the constructor ran on the main thread.
        String action = intent.getAction();
        mLog.logD("onReceiveEvent", "Action: {0}", action);

        if (AudioManager.ACTION_HEADSET_PLUG.equals(action)) {
            onAudioManagerHeadsetPlug(intent);
        } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            onBluetoothAdapterStateChanged(intent);
        } else if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
            onBluetoothHeadsetConnectionStateChanged(intent);
        } else if (AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED.equals(action)) {
            onAudioManagerScoAudioStateUpdated(intent);
        } else if (android.telephony.TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(action)) {
            onPhoneStateChanged(intent);
        } else {
            mLog.logE("onReceiveEvent", "unexpected Action: {0}", action);
        }
    }

    @Override
    public void onServiceConnected(int i, BluetoothProfile bluetoothProfile) {

        // Only the headset profile is tracked; an existing proxy is closed before the new one
        // replaces it, so at most one is held.
        if (i == BluetoothProfile.HEADSET) {
            mLog.logI("onServiceConnected", "");

            if (mBluetoothHeadset != null) {
                mLog.logI("onServiceConnected", "calling mBluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET)");
                mBluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, mBluetoothHeadset);
            }

            mBluetoothHeadset = (BluetoothHeadset) bluetoothProfile;
            mLog.logI("onServiceConnected", "profile: {0}", logBluetoothProfile(bluetoothProfile));

            // A headset found through the new proxy is announced as a list change without
            // switching the route.
            if (didBluetoothDeviceChange()) {
                // Generically handle a bluetooth device being added
                handleDeviceConnection(false);
            }
        }
    }

    @Override
    public void onServiceDisconnected(int i) {

        // Clears the proxy, so isBluetoothDeviceAvailable returns false from here on; a current
        // headset is then dropped and the route re-evaluated.
        if (i == BluetoothProfile.HEADSET) {
            mLog.logI("onServiceDisconnected", "");
            if (mBluetoothHeadset != null) {
                mBluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, mBluetoothHeadset);
            }

            mBluetoothHeadset = null;

            if (didBluetoothDeviceChange() || mCurrentBluetoothHeadset != null) {
                clearActiveBluetoothDevice();
                handleDeviceDisconnection();
            }
        }
    }

    /**
     * Runs on the timer handler's thread 2000 ms after a START; the flag makes it do nothing if a
     * CANCEL already ran.
     */
    protected synchronized void scoConnectionTimeout() {
        if (mSCOConnectionTimerRunning) {
            mSCOConnectionTimerRunning = false;
            mLog.logE("scoConnectionTimeout", "startBluetoothSco() failed - setting SafeState");
            // SCO did not connect in time, so enforce setting SafeState
            setSafeMute(true);
            // Stops SCO routing and releases the BTMgr start before the listener hears of the
            // failure.
            stopBluetooth();
            onAudioDeviceError(AudioDeviceError.BLUETOOTH_SCO_FAILED);
        }
    }

    /**
     * START posts a new timeout each time; CANCEL removes every pending one. Both are synchronized
     * with the timeout itself, so the flag and the posting change together.
     */
    protected synchronized void scoConnectionTimer(TimerAction action) {
        if (action == TimerAction.START) {
            mSCOConnectionTimerRunning = true;
            mTimerHandler.postDelayed(mScoConnectionRunnable, SCO_TIMEOUT);
        } else {
            mSCOConnectionTimerRunning = false;
            mTimerHandler.removeCallbacks(mScoConnectionRunnable);
        }
    }

    /*
     * Notifies listener when the list of available devices changes.
     * 
     * @param deviceChanged is the active device changed?
     */
    protected final void sendCallbackOnAudioDeviceListChanged(boolean deviceChanged) {
        // The device list is always rebuilt from current state, so the listener never gets a stale
        // list.
        mLog.logI("sendCallbackOnAudioDeviceListChanged", "activeDeviceChanged={0}, BT devices=[{1}]", deviceChanged, getAvailableBTDevices());
        onAudioDeviceListChanged(getDevices(), deviceChanged);
    }

    /**
     * Acts when the device is not the configured one or not the current route. For example, with
     * handset configured and active, a speaker request stops Bluetooth, turns the speaker on and
     * reports the speaker. It returns false when nothing is needed or SCO start fails.
     */
    protected boolean setActiveDevice(AudioDevice device) {
        AudioDevice activeDevice = getActiveDevice();

        mLog.logI("setActiveDevice", "active: {0}, configured: {1}, new: {2}", activeDevice, mConfiguredDevice, device);

        boolean ret = false;

        // Nothing to do if the new device is already configured and active
        if ((!device.equals(mConfiguredDevice) || !(device.equals(activeDevice)))) {
            boolean updateConfigured = false;
            ret = true;
            // For the speaker, Bluetooth is stopped first so SCO routing does not override the
            // speaker.
            if (device.getType().equals(AudioDevice.Type.SPEAKER)) {
                stopBluetooth();
                mAudioManager.setSpeakerphoneOn(true);
                updateConfigured = true;
            } else if (device.getType().equals(AudioDevice.Type.BLUETOOTH_HEADSET)) {
                // connectBluetoothSCO sets the mode to MODE_NORMAL - hence should be set as the first call
                ret = connectBluetoothSCO();
            } else {
                // Handset and wired headset share this branch: with the speaker and SCO off, the
                // platform routes to the wired headset if one is plugged in and otherwise to the
                // earpiece.
                updateConfigured = true;
                mAudioManager.setSpeakerphoneOn(false);
                stopBluetooth();
            }

            // For bluetooth the configured device is updated asynchronously once SCO connects
            if (updateConfigured) {
              updateConfiguredDevice();     
            }
        }
        return ret;
    }

    /**
     * Called once from the constructor before any Bluetooth setup, since that setup queries this
     * wrapper.
     */
    protected void setAudioManager(Context context) {
        mLog.logI("setAudioManager", "");
        mAudioManager = new AndroidAudioManager(context);
    }

    @Override
    /* default */void setMode(AudioMode mode) {
        // Stored as well as applied, so that connectBluetoothSCO and unyieldBluetooth can re-apply
        // the same mode later.
        mAudioMode = mode;

        mAudioManager.setMode(mAudioMode.intValue());

        mLog.logI("setMode", "AndroidDeviceManager.setMode({0})", mAudioMode);
    }

    /*
     * Informs the listener to set or unset a safe state. For example the application should mute the microphone
     * while bluetooth is still initializing.
     */
    synchronized /*default */void setSafeMute(boolean safeMute) {
        // After shutdown mListener is null and this only logs.
        mLog.logI("setSafeMute", "{0}", safeMute);
        if (mListener != null) {
            mListener.setSafeMute(safeMute);
        }
    }

    @Override
    /* default */synchronized boolean setUserRequestedDevice(AudioDevice userRequestedDevice) {
        mLog.logI("setUserRequestedDevice", "from {0} to {1}", mRequestedDevice, userRequestedDevice);

        // Null is rejected before mRequestedDevice changes, so the request field keeps its
        // previous value.
        if (userRequestedDevice == null) {
            // we do this error check first as properties such as userRequestedDevice.getType() below are dangerous
            // if done without a null check
            mLog.logE("setUserRequestedDevice", "null is not a valid device");
            return false;
        }
        
        // On ChromeOS only the speaker is recorded as requested, while the passed device is still
        // applied through setActiveDevice.
        if (MediaServicesInstance.IsChromeOSPlatform()) {
            mRequestedDevice = mSpeaker;
        } else {
            mRequestedDevice = userRequestedDevice;
        }

        return setActiveDevice(userRequestedDevice);
    }

    @Override
    public boolean setYieldBluetoothOnPhoneCall(boolean yieldBluetoothOnPhoneCall) {
        mLog.logD("setYieldBluetoothOnPhoneCall", ": {0}", yieldBluetoothOnPhoneCall);
        // Only affects later off-hook events; a yield already in progress is not undone.
        mYieldBluetoothOnPhoneCall = yieldBluetoothOnPhoneCall;
        return true;
    }

    @Override
    /* default */synchronized boolean shutdown() {
        mLog.logD("shutdown", "");

        // Pending timers are removed first so that neither runnable can run after mAudioManager is
        // cleared below.
        mTimerHandler.removeCallbacks(mYieldRunnable);
        scoConnectionTimer(TimerAction.CANCEL);

        if (mBroadcastReceiver != null) {
            mLog.logD("shutdown", "");
            // Unregistering once covers every filter registered in the constructor, since all of
            // them use this receiver.
            mContext.unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }

        if (mBluetoothHeadset != null) {
            mBluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, mBluetoothHeadset);
            mBluetoothHeadset = null;
        }

        mLog.logD("shutdown", "calling mAudioManager.setBluetoothScoOn(false)");
        // SCO routing is turned off before stopBluetooth, so the disconnect proceeds only while
        // BTMgr still counts an outstanding start.
        mAudioManager.setBluetoothScoOn(false);
        mLog.logD("shutdown", "calling stopBluetooth()");
        stopBluetooth();

        // Methods that use mAudioManager must not be called after this point.
        mAudioManager = null;
        mListener = null;

        return true;
    }

    public boolean stopBluetooth() {
        mLog.logI("stopBluetooth", "");
        // Always returns true, since disconnectBluetoothSCO has no failing path.
        return disconnectBluetoothSCO();
    }

    protected synchronized void unyieldBluetooth() {
        // Runs only if the yield was not renewed: a new off-hook event moves the state back to
        // ACTIVE, which makes this runnable do nothing.
        if (mYieldState.equals(YieldState.DEACTIVATING)) {
            mAudioManager.setMode(mAudioMode.intValue());
            //If the yielded device is still the current bluetooth headset
            //we force the yielded device to be set again
            if ((mYieldedDevice != null) && mYieldedDevice.equals(mCurrentBluetoothHeadset)) {
                // If the platform already routes to Bluetooth, only the SCO link and mode are
                // renewed; otherwise the full device switch runs.
                if (getActiveDevice().equals(mYieldedDevice)) {
                    connectBluetoothSCO();    
                } else {
                    setActiveDevice(mYieldedDevice);
                }
            }
            // Lifts the mute set when the call began, even when no device is restored.
            setSafeMute(false);
            mYieldState = YieldState.INACTIVE;
            mYieldedDevice = null;
        }
    }

    /*
     * Makes the requested device the configured one and notifies the listener, if it differs from the configured
     * device or is a bluetooth headset.
     */
    protected void updateConfiguredDevice() {
        // Always reports when the request is a Bluetooth headset, so every SCO connection produces
        // a callback. Other devices are reported only when they differ from the configured device:
        // handset to speaker reports, speaker to speaker does not. It reads mRequestedDevice, so
        // callers set the request before calling.
        mLog.logI("updateConfiguredDevice", ": from {0} to {1}. BT devices = [{2}]", mConfiguredDevice, mRequestedDevice, getAvailableBTDevices());

        // Check we have changed the configured device from the actual requested device
        if ( (mConfiguredDevice == null) ||
             !mConfiguredDevice.equals(mRequestedDevice) ||
             (!mActiveBluetoothDeviceConfigured && mRequestedDevice.getType() == Type.BLUETOOTH_HEADSET) ||
             (mRequestedDevice.getType() == Type.BLUETOOTH_HEADSET)
        ) {
            mConfiguredDevice = mRequestedDevice;
            // Undoes the mute set by disconnection, yielding or timeout handling.
            setSafeMute(false);
            if (mListener != null) {
                // Both the listener and the base class are notified with the same device.
                mListener.onActiveDeviceChanged(mConfiguredDevice);
            }
            onAudioDeviceChanged(mConfiguredDevice);

            if (mConfiguredDevice.getType() == Type.BLUETOOTH_HEADSET) {
                mActiveBluetoothDeviceConfigured = true;
            } else {
                mActiveBluetoothDeviceConfigured = false;
            }
        }
    }

    @Override
    public boolean yieldBluetooth() {
        // Only turns SCO routing off; the SCO link and the BTMgr count stay as they are. It
        // returns true only if routing was on.
        boolean ret = false;

        mLog.logD("yieldBluetooth", "");
        if (mAudioManager.isBluetoothScoOn()) {
            mLog.logD("yieldBluetooth", "calling AudioManager.setBluetoothScoOn(false)");
            mAudioManager.setBluetoothScoOn(false);
            ret = true;
        }   

        return ret;
    }

    /**
     * Argument to scoConnectionTimer.
     */
    protected enum TimerAction {START, CANCEL};


    /* States of bluetooth unyield handling. We use it to prohibit conflicts and interferences
       during entering call -> disconnecting bluetooth -> exiting call
    */
    protected enum YieldState {
        INACTIVE, //Normal (default) operation
        DEACTIVATING, //after the call ends, until the yielded device is restored
        ACTIVE}; //when call is active

    /**
     * Mirrors SCO broadcasts; CONNECTING is entered only from a broadcast, never by
     * connectBluetoothSCO itself.
     */
    protected enum ScoState {CONNECTING, CONNECTED, DISCONNECTED};

    /**
     * Counts SCO starts against stops, so that disconnectBluetoothSCO can still stop SCO when the
     * platform already reports routing off. It is not synchronized and is only used from this
     * class's handlers.
     */
    private class BTMgr
    {

        private AndroidAudioManager mAudioMgr;

        /**
         * Positive while starts outnumber stops; each start or stop changes it by one.
         */
        private int mScoCounter = 0;

        public BTMgr(AndroidAudioManager mgr)
        {
            mAudioMgr = mgr;
        }

        public boolean isActive()
        {
            return mScoCounter > 0;
        }

        public void startBT()
        {
            // The count rises before the platform call, so a start that throws still counts as
            // outstanding.
            mScoCounter++;
            mAudioMgr.startBluetoothSco();
            mLog.logI("startBT","SCO start/stop counter {0}", mScoCounter);
            if (mScoCounter > 1) {
                mLog.logW("startBT","SCO hasn't been stopped before start, startsCount: {0}", mScoCounter);
            }
        }

        public void stopBT()
        {
            // Decrements even when the count is already zero, and logs when earlier starts remain
            // unmatched.
            mScoCounter--;
            mAudioMgr.stopBluetoothSco();
            mLog.logI("stopBT","Bluetooth start/stop counter {0}", mScoCounter);
            if (mScoCounter > 0){
                mLog.logW("stopBT","SCO has been started more then once, startsCount: {0}", mScoCounter);
            }
          }
    }
}

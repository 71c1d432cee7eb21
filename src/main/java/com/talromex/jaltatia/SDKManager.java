/*
 * Holds one shared instance that drives the client SDK for SIP calling. setupClientConfiguration
 * builds the Client with a G711A-only audio list. setupUserConfiguration then reads server and
 * account values from shared preferences, builds a UserConfiguration and calls register, which
 * creates and starts the User. The same object is the credential provider, registration listener,
 * client listener, call service listener and per-call listener, so SDK callbacks arrive here and
 * are relayed to the static OnCallListener, to local broadcasts and to EventBus events. Calls are
 * kept in callsMap by id, and firstCallId marks the one call reported onward; a second incoming
 * call is ignored while it is set.
 */
package com.talromex.jaltatia;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jaltatia.clientservices.call.AllowedVideoDirection;
import com.jaltatia.clientservices.call.Call;
import com.jaltatia.clientservices.call.CallCompletionHandler;
import com.jaltatia.clientservices.call.CallEndReason;
import com.jaltatia.clientservices.call.CallException;
import com.jaltatia.clientservices.call.CallListener;
import com.jaltatia.clientservices.call.CallPrecedenceLevel;
import com.jaltatia.clientservices.call.CallPreemptionReason;
import com.jaltatia.clientservices.call.CallService;
import com.jaltatia.clientservices.call.CallServiceListener;
import com.jaltatia.clientservices.call.DTMFType;
import com.jaltatia.clientservices.call.MediaDirection;
import com.jaltatia.clientservices.call.VideoChannel;
import com.jaltatia.clientservices.call.VideoMode;
import com.jaltatia.clientservices.client.Client;
import com.jaltatia.clientservices.client.ClientConfiguration;
import com.jaltatia.clientservices.client.ClientListener;
import com.jaltatia.clientservices.client.CreateUserCompletionHandler;
import com.jaltatia.clientservices.client.UserCreatedException;
import com.jaltatia.clientservices.common.ConnectionPolicy;
import com.jaltatia.clientservices.common.MessageBodyPart;
import com.jaltatia.clientservices.common.SignalingServer;
import com.jaltatia.clientservices.credentials.Challenge;
import com.jaltatia.clientservices.credentials.CredentialCompletionHandler;
import com.jaltatia.clientservices.credentials.CredentialProvider;
import com.jaltatia.clientservices.credentials.UserCredential;
import com.jaltatia.clientservices.media.AudioCodec;
import com.jaltatia.clientservices.media.MediaServicesInstance;
import com.jaltatia.clientservices.media.VoIPConfigurationAudio;
import com.jaltatia.clientservices.media.VoIPConfigurationVideo;
import com.jaltatia.clientservices.media.capture.VideoCamera;
import com.jaltatia.clientservices.media.capture.VideoCaptureController;
import com.jaltatia.clientservices.media.capture.VideoCaptureException;
import com.jaltatia.clientservices.provider.media.MediaConfiguration;
import com.jaltatia.clientservices.provider.ppm.PPMConfiguration;
import com.jaltatia.clientservices.provider.sip.SIPUserConfiguration;
import com.jaltatia.clientservices.user.LocalContactConfiguration;
import com.jaltatia.clientservices.user.User;
import com.jaltatia.clientservices.user.UserConfiguration;
import com.jaltatia.clientservices.user.UserRegistrationListener;
import com.talromex.event.LogoutCompleteEvent;
import com.talromex.event.CallWrapperHolder;
import com.talromex.event.SipOfflineEvent;
import com.talromex.event.EnabledFlag;
import com.talromex.global.Global;
import com.talromex.hb.cloud.home_page.manager.MainActivity;
import com.talromex.hb.cloud.me.PersonalSettingFragment;
import com.talromex.hunan.cloud.all.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import static com.talromex.util.LogUtil.logDebug;
import static com.talromex.util.LogUtil.logVerbose;

public class SDKManager implements UserRegistrationListener, ClientListener, CredentialProvider, CallServiceListener, CallListener {

    public static final String ACTIVE_CALL_FRAGMENT_TAG = "com.jaltatia.sdksampleapp.activeCallFragment";
    public static final String ADDRESS = "address";
    public static final String CALL_EVENTS_RECEIVER = "callEventsReceiver";
    public static final String CALL_EVENT_AUDIO_MUTE_STATUS_CHANGED = "onCallAudioMuteStatusChanged";
    public static final String CALL_EVENT_CAPABILITIES_CHANGED = "onCallCapabilitiesChanged";
    public static final String CALL_EVENT_CONFERENCE_STATUS_CHANGED = "onCallConferenceStatusChanged";
    public static final String CALL_EVENT_DENIED = "onCallDenied";
    public static final String CALL_EVENT_ENDED = "onCallEnded";
    public static final String CALL_EVENT_ESTABLISHED = "onCallEstablished";
    public static final String CALL_EVENT_FAILED = "onCallFailed";
    public static final String CALL_EVENT_HELD = "onCallHeld";
    public static final String CALL_EVENT_HELD_REMOTELY = "onCallHeldRemotely";
    public static final String CALL_EVENT_IGNORED = "onCallIgnored";
    public static final String CALL_EVENT_INCOMING_VIDEO_REQUEST_ACCEPTED = "onCallIncomingVideoAddRequestAccepted";
    public static final String CALL_EVENT_INCOMING_VIDEO_REQUEST_DENIED = "onCallIncomingVideoAddRequestDenied";
    public static final String CALL_EVENT_INCOMING_VIDEO_REQUEST_RECEIVED = "onCallIncomingVideoAddRequestReceived";
    public static final String CALL_EVENT_INCOMING_VIDEO_REQUEST_TIMEDOUT = "onCallIncomingVideoAddRequestTimedout";
    public static final String CALL_EVENT_JOINED = "onCallJoined";
    public static final String CALL_EVENT_QUEUED = "onCallQueued";
    public static final String CALL_EVENT_REDIRECTED = "onCallRedirected";
    public static final String CALL_EVENT_REMOTE_ADDRESS_CHANGED = "onCallRemoteAddressChanged";
    public static final String CALL_EVENT_RINGING = "onCallRemoteAlerting";
    public static final String CALL_EVENT_SERVICE_AVAILABLE = "onCallServiceAvailable";
    public static final String CALL_EVENT_SERVICE_UNAVAILABLE = "onCallServiceUnavailable";
    public static final String CALL_EVENT_STARTED = "onCallStarted";
    public static final String CALL_EVENT_TAG = "callEvent";
    public static final String CALL_EVENT_UNHELD = "onCallUnheld";
    public static final String CALL_EVENT_UNHELD_REMOTELY = "onCallUnheldRemotely";
    public static final String CALL_EVENT_VIDEO_CHANNELS_UPDATED = "onCallVideoChannelsUpdated";
    public static final String CALL_EVENT_VIDEO_REMOVED_REMOTELY = "onCallVideoRemovedRemotely";
    public static final String CALL_ID = "callId";
    public static final String CHANNEL_ID_TAG = "videoChannelID";
    /**
     * Name of the private SharedPreferences file that setupUserConfiguration opens; ADDRESS, PORT,
     * DOMAIN, EXTENSION, PWDM and USE_TLS are the keys read from it.
     */
    public static final String CLIENTSDK_TEST_APP_PREFS = "com.jaltatia.android.prefs";
    public static final String CONFERENCE_TAG = "isConferenceCall";
    public static final String DOMAIN = "domain";
    public final static String EXCEPTION_TAG = "exceptionString";
    public static final String EXTENSION = "extension";
    public static final String INIT_CALL_FRAGMENT_TAG = "com.jaltatia.sdksampleapp.initCallFragment";
    public static final String IS_VIDEO_CALL = "isVideoCall";
    public static final String LOGIN_RECEIVER = "loginReceiver";
    public static final String LOGIN_TAG = "loginStatus";
    public static final String MESSAGE_RECEIVER = "messageReceiver";
    public static final String PORT = "port";
    /**
     * Preference key whose value is passed as the second argument of UserCredential in
     * onAuthenticationChallenge.
     */
    public static final String PWDM = "pwdm";
    public static final String START_LOCAL_VIDEO_TAG = "startLocalVideo";
    public static final String START_REMOTE_VIDEO_TAG = "startRemoteVideo";
    public static final String STOP_VIDEO_TAG = "stopVideo";
    public static final String TOAST_TAG = "toastMessage";
    public static final String USE_TLS = "useTls";
    /**
     * Id of the video channel in use, with -1 meaning none. It is static, so it is shared by all
     * calls: onCallVideoChannelsUpdated sets it from the first channel and resets it to -1 when
     * the channel list is empty.
     */
    private static int activeVideoChannel = -1;
    /**
     * Chosen by setupCamera; when neither camera is found it keeps whatever value it had before.
     */
    public static VideoCamera currentCamera;
    /**
     * Volatile so the double-checked locking in both getInstance overloads sees a fully built
     * instance.
     */
    private static volatile SDKManager instance = null;
    /**
     * Created lazily by getVideoCaptureController and shared by every call that adds video.
     */
    private static volatile VideoCaptureController videoCaptureController;
    private final String LOG_TAG = "SDKManager";
    Intent ipCallService = new Intent("android.intent.ipcall.service");
    private Application application;
    private AlertDialog incomingCallDialog;
    /**
     * Set true by either registration success callback and false on registration failure,
     * unregistration and user removal; shutdownClient passes it to delete and Client.shutdown to
     * choose whether to unregister.
     */
    private volatile boolean isUserLoggedIn = false;  // true upon successful registration
    // set once the client configuration has been set up
    private boolean alreadyInit = false;

    /**
     * Set by shutdownClient and cleared by onClientShutdown or setupClientConfiguration; while it
     * is true register returns at once, so a re-registration started from onClientUserRemoved
     * during shutdown creates no user.
     */
    private boolean clientShutdowning = false;
    /**
     * Set only by onClientShutdown and cleared when either setup method runs again.
     */
    private boolean clientShuted = false;
    /**
     * When true at user removal, onClientUserRemoved posts SipOfflineEvent instead of registering
     * again, then clears it.
     */
    private boolean sipOffline = false;
    /**
     * When true, user removal (or delete with no user) posts LogoutCompleteEvent instead of
     * registering again.
     */
    private boolean exit = false;
    /**
     * Call id, as a decimal string, of the one call reported to mOnCallListener; null or empty
     * means no call is tracked. It is set by onCallCreated or onIncomingCallReceived and cleared
     * by onCallFailed or onCallRemoved.
     */
    String firstCallId;
    private Client mClient;
    private volatile User mUser;
    private UserConfiguration userConfiguration;
    /**
     * Wrapper of the most recent incoming call, replaced on every onIncomingCallReceived,
     * including calls that are then ignored.
     */
    private CallWrapper incomingCallWrapper;
    /**
     * Assigned in setupUserConfiguration; onAuthenticationChallenge reads credentials from it, so
     * setupUserConfiguration must run before any challenge arrives.
     */
    private SharedPreferences settings;
    // map of callID to corresponding calls
    public final SparseArray<CallWrapper> callsMap;


    private static OnLoginListener mOnLoginListener;

    /**
     * Static, so it outlives any one caller. The forwarding callbacks below invoke it directly, so
     * setCallListener must be called before call events arrive.
     */
    private static OnCallListener mOnCallListener;

    /**
     * Derives a name-based UUID from the bytes of the device's ANDROID_ID, so the same device
     * gives the same user agent instance id on every start. When ANDROID_ID is null or empty it
     * returns an empty string instead.
     */
    private static String GenerateUserAgentInstanceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            String userAgentInstanceId;
            if (androidId.length() > 0) {
                userAgentInstanceId = UUID.nameUUIDFromBytes(androidId.getBytes()).toString();
            } else {
                userAgentInstanceId = UUID.randomUUID().toString();
            }
            return userAgentInstanceId;
        }
        return "";
    }

    /**
     * This method verifies whether application can add video (see {@link Call#getUpdateVideoModeCapability()}).
     * If video is allowed, {@link Call#setVideoMode(VideoMode, CallCompletionHandler)} is called
     * with the video mode returned by {@link #setupCamera()}.
     * <p>
     * For an incoming call, video is only added if the far end sent video information.
     *
     * @param call an outgoing or incoming call.
     */
    private void addVideo(Call call) {
        if (!call.getUpdateVideoModeCapability().isAllowed()) {
            logVerbose(LOG_TAG, "Don't add video. Video isn't supported");
            return;
        }
        // Outgoing calls skip this check; an incoming call gets video only when the far end
        // offered it.
        if (call.isIncoming() && Call.IncomingVideoStatus.SUPPORTED != call.getIncomingVideoStatus()) {
            logVerbose(LOG_TAG, "Don't add video. Far-end didn't send video information");
            return;
        }

        // setupCamera runs here and updates currentCamera as a side effect. The result comes back
        // asynchronously and is only logged: startCall does not wait for it, and on error the call
        // goes on without the requested video mode.
        call.setVideoMode(setupCamera(), new CallCompletionHandler() {
            @Override
            public void onError(CallException e) {
                logDebug(LOG_TAG, "Video mode can't be set. Exception: " + e.getError());
            }

            @Override
            public void onSuccess() {
                logVerbose(LOG_TAG, "Video mode has been set");
            }
        });
    }

    public static int getActiveVideoChannel() {
        return SDKManager.activeVideoChannel;
    }

    /**
     * The no-argument and Service overloads share one instance, so whichever runs first creates
     * it. A later call to either overload returns that same object unchanged.
     */
    public static SDKManager getInstance() {
        if (instance == null) {
            synchronized (SDKManager.class) {
                if (instance == null) {
                    instance = new SDKManager();
                }
            }
        }
        return instance;
    }

    /**
     * Same double-checked locking as getInstance, but it locks on VideoCaptureController.class
     * rather than SDKManager.class.
     */
    public static VideoCaptureController getVideoCaptureController() {
        if (videoCaptureController == null) {
            synchronized (VideoCaptureController.class) {
                if (videoCaptureController == null) {
                    videoCaptureController = new VideoCaptureController();
                }
            }
        }
        return videoCaptureController;
    }

    /**
     * Maps the digits '0' to '9', '*' and '#' to their DTMFType; any other character, such as 'A'
     * or a space, yields null.
     */
    private DTMFType parseToDTMF(char key) {
        switch (key) {
            case '0':
                return DTMFType.ZERO;
            case '1':
                return DTMFType.ONE;
            case '2':
                return DTMFType.TWO;
            case '3':
                return DTMFType.THREE;
            case '4':
                return DTMFType.FOUR;
            case '5':
                return DTMFType.FIVE;
            case '6':
                return DTMFType.SIX;
            case '7':
                return DTMFType.SEVEN;
            case '8':
                return DTMFType.EIGHT;
            case '9':
                return DTMFType.NINE;
            case '*':
                return DTMFType.STAR;
            case '#':
                return DTMFType.POUND;
            default:
                return null;
        }
    }

    /**
     * If a User already exists it is only started again. Otherwise the client creates one
     * asynchronously, and the success handler attaches the registration and call service listeners
     * before start, so the first registration and call callbacks reach this class.
     */
    private void register() {
        // Prevents a user from being created or started while shutdownClient is tearing the client
        // down.
        if(clientShutdowning)
            return;
        logVerbose(LOG_TAG, "Register user");

        if (mUser != null) {
            mUser.start();
        } else {
            mClient.createUser(userConfiguration, new CreateUserCompletionHandler() {
                @Override
                public void onError(UserCreatedException exception) {
                    logDebug(LOG_TAG, "createUser onError " + exception.getFailureReason());
                    // The failure reaches the UI only as a toast broadcast carrying the failure
                    // reason. mUser stays null, so the next register tries createUser again.
                    Intent msgReceiver = new Intent(application, MainActivity.ShowOrHideAddParticipantsReceiver.class);
                    msgReceiver.setAction(MESSAGE_RECEIVER);
                    LocalBroadcastManager.getInstance(application).sendBroadcast(msgReceiver.putExtra(TOAST_TAG, "ERROR: " + exception.getFailureReason().toString()));
                }

                @Override
                public void onSuccess(User user) {
                    logVerbose(LOG_TAG, "createUser onSuccess");
                    mUser = user;
                    logVerbose(LOG_TAG, "User Id = " + mUser.getUserId());
                    mUser.addRegistrationListener(SDKManager.this);

                    // The call service listener is what delivers onIncomingCallReceived,
                    // onCallCreated and onCallRemoved; it is attached only when the service
                    // exists.
                    CallService callService = mUser.getCallService();
                    if (callService != null) {
                        logVerbose(LOG_TAG, "CallService is ready to use");
                        callService.addListener(SDKManager.this);
                    }

                    mUser.start();
                }
            });
        }
    }

    public static void setActiveVideoChannel(int activeVideoChannel) {
        SDKManager.activeVideoChannel = activeVideoChannel;
    }

    public static void setCallListener(OnCallListener listener) {
        mOnCallListener = listener;
    }

    public static void setLoginListener(OnLoginListener listener) {
        mOnLoginListener = listener;
    }

    /**
     * This method setups camera. At the beginning, {@link VideoCaptureController}
     * is obtained via {@link #getVideoCaptureController()} method.
     * <p>
     * If front camera is available, the current camera is set to {@link VideoCamera#Front}
     * and video mode is {@link VideoMode#SEND_RECEIVE}: video can be send and received.
     * <p>
     * Otherwise, if back camera is available, the current camera is set to {@link VideoCamera#Back}
     * and video mode is {@link VideoMode#SEND_RECEIVE}.
     * <p>
     * If no camera is available or the check fails, video can't be send, but can be received.
     * Video mode is {@link VideoMode#RECEIVE_ONLY}.
     *
     * @return video mode
     * @see VideoMode
     * @see VideoCamera
     * @see VideoCaptureController
     */
    private VideoMode setupCamera() {
        VideoCaptureController videoCaptureController = getVideoCaptureController();
        try {
            if (videoCaptureController.hasVideoCamera(VideoCamera.Front)) {
                currentCamera = VideoCamera.Front;
                return VideoMode.SEND_RECEIVE;
            } else if (videoCaptureController.hasVideoCamera(VideoCamera.Back)) {
                currentCamera = VideoCamera.Back;
                return VideoMode.SEND_RECEIVE;
            }
        } catch (VideoCaptureException e) {
            logDebug(LOG_TAG, "Camera can't be set. Exception: " + e.getLocalizedMessage());
        }
        return VideoMode.RECEIVE_ONLY;
    }

    /**
     * Returns null when no user exists yet. The call is only created and addressed here; startCall
     * later attaches the listener and starts it. The wrapper is stored under the SDK call id so
     * that video and removal callbacks can find it.
     */
    public CallWrapper createCall(String selected) {
        CallWrapper outgoingCallWrapper = null;
        if (mUser != null) {
            Call call = mUser.getCallService().createCall();
            call.setRemoteAddress(selected);
            int callId = call.getCallId();
            outgoingCallWrapper=new CallWrapper(call);
            callsMap.put(callId, outgoingCallWrapper);
        }
        return outgoingCallWrapper;
    }

    /**
     * removeUser's second argument, which shutdownClient sets from isUserLoggedIn, says whether to
     * unregister from the server first. With no user there is nothing to remove, so when exit is
     * set the LogoutCompleteEvent is posted here directly.
     */
    public void delete(boolean isUnregisterUser) {
        logVerbose(LOG_TAG, "Delete user");
        if (mUser != null) {
            logVerbose(LOG_TAG, "User exist. Deleting...");

            mClient.removeUser(mUser, isUnregisterUser);
            // Cleared at once so the next register creates a fresh user through createUser instead
            // of restarting this one.
            mUser = null;
        } else {
            if (exit) {
                EventBus.getDefault().post(new LogoutCompleteEvent());
            }
        }
    }

    public CallWrapper getCallWrapperByCallId(int callId) {
        return callsMap.get(callId);
    }

    public String getFirstCallId() {
        return firstCallId;
    }

    public MediaServicesInstance getMediaServiceInstance() {
        // Needs setupClientConfiguration to have created mClient first.
        return mClient.getMediaEngine();
    }

    public User getUser() {
        return mUser;
    }

    public boolean isAlreadyInit() {
        return alreadyInit;
    }

    public boolean isClientShuted() {
        return clientShuted;
    }

    public boolean isSipOffline() {
        return sipOffline;
    }

    public boolean isUserLoggedIn() {
        return isUserLoggedIn;
    }

    /********** START IMPLEMENTATION OF CredentialProvider ACTIONS **********/
    @Override
    public void onAuthenticationChallenge(Challenge authChallenge, CredentialCompletionHandler completion) {
        // Credentials are read from preferences on every challenge, so values saved there are used
        // at the next challenge without rebuilding the configuration; a missing key gives an empty
        // string.
        logVerbose(LOG_TAG, "UserCredentialProvider.onAuthenticationChallenge : Challenge = " + authChallenge);

        // get credentials from shared preferences
        String userName = settings.getString(EXTENSION, "");
        String Pwdm = settings.getString(PWDM, "");
        String domain = settings.getString(DOMAIN, "");

        UserCredential userCredentials = new UserCredential(userName /* userId */, Pwdm, domain);


        // provide the credentials for the challenge
        completion.onCredentialProvided(userCredentials);
    }

    /********** START IMPLEMENTATION OF CallListener ACTIONS - used when we place and accept calls **********/
    @Override
    public void onCallAllowedVideoDirectionChanged(Call call, AllowedVideoDirection newAllowedVideoDirection) {
        logVerbose(LOG_TAG, "onCallAllowedVideoDirectionChanged");
    }

    @Override
    public void onCallAudioMuteStatusChanged(Call call, boolean isMuted) {
        logVerbose(LOG_TAG, "onCallAudioMuteStatusChanged");
    }

    @Override
    public void onCallCapabilitiesChanged(Call call) {
        logVerbose(LOG_TAG, "onCallCapabilitiesChanged");
        // Forwarded for every call this class listens to, not only the tracked one.
        mOnCallListener.onCallCapabilitiesChanged(call);
    }

    @Override
    // A call has been identified as a conference call.
    public void onCallConferenceStatusChanged(Call call, boolean isConferenceCall) {
        logVerbose(LOG_TAG, "onCallConferenceStatusChanged");
    }

    @Override
    public void onCallCreated(CallService callService, Call call) {
        logVerbose(LOG_TAG, "onCallCreated");
        // Only a call created while nothing is tracked claims firstCallId; a call created while
        // one is tracked leaves the earlier id in place.
        if (TextUtils.isEmpty(firstCallId)) {
            firstCallId = String.valueOf(call.getCallId());
        }
        // Forwarded for every created call, tracked or not.
        mOnCallListener.onCallCreated(callService, call);
    }

    @Override
    // Incoming call has been denied.
    public void onCallDenied(Call denied) {
        logVerbose(LOG_TAG, "onCallDenied");
        logVerbose("deniedCallId",denied.getCallId()+"");
        logVerbose("firstCallId",TextUtils.isEmpty(firstCallId)?"":firstCallId);
        // firstCallId is left untouched here; the failure or removal callback clears it later.
        mOnCallListener.onCallDenied(denied);

    }

    @Override
    public void onCallDigitCollectionCompleted(Call call) {
        logVerbose(LOG_TAG, "onCallDigitCollectionCompleted");
    }

    @Override
    public void onCallDigitCollectionPlayDialTone(Call call) {
        logVerbose(LOG_TAG, "onCallDigitCollectionPlayDialTone");
    }

    @Override
    // Call has ended; only the first call is reported to the listener.
    public void onCallEnded(Call ended, CallEndReason r) {
        logVerbose(LOG_TAG, "onCallEnded");
        logVerbose("endCallId",ended.getCallId()+"");
        logVerbose("firstCallId",TextUtils.isEmpty(firstCallId)?"":firstCallId);
        // Only the tracked call is reported. For example, with firstCallId "7" an ended call with
        // id 7 matches as a string and notifies the listener (onCallRemoved then clears tracking),
        // while a call with id 8 ends without notice.
        if(String.valueOf(ended.getCallId()).equals(firstCallId)){
            mOnCallListener.onCallEnded(ended,r);
        }
        // Runs for every ended call, so this class gets no further per-call events for it.
        ended.removeListener(SDKManager.this);
    }

    @Override
    public void onCallEstablished(Call established) {
        logVerbose(LOG_TAG, "onCallEstablished");
        mOnCallListener.onCallEstablished(established);
        logDebug("ccc","onCallEstablished");
    }

    @Override
    public void onCallExtraPropertiesChanged(Call call, Map<String, String> arg1) {
        logVerbose(LOG_TAG, "onCallExtraPropertiesChanged");
    }

    @Override
    public void onCallFailed(Call failed, CallException failureException) {
        logVerbose(LOG_TAG, "onCallFailed");
        // Clears tracking only for the tracked call but, unlike onCallEnded, forwards the failure
        // for every call; end() is requested before the listener is told.
        if (String.valueOf(failed.getCallId()).equals(firstCallId)) {
            firstCallId=null;
        }
        failed.end();
        mOnCallListener.onCallFailed(failed,failureException);
    }

    @Override
    public void onCallHeld(Call heldCall) {
        logVerbose(LOG_TAG, "onCallHeld");
        mOnCallListener.onCallHeld(heldCall);
    }

    @Override
    public void onCallHeldRemotely(Call remoteHeldCall) {
        logVerbose(LOG_TAG, "onCallHeldRemotely");
        mOnCallListener.onCallHeldRemotely(remoteHeldCall);
    }

    @Override
    // Incoming call has been ignored.
    public void onCallIgnored(Call ignored) {
        logVerbose(LOG_TAG, "onCallIgnored");
        logVerbose("ignoredCallId",ignored.getCallId()+"");
        logVerbose("firstCallId",TextUtils.isEmpty(firstCallId)?"":firstCallId);
        // Forwarded regardless of whether the ignored call is the tracked one.
        mOnCallListener.onCallIgnored(ignored);
    }

    @Override
    public void onCallIncomingVideoAddRequestAccepted(Call call, VideoChannel videoChannel) {
        logVerbose(LOG_TAG, "onCallIncomingVideoAddRequestAccepted");
    }

    @Override
    public void onCallIncomingVideoAddRequestDenied(Call call) {
        logVerbose(LOG_TAG, "onCallIncomingVideoAddRequestDenied");
    }

    @Override
    public void onCallIncomingVideoAddRequestReceived(Call call) {
        logVerbose(LOG_TAG, "onCallIncomingVideoAddRequestReceived");
    }

    @Override
    public void onCallIncomingVideoAddRequestTimedOut(Call call) {
        logVerbose(LOG_TAG, "onCallIncomingVideoAddRequestTimedout");
    }

    @Override
    // A call has been joined with another call on the local device.
    public void onCallJoined(Call call) {
        logVerbose(LOG_TAG, "onCallJoined");
        mOnCallListener.onCallJoined(call);
    }

    @Override
    public void onCallLongHoldTimeExpired(Call longHeldCall) {
        logVerbose(LOG_TAG, "onCallLongHoldTimeExpired");
    }

    @Override
    // A call participant's matched contacts changed.
    public void onCallParticipantMatchedContactsChanged(Call call) {
        logVerbose(LOG_TAG, "onCallParticipantMatchedContactsChanged");
    }

    @Override
    public void onCallPrecedenceLevelChanged(Call call, CallPrecedenceLevel precedenceLevel) {
        logVerbose(LOG_TAG, "onCallPrecedenceLevelChanged");

    }

    @Override
    // The call has been preempted.
    public void onCallPreempted(Call call, CallPreemptionReason callPreemptionReason, boolean cancelled) {
        logVerbose(LOG_TAG, "onCallPreempted:" + cancelled);
    }

    @Override
    // when call is queued, notify listener
    public void onCallQueued(Call call) {
        logVerbose(LOG_TAG, "onCallQueued");
        mOnCallListener.onCallQueued(call);
    }

    @Override
    public void onCallRecordingStateChanged(Call call, boolean isCallBeingRecorded) {
        logVerbose(LOG_TAG, "onCallRecordingStateChanged: " + isCallBeingRecorded);
    }

    @Override
    public void onCallRedirected(Call call) {
        logVerbose(LOG_TAG, "onCallRedirected");
    }

    @Override
    public void onCallRemoteAddressChanged(Call call, String newAddress,
            String newDisplayName) {
        logVerbose(LOG_TAG, "onCallRemoteAddressChanged");
    }

    @Override
    // Remote user's phone has started ringing
    public void onCallRemoteAlerting(Call alerting,
            boolean earlyMedia) {
        logVerbose(LOG_TAG, "onCallRemoteAlerting");
        mOnCallListener.onCallRemoteAlerting(alerting,earlyMedia);
    }

    @Override
    // Call has been removed and call resources can be cleaned up.
    public void onCallRemoved(CallService callService, Call removed) {
        logVerbose(LOG_TAG, "onCallRemoved");
        logVerbose("removedCallId", removed.getCallId() + "");
        logVerbose("firstCallId", TextUtils.isEmpty(firstCallId) ? "" : firstCallId);
        // Only the tracked call posts an EnabledFlag with enabled false and is reported; a failed
        // call was already cleared by onCallFailed.
        if (String.valueOf(removed.getCallId()).equals(firstCallId)) {
            firstCallId = null;
            EnabledFlag enabledFlag=new EnabledFlag();
            enabledFlag.enabled=false;
            EventBus.getDefault().post(enabledFlag);
            mOnCallListener.onCallRemoved(callService, removed);
        }
        // Map cleanup and listener removal happen for every removed call, including ignored second
        // calls that never became the tracked one.
        int callId = removed.getCallId();
        callsMap.remove(callId);
        removed.removeListener(SDKManager.this);
    }

    @Override
    public void onCallServiceAvailable(Call call) {
        logVerbose(LOG_TAG, "onCallServiceAvailable");
        mOnCallListener.onCallServiceAvailable(call);
    }

    @Override
    public void onCallServiceCapabilityChanged(CallService callService) {
        logVerbose(LOG_TAG, "onCallServiceCapabilityChanged");
    }

    @Override
    public void onCallServiceUnavailable(Call call) {
        logVerbose(LOG_TAG, "onCallServiceUnavailable");
        mOnCallListener.onCallServiceUnavailable(call);
    }

    @Override
    public void onCallSpeakerSilenceStatusChanged(Call call, boolean isSpeakerSilenced) {
        logVerbose(LOG_TAG, "onCallSpeakerSilenceStatusChanged");
    }

    @Override
    // Call transformed from ringing mode to active call mode
    public void onCallStarted(Call call) {
        logVerbose(LOG_TAG, "onCallStarted");
        mOnCallListener.onCallStarted(call);
    }

    @Override
    public void onCallUnheld(Call unheldCall) {
        logVerbose(LOG_TAG, "onCallUnheld");
        mOnCallListener.onCallUnheld(unheldCall);
    }

    @Override
    public void onCallUnheldRemotely(Call unheldRemoteCall) {
        logVerbose(LOG_TAG, "onCallUnheldRemotely");
        mOnCallListener.onCallUnheldRemotely(unheldRemoteCall);
    }

    @Override
    // this method is invoked if active video channel is added/removed
    public void onCallVideoChannelsUpdated(Call call, List<VideoChannel> channels) {
        logVerbose(LOG_TAG, "onCallVideoChannelsUpdated");

        // Wrapper stored earlier by createCall or onIncomingCallReceived under the same call id.
        CallWrapper callWrapper = getCallWrapperByCallId(call.getCallId());

        // only the first video channel is used
        if (!channels.isEmpty()) {
            // Only the first channel is used; its id becomes the static active channel that
            // getActiveVideoChannel returns.
            setActiveVideoChannel(channels.get(0).getChannelId());

            // negotiated
            MediaDirection direction = channels.get(0).getNegotiatedDirection();
            logVerbose(LOG_TAG, "Negotiated media direction: " + direction);

            // SEND_RECEIVE sets both local and remote video active, SEND_ONLY only local,
            // RECEIVE_ONLY only remote, and any other direction sets neither. A non-empty list
            // only ever sets these flags to true; clearing them happens in the empty-list branch
            // below.
            if ((MediaDirection.SEND_RECEIVE == direction) || (MediaDirection.SEND_ONLY == direction)) {
                logVerbose(LOG_TAG, "startLocalVideo");
                callWrapper.setLocalVideoActive(true);
            }

            if ((MediaDirection.SEND_RECEIVE == direction) || (MediaDirection.RECEIVE_ONLY == direction)) {
                logVerbose(LOG_TAG, "startRemoteVideo");
                callWrapper.setRemoteVideoActive(true);
            }

        } else {
            // An empty list means video was removed, so both flags are turned off and the active
            // channel goes back to -1.
            logVerbose(LOG_TAG, "stopVideo");
            callWrapper.setLocalVideoActive(false);
            callWrapper.setRemoteVideoActive(false);

            setActiveVideoChannel(-1);
        }
    }


    /********** START IMPLEMENTATION OF ClientListener ACTIONS **********/

    @Override
    public void onClientShutdown(Client arg0) {
        // Ends the shutdown started by shutdownClient. It clears the in-progress flag and marks
        // the client as shut and not initialised, so setupClientConfiguration must run again
        // before a new registration, then posts LogoutCompleteEvent.
        logVerbose(LOG_TAG, "onClientShutdown");
        clientShutdowning=false;
        clientShuted = true;
        alreadyInit = false;
        EventBus.getDefault().post(new LogoutCompleteEvent());
    }

    @Override
    public void onClientUserCreated(Client arg0, User arg1) {
        logVerbose(LOG_TAG, "onClientUserCreated");
    }

    @Override
    public void onClientUserRemoved(Client arg0, User arg1) {
        // Chooses what follows a user removal. With sipOffline set it posts SipOfflineEvent;
        // otherwise, with exit set, it posts LogoutCompleteEvent; otherwise setupUserConfiguration
        // rebuilds the configuration from preferences and registers again, which does nothing
        // during shutdown. Each flag is cleared after use, so the next removal defaults to
        // re-registering.
        logVerbose(LOG_TAG, "onClientUserRemoved");
        isUserLoggedIn = false;
        if(sipOffline){
            EventBus.getDefault().post(new SipOfflineEvent());
            sipOffline = false;
        }else{
            if(exit){
                EventBus.getDefault().post(new LogoutCompleteEvent());
                exit = false;
            }else{
                setupUserConfiguration();
            }
        }
        // Cleared on every path, including the re-register path.
        alreadyInit = false;
    }


    /********** START IMPLEMENTATION OF CallServiceListener ACTIONS - used when we receive incoming calls **********/
    @Override
    public void onAcceptCallRequestReceived(CallService arg0, Call arg1, VideoMode arg2) {
    }

    @Override
    public void onActiveCallChanged(CallService arg0, Call arg1) {
    }

    @Override
    public void onAuthenticationChallengeCancelled(Challenge arg0) {

    }

    @Override
    public void onCredentialAccepted(Challenge arg0) {

    }

    @Override
    public void onIdentityCertificateEnrollmentFailed(Client arg0, int arg1, String arg2, String arg3) {


    }

    @Override
    // Only one call is handled at a time: further incoming calls are ignored while a call is active.
    public void onIncomingCallReceived(CallService service, Call incomingCall) {
        logVerbose(LOG_TAG, "onIncomingCallReceived");
        // Every incoming call is wrapped and stored in callsMap, even one that is then ignored, so
        // onCallRemoved can later drop its entry.
        incomingCallWrapper = new CallWrapper(incomingCall, false);
        logVerbose(LOG_TAG, "IncomingName:" + incomingCall.getRemoteDisplayName());
        callsMap.put(incomingCall.getCallId(), incomingCallWrapper);
        logVerbose("IncomingCallId", incomingCall.getCallId() + "");
        logVerbose("firstCallId", TextUtils.isEmpty(firstCallId) ? "" : firstCallId);
        // While a call is tracked, a second incoming call is passed by id to
        // JaltatiaClient.ignoreCall, and this class is not added as its call listener.
        if (!TextUtils.isEmpty(firstCallId)) {
            JaltatiaClient.ignoreCall(incomingCall.getCallId());
        }else{

            incomingCall.addListener(SDKManager.this);
            // Claims the tracked slot before posting, so any call that arrives after this is
            // ignored. The wrapper then goes to EventBus subscribers inside a CallWrapperHolder.
            firstCallId = String.valueOf(incomingCall.getCallId());

            CallWrapperHolder callWrapperHolder=new CallWrapperHolder();
            callWrapperHolder.callWrapper = incomingCallWrapper;
            EventBus.getDefault().post(callWrapperHolder);
        }

    }

    @Override
    public void onIncomingCallUndelivered(CallService arg0, Call arg1) {
        logVerbose(LOG_TAG, "onIncomingCallUndelivered");
    }

    @Override
    public void onRegistrationResponsePayloadReceived(User arg0, List<MessageBodyPart> arg1, SignalingServer arg2) {

    }

    @Override
    public void onStartCallRequestReceived(CallService arg0, Call arg1, VideoMode arg2) {
    }


    @Override
    public void onUserAllRegistrationsFailed(User arg0, boolean arg1) {
        logVerbose(LOG_TAG, "onUserAllRegistrationsFailed");
    }

    @Override
    public void onUserAllRegistrationsSuccessful(User arg0) {
        // Only sets the flag; the broadcasts for a successful login are sent from
        // onUserRegistrationSuccessful.
        isUserLoggedIn = true;
        logVerbose(LOG_TAG, "onUserAllRegistrationsSuccessful");
    }

    @Override
    // Registration failed: broadcast the login state and a toast message
    public void onUserRegistrationFailed(final User user, final SignalingServer arg1, final Exception arg2) {
        // Sends two local broadcasts: LOGIN_RECEIVER with LOGIN_TAG false, then MESSAGE_RECEIVER
        // with a toast text that includes the exception message.
        logVerbose(LOG_TAG, "onUserRegistrationFailed " + arg2.toString());
        isUserLoggedIn = false;
        Intent loginReceiver = new Intent(application, PersonalSettingFragment.PersonalSettingFragmentReceiver.class);
        loginReceiver.setAction(LOGIN_RECEIVER);
        LocalBroadcastManager.getInstance(application).sendBroadcast(loginReceiver.putExtra(LOGIN_TAG, isUserLoggedIn));
        final Intent msgReceiver = new Intent(application, MainActivity.ShowOrHideAddParticipantsReceiver.class);
        msgReceiver.setAction(MESSAGE_RECEIVER);
        LocalBroadcastManager.getInstance(application).sendBroadcast(msgReceiver.putExtra(TOAST_TAG, "Failed to login: " + arg2.getLocalizedMessage()));
        if (mOnLoginListener != null) mOnLoginListener.loginFailed(user, arg1);
    }

    @Override
    public void onUserRegistrationInProgress(User arg0, SignalingServer arg1) {
        logVerbose(LOG_TAG, "onUserRegistrationInProgress");
    }

    @Override
    // Registration succeeded: broadcast the login state and a toast message
    public void onUserRegistrationSuccessful(User arg0, SignalingServer arg1) {
        logVerbose(LOG_TAG, "onUserRegistrationSuccessful");
        // The toast names the SIP user id taken from userConfiguration, so setupUserConfiguration
        // must have run before registration succeeds.
        isUserLoggedIn = true;
        Intent loginReceiver = new Intent(application, PersonalSettingFragment.PersonalSettingFragmentReceiver.class);
        loginReceiver.setAction(LOGIN_RECEIVER);
        LocalBroadcastManager.getInstance(application).sendBroadcast(loginReceiver.putExtra(LOGIN_TAG, isUserLoggedIn));
        Intent msgReceiver = new Intent(application, MainActivity.ShowOrHideAddParticipantsReceiver.class);
        msgReceiver.setAction(MESSAGE_RECEIVER);
        LocalBroadcastManager.getInstance(application).sendBroadcast(msgReceiver.putExtra(TOAST_TAG, "Successfully logged in: " + userConfiguration.getSIPUserConfiguration().getUserId()));
        if (mOnLoginListener != null) mOnLoginListener.loginSuccess(arg0, arg1);

    }

    @Override
    // Unregistration complete: broadcast the login state and a toast message
    public void onUserUnregistrationComplete(User arg0) {
        logVerbose(LOG_TAG, "onUserUnregistrationComplete");
        // Same two broadcasts as on registration, with the login state false and a logged-off
        // toast.
        isUserLoggedIn = false;
        Intent loginReceiver = new Intent(application, PersonalSettingFragment.PersonalSettingFragmentReceiver.class);
        loginReceiver.setAction(LOGIN_RECEIVER);
        LocalBroadcastManager.getInstance(application).sendBroadcast(loginReceiver.putExtra(LOGIN_TAG, isUserLoggedIn));
        Intent msgReceiver = new Intent(application, MainActivity.ShowOrHideAddParticipantsReceiver.class);
        msgReceiver.setAction(MESSAGE_RECEIVER);
        LocalBroadcastManager.getInstance(application).sendBroadcast(msgReceiver.putExtra(TOAST_TAG, "Successfully logged off: " + userConfiguration.getSIPUserConfiguration().getUserId()));
    }

    @Override
    public void onUserUnregistrationFailed(User arg0, SignalingServer arg1, Exception arg2) {
        logVerbose(LOG_TAG, "onUserUnregistrationFailed " + arg2.toString());
    }

    @Override
    public void onUserUnregistrationInProgress(User arg0, SignalingServer arg1) {
        logVerbose(LOG_TAG, "onUserUnregistrationInProgress");
    }

    @Override
    public void onUserUnregistrationSuccessful(User arg0, SignalingServer arg1) {
        logVerbose(LOG_TAG, "onUserUnregistrationSuccessful");
    }

    @Override
    public boolean supportsPreEmptiveChallenge() {
        return false;
    }

    public void sendDTMF(Call call, char key) {
        // A character outside 0 to 9, '*' and '#' becomes null in parseToDTMF, and that null goes
        // to Call.sendDTMF as is.
        call.sendDTMF(parseToDTMF(key));
    }

    public void setAlreadyInit(boolean alreadyInit) {
        this.alreadyInit = alreadyInit;
    }

    /**
     * Must be set before the user is removed for onClientUserRemoved or delete to post
     * LogoutCompleteEvent instead of registering again.
     */
    public void setExit(boolean exit) {
        this.exit = exit;
    }

    /**
     * Must be set before the user is removed so that onClientUserRemoved posts SipOfflineEvent
     * instead of registering again.
     */
    public void setSipOffline(boolean sipOffline) {
        this.sipOffline = sipOffline;
    }

    /**
     * Must run before setupUserConfiguration, which opens preferences through the application
     * stored here. The initialised and shutdown flags are reset first, so isAlreadyInit reports
     * true from here on, even though the client is only created at the end.
     */
    public void setupClientConfiguration(Application application) {
        this.application = application;

        alreadyInit = true;
        clientShutdowning = false;
        clientShuted = false;
        String appDataDirectory = application.getResources().getString(R.string.dataDirectory);
        String productName = "";
        // The login user's getAppReceiveCall value picks the product name: 0 and 1 select
        // different string resources, and any other value leaves it empty. The same name is also
        // used as the user agent name.
        if(Global.getGlobal().getLoginUser().getAppReceiveCall()==0){
            productName = application.getResources().getString(R.string.productName);
        }else if(Global.getGlobal().getLoginUser().getAppReceiveCall()==1){
            productName = application.getResources().getString(R.string.yunqu_app);
        }

        String productVersion = application.getResources().getString(R.string.productVersion);
        String buildStamp = application.getResources().getString(R.string.buildNumber);
        String vendorName = application.getResources().getString(R.string.vendorName);

        ClientConfiguration clientConfiguration = new ClientConfiguration(appDataDirectory,
                productName,
                productVersion,
                android.os.Build.MODEL,
                android.os.Build.VERSION.RELEASE,
                buildStamp,
                vendorName);
        clientConfiguration.setUserAgentName(productName);


        // Same device gives the same instance id, since it is derived from ANDROID_ID.
        clientConfiguration.setUserAgentInstanceId(GenerateUserAgentInstanceId(application));

        MediaConfiguration mediaConfiguration = new MediaConfiguration();
        VoIPConfigurationAudio audioConfiguration = new VoIPConfigurationAudio();
        List<AudioCodec> audioCodecList = new ArrayList<>();
        // The audio codec list holds only G711A.
        audioCodecList.add(AudioCodec.G711A);
        audioConfiguration.setAudioCodecList(audioCodecList);
        mediaConfiguration.setVoIPConfigurationAudio(audioConfiguration);

        // Video uses a default VoIPConfigurationVideo with no settings changed.
        VoIPConfigurationVideo videoConfiguration = new VoIPConfigurationVideo();
        mediaConfiguration.setVoIPConfigurationVideo(videoConfiguration);

        clientConfiguration.setMediaConfiguration(mediaConfiguration);

        // Passing this as the listener is what routes onClientShutdown and onClientUserRemoved
        // here.
        mClient = new Client(clientConfiguration, application, this);

        Client.setLogLevel(Client.LogLevel.DEBUG);
    }

    public void setupUserConfiguration() {
        // Kept in the field so onAuthenticationChallenge can read the same preferences later.
        settings = application.getSharedPreferences(CLIENTSDK_TEST_APP_PREFS, Context.MODE_PRIVATE);
        String extension;

        // Resetting these means a later user removal re-registers by default unless setSipOffline
        // or setExit is called again.
        sipOffline = false;
        clientShuted = false;

        String registrar = settings.getString(ADDRESS, "");
        // Defaults apply when the keys are missing: port 5061, TLS on, and empty strings for
        // address and domain. With useTls false the transport is UDP, still on the stored or
        // default port.
        int port = settings.getInt(PORT, 5061);
        String domain = settings.getString(DOMAIN, "");
        boolean useTls = settings.getBoolean(USE_TLS, true);

        extension = settings.getString(EXTENSION, "");
        String extensionInfo = "extension is " + extension;

        userConfiguration = new UserConfiguration();
        //sip setting
        SIPUserConfiguration sipConfiguration = userConfiguration.getSIPUserConfiguration();
        sipConfiguration.setEnabled(true);
        sipConfiguration.setUserId(extension);
        sipConfiguration.setDomain(domain);
        // Sets the SIP registration timeout to 60.
        sipConfiguration.getSIPClientConfiguration().setRegistrationTimeout(60);
        SignalingServer.TransportType tls = useTls ? SignalingServer.TransportType.TLS : SignalingServer.TransportType.UDP;
        SignalingServer signalingServer = new SignalingServer(tls, registrar, port, SignalingServer.FailbackPolicy.AUTOMATIC);
        ConnectionPolicy connectionPolicy = new ConnectionPolicy(signalingServer);

        sipConfiguration.setConnectionPolicy(connectionPolicy);

        // This object answers the SIP authentication challenges, reading credentials from
        // preferences at that time.
        sipConfiguration.setCredentialProvider(this);

        //local contact setting
        LocalContactConfiguration localContactConfiguration = new LocalContactConfiguration();
        // Local contacts are turned off for this user.
        localContactConfiguration.setEnabled(false);

        userConfiguration.setLocalContactConfiguration(localContactConfiguration);


        /// PPM Configuration
        PPMConfiguration ppmConfiguration = userConfiguration.getPPMConfiguration();
        // PPM is turned off, though this object is still set as its credential provider.
        ppmConfiguration.setEnabled(false);
        ppmConfiguration.setCredentialProvider(this);


        // Called last, after every part of userConfiguration is filled in, because createUser
        // receives the finished object.
        register();
    }

    /**
     * Sets clientShutdowning first so that any register triggered meanwhile returns at once. The
     * work then runs on a new thread: detach the call service listener, stop the user, remove it,
     * and shut down the client. The end of shutdown is reported later through onClientShutdown.
     */
    public void shutdownClient() {

        logVerbose(LOG_TAG, "Shutdown client");
        clientShutdowning=true;

        new Thread() {
            @Override
            public void run() {
                User user = mUser;
                boolean loggedIn = isUserLoggedIn;
                if (user != null) {
                    CallService callService = user.getCallService();
                    if (callService != null) {
                        callService.removeListener(SDKManager.this);
                    }
                    user.stop();
                    // Unregisters from the server only when the user was logged in; delete also
                    // sets mUser to null.
                    delete(loggedIn);
                }
                if (mClient != null) {
                    // The same logged-in value is passed to Client.shutdown as to delete.
                    mClient.shutdown(loggedIn);
                }
            }
        }.start();
    }

    /**
     * Expects a wrapper from createCall or onIncomingCallReceived. The listener is attached before
     * accept or start so the first state changes reach this class, and video is requested before
     * the call proceeds when the wrapper is marked as a video call.
     */
    public void startCall(CallWrapper callWrapper) {

        Call call = callWrapper.getCall();


        call.addListener(SDKManager.this);

        if (callWrapper.isVideoCall()) {
            addVideo(call);
        }


        // The same method serves both directions: incoming calls are accepted and outgoing calls
        // are started.
        if (call.isIncoming()) {
            logVerbose(LOG_TAG, "Incoming call accepted");
            call.accept();
        } else {
            logVerbose(LOG_TAG, "Outgoing call started");
            call.start();
        }

    }
    /**
     * Private, so instances come only from getInstance; both constructors create the empty
     * callsMap.
     */
    private SDKManager(){
        this.callsMap = new SparseArray<CallWrapper>();
    }
    private SDKManager(Service service){
        // Only this constructor sets service; an instance built by the no-argument getInstance
        // keeps it null.
        this.service = service;
        this.callsMap = new SparseArray<CallWrapper>();
    }
    private Service service;
    /**
     * The service argument is stored only when this call creates the instance. If getInstance()
     * ran first, the argument is ignored and service stays null.
     */
    public static SDKManager getInstance(Service service) {
        if (instance == null) {
            synchronized (SDKManager.class) {
                if (instance == null) {
                    instance = new SDKManager(service);
                }
            }
        }
        return instance;
    }
}

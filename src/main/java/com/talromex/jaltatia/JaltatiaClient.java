/*
 * Static facade over SDKManager that stores login settings, starts outgoing and incoming calls,
 * ends, ignores or denies calls, and sends DTMF tones. Calls are looked up by integer id through
 * getCallWrapperByCallId, and the lookup-based actions do nothing when no wrapper is found.
 * Overloads that take a Service use SDKManager.getInstance(service); the others use getInstance().
 */
package com.talromex.jaltatia;

import android.app.Activity;
import android.app.Service;
import android.content.SharedPreferences;

import com.jaltatia.clientservices.call.Call;

public class JaltatiaClient {

    public static boolean loginJaltatia(String IceAddress, String port, String domain, boolean tls, String extension, String password, Activity activity, OnLoginListener onLoginListener) {
        // Settings are written under fixed keys in the com.jaltatia.android.prefs file in private
        // mode (0) and saved with apply. The port must be numeric text, or Integer.parseInt throws
        // NumberFormatException before anything is saved.
        SharedPreferences prefs = activity.getSharedPreferences("com.jaltatia.android.prefs", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("address", IceAddress);
        editor.putInt("port", Integer.parseInt(port));
        editor.putString("domain", domain);
        editor.putBoolean("useTls", tls);
        editor.putString("extension", extension);
        editor.putString("pwdm", password);
        editor.apply();
        // The listener is registered on SDKManager before the SDK is set up or reset.
        SDKManager.setLoginListener(onLoginListener);
        // With no current user, the configuration is set up unless the client is marked as shut
        // down. With an existing user, the exit flag is cleared and delete is called with the
        // current logged-in state.
        if (SDKManager.getInstance().getUser() == null) {
            if (!SDKManager.getInstance().isClientShuted()) {
                SDKManager.getInstance().setupUserConfiguration();
            }
        } else {
            SDKManager.getInstance().setExit(false);
            SDKManager.getInstance().delete(SDKManager.getInstance().isUserLoggedIn());
        }
        // Returns the logged-in state read right after these calls, not a value reported through
        // the listener.
        return SDKManager.getInstance().isUserLoggedIn();
    }
    public static boolean LogoutJaltatia(Activity activity) {
        // Returns the logged-in state as read after shutdownClient.
        SDKManager.getInstance().shutdownClient();
        return SDKManager.getInstance().isUserLoggedIn();
    }

    public static void makeCall(String callNumber,  boolean isVideoCall, Activity activity, final OnCallListener onCallListener) {
            SDKManager.setCallListener(onCallListener);
            // createCall may return null, in which case no call is started.
            CallWrapper callWrapper = SDKManager.getInstance().createCall(callNumber);
            if (null != callWrapper) {
                // The video flag is set on the wrapper before the wrapper is handed to startCall.
                callWrapper.setVideoCall( isVideoCall);
                SDKManager.getInstance().startCall(callWrapper);
            }
    }
    public static void acceptCall(CallWrapper callWrapper, boolean isVideoCall, Activity activity, final OnCallListener onCallListener){
        SDKManager.setCallListener(onCallListener);
        if (null != callWrapper) {
            callWrapper.setVideoCall(isVideoCall);
            SDKManager.getInstance().startCall(callWrapper);
        }
    }
    /**
     * 呼叫挂断
     * @param callId  当前请求ID
     */
    public static void handUp(Activity activity, int callId) {
        CallWrapper callWrapper = SDKManager.getInstance().getCallWrapperByCallId(callId);
        if (null != callWrapper) {
            Call mCall = callWrapper.getCall();
            if (null != mCall) {
                mCall.end();
            }
        }
    }

    /**
     * 呼叫忽略
     * @param callId  当前请求ID
     */
    public static void ignoreCall(Service service, int callId) {
        CallWrapper callWrapper = SDKManager.getInstance(service).getCallWrapperByCallId(callId);
        if (null != callWrapper) {
            Call mCall = callWrapper.getCall();
            if (null != mCall) {
                // This Service overload ignores the call, whereas ignoreCall(int) denies it with a
                // null argument.
                mCall.ignore();
            }
        }
    }

    /**
     * 呼叫拒接
     * @param callId  当前请求ID
     */
    public static void ignoreCall(int callId) {
        CallWrapper callWrapper = SDKManager.getInstance().getCallWrapperByCallId(callId);
        if (null != callWrapper) {
            Call mCall = callWrapper.getCall();
            if (null != mCall) {
                mCall.deny(null);
            }
        }
    }
    public static void sendDTMF(String number,  int callId, Activity activity) {
        // Only the last character is sent; for example, "0123" sends '3', and an empty string
        // sends nothing.
        int length = number.length();
        if (length > 0) {
            char lastCharacter = number.charAt(length - 1);
            CallWrapper callwrapper = SDKManager.getInstance().getCallWrapperByCallId(callId);
            if(callwrapper!=null) {
                Call currentCall = SDKManager.getInstance().getCallWrapperByCallId(callId).getCall();
                SDKManager.getInstance().sendDTMF(currentCall, lastCharacter);
            }
        }
    }
    public static void acceptCall(CallWrapper callWrapper, boolean isVideoCall, Service activity, final OnCallListener onCallListener){
            SDKManager.setCallListener(onCallListener);
            if (null != callWrapper) {
                callWrapper.setVideoCall(isVideoCall);
                // Uses the Service-bound SDKManager instance, unlike the Activity overload.
                SDKManager.getInstance(activity).startCall(callWrapper);
            }
    }

    public static void handUp(Service service, int callId) {
            CallWrapper callWrapper = SDKManager.getInstance(service).getCallWrapperByCallId(callId);
            if (null != callWrapper) {
                Call mCall = callWrapper.getCall();
                if (null != mCall) {
                    mCall.end();
                }
            }
    }
    public static void sendDTMF(String number, int callId, Service service) {
        int length = number.length();
        if (length > 0) {
            char lastCharacter = number.charAt(length - 1);
            CallWrapper callwrapper=SDKManager.getInstance(service).getCallWrapperByCallId(callId);
            if (callwrapper != null) {
                Call currentCall = callwrapper.getCall();
                SDKManager.getInstance(service).sendDTMF(currentCall, lastCharacter);
            }
        }
    }
}

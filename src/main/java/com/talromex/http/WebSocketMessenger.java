/*
 * The IM link of the chat screens: it keeps the screens registered as chat listeners and turns each
 * chat command into a JSON text frame ({"cmd": ..., "userId": ..., ...}) sent on the IM web socket.
 * The app names no IM server and nothing opens the socket, so while it is closed the frames are
 * dropped and no reply ever reaches the screens' handlers.
 */
package com.talromex.http;

import com.talromex.listener.ChatEventListener;
import com.talromex.listener.ChatMessageListener;
import com.talromex.listener.ChatStatusListener;
import com.talromex.listener.SilentListenerD;
import com.talromex.listener.SilentListenerF;
import com.talromex.listener.SilentListenerU;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.WebSocket;

/**
 * Every public command calls send with the command name and alternating key and value strings, so
 * a frame holds cmd plus only the keys that method passes. The boolean they all return is send's
 * own result. The listener setters only store a reference in a static slot, and no method here
 * reads those slots. All state is static, so every screen shares one socket and one holder per
 * listener kind.
 */
public class WebSocketMessenger {

    /**
     * No code in this class assigns socket, so send returns false until it is set.
     */
    private static WebSocket socket;
    /**
     * Each slot holds one listener, so setting one replaces the previous screen's, and passing
     * null clears it.
     */
    private static ChatEventListener eventListener;
    private static ChatMessageListener messageListener;
    private static ChatStatusListener statusListener;
    private static SilentListenerD listener;
    private static SilentListenerF chatListener;
    private static SilentListenerU chatHistoryListener;
    /**
     * Has the same type as listener but is a separate slot, so setting one leaves the other
     * unchanged.
     */
    private static SilentListenerD chatGroupListener;

    public static void setEventListener(ChatEventListener l) { eventListener = l; }

    public static void setMessageListener(ChatMessageListener l) { messageListener = l; }

    public static void setStatusListener(ChatStatusListener l) { statusListener = l; }

    public static void setListener(SilentListenerD l) { listener = l; }

    public static void setChatListener(SilentListenerF l) { chatListener = l; }

    public static void setChatHistoryListener(SilentListenerU l) { chatHistoryListener = l; }

    public static void setChatGroupListener(SilentListenerD l) { chatGroupListener = l; }

    public static boolean sendAction(String cmd) {
        return send(cmd);
    }

    /**
     * Builds the same frame as sendUserAction; only cmd tells the server which one is meant.
     */
    public static boolean sendUserEvent(String cmd, String userId) {
        return send(cmd, "userId", userId);
    }

    public static boolean sendUserAction(String cmd, String userId) {
        return send(cmd, "userId", userId);
    }

    public static boolean sendGroupCommand(String cmd, String userId, String groupId) {
        return send(cmd, "userId", userId, "groupId", groupId);
    }

    public static boolean sendMemberCommand(String cmd, String userId, String groupId, String memberId) {
        return send(cmd, "userId", userId, "groupId", groupId, "memberId", memberId);
    }

    public static boolean requestPersonHistory(String cmd, String userId, String toUserId) {
        return send(cmd, "userId", userId, "toUserId", toUserId);
    }

    public static boolean requestPersonMessages(String cmd, String userId, String toUserId, String page) {
        return send(cmd, "userId", userId, "toUserId", toUserId, "page", page);
    }

    public static boolean requestGroupHistory(String cmd, String userId, String groupId, String page) {
        return send(cmd, "userId", userId, "groupId", groupId, "page", page);
    }

    /**
     * requestAllMembers, deleteGroup and quitGroup all send {cmd, userId, groupId}, so the cmd
     * value alone tells them apart.
     */
    public static boolean requestAllMembers(String cmd, String userId, String groupId) {
        return sendGroupCommand(cmd, userId, groupId);
    }

    public static boolean deleteGroup(String cmd, String userId, String groupId) {
        return sendGroupCommand(cmd, userId, groupId);
    }

    public static boolean quitGroup(String cmd, String userId, String groupId) {
        return sendGroupCommand(cmd, userId, groupId);
    }

    public static boolean quitTalk(String cmd, String userId, String toUserId, String groupId) {
        return send(cmd, "userId", userId, "toUserId", toUserId, "groupId", groupId);
    }

    /** Sends {"cmd": cmd, key: value, ...}; false when the socket is not open. */
    private static boolean send(String cmd, String... keyValues) {
        if (socket == null) {
            return false;
        }
        try {
            JSONObject frame = new JSONObject().put("cmd", cmd);
            // Reads keys and values in pairs and drops an unpaired last key. For three items, i=0
            // adds one pair and the loop stops at i=2. A repeated key, including "cmd", keeps its
            // last value.
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                frame.put(keyValues[i], keyValues[i + 1]);
            }
            // OkHttp returns false when it does not queue the frame, for example after the socket
            // has closed.
            return socket.send(frame.toString());
        } catch (JSONException e) {
            return false;
        }
    }
}

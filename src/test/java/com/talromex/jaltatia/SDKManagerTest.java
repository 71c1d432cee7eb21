/*
 * Tests the SIP client layer, SDKManager and JaltatiaClient, against SipServer. client resets Sip,
 * logs the member in, creates a bare activity and adds SIP account 8002 with password sipU1002. It
 * then configures SDKManager with the application and records the TOAST_TAG text of each local
 * MESSAGE_RECEIVER broadcast. Login callbacks, EnabledFlag events and OnCallListener method names
 * all go into the same events list, so each test can assert their combined order.
 */
package com.talromex.jaltatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jaltatia.clientservices.call.SipServer;
import com.jaltatia.clientservices.common.SignalingServer;
import com.jaltatia.clientservices.user.User;
import com.talromex.event.EnabledFlag;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import testing.Session;
import testing.Sip;
import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class SDKManagerTest {

    private final List<String> events = new ArrayList<>();
    private Activity activity;

    @Before
    public void client() {
        Sip.reset();
        Session.login(Session.MEMBER, Session.MEMBER_PASSWORD);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SipServer.addAccount("8002", "sipU1002");
        SDKManager.getInstance().setupClientConfiguration(activity.getApplication());
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each local broadcast adds its toast text to the shared list.
                events.add(intent.getStringExtra(SDKManager.TOAST_TAG));
            }
        }, new IntentFilter(SDKManager.MESSAGE_RECEIVER));
    }

    private void login(String password) {
        // Registers user 8002 with the given password; each listener callback appends its outcome
        // to events.
        JaltatiaClient.loginJaltatia("127.0.0.1", "5060", "127.0.0.1", false, "8002", password, activity, new OnLoginListener() {
            @Override
            public void loginSuccess(User user, SignalingServer server) {
                events.add("loginSuccess " + user.getUserId());
            }

            @Override
            public void loginFailed(User user, SignalingServer server) {
                events.add("loginFailed");
            }
        });
    }

    @Test
    public void sipLoginRightAndWrong() {
        login("sipU1002");
        // A successful login yields two entries: the listener callback, then the broadcast toast.
        Ui.waitFor("the registration", () -> events.size() == 2);
        assertTrue(SDKManager.getInstance().isUserLoggedIn());
        assertEquals(Arrays.asList("loginSuccess 8002", "Successfully logged in: 8002"), events);

        events.clear();
        login("wrong");
        // A wrong password yields three entries: the earlier registration is logged off first,
        // then the failure callback and its toast follow.
        Ui.waitFor("the refusal", () -> events.size() == 3);
        assertFalse(SDKManager.getInstance().isUserLoggedIn());
        assertEquals(Arrays.asList("Successfully logged off: 8002", "loginFailed",
                "Failed to login: Registration failed: AUTHENTICATION_ERROR"), events);
    }

    @Subscribe
    public void onEvent(EnabledFlag flag) {
        events.add("EnabledFlag " + flag.enabled);
    }

    @Test
    public void outgoingCallIsEstablishedWhenAnsweredThenEnds() {
        login("sipU1002");
        Ui.waitFor("the registration", () -> SDKManager.getInstance().isUserLoggedIn());
        events.clear();
        EventBus.getDefault().register(this);
        // The proxy records the name of every OnCallListener method called, without implementing
        // each callback.
        OnCallListener app = (OnCallListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{OnCallListener.class}, (proxy, method, args) -> events.add(method.getName()));
        try {
            JaltatiaClient.makeCall("913807310004", false, activity, app);
            Ui.waitFor("the far end ringing", () -> events.contains("onCallRemoteAlerting"));
            // The first call id is a string and is parsed to the int the lookups take.
            int callId = Integer.parseInt(SDKManager.getInstance().getFirstCallId());
            assertEquals("913807310004", SDKManager.getInstance().getCallWrapperByCallId(callId).getCall().getRemoteNumber());
            // The far end answers; the call should then become established.
            assertTrue(SipServer.answer());
            Ui.waitFor("the answer", () -> events.contains("onCallEstablished"));

            JaltatiaClient.handUp(activity, callId);
            Ui.waitFor("the end", () -> events.contains("onCallRemoved"));
            // EnabledFlag false arrives between onCallEnded and onCallRemoved.
            assertEquals(Arrays.asList("onCallCreated", "onCallStarted", "onCallRemoteAlerting", "onCallEstablished",
                    "onCallEnded", "EnabledFlag false", "onCallRemoved"), events);
            // Once removed, SDKManager keeps no trace of the call.
            assertNull(SDKManager.getInstance().getFirstCallId());
            assertNull(SDKManager.getInstance().getCallWrapperByCallId(callId));
        } finally {
            // Unregistering in finally keeps this instance off the default bus even when an
            // assertion fails.
            EventBus.getDefault().unregister(this);
        }
    }
}

/*
 * Robolectric tests of the call-back screen, each started with the extras the call tab sends for a
 * switchboard call after logging in through Session. The server's reply is detected through the
 * screen's private callId field, which becomes non-null once the call is placed. The tests then
 * drive the ways the screen closes: the callee answering, the member hanging up, the phone going
 * off-hook, a refusal for lack of minutes, and an expired session. They also check the mute and
 * speaker toggles and that destroying the screen restores the audio state.
 */
package com.talromex.hb.cloud.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.talromex.hb.cloud.LoginActivity;
import com.talromex.hunan.cloud.all.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.StandInServer;
import testing.Session;
import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class CallShowActivityTest {

    /** The call-back screen as the call tab opens it for a switchboard call to 13807310004. */
    private static CallShowActivity call() {
        // Ui.launch builds and shows the screen with the call tab's Intent, so every test but the
        // audio-restore one starts the same way.
        return Ui.launch(CallShowActivity.class, intent());
    }

    private static Intent intent() {
        Context app = ApplicationProvider.getApplicationContext();
        // Empty calledId, callName and encrptyNumber, callFlag "0" and showNumberType "pbx" match
        // a plain switchboard call to a number with no known contact.
        return new Intent(app, CallShowActivity.class).putExtra("called", "13807310004")
                .putExtra("calledId", "").putExtra("callFlag", "0").putExtra("callType", "callList")
                .putExtra("showNumberType", "pbx").putExtra("callName", "").putExtra("encrptyNumber", "");
    }

    @Test
    public void callBackRingsMyPhoneThenTheCalleeUntilAnswered() {
        Session.login(Session.MEMBER, Session.MEMBER_PASSWORD);
        CallShowActivity call = call();
        // call_phone shows the member's own number, the phone rung first, and tv_Comingnumber
        // shows the party being called.
        assertEquals("13807310002", text(call, R.id.call_phone));
        assertEquals("13807310004", text(call, R.id.tv_Comingnumber));
        Ui.waitFor("the callee's name", () -> "赵磊".equals(text(call, R.id.tv_Comingname)));
        // callId is private, so it is read by reflection, and it turns non-null only after the
        // server has placed the call.
        Ui.waitFor("the server to place the call", () -> ReflectionHelpers.getField(call, "callId") != null);
        // Placing the call alone must not close the screen; only an answer, hang-up or refusal
        // does.
        assertFalse(call.isFinishing());

        Ui.waitFor("the callee to answer", call::isFinishing);
        assertEquals(call.getString(R.string.already_accept), ShadowToast.getTextOfLatestToast());
        // The call timer only has to show that it started, so just its leading 00:0 is checked.
        assertTrue(text(call, R.id.tv_call_tinme).startsWith("00:0"));
    }

    @Test
    public void muteSpeakerAndHangUp() {
        Session.login(Session.MEMBER, Session.MEMBER_PASSWORD);
        CallShowActivity call = call();
        AudioManager audio = (AudioManager) call.getSystemService(Context.AUDIO_SERVICE);
        Ui.waitFor("the server to place the call", () -> ReflectionHelpers.getField(call, "callId") != null);

        call.findViewById(R.id.rl_silence).performClick();
        assertTrue(audio.isMicrophoneMute());
        assertEquals(call.getString(R.string.mute_meeting), ShadowToast.getTextOfLatestToast());
        call.findViewById(R.id.rl_silence).performClick();
        assertFalse(audio.isMicrophoneMute());
        call.findViewById(R.id.rl_hand_free).performClick();
        assertTrue(audio.isSpeakerphoneOn());
        assertEquals(call.getString(R.string.hands_free_open), ShadowToast.getTextOfLatestToast());

        call.findViewById(R.id.iv_hand_up).performClick();
        Ui.waitFor("the call to end", call::isFinishing);
    }

    // Closing the screen left the microphone muted and the speaker on for the rest of the phone.
    @Test
    public void closingTheScreenPutsTheAudioBack() {
        Session.login(Session.MEMBER, Session.MEMBER_PASSWORD);
        // Built through its own controller rather than Ui.launch, so the test can drive pause,
        // stop and destroy itself.
        ActivityController<CallShowActivity> screen = Robolectric.buildActivity(CallShowActivity.class, intent()).setup();
        screen.get().findViewById(R.id.rl_silence).performClick();
        screen.get().findViewById(R.id.rl_hand_free).performClick();
        AudioManager audio = (AudioManager) screen.get().getSystemService(Context.AUDIO_SERVICE);
        assertTrue(audio.isMicrophoneMute() && audio.isSpeakerphoneOn());
        screen.pause().stop().destroy();
        // After destroy, the microphone must be unmuted, the speaker off and the audio mode back
        // to normal.
        assertFalse(audio.isMicrophoneMute() || audio.isSpeakerphoneOn());
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
    }

    @Test
    public void pickingUpOnThePhoneClosesTheScreen() {
        Session.login(Session.MEMBER, Session.MEMBER_PASSWORD);
        CallShowActivity call = call();
        Ui.waitFor("the server to place the call", () -> ReflectionHelpers.getField(call, "callId") != null);
        // The system's phone-state broadcast with OFFHOOK stands for the member picking up the
        // rung phone, and that closes the screen.
        call.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_OFFHOOK));
        Ui.waitFor("the screen to close", call::isFinishing);
    }

    @Test
    public void refusedAndExpiredCallBacksCloseTheScreen() {
        // the unit's enterprise has no call-out minutes
        Session.login("13807330001", "Unit@2024");
        CallShowActivity refused = call();
        Ui.waitFor("the refusal", refused::isFinishing);
        assertEquals("暂无可用呼叫时长", ShadowToast.getTextOfLatestToast());

        // With every session expired, the call request fails on authentication, and the screen
        // finishes and starts LoginActivity.
        StandInServer.expireSessions();
        CallShowActivity expired = call();
        Ui.waitFor("the expired session", expired::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(expired).getNextStartedActivity().getComponent().getClassName());
    }

    private static String text(CallShowActivity call, int id) {
        return ((TextView) call.findViewById(id)).getText().toString();
    }
}

/*
 * Checks the SIP calling on a member's main screen: registering the extension at start, outgoing
 * in-app calls and their call window, incoming calls, and the call-quality bars. Each test resets
 * the SIP state, then open logs in against a server that holds the extension's account under a
 * given password, and collects the login messages the app broadcasts locally. Call screens are
 * overlay windows rather than activities, so window searches the window manager's views, and
 * tracked reads the call the SDK holds. Time is moved by idling the main looper, which fires the
 * retries, timers and ring timeouts.
 */
package com.talromex.hb.cloud.home_page.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.core.app.ApplicationProvider;

import com.jaltatia.clientservices.call.Call;
import com.jaltatia.clientservices.call.SipServer;
import com.talromex.event.DeptInfo;
import com.talromex.global.Global;
import com.talromex.hb.cloud.call.CallShowActivity;
import com.talromex.hunan.cloud.all.R;
import com.talromex.jaltatia.SDKManager;
import com.talromex.util.CloudPrefs;
import com.talromex.util.NetworkQualityMonitor;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import testing.Directory;
import testing.Session;
import testing.Sip;
import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class MainActivitySipTest {

    /**
     * Kept so a test can destroy the main screen while calls continue.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    /**
     * Holds the "toastMessage" extra of each "messageReceiver" broadcast, in order, so tests can
     * count login attempts and read their results.
     */
    private final List<String> sipMessages = new ArrayList<>();

    @Before
    public void phone() {
        Sip.reset();
        Sip.phone();
    }

    /** The member's main screen on a later start, with the server holding the SIP account under this password. */
    private MainActivity open(String sipPassword) {
        // The account must exist before login because the extension registers as the main screen
        // starts; a different password here makes that registration fail.
        SipServer.addAccount(Sip.MEMBER_EXTENSION, sipPassword);
        Intent home = Session.login(Session.MEMBER, Session.MEMBER_PASSWORD);
        Context app = ApplicationProvider.getApplicationContext();
        CloudPrefs.setFirstStart(app, "true");
        // Registered before the activity is built so the message from the first registration
        // attempt is not missed.
        LocalBroadcastManager.getInstance(app).registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent i) {
                sipMessages.add(i.getStringExtra("toastMessage"));
            }
        }, new android.content.IntentFilter("messageReceiver"));
        controller = Robolectric.buildActivity(MainActivity.class, home);
        // setup() takes the activity through create, start and resume.
        main = controller.setup().get();
        return main;
    }

    private MainActivity online() {
        open(Sip.MEMBER_SIP_PASSWORD);
        // Waits until the SDK reports the user registered, so calls can be placed.
        Ui.waitFor("the SIP login", () -> SDKManager.getInstance().isUserLoggedIn());
        return main;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(int seconds) {
        // Moves the looper clock forward by this many seconds, running delayed work due in that
        // time, such as the login retry or the ring timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void click(View view) {
        // Each click idles the looper afterwards so the work it posted has run before the next
        // check.
        view.performClick();
        idle();
    }

    /** The view with this id in the call windows on the screen (null when no such window is shown). */
    private static View window(int id) {
        // Goes through every window root the window manager holds and returns the first match
        // whose root is shown, so a view in a hidden or removed window counts as absent.
        for (View root : ((ShadowWindowManagerImpl) Shadow.extract(ApplicationProvider.<Context>getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            View v = root.findViewById(id);
            if (v != null && root.isShown()) {
                return v;
            }
        }
        return null;
    }

    private static String text(int id) {
        // Throws if no shown window has this view.
        return ((TextView) window(id)).getText().toString();
    }

    /** What a contact's or the dial pad's "call in-app" posts. */
    private static Call dial(String number, String type) {
        // The event's remark is the route ("ext", "pbx" or null) and its title is the number;
        // posting it places the call, and the result is the SDK's tracked call or null when none
        // was placed.
        DeptInfo call = new DeptInfo();
        call.setRemark(type);
        call.setTitle(number);
        EventBus.getDefault().post(call);
        idle();
        return tracked();
    }

    private static Call tracked() {
        String id = SDKManager.getInstance().getFirstCallId();
        // The SDK keeps the first call id as a string, parsed here to look up its wrapper; null
        // means no call is held.
        return id == null ? null : SDKManager.getInstance().getCallWrapperByCallId(Integer.parseInt(id)).getCall();
    }

    private AudioManager audio() {
        return (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
    }

    // ---- D17 registering the SIP extension ----------------------------------------------------------------

    @Test
    public void sipExtensionRegistersAtStartAndIsRetriedAfterARefusal() {
        open("an old password");
        // The refusal arrives as a broadcast message while the user stays unregistered.
        Ui.waitFor("the refusal", () -> sipMessages.contains("Failed to login: Registration failed: AUTHENTICATION_ERROR"));
        assertFalse(SDKManager.getInstance().isUserLoggedIn());

        SipServer.addAccount(Sip.MEMBER_EXTENSION, Sip.MEMBER_SIP_PASSWORD);
        // Fixing the account and moving the clock 10 seconds lets the single retry register, after
        // which the server can reach the extension with an incoming call.
        idleFor(10);
        Ui.waitFor("the retry", () -> SDKManager.getInstance().isUserLoggedIn());
        assertTrue(sipMessages.contains("Successfully logged in: 8002"));
        assertNotNull(SipServer.callIn("13807310004", "赵磊"));
    }

    @Test
    public void aRefusedLoginIsRetriedOnceThenLeftAlone() {
        open("an old password");
        // One message from the first attempt, one from the retry 10 seconds later, and no more in
        // the next 30 seconds, so a refused login is retried exactly once.
        Ui.waitFor("the refusal", () -> sipMessages.size() == 1);
        idleFor(10);
        Ui.waitFor("the retry", () -> sipMessages.size() == 2);
        idleFor(30);
        assertEquals(2, sipMessages.size());
        assertFalse(SDKManager.getInstance().isUserLoggedIn());
    }

    // ---- D14-D16 outgoing in-app calls --------------------------------------------------------------------

    @Test
    public void callingAContactInAppShowsTheCallScreenWithItsTimer() {
        online();
        Call call = dial("13807310004", "ext");
        // On the "ext" route the number goes out with a 9 in front, while the window shows it
        // without one.
        assertEquals("913807310004", call.getRemoteNumber());
        assertEquals("13807310004", text(R.id.tv_out_call_number));
        // The full call window is shown and its keypad part starts hidden.
        assertTrue(window(R.id.out_call_out).isShown());
        assertFalse(window(R.id.extra_layout).isShown());

        assertTrue(SipServer.answer());
        // The timer starts after the answer and is expected to read 00:02.
        Ui.waitFor("the call timer", () -> "00:02".equals(text(R.id.out_call_time)));
    }

    @Test
    public void dialRoutesAndRefusals() {
        open("an old password");
        Ui.waitFor("the refusal", () -> sipMessages.size() == 1);
        // While unregistered nothing is placed and the offline toast is shown.
        assertNull(dial("13807310004", "ext"));
        assertEquals(main.getString(R.string.sip_offline), ShadowToast.getTextOfLatestToast());
        SipServer.addAccount(Sip.MEMBER_EXTENSION, Sip.MEMBER_SIP_PASSWORD);
        idleFor(10);
        Ui.waitFor("the retry", () -> SDKManager.getInstance().isUserLoggedIn());

        // The "pbx" route prefixes *, so 8001 is placed to *8001.
        assertEquals("*8001", dial("8001", "pbx").getRemoteNumber());
        dial("13807310005", "ext");
        // This second number gets the cannot_be_answer toast, and its window is then hung up.
        assertEquals(main.getString(R.string.cannot_be_answer), ShadowToast.getTextOfLatestToast());
        click(window(R.id.out_call_hand_up));

        // A call without a route goes out on the extension route, not to the number dialled before.
        assertEquals("913807310004", dial("13807310004", null).getRemoteNumber());
        click(window(R.id.out_call_hand_up));

        // Without the overlay permission no call window can be shown, so no call is placed.
        ShadowSettings.setCanDrawOverlays(false);
        assertNull(dial("13807310004", "ext"));
        assertEquals(main.getString(R.string.need_window_permission), ShadowToast.getTextOfLatestToast());

        // The server has dropped the registration: the call fails and its screen closes.
        ShadowSettings.setCanDrawOverlays(true);
        // With the registration dropped on the server, the call is still attempted; it fails, its
        // window closes and no call stays tracked.
        SipServer.unregister(SDKManager.getInstance().getUser().getCallService());
        dial("13807310004", "ext");
        idle();
        assertNull(window(R.id.out_call_time));
        assertEquals(main.getString(R.string.rtc_exception), ShadowToast.getTextOfLatestToast());
        assertNull(tracked());
    }

    @Test
    public void outgoingCallMuteSpeakerKeypadShrinkAndHangUp() {
        online();
        Call call = dial("13807310004", "ext");
        SipServer.answer();
        idle();

        // Mute and speaker act on the system AudioManager; the keypad reveals the extra layout,
        // and each key both shows its digit and sends it on the call: 1, 2 and # give "12#".
        click(window(R.id.out_call_mute));
        assertTrue(audio().isMicrophoneMute());
        click(window(R.id.out_call_hf));
        assertTrue(audio().isSpeakerphoneOn());
        click(window(R.id.out_call_dial));
        assertTrue(window(R.id.extra_layout).isShown());
        click(window(R.id.rl_text_1));
        click(window(R.id.rl_text_2));
        click(window(R.id.rl_text_jin));
        assertEquals("12#", text(R.id.extra_call_press));
        assertEquals("12#", call.getDigitsSent());

        // Hiding the call swaps the full window for a small one; back_out_call restores the full
        // window.
        click(window(R.id.hide_out_call));
        assertTrue(window(R.id.out_call_in).isShown());
        assertFalse(window(R.id.out_call_out).isShown());
        click(window(R.id.back_out_call));
        assertTrue(window(R.id.out_call_out).isShown());

        // Hanging up closes the window, clears the tracked call and turns mute and speaker back
        // off.
        click(window(R.id.out_call_hand_up));
        assertNull(window(R.id.out_call_time));
        assertEquals(main.getString(R.string.call_end_romve), ShadowToast.getTextOfLatestToast());
        assertNull(SDKManager.getInstance().getFirstCallId());
        assertFalse(audio().isMicrophoneMute());
        assertFalse(audio().isSpeakerphoneOn());
    }

    @Test
    public void aSipCallTurnsIntoACallBackCall() {
        online();
        Call call = dial("13807310004", "ext");
        SipServer.answer();
        idle();
        // The call-back choice is hidden until call_back is tapped.
        assertFalse(window(R.id.back_call_select).isShown());
        click(window(R.id.call_back));
        assertTrue(window(R.id.back_call_select).isShown());

        // Calling back now ends the SIP call and starts CallShowActivity with the number and
        // route, and stores "callBack" as the callback status.
        click(window(R.id.imm_call_back));
        Intent callBack = Ui.waitForStart(main, CallShowActivity.class);
        assertEquals("13807310004", callBack.getStringExtra("called"));
        assertEquals("ext", callBack.getStringExtra("showNumberType"));
        assertNull(tracked());
        assertNull(window(R.id.out_call_time));
        assertEquals("callBack", CloudPrefs.getCallbackStatus(main));
    }

    @Test
    public void callBackNextTimeKeepsThisCallAndCancelClosesTheChoice() {
        online();
        Call call = dial("13807310004", "ext");
        click(window(R.id.call_back));
        // Cancel only closes the choice.
        click(window(R.id.cancel));
        assertFalse(window(R.id.back_call_select).isShown());

        click(window(R.id.call_back));
        // "Next time" stores the same status and shows a tip, but keeps the current call and
        // starts no activity.
        click(window(R.id.next_call_back));
        Ui.waitFor("the tip", () -> window(R.id.set_tip).isShown());
        assertEquals("callBack", CloudPrefs.getCallbackStatus(main));
        assertFalse(window(R.id.back_call_select).isShown());
        assertEquals(call, tracked());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    // ---- D18-D22 incoming calls ---------------------------------------------------------------------------

    @Test
    public void incomingCallRingsWithTheCallerNamedFromTheDownloadedDirectory() {
        online();
        // The caller's number is in the downloaded directory, so the name shown comes from there
        // rather than from the SIP display name.
        Directory.units(main);
        Directory.download("E3001", 1);
        SipServer.callIn("13807330002", "sip 何伟");
        idle();
        assertEquals("何伟", text(R.id.tv_Comingname));
        assertEquals("13807330002", text(R.id.tv_Comingnumber));
        assertTrue(main.ringPlayer.isPlaying());
        // The ringtone is the raw cnwav resource.
        assertEquals(R.raw.cnwav, shadowOf(main.ringPlayer).getSourceResId());
    }

    @Test
    public void unknownCallerShowsItsSipNameAndASecondCallIsTurnedAway() {
        online();
        Call first = SipServer.callIn("13900000001", "前台");
        idle();
        // A number not in the directory shows the caller's SIP display name.
        assertEquals("前台", text(R.id.tv_Comingname));
        Call second = SipServer.callIn("13900000002", "访客");
        idle();
        // While a call is in progress, a second incoming call changes nothing on screen and never
        // gets a wrapper in the SDK.
        assertEquals("前台", text(R.id.tv_Comingname));
        assertEquals(first, tracked());
        assertNull(SDKManager.getInstance().getCallWrapperByCallId(second.getCallId()));
    }

    @Test
    public void answeringAnIncomingCallStartsItsTimer() {
        online();
        SipServer.callIn("13807310004", "赵磊");
        idle();
        // Answering stops the ringtone, swaps the answer button for the in-call view and starts
        // the call timer.
        click(window(R.id.ll_iv_hand_on));
        assertFalse(main.ringPlayer.isPlaying());
        assertTrue(window(R.id.accept_call).isShown());
        assertFalse(window(R.id.ll_iv_hand_on).isShown());
        Ui.waitFor("the call timer", () -> "00:02".equals(text(R.id.tv_call_tinme)));
    }

    @Test
    public void decliningOrLeavingAnIncomingCallUnansweredFor29Seconds() {
        online();
        SipServer.callIn("13807310004", "赵磊");
        idle();
        // Ignoring closes the window, stops the ringtone and drops the call.
        click(window(R.id.ll_ignore));
        assertNull(window(R.id.tv_Comingname));
        assertFalse(main.ringPlayer.isPlaying());
        assertNull(tracked());

        idleFor(10);
        SipServer.callIn("13807310005", "孙丽");
        // Still ringing after 28 seconds but gone after 30, so an unanswered call is dropped
        // between those two marks.
        idleFor(28);
        assertTrue(main.ringPlayer.isPlaying());
        idleFor(2);
        assertNull(window(R.id.tv_Comingname));
        assertFalse(main.ringPlayer.isPlaying());
        assertNull(tracked());
    }

    @Test
    public void incomingCallMuteSpeakerKeypadMinimiseAndHangUp() {
        online();
        Call call = SipServer.callIn("13807310004", "赵磊");
        idle();
        click(window(R.id.ll_iv_hand_on));

        // The incoming-call window has its own mute, speaker and keypad; 9 and * give "9*", shown
        // and sent.
        click(window(R.id.coming_call_mute));
        assertTrue(audio().isMicrophoneMute());
        click(window(R.id.coming_call_hf));
        assertTrue(audio().isSpeakerphoneOn());
        click(window(R.id.coming_call_dial));
        assertTrue(window(R.id.tl_keyborad).isShown());
        click(window(R.id.rl_text_9));
        click(window(R.id.rl_text_xin));
        assertEquals("9*", text(R.id.tv_ip_call));
        assertEquals("9*", call.getDigitsSent());

        // Going back to the app hides the call window and leaves only back_call, which restores
        // it.
        click(window(R.id.iv_goto_last_activity));
        assertNull(window(R.id.tv_Comingname));
        click(window(R.id.back_call));
        assertNull(window(R.id.back_call));
        assertTrue(window(R.id.tv_Comingname) != null);

        // Hanging up closes the window, clears the call and turns speaker and mute back off.
        click(window(R.id.iv_hand_up));
        assertNull(window(R.id.tv_Comingname));
        assertNull(tracked());
        assertFalse(audio().isSpeakerphoneOn());
        assertFalse(audio().isMicrophoneMute());
    }

    @Test
    public void aCallerWhoGivesUpCountsAsMissedAndAnAnsweredCallEndsQuietly() {
        online();
        Call missed = SipServer.callIn("13807310004", "赵磊");
        idle();
        // A caller who hangs up before the answer raises the push count to 1 and shows the
        // missed-call dot.
        missed.end();
        idle();
        assertNull(window(R.id.tv_Comingname));
        assertEquals(1, Global.getGlobal().getPushCount());
        Ui.waitFor("the missed-call dot", () -> main.findViewById(R.id.new_miss_call).getVisibility() == View.VISIBLE);

        Call answered = SipServer.callIn("13807310005", "孙丽");
        idle();
        assertTrue(window(R.id.ll_iv_hand_on).isShown());
        click(window(R.id.ll_iv_hand_on));
        click(window(R.id.coming_call_mute));
        // A call that ends after being answered leaves the count at 1 and clears the mute set
        // during it.
        answered.end();
        idle();
        assertNull(window(R.id.tv_Comingname));
        assertEquals(1, Global.getGlobal().getPushCount());
        assertFalse(audio().isMicrophoneMute());
        assertNull(tracked());
    }

    @Test
    public void aCallThatComesInWhileTheMainScreenIsClosedDoesNotStopTheApp() {
        online();
        // The main screen is destroyed before the call arrives and ends; the test only checks that
        // no call is left tracked.
        controller.pause().stop().destroy();
        Call call = SipServer.callIn("13807310004", "赵磊");
        idle();
        call.end();
        idle();
        assertNull(tracked());
    }

    // ---- D23 call-quality bars ----------------------------------------------------------------------------

    private static final int[] BARS = {R.id.one_signal, R.id.two_signal, R.id.three_signal, R.id.four_signal, R.id.five_signal};

    /** The bars shown, each checked to carry the first bar's colour; returns how many. */
    private int bars() {
        // The bar's background must be a plain ColorDrawable for its colour to be read.
        int first = ((ColorDrawable) window(R.id.one_signal).getBackground()).getColor();
        int shown = 0;
        for (int id : BARS) {
            View bar = window(id);
            if (bar.getVisibility() == View.VISIBLE) {
                shown++;
                assertEquals(first, ((ColorDrawable) bar.getBackground()).getColor());
            }
        }
        int level = shown;
        assertEquals(main.getColor(level <= 2 ? R.color.real_red : level == 3 ? R.color.real_orange : R.color.real_green), first);
        return shown;
    }

    @Test
    public void qualityBarsShowDuringACall() {
        online();
        dial("13807310004", "ext");
        // A bar gets its background only once the first quality level arrives.
        Ui.waitFor("the quality bars", () -> window(R.id.one_signal).getBackground() != null);
        assertTrue(bars() >= 1);
    }

    @Test
    public void eachQualityLevelLightsAndColoursItsBars() {
        online();
        dial("13807310004", "ext");
        NetworkQualityMonitor.INSTANCE.stopMonitoring(); // the levels come from here only
        // For each level from 1 to 5 the bar count equals the level, and the bad-network hint
        // shows only at 1 or 2; the clock moves a second between levels.
        for (int level = 1; level <= 5; level++) {
            main.onSpeedLevel(level);
            assertEquals(level, bars());
            assertEquals(level <= 2, window(R.id.bad_network_after_call).isShown());
            idleFor(1);
        }
        // After hanging up, an incoming call's window shows the bars for a level as well.
        click(window(R.id.out_call_hand_up));
        SipServer.callIn("13807310004", "赵磊");
        idle();
        main.onSpeedLevel(5);
        assertEquals(5, bars());
    }
}

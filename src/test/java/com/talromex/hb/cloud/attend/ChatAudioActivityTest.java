/*
 * Drives the conference screen for the running conference M20004 on StandInServer, logging in as
 * the member before each test and closing every opened screen after it. Each test opens the screen
 * with only the conference number and then works through it: rows of the online and offline
 * attendee lists, the add-member dialog, the back and end controls, and the mute, hand and
 * call-again buttons on each row. Outcomes that depend on the server's reply are awaited with
 * Ui.waitFor or by waiting for a toast. Plain view state is asserted at once. The member picker is
 * the one screen whose result is handed back by hand.
 */
package com.talromex.hb.cloud.attend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.talromex.hb.cloud.LoginActivity;
import com.talromex.hunan.cloud.all.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import testing.Session;
import testing.Ui;

/** The running conference 项目周例会 (M20004): 刘建国, 王芳 and 赵磊 (hand raised) are in, 孙丽 has left. */
@RunWith(RobolectricTestRunner.class)
public class ChatAudioActivityTest {

    @Before
    public void logIn() {
        // The screen is opened with no login of its own, so it relies on this session;
        // sessionEndedDuringTheConferenceLogsOut expires it midway.
        Session.login(Session.MEMBER, Session.MEMBER_PASSWORD);
    }

    @After
    public void closeScreens() {
        // Some tests open two conference screens, or the picker as well; all of them are closed
        // here so none carries over into the next test.
        Screens.closeAll();
    }

    /** Opens the conference screen as the meeting form does once my line is in. */
    private ChatAudioActivity open() {
        // Only the conference number goes in the intent, and the attendee lists fill in after
        // launch. The tests therefore find rows through Screens.row instead of reading the lists
        // right after opening.
        ChatAudioActivity screen = Screens.launch(ChatAudioActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), ChatAudioActivity.class).putExtra("conferenceNo", "M20004"));
        return screen;
    }

    private static void waitToast(String text) {
        // Only the newest toast is compared, so the condition stays false while a later toast with
        // other text is the latest one.
        Ui.waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static int icon(View button) {
        // Reads back the drawable resource the button was built from, which tells meeting_mute
        // from ic_meeting_open_audio. The view must be an ImageButton, or the cast fails.
        return shadowOf(((ImageButton) button).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void attendeesAreListedOnlineAndOffline() {
        ChatAudioActivity screen = open();
        // Each name is found in its expected list, and Screens.shown gives null for a name missing
        // from a list, as 孙丽 must be among the online rows.
        Screens.row(screen, R.id.lv_meet_online, "刘建国");
        Screens.row(screen, R.id.lv_meet_online, "王芳");
        Screens.row(screen, R.id.lv_meet_online, "赵磊");
        Screens.row(screen, R.id.lv_meet_offline, "孙丽");
        assertNull(Screens.shown(screen, R.id.lv_meet_online, "孙丽"));
    }

    @Test
    public void endingTheConferenceClosesIt() {
        ChatAudioActivity screen = open();
        Screens.click(screen.findViewById(R.id.ll_audio_back));
        // The back control asks first, and the positive button is the choice that ends the
        // conference.
        Screens.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        Ui.waitFor("the screen to close", screen::isFinishing);

        // Reopening the same number shows that the end was kept on the server: the new screen
        // toasts end_quit_conference and closes itself.
        ChatAudioActivity again = open();
        waitToast(Screens.text(R.string.end_quit_conference));
        Ui.waitFor("the ended conference to close", again::isFinishing);
    }

    @Test
    public void backKeyAsksBeforeLeaving() {
        ChatAudioActivity screen = open();
        // A full down-and-up pair is sent, so the key is handled however the screen reacts to it.
        // After both events the screen must still be open, with its question showing.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(screen.isFinishing());
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        // The negative answer keeps the user in the conference.
        Screens.click(ask.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void conferenceEndedElsewhereClosesTheScreen() {
        ChatAudioActivity mine = open();
        // Waiting for a row makes sure this screen has loaded the conference before the second
        // screen ends it.
        Screens.row(mine, R.id.lv_meet_online, "赵磊");
        ChatAudioActivity other = open();
        Screens.click(other.findViewById(R.id.ll_audio_back));
        Screens.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));

        // This screen takes no action of its own, yet must close with the same toast that
        // reopening an ended conference gives.
        Ui.waitFor("my screen to learn the conference ended", mine::isFinishing);
        assertEquals(Screens.text(R.string.end_quit_conference), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sessionEndedDuringTheConferenceLogsOut() {
        ChatAudioActivity screen = open();
        Screens.row(screen, R.id.lv_meet_online, "赵磊");
        // Once every session on the server has expired, the screen's next exchange must lead to
        // LoginActivity being started and to this screen finishing.
        StandInServer.expireSessions();
        Ui.waitForStart(screen, LoginActivity.class);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void membersAreAddedByNumberOrFromThePicker() {
        ChatAudioActivity screen = open();
        Screens.click(screen.findViewById(R.id.ll_meet_edit));
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.et_name)).setText("李雷");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13900001111");
        Screens.click(add.findViewById(R.id.tv_suer_del));
        // The success toast comes first, then 李雷 must turn up among the online rows.
        waitToast(Screens.text(R.string.add_meeting_member_suc));
        Screens.row(screen, R.id.lv_meet_online, "李雷");

        Screens.click(screen.findViewById(R.id.ll_meet_online_add));
        // The picker is started for a result. The test keeps that intent, launches the picker
        // itself, and hands its result back through receiveResult, as the system would.
        Intent picking = Ui.waitForStart(screen, MeetingAttendActivity.class);
        MeetingAttendActivity picker = Screens.launch(MeetingAttendActivity.class, picking);
        // Here the count reads 0 chosen of 6 allowed, not the 9 a fresh audio picker shows.
        assertEquals(Screens.text(R.string.sure_people_count_max_19, "0", "6"), ((TextView) picker.findViewById(R.id.tv_choose_sure)).getText().toString());
        Screens.click(picker.findViewById(R.id.v_no_edit));
        Ui.search(picker.findViewById(R.id.et_search), "吴");
        Screens.click(Screens.row(picker, R.id.search_list, "吴静").findViewById(R.id.rl_root));
        Screens.click(picker.findViewById(R.id.tv_choose_sure));
        // The picker's own result code and intent are passed on unchanged, so the screen handles
        // exactly what the picker returned.
        shadowOf(screen).receiveResult(picking, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Screens.row(screen, R.id.lv_meet_online, "吴静");
    }

    @Test
    public void addingByNumberChecksTheNumber() {
        ChatAudioActivity screen = open();
        Screens.row(screen, R.id.lv_meet_online, "赵磊");
        Screens.click(screen.findViewById(R.id.ll_meet_edit));
        Dialog add = ShadowDialog.getLatestDialog();
        EditText name = add.findViewById(R.id.et_name);
        EditText phone = add.findViewById(R.id.et_phone);
        // Submitting both fields empty writes the refusals into the hints of both fields, not into
        // a toast.
        Screens.click(add.findViewById(R.id.tv_suer_del));
        assertEquals(Screens.text(R.string.phone_can_not_null), phone.getHint().toString());
        assertEquals(Screens.text(R.string.name_can_not_null), name.getHint().toString());
        name.setText("赵磊");
        // "138" is too short and is refused with phone_fromat_error.
        phone.setText("138");
        Screens.click(add.findViewById(R.id.tv_suer_del));
        assertEquals(Screens.text(R.string.phone_fromat_error), ShadowToast.getTextOfLatestToast());
        // A well-formed number is still refused, with include_this_number. The dialog must stay
        // open so the entry can be corrected.
        phone.setText("13807310004");
        Screens.click(add.findViewById(R.id.tv_suer_del));
        assertEquals(Screens.text(R.string.include_this_number), ShadowToast.getTextOfLatestToast());
        assertTrue(add.isShowing());
    }

    @Test
    public void kickedAttendeeGoesOffline() {
        ChatAudioActivity screen = open();
        // Kicking an attendee out moves his row from the online list to the offline list.
        Screens.click(Screens.row(screen, R.id.lv_meet_online, "赵磊").findViewById(R.id.ib_attendee_kickout));
        Screens.row(screen, R.id.lv_meet_offline, "赵磊");
        assertNull(Screens.shown(screen, R.id.lv_meet_online, "赵磊"));
    }

    @Test
    public void attendeesAreMutedOneOrAll() {
        ChatAudioActivity screen = open();
        Screens.click(Screens.row(screen, R.id.lv_meet_online, "赵磊").findViewById(R.id.ib_attendee_speak));
        waitToast(Screens.text(R.string.meeting_audio_status_modify_suc));
        // The row is looked up afresh on each check, so the wait accepts the icon changing after a
        // reload of the list.
        Ui.waitFor("赵磊 muted", () -> icon(Screens.shown(screen, R.id.lv_meet_online, "赵磊").findViewById(R.id.ib_attendee_speak)) == R.drawable.meeting_mute);

        // ll_meet_volume mutes everyone and relabels tv_speak_status. 刘建国 then serves as the check
        // that the attendees other than 赵磊 were reached too.
        Screens.click(screen.findViewById(R.id.ll_meet_volume));
        assertEquals(Screens.text(R.string.speak_status), ((TextView) screen.findViewById(R.id.tv_speak_status)).getText().toString());
        Ui.waitFor("刘建国 muted", () -> icon(Screens.shown(screen, R.id.lv_meet_online, "刘建国").findViewById(R.id.ib_attendee_speak)) == R.drawable.meeting_mute);
    }

    // With the list scrolled to its end, muting all left the attendees above it talking.
    @Test
    public void mutingAllReachesAttendeesScrolledOutOfView() {
        ChatAudioActivity screen = open();
        Screens.row(screen, R.id.lv_meet_online, "赵磊");
        ((RecyclerView) screen.findViewById(R.id.lv_meet_online)).scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        Screens.click(screen.findViewById(R.id.ll_meet_volume));
        waitToast(Screens.text(R.string.meeting_audio_status_modify_suc));
        Ui.waitFor("刘建国 muted", () -> icon(Screens.shown(screen, R.id.lv_meet_online, "刘建国").findViewById(R.id.ib_attendee_speak)) == R.drawable.meeting_mute);
    }

    // Muting a talking attendee showed his microphone as open until the list next reloaded.
    @Test
    public void mutedAttendeeShowsMutedAtOnce() {
        ChatAudioActivity screen = open();
        View speak = Screens.row(screen, R.id.lv_meet_online, "赵磊").findViewById(R.id.ib_attendee_speak);
        // The same view object is checked again right after the toast, with no wait and no fresh
        // lookup, so the bound row itself must switch icons.
        assertEquals(R.drawable.ic_meeting_open_audio, icon(speak));
        Screens.click(speak);
        waitToast(Screens.text(R.string.meeting_audio_status_modify_suc));
        assertEquals(R.drawable.meeting_mute, icon(speak));
    }

    @Test
    public void raisedHandIsLowered() {
        ChatAudioActivity screen = open();
        View hand = Screens.row(screen, R.id.lv_meet_online, "赵磊").findViewById(R.id.ib_hang_up_status);
        // 赵磊 starts with his hand raised, which makes the hand button visible on his row.
        assertEquals(View.VISIBLE, hand.getVisibility());
        Screens.click(hand);
        waitToast(Screens.text(R.string.do_suc));
        // The hand counts as lowered once a fresh lookup of his row shows the button GONE.
        Ui.waitFor("the hand to go down", () -> Screens.shown(screen, R.id.lv_meet_online, "赵磊").findViewById(R.id.ib_hang_up_status).getVisibility() == View.GONE);
    }

    @Test
    public void offlineAttendeeIsCalledAgain() {
        ChatAudioActivity screen = open();
        View offline = Screens.row(screen, R.id.lv_meet_offline, "孙丽");
        // Before the call, the offline row must not show the tv_calling marker.
        assertFalse(offline.findViewById(R.id.tv_calling).isShown());
        Screens.click(offline.findViewById(R.id.ib_attendee_call_again));
        waitToast(Screens.text(R.string.add_meeting_member_suc));
        // Calling again succeeds with the same toast as adding a member, and 孙丽 moves to the
        // online list.
        Screens.row(screen, R.id.lv_meet_online, "孙丽");
    }
}

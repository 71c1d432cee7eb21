package com.talromex.hb.cloud.attend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.talromex.entity.ContactsInfo;
import com.talromex.event.Placeholder;
import com.talromex.event.UrlHolder;
import com.talromex.global.Global;
import com.talromex.hb.cloud.home_page.manager.MainActivity;
import com.talromex.hb.service.jobscheduler.CallListenerService;
import com.talromex.hunan.cloud.all.R;
import com.talromex.util.CloudPrefs;
import com.talromex.util.TitledDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import testing.Session;
import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class MeetingFragmentTest {

    @After
    public void closeScreens() {
        // Closing every screen keeps the home screen and any conference screen from one test out
        // of the next.
        Screens.closeAll();
    }


    /** Logs in and shows the meeting tab of the home screen. */
    static MainActivity meetingTab(String phone, String password) {
        // Session.login returns the intent the home screen is launched with. btn_meeting then
        // switches it to the meeting tab.
        MainActivity main = Screens.launch(MainActivity.class, Session.login(phone, password));
        Screens.click(main.findViewById(R.id.btn_meeting));
        return main;
    }

    /** The names on the attendee grid, without the "+" tile. */
    static List<String> attendees(MainActivity main) {
        GridView grid = main.findViewById(R.id.gv_participants);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Each tile is built from the adapter with nothing to reuse, so the names reflect the
            // adapter's current data, not views laid out earlier.
            TextView name = grid.getAdapter().getView(i, null, grid).findViewById(R.id.tv_name);
            if (name.getVisibility() == View.VISIBLE) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /** A view of one tile of the attendee grid; the last tile is "+". */
    static View tile(MainActivity main, int index, int id) {
        GridView grid = main.findViewById(R.id.gv_participants);
        // A negative index counts from the end: with the "+" tile alone, count 1 and index -1 give
        // tile 0.
        int i = index < 0 ? grid.getAdapter().getCount() + index : index;
        return grid.getAdapter().getView(i, null, grid).findViewById(id);
    }

    /** Fills the form with a theme and one person typed into the picker, and creates the meeting. */
    static Dialog create(MainActivity main) {
        ((EditText) main.findViewById(R.id.et_input_theme)).setText("周例会");
        // The "+" tile, at index -1, starts the picker, and pickByHand answers it with one typed
        // person.
        Screens.click(tile(main, -1, R.id.iv_photo));
        Screens.pickByHand(main, "李雷", "13900001111");
        Screens.click(main.findViewById(R.id.bt_create_and_screenshot));
        // The dialog shown after pressing create is returned so that tests can watch the wait for
        // the host's line.
        return ShadowDialog.getLatestDialog();
    }

    private static void waitToast(String text) {
        Ui.waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void createIsOfferedOnceThemeHostAndAnAttendeeAreThere() {
        MainActivity main = meetingTab(Session.MEMBER, Session.MEMBER_PASSWORD);
        TextView create = main.findViewById(R.id.bt_create_and_screenshot);
        // The host name is filled in from the logged-in member.
        assertEquals("王芳", ((TextView) main.findViewById(R.id.et_input_name)).getText().toString());

        ((EditText) main.findViewById(R.id.et_input_theme)).setText("周例会");
        // With a theme but no attendee the button is not clickable, yet a click still explains
        // what is missing with a toast.
        assertFalse(create.isClickable());
        Screens.click(create);
        waitToast("缺少与会者成员");

        Screens.click(tile(main, -1, R.id.iv_photo));
        Screens.pickByHand(main, "李雷", "13900001111");
        assertTrue(create.isClickable());
        ((EditText) main.findViewById(R.id.et_input_theme)).setText(" ");
        assertFalse(create.isClickable());
    }

    @Test
    public void attendeesComeFromThePickerAndCanBeRemoved() {
        MainActivity main = meetingTab(Session.MEMBER, Session.MEMBER_PASSWORD);
        Screens.click(tile(main, -1, R.id.iv_photo));
        Screens.pickByHand(main, "李雷", "13900001111");
        assertEquals(List.of("李雷"), attendees(main));

        // Deleting a tile asks first, and the attendee goes only after the dialog's sure button.
        Screens.click(tile(main, 0, R.id.iv_delete));
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        assertEquals(List.of(), attendees(main));
    }

    @Test
    public void gridTakesAtMostNineAttendees() {
        MainActivity main = meetingTab(Session.MEMBER, Session.MEMBER_PASSWORD);
        Screens.click(tile(main, -1, R.id.iv_photo));
        Intent picking = Ui.waitForStart(main, MeetingAttendActivity.class);
        ArrayList<ContactsInfo> nine = new ArrayList<>();
        for (int i = 1; i <= 9; i++) {
            nine.add(new ContactsInfo("成员" + i, "1390000000" + i));
        }
        // The picker's answer is handed back by hand with code 102 and nine people, filling the
        // grid to its cap.
        shadowOf(main).receiveResult(picking, 102, new Intent().putExtra("select_people_list", nine));
        assertEquals(9, attendees(main).size());

        Screens.click(tile(main, -1, R.id.iv_photo));
        // A tenth attendee is refused with a toast, before any picker is started.
        waitToast("与会人数不超过9人");
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void createdConferenceIsEnteredOnceMyLineJoins() {
        StandInServer.letRing("8002"); // the switchboard still reports my line as called
        MainActivity main = meetingTab(Session.MEMBER, Session.MEMBER_PASSWORD);
        CloudPrefs.setCallOutShowCard(ApplicationProvider.getApplicationContext(), false); // no card when I answer
        // The test starts the service by hand, which picks up the call state changes below.
        Robolectric.buildService(CallListenerService.class).create(); // the call listener the home screen starts
        Dialog waiting = create(main);
        // The waiting dialog must stay up while the line rings.
        Ui.waitFor("the conference to call my line", () -> StandInServer.ringing("8002"));
        assertTrue(waiting.isShowing());

        // I answer on the phone.
        shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext().getSystemService(TelephonyManager.class))
                .setCallState(TelephonyManager.CALL_STATE_OFFHOOK, "8002");
        // Going off-hook on 8002 must close the waiting dialog and start the conference screen.
        // The number in the intent must match the one kept in Global.
        Intent entered = Ui.waitForStart(main, ChatAudioActivity.class);
        assertFalse(waiting.isShowing());
        assertEquals(entered.getStringExtra("conferenceNo"), Global.getGlobal().getConferenceNo());
        ChatAudioActivity conference = Screens.launch(ChatAudioActivity.class, entered);
        // The created conference holds both the typed attendee and the host.
        Screens.row(conference, R.id.lv_meet_online, "李雷");
        Screens.row(conference, R.id.lv_meet_online, "王芳");
    }

    @Test
    public void myLineRefusingTheCallFailsTheMeeting() {
        MainActivity main = meetingTab(Session.MEMBER, Session.MEMBER_PASSWORD);
        Dialog waiting = create(main);
        // The wait ends only when StandInServer.hangUp("8002") returns true, which makes it refuse
        // the call on that line.
        Ui.waitFor("the conference to call my line", () -> StandInServer.hangUp("8002"));

        waitToast(Screens.text(R.string.convoke_fail));
        assertFalse(waiting.isShowing());
        // A refused line ends in convoke_fail, with no dialog left and no conference screen
        // started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void waitingCanBeAbortedWhichEndsTheConference() {
        StandInServer.letRing("8002"); // my line rings on while I wait
        MainActivity main = meetingTab(Session.MEMBER, Session.MEMBER_PASSWORD);
        TitledDialog waiting = (TitledDialog) create(main);
        Ui.waitFor("the conference to call my line", () -> StandInServer.ringing("8002"));
        // Backing out of the waiting dialog replaces it with a quit popup, and tv_confirm there
        // ends the conference.
        waiting.onBackPressed();
        PopupWindow quit = shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext()).getLatestPopupWindow();
        assertFalse(waiting.isShowing());
        Screens.click(quit.getContentView().findViewById(R.id.tv_confirm));
        assertFalse(quit.isShowing());

        Ui.waitFor("the conference to end", () -> !StandInServer.ringing("8002"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void unitMemberIsKeptOutOfMeetings() {
        MainActivity main = meetingTab(Session.UNIT_MEMBER, Session.UNIT_PASSWORD);
        // For a unit member the tab shows cl_dismiss, and neither the history button nor the "+"
        // tile starts anything.
        assertEquals(View.VISIBLE, main.findViewById(R.id.cl_dismiss).getVisibility());
        Screens.click(main.findViewById(R.id.ib_history));
        Screens.click(tile(main, -1, R.id.iv_photo));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void runningConferenceIsOfferedAgainOnTheMeetingTab() {
        MainActivity main = Screens.launch(MainActivity.class, Session.login(Session.MEMBER, Session.MEMBER_PASSWORD));
        // Before the meeting tab is opened, cl_dismiss is hidden for a regular member.
        assertEquals(View.GONE, main.findViewById(R.id.cl_dismiss).getVisibility());
        // The number is set before switching tabs, so the tab's check finds it.
        Global.getGlobal().setConferenceNo("M20004"); // I am in the running conference 项目周例会
        Screens.click(main.findViewById(R.id.btn_meeting));

        // The offer is recognised by the enter_ing_meeting text in the latest dialog, since that
        // dialog could be another one.
        Ui.waitFor("the offer to go back in", () -> ShadowDialog.getLatestDialog() != null
                && Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Screens.text(R.string.enter_ing_meeting)) != null);
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        // Accepting the offer enters the same conference number.
        assertEquals("M20004", Ui.waitForStart(main, ChatAudioActivity.class).getStringExtra("conferenceNo"));
    }

    @Test
    public void endedConferenceIsForgottenInsteadOfOffered() {
        MainActivity main = Screens.launch(MainActivity.class, Session.login(Session.MEMBER, Session.MEMBER_PASSWORD));
        Global.getGlobal().setConferenceNo("M20001"); // 季度销售复盘会 ended yesterday
        Screens.click(main.findViewById(R.id.btn_meeting));

        // The tab asks the server about M20001. Its answer clears the number from Global, which is
        // what ends the wait.
        Ui.waitFor("the status answer", () -> Global.getGlobal().getConferenceNo() == null);
        Dialog shown = ShadowDialog.getLatestDialog();
        // Either no dialog appeared, or the latest one is not the offer to go back in.
        assertTrue(shown == null || Screens.withText(shown.getWindow().getDecorView(), Screens.text(R.string.enter_ing_meeting)) == null);
    }

    @Test
    public void formTakesTheNewHostNameAndIsClearedFromOtherScreens() {
        MainActivity main = meetingTab(Session.MEMBER, Session.MEMBER_PASSWORD);
        UrlHolder renamed = new UrlHolder();
        // The event carries the new host name in its url field.
        renamed.url = "王芳芳";
        EventBus.getDefault().post(renamed); // the name was changed on the card screen
        assertEquals("王芳芳", ((TextView) main.findViewById(R.id.et_input_name)).getText().toString());

        ((EditText) main.findViewById(R.id.et_input_theme)).setText("周例会");
        Screens.click(tile(main, -1, R.id.iv_photo));
        Screens.pickByHand(main, "李雷", "13900001111");
        // The Placeholder event clears both the theme and the attendee grid.
        EventBus.getDefault().post(new Placeholder()); // the voice assistant started a net meeting
        assertEquals("", ((TextView) main.findViewById(R.id.et_input_theme)).getText().toString());
        assertEquals(List.of(), attendees(main));
    }
}

/*
 * Robolectric tests of the meeting history screen for the logged-in member, reached from the
 * meeting tab's history button, covering listing, searching, filtering by month, restarting a past
 * meeting, re-entering a running one, and opening a meeting's details directly. Each screen is
 * started through Screens.launch from the Intent the previous screen recorded, because Robolectric
 * records started activities without running them. Every screen opened that way sits in Screens'
 * shared list, which the @After method empties after each test.
 */
package com.talromex.hb.cloud.attend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.talromex.hb.cloud.home_page.manager.MainActivity;
import com.talromex.hunan.cloud.all.R;

import java.time.YearMonth;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testing.Session;
import testing.Ui;

/** The member's audio meetings: 项目周例会 is running today, 季度销售复盘会 was yesterday. */
@RunWith(RobolectricTestRunner.class)
public class MeetingHistoryActivityTest {

    @After
    public void closeScreens() {
        // Destroys every screen Screens.launch opened in this test, newest first, so that none
        // stays subscribed to the event bus while the next test runs.
        Screens.closeAll();
    }


    /** Opens the history from the meeting tab's history button. */
    private static MeetingHistoryActivity history(MainActivity main) {
        Screens.click(main.findViewById(R.id.ib_history));
        // Ui.waitForStart returns the Intent MainActivity asked to start, and Screens.launch
        // builds and sets up the history screen from that same Intent.
        return Screens.launch(MeetingHistoryActivity.class, Ui.waitForStart(main, MeetingHistoryActivity.class));
    }

    /** Picks a month in the date picker: this one, or the same month of another year. */
    private static void pickMonth(MeetingHistoryActivity history, int year) {
        Screens.click(history.findViewById(R.id.tv_meetingdata));
        // Tapping the month text opens the picker as a dialog, and the wheels are searched in that
        // dialog's decor view.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        if (year > 0) {
            firstWheel(picker).setValue(year);
        }
        Screens.click(Screens.withText(picker, Screens.text(R.string.sure)));
    }

    /**
     * Depth-first search that returns the first NumberPicker in the tree, or null if there is
     * none, and the month picker's year is set on that wheel; the loop's instanceof test ends the
     * search at leaf views.
     */
    private static NumberPicker firstWheel(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker wheel = firstWheel(((ViewGroup) view).getChildAt(i));
            if (wheel != null) {
                return wheel;
            }
        }
        return null;
    }

    @Test
    public void historyIsListedSearchedAndFilteredByMonth() {
        MeetingHistoryActivity history = history(MeetingFragmentTest.meetingTab(Session.MEMBER, Session.MEMBER_PASSWORD));
        Screens.row(history, R.id.lv_mettingHistory, "项目周例会");
        Screens.row(history, R.id.lv_mettingHistory, "季度销售复盘会");

        // The search field is reached through v_no_edit before any text goes in.
        Screens.click(history.findViewById(R.id.v_no_edit));
        Ui.search(history.findViewById(R.id.et_search), "复盘");
        // The running meeting's title does not contain the query, so success means Screens.shown
        // no longer finds its row.
        Ui.waitFor("only the matching meeting", () -> Screens.shown(history, R.id.lv_mettingHistory, "项目周例会") == null);
        Screens.row(history, R.id.lv_mettingHistory, "季度销售复盘会");
        // Cancel drops the query, so the full list, including the running meeting, is expected
        // again.
        Screens.click(history.findViewById(R.id.tv_cancel));
        Screens.row(history, R.id.lv_mettingHistory, "项目周例会");

        pickMonth(history, 0);
        assertEquals(YearMonth.now().toString(), ((TextView) history.findViewById(R.id.tv_meetingdata)).getText().toString());
        Screens.row(history, R.id.lv_mettingHistory, "项目周例会");
        // The year 2000 is a month with no meetings, so the list gives way to the empty picture.
        pickMonth(history, 2000);
        Ui.waitFor("the empty picture", () -> history.findViewById(R.id.image_meet_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void pastMeetingIsRestartedOnTheForm() {
        MainActivity main = MeetingFragmentTest.meetingTab(Session.MEMBER, Session.MEMBER_PASSWORD);
        MeetingHistoryActivity history = history(main);
        // button1 is the past meeting's restart button, which should close the history and fill
        // the meeting form on MainActivity.
        Screens.click(Screens.row(history, R.id.lv_mettingHistory, "季度销售复盘会").findViewById(R.id.button1));

        assertTrue(history.isFinishing());
        Ui.waitFor("the form to fill", () -> "季度销售复盘会".equals(((EditText) main.findViewById(R.id.et_input_theme)).getText().toString()));
        // The attendees of the past meeting come back in the form in this order.
        assertEquals(java.util.List.of("刘建国", "王芳", "赵磊"), MeetingFragmentTest.attendees(main));
        assertTrue(main.findViewById(R.id.bt_create_and_screenshot).isClickable());
    }

    @Test
    public void runningMeetingIsEnteredAgain() {
        MeetingHistoryActivity history = history(MeetingFragmentTest.meetingTab(Session.MEMBER, Session.MEMBER_PASSWORD));
        Ui.waitFor("the enter button", () -> {
            View row = Screens.shown(history, R.id.lv_mettingHistory, "项目周例会");
            return row != null && row.findViewById(R.id.enter_meeting).getVisibility() == View.VISIBLE;
        });
        // A finished meeting's row shows button1 where a running meeting's row shows
        // enter_meeting.
        assertEquals(View.VISIBLE, Screens.shown(history, R.id.lv_mettingHistory, "季度销售复盘会").findViewById(R.id.button1).getVisibility());
        Screens.click(Screens.shown(history, R.id.lv_mettingHistory, "项目周例会").findViewById(R.id.enter_meeting));
        Intent entered = Ui.waitForStart(history, ChatAudioActivity.class);
        // Entering again passes the running meeting's conference number to the audio meeting
        // screen.
        assertEquals("M20004", entered.getStringExtra("conferenceNo"));
    }

    // A past meeting's details show its title again where the conference number belongs.
    @Test
    public void detailsShowTheConferenceNumber() {
        // The details screen is launched directly with the two extras the history would supply,
        // after logging the member in.
        Session.login(Session.MEMBER, Session.MEMBER_PASSWORD);
        Intent open = new Intent(ApplicationProvider.getApplicationContext(), MeetingHistoryDetailsActivity.class)
                .putExtra("conferenceNo", "M20001").putExtra("meetingType", "audio");
        MeetingHistoryDetailsActivity details = Screens.launch(MeetingHistoryDetailsActivity.class, open);
        Ui.waitFor("the details", () -> "季度销售复盘会".equals(((TextView) details.findViewById(R.id.meet_title)).getText().toString()));
        // Once the title has loaded, the conferenceNo field must show the number rather than the
        // title.
        assertEquals("M20001", ((TextView) details.findViewById(R.id.conferenceNo)).getText().toString());
    }
}

/*
 * Robolectric tests of the call tab, each opened through CallTab.open, which logs the member in,
 * sets the call way and pages the first history list to its end. They cover the history pages
 * under day titles, paging back and refreshing, relative day titles, a missed-call broadcast sent
 * while the tab is hidden, row taps and detail icons, and the dial pad's formatting. They also
 * cover the three call routes the route icon cycles through, which CloudPrefs stores as 分机, 本地 and
 * 总机. In online mode a call is not a started screen but a DeptInfo event on the EventBus, caught
 * by the Calls subscriber. The helpers at the end find rows, open the pad, press keys and read
 * texts.
 */
package com.talromex.hb.cloud.call;

import static com.talromex.hb.cloud.call.CallTab.day;
import static com.talromex.hb.cloud.call.CallTab.list;
import static com.talromex.hb.cloud.call.CallTab.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.core.app.ApplicationProvider;

import com.talromex.adapter.BravhCallHistoryListAdapter;
import com.talromex.entity.CallInfo;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.Corpinhb;
import com.talromex.event.DeptInfo;
import com.talromex.global.Global;
import com.talromex.hb.cloud.contacts.ContactInfoActivity;
import com.talromex.hunan.cloud.all.R;
import com.talromex.util.CloudPrefs;
import com.talromex.util.DateUtil;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class CallTabTest {

    /**
     * The full all-calls page as CallTab.rows renders it: each day title "-- yyyy-MM-dd" followed
     * by the other party's number, for calls 1, 2, 40 and 41 days back, with today's calls
     * excluded.
     */
    private static final List<String> ALL = Arrays.asList(day(1), "13807310004", day(2), "13973100104", day(40), "13973100105", day(41), "13973100106");

    @Test
    public void callTabShowsTheHistoryUnderDayTitlesWithThePadClosed() {
        ZJCallHistroyFragment tab = CallTab.open("callBack");

        View root = tab.getView();
        // The tab opens on the all-calls page with the dial pad hidden and the route chooser bar
        // shown.
        assertTrue(tab.isVisible() && ((RadioButton) root.findViewById(R.id.all_app_call)).isChecked());
        assertEquals(View.GONE, root.findViewById(R.id.ll_bohao).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_choose_call).getVisibility());
        // Only the two most recent days are compared here, and the whole list is the next test's
        // subject.
        assertEquals(ALL.subList(0, 4), rows(tab, 0).subList(0, 4));
    }

    @Test
    public void allAndMissedCallsPageBackTwoYearsAndRefresh() throws Exception {
        ZJCallHistroyFragment tab = CallTab.open("callBack");
        // calls 40 days back come from an older window; the one 740 days back is past the two years
        assertEquals(ALL, rows(tab, 0));

        // miss_call switches to page 1, which pages back on its own list, so it is settled
        // separately.
        tab.getView().findViewById(R.id.miss_call).performClick();
        CallTab.settle(tab, 1);
        // Only the calls 2 and 41 days back were missed, so the missed page holds those two days.
        assertEquals(Arrays.asList(day(2), "13973100104", day(41), "13973100106"), rows(tab, 1));
        // Viewing the missed calls resets the unread push count to 0.
        assertEquals(0, Global.getGlobal().getPushCount());

        SwipeRefreshLayout swipe = tab.pageFragments.get(0).getView().findViewById(R.id.swipe);
        // SwipeRefreshLayout keeps its listener in the private mListener field, so the refresh a
        // swipe would trigger is invoked by reflection.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // A refreshed list restarts from the newest page and is no longer at its end, which
        // distinguishes it from the old, fully paged list.
        Ui.waitFor("the list to start again from the newest calls", () -> !CallTab.atEnd(tab, 0));
        CallTab.settle(tab, 0);
        assertEquals(ALL, rows(tab, 0));
    }

    // A call made at midnight sat under a blank day title instead of "today".
    @Test
    public void aCallAtMidnightIsTitledToday() {
        Context context = ApplicationProvider.getApplicationContext();
        String today = context.getString(R.string.today);
        // A time of exactly 00:00:00 today, given as a string or as local start-of-day
        // milliseconds, must still get the "today" title.
        assertEquals(today, DateUtil.formatRelativeDateString(context, LocalDate.now() + " 00:00:00"));
        long midnight = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        assertEquals(today, DateUtil.formatRelativeDateMillis(context, midnight));
        // a time in another form is titled by its date as given, where it stopped the list
        assertEquals("2024/01/05", DateUtil.formatRelativeDateString(context, "2024/01/05 10:00:00"));
    }

    // A call that ended before the call tab was first shown stopped the app.
    @Test
    public void aMissedCallBeforeTheTabIsShownWaitsForIt() {
        // The fragment manager of a live call tab is reused to host a second, fresh tab.
        FragmentManager screens = CallTab.open("callBack").getParentFragmentManager();
        ZJCallHistroyFragment tab = ZJCallHistroyFragment.newInstance();
        // The new tab is added hidden and committed at once, so the broadcast below reaches it
        // before it is ever shown.
        screens.beginTransaction().add(android.R.id.content, tab).hide(tab).commitNow();
        Global.getGlobal().setPushCount(1);
        LocalBroadcastManager.getInstance(tab.getContext()).sendBroadcast(new Intent("unread_call_message"));
        // Idling the main looper delivers the local broadcast while the tab is still hidden.
        shadowOf(Looper.getMainLooper()).idle();
        screens.beginTransaction().show(tab).commitNow();
        // When the tab is shown, the missed-call badge must be visible.
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.new_miss_call).getVisibility());
    }

    @Test
    public void tappingAHistoryRowPutsItsNumberOnThePad() {
        ZJCallHistroyFragment tab = CallTab.open("callBack");

        row(tab, "13807310004").performClick();
        Ui.waitFor("the pad to open", () -> tab.isDialPadVisible());
        // An 11-digit number goes on the pad in groups of 3, 4 and 4 digits separated by spaces.
        assertEquals("138 0731 0004", text(tab, R.id.et_phone_num));
    }

    @Test
    public void historyIconOpensTheOtherPartysDetail() {
        ZJCallHistroyFragment tab = CallTab.open("callBack");

        row(tab, "13807310004").findViewById(R.id.iv_query).performClick();
        Intent detail = Ui.waitForStart(tab.getActivity(), ContactInfoActivity.class);
        // A colleague's number opens the contact detail with way 1 and the colleague's CorphbInfo,
        // plus the number tapped.
        assertEquals(1, detail.getIntExtra("openContactInfoWay", 0));
        assertEquals("赵磊", ((CorphbInfo) detail.getSerializableExtra("callInfo")).getUserName());
        assertEquals("13807310004", detail.getStringExtra("bindPhoneCallList"));

        // a customer's number opens the customer, a stranger's the unknown-number detail
        row(tab, "13973100104").findViewById(R.id.iv_query).performClick();
        Intent customer = Ui.waitForStart(tab.getActivity(), ContactInfoActivity.class);
        // A customer's number opens the detail with way 5 and the customer's Corpinhb, and an
        // unknown number gets userType 0 with the call itself as noCallInfo.
        assertEquals(5, customer.getIntExtra("openContactInfoWay", 0));
        assertEquals("C004", ((Corpinhb) customer.getSerializableExtra("corpinhb")).getCustId());
        row(tab, "13973100105").findViewById(R.id.iv_query).performClick();
        Intent stranger = Ui.waitForStart(tab.getActivity(), ContactInfoActivity.class);
        assertEquals(0, stranger.getIntExtra("userType", -1));
        assertEquals("13973100105", ((CallInfo) stranger.getSerializableExtra("noCallInfo")).getCaller());
    }

    @Test
    public void typingOnThePadFormatsTheNumber() {
        ZJCallHistroyFragment tab = CallTab.open("callBack");
        openPad(tab);

        // Typing 13800138000 gives "138 0013 8000", and iv_delete removes the last digit to give
        // "138 0013 800".
        type(tab, "13800138000");
        assertEquals("138 0013 8000", text(tab, R.id.et_phone_num));
        click(tab, R.id.iv_delete);
        assertEquals("138 0013 800", text(tab, R.id.et_phone_num));
        type(tab, "0123456789");
        // 10 more digits after those 10 make 20 typed in all, and only the field's length, 18, is
        // checked.
        assertEquals(18, text(tab, R.id.et_phone_num).length());
        click(tab, R.id.iv_call_close);
        // Closing the pad hides it and empties the number.
        assertFalse(tab.isDialPadVisible());
        assertEquals("", text(tab, R.id.et_phone_num));
    }

    @Test
    public void switchboardAndExtensionCallsGoOutAsCallBackOrOnline() {
        ZJCallHistroyFragment tab = CallTab.open("callBack");
        openPad(tab);
        click(tab, R.id.ll_call_zongji);
        // Calling with an empty pad only shows the please_input_call_phone toast and starts
        // nothing.
        assertEquals(tab.getString(R.string.please_input_call_phone), ShadowToast.getTextOfLatestToast());

        type(tab, "13800138000");
        click(tab, R.id.ll_call_zongji);
        Intent call = Ui.waitForStart(tab.getActivity(), CallShowActivity.class);
        assertEquals("13800138000", call.getStringExtra("called"));
        assertEquals("pbx", call.getStringExtra("showNumberType"));
        // Starting the call-back screen also clears the pad.
        assertEquals("", text(tab, R.id.et_phone_num));

        click(tab, R.id.iv_call_close);
        // With the pad closed, the route icon cycles the route, and the first step from the
        // default is the extension.
        click(tab, R.id.iv_change_call); // the route becomes the extension
        openPad(tab);
        type(tab, "8004");
        click(tab, R.id.ll_call_fenji);
        assertEquals("ext", Ui.waitForStart(tab.getActivity(), CallShowActivity.class).getStringExtra("showNumberType"));

        // online: the call tab hands the number to MainActivity's in-app call
        CloudPrefs.setCallbackStatus(tab.getContext(), "online");
        // Online calls start no screen, so Calls is registered only around the click that posts
        // the DeptInfo event, and unregistered before the assertions.
        Calls calls = new Calls();
        EventBus.getDefault().register(calls);
        type(tab, "13800138000");
        click(tab, R.id.ll_call_zongji);
        EventBus.getDefault().unregister(calls);
        // The event carries the route in its remark and the dialled number in its title.
        assertEquals("pbx", calls.last.getRemark());
        assertEquals("13800138000", calls.last.getTitle());
    }

    @Test
    public void localRouteCallsThroughThePhonesDialler() {
        ZJCallHistroyFragment tab = CallTab.open("callBack");
        // CALL_PHONE is granted first, since the local route dials through the system's
        // ACTION_CALL.
        shadowOf(tab.getActivity().getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(tab, R.id.iv_change_call);
        // Two taps take the route from the default through the extension to 本地, the local route.
        click(tab, R.id.iv_change_call);
        assertEquals("本地", CloudPrefs.getChangeCallType(tab.getContext()));
        openPad(tab);
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.ll_call_benji).getVisibility());
        click(tab, R.id.ll_call_benji);
        assertEquals(tab.getString(R.string.please_input_call_phone), ShadowToast.getTextOfLatestToast());

        type(tab, "13800138000");
        click(tab, R.id.ll_call_benji);
        // Robolectric records the ACTION_CALL Intent instead of dialling, and its data is the
        // typed number as a tel: URI.
        Intent dial = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13800138000", dial.getDataString());
    }

    @Test
    public void aMaskedNumberIsCalledByItsRealDigits() {
        ZJCallHistroyFragment tab = CallTab.open("callBack", true);
        shadowOf(tab.getActivity().getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(tab, R.id.iv_change_call);
        click(tab, R.id.iv_change_call);
        row(tab, "13807310004").performClick();
        Ui.waitFor("the pad to open", () -> tab.isDialPadVisible());
        // With masking on, the pad shows the number without its middle digits.
        assertFalse(text(tab, R.id.et_phone_num).contains("0731"));

        click(tab, R.id.ll_call_benji);
        // The dialler still receives the real, unmasked number.
        assertEquals("tel:13807310004", shadowOf(tab.getActivity()).getNextStartedActivity().getDataString());

        // the route chooser's switchboard call
        row(tab, "13807310004").performClick();
        // With a number on the pad, the route icon opens the chooser dialog instead of cycling,
        // and its switchboard button calls the real number.
        click(tab, R.id.iv_change_call);
        ShadowDialog.getLatestDialog().findViewById(R.id.call_pbx).performClick();
        assertEquals("13807310004", Ui.waitForStart(tab.getActivity(), CallShowActivity.class).getStringExtra("called"));
    }

    @Test
    public void routeIconCyclesTheRouteOrOpensTheChooser() {
        ZJCallHistroyFragment tab = CallTab.open("callBack");
        View root = tab.getView();
        String[] routes = {"分机", "本地", "总机"};
        int[] shown = {R.id.ll_call_fenji, R.id.ll_call_benji, R.id.ll_call_zongji};
        // Each of three taps moves to the next route in 分机, 本地, 总机 order and shows that route's
        // call button, and the third tap returns the route to the switchboard.
        for (int i = 0; i < 3; i++) {
            click(tab, R.id.iv_change_call);
            assertEquals(routes[i], CloudPrefs.getChangeCallType(tab.getContext()));
            assertEquals(View.VISIBLE, root.findViewById(shown[i]).getVisibility());
        }

        openPad(tab);
        type(tab, "13800138000");
        // A number on the pad makes the icon open the chooser, whose header is the call_space text
        // followed by the formatted number.
        click(tab, R.id.iv_change_call);
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertEquals(tab.getString(R.string.call_space) + "138 0013 8000", ((TextView) chooser.findViewById(R.id.call_phone)).getText().toString());
        // call_binding places an extension call, stores the extension as the route and dismisses
        // the chooser.
        chooser.findViewById(R.id.call_binding).performClick();
        assertEquals("ext", Ui.waitForStart(tab.getActivity(), CallShowActivity.class).getStringExtra("showNumberType"));
        assertEquals("分机", CloudPrefs.getChangeCallType(tab.getContext()));
        assertFalse(chooser.isShowing());
    }

    public static class Calls {
        DeptInfo last;

        @Subscribe
        public void onEvent(DeptInfo call) {
            last = call;
        }
    }

    /** The row view of the call with this number on the all-calls page. */
    static View row(ZJCallHistroyFragment tab, String number) {
        // Searches page 0's adapter data, not the views, because RecyclerView binds only rows near
        // the screen.
        BravhCallHistoryListAdapter adapter = (BravhCallHistoryListAdapter) list(tab, 0).getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            com.talromex.entity.CallInfo call = adapter.getData().get(i).getCallInfo();
            // The same rule as CallTab.rows picks the other party: the caller when callFlag is 2,
            // otherwise the called number; day-title entries are skipped.
            if (!call.isTitle() && number.equals(call.getCallFlag() == 2 ? call.getCaller() : call.getCalled())) {
                int position = i;
                // Scrolls to the row and waits until a view holder is bound at that position
                // before returning its view.
                list(tab, 0).scrollToPosition(position);
                Ui.waitFor("the row on screen", () -> list(tab, 0).findViewHolderForAdapterPosition(position) != null);
                return list(tab, 0).findViewHolderForAdapterPosition(position).itemView;
            }
        }
        // If no call has this number, the test fails here rather than on a null view.
        throw new AssertionError("no row for " + number);
    }

    static void openPad(ZJCallHistroyFragment tab) {
        click(tab, R.id.ll_open_pan);
        Ui.waitFor("the pad to open", tab::isDialPadVisible);
    }

    static void type(ZJCallHistroyFragment tab, String digits) {
        // Key views indexed by digit, so c - '0' maps '8' to index 8; a non-digit character would
        // fall outside the array.
        int[] keys = {R.id.ll_text_0, R.id.ll_text_1, R.id.ll_text_2, R.id.ll_text_3, R.id.ll_text_4,
                R.id.ll_text_5, R.id.ll_text_6, R.id.ll_text_7, R.id.ll_text_8, R.id.ll_text_9};
        for (char c : digits.toCharArray()) {
            click(tab, keys[c - '0']);
        }
    }

    static void click(ZJCallHistroyFragment tab, int id) {
        tab.getView().findViewById(id).performClick();
        // The wait's condition is always true; the call is used for what Ui.waitFor does before it
        // checks, not for any condition of its own.
        Ui.waitFor("the click", () -> true);
    }

    static String text(ZJCallHistroyFragment tab, int id) {
        return ((TextView) tab.getView().findViewById(id)).getText().toString();
    }
}

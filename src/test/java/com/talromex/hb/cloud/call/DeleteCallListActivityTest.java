/*
 * Drives the call history's delete-records screen under Robolectric. Records are chosen by tapping
 * list rows, the confirm label's count is checked against the sure_count string, and deletion goes
 * through the confirmation dialog. The helpers read the adapter directly: numbers collects the
 * phone text of every non-title row, and tap finds a record by its other party's number and clicks
 * that row. The first test reaches the screen from the call tab, so that the tab's reload can be
 * checked after the delete. The other two launch the screen directly after a member login.
 */
package com.talromex.hb.cloud.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.talromex.entity.CallInfo;
import com.talromex.hunan.cloud.all.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testing.Session;
import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class DeleteCallListActivityTest {

    @Test
    public void chosenRecordsAreDeletedAndTheHistoryReloads() {
        // The tab's activity is the one that starts the delete screen, so it is the activity
        // handed to waitForStart below.
        ZJCallHistroyFragment tab = CallTab.open("callBack");
        CallTabTest.openPad(tab);
        CallTabTest.click(tab, R.id.ll_delect_number);
        // The intent captured from the tab is launched as is, so the delete screen gets the same
        // extras a real tap would give it.
        DeleteCallListActivity delete = Ui.launch(DeleteCallListActivity.class, Ui.waitForStart(tab.getActivity(), DeleteCallListActivity.class));
        ListView list = delete.findViewById(R.id.lv_delete);
        // The list fills after the records arrive. Tapping before this wait would make tap throw
        // its "no record" AssertionError.
        Ui.waitFor("the records", () -> numbers(list).contains("13973100105"));

        tap(list, "13973100105");
        tap(list, "13973100106");
        TextView sure = delete.findViewById(R.id.tv_del_sure);
        // Two records chosen, so the confirm label must read sure_count formatted with "2".
        assertEquals(delete.getString(R.string.sure_count, "2"), sure.getText().toString());
        sure.performClick();
        // Tapping the label opens the confirmation as the latest dialog, and its tv_suer_del item
        // carries out the delete.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_suer_del).performClick();

        // Only one removal is waited on; the next lines check that the second chosen number is
        // gone too and that the unchosen 13973100104 stays.
        Ui.waitFor("the records to go", () -> !numbers(list).contains("13973100105"));
        assertFalse(numbers(list).contains("13973100106"));
        assertTrue(numbers(list).contains("13973100104"));
        // After the delete the chosen count is back to zero.
        assertEquals(delete.getString(R.string.sure_count, "0"), sure.getText().toString());
        // The call tab reloads after the delete. Read through CallTab.rows, its rows alternate a
        // day header and a number, so two days with one record each remain.
        Ui.waitFor("the call tab to reload", () -> CallTab.rows(tab, 0).equals(Arrays.asList(CallTab.day(1), "13807310004", CallTab.day(2), "13973100104")));
    }

    @Test
    public void selectAllTogglesEveryRecordAndNothingChosenAsksNothing() {
        Session.login(Session.MEMBER, Session.MEMBER_PASSWORD);
        DeleteCallListActivity delete = Ui.launch(DeleteCallListActivity.class, null);
        ListView list = delete.findViewById(R.id.lv_delete);
        Ui.waitFor("the records", () -> numbers(list).contains("13973100105"));
        // The latest dialog is saved first. With nothing chosen, tapping the label must open no
        // dialog, so the latest dialog is still the same object afterwards.
        Dialog before = ShadowDialog.getLatestDialog();
        TextView sure = delete.findViewById(R.id.tv_del_sure);
        sure.performClick();
        assertEquals(before, ShadowDialog.getLatestDialog());

        delete.findViewById(R.id.ll_del_all).performClick();
        // Select-all chooses every non-title row, so the label's count equals the size of
        // numbers(list), not the adapter count with its day headers.
        assertEquals(delete.getString(R.string.sure_count, String.valueOf(numbers(list).size())), sure.getText().toString());
        assertTrue(((CheckBox) delete.findViewById(R.id.check_all_del)).isChecked());
        tap(list, "13973100105");
        // Unchoosing one record clears the check-all box even though the rest stay chosen.
        assertFalse(((CheckBox) delete.findViewById(R.id.check_all_del)).isChecked());
        delete.findViewById(R.id.ll_del_all).performClick();
        // From a partial choice, two select-all clicks end with nothing chosen, and the count
        // shows 0.
        delete.findViewById(R.id.ll_del_all).performClick();
        assertEquals(delete.getString(R.string.sure_count, "0"), sure.getText().toString());
    }

    // Tapping a day's header row counts it as a chosen record.
    @Test
    public void tappingADayHeaderChoosesNothing() {
        Session.login(Session.MEMBER, Session.MEMBER_PASSWORD);
        DeleteCallListActivity delete = Ui.launch(DeleteCallListActivity.class, null);
        ListView list = delete.findViewById(R.id.lv_delete);
        Ui.waitFor("the records", () -> numbers(list).contains("13973100105"));
        // Row 0 is a day header (isTitle), so the click below lands on a header and not on a
        // record.
        assertTrue(((CallInfo) list.getAdapter().getItem(0)).isTitle());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // The header click leaves the chosen count at 0.
        assertEquals(delete.getString(R.string.sure_count, "0"), ((TextView) delete.findViewById(R.id.tv_del_sure)).getText().toString());
    }

    /**
     * Builds each row afresh through getView with a null convertView instead of reading on-screen
     * children, so rows outside the visible area are included; the order is the list's order.
     */
    private static List<String> numbers(ListView list) {
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            CallInfo call = (CallInfo) list.getAdapter().getItem(i);
            if (!call.isTitle()) {
                numbers.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_phone)).getText().toString());
            }
        }
        return numbers;
    }

    private static void tap(ListView list, String number) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            CallInfo call = (CallInfo) list.getAdapter().getItem(i);
            // The other party is the caller when callFlag is 2 and the called number otherwise, so
            // a number matches whichever side the record shows.
            if (!call.isTitle() && number.equals(call.getCallFlag() == 2 ? call.getCaller() : call.getCalled())) {
                // Only the first matching record is clicked; position and id are both passed as
                // the adapter index.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        // Reached only when no record row shows the number, which fails the test.
        throw new AssertionError("no record " + number);
    }
}

/*
 * Checks the extension tool, which has two child pages: ExtSettingOneFragment assigns one
 * extension to one member, and ExtSettingAllFragment hands out extensions in a batch to chosen
 * departments. open goes through the admin home first, because that screen stores the count of
 * free extensions in CloudPrefs before the tool is opened. Each field is filled through a picker
 * activity or a bottom sheet, and returnFrom hands the picker's result back to the host by hand.
 * Later tests rely on earlier server-side changes within the same test, such as a short number
 * that is taken once it has been assigned.
 */
package com.talromex.hb.cloud.home_page.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talromex.hunan.cloud.all.R;
import com.talromex.util.CloudPrefs;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testing.Admin;
import testing.Rows;
import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class ExtSettingFragmentTest {

    /**
     * Set by open() and replaced in aBatchLowersTheFreeCountOnce; every helper that waits for a
     * started picker or reads a toast string uses it.
     */
    private HostFirstActivity host;

    /** Opens the extension tool from the admin home, which first stores how many extensions are free. */
    private void open() {
        MainActivity main = Ui.launch(MainActivity.class, Admin.login());
        main.findViewById(R.id.btn_home).performClick();
        // The tool is opened only once this count is stored, so that the batch page sees a real
        // free count.
        Ui.waitFor("the free extensions", () -> !CloudPrefs.getCountUnusedExtension(main).isEmpty());
        // get() throws if the home tab holds no HostFirstFragment, which fails the test at this
        // point.
        View tile = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HostFirstFragment)
                .findFirst().get().getView().findViewById(R.id.ll_etx_setting);
        tile.performClick();
        host = Ui.launch(HostFirstActivity.class, Ui.waitForStart(main, HostFirstActivity.class));
    }

    /**
     * Finds the child page of the given type inside ExtSettingFragment and waits until it exists
     * and has a view; the one-slot array lets the lambda hand the match back out.
     */
    private View page(Class<? extends Fragment> type) {
        ExtSettingFragment ext = (ExtSettingFragment) host.getSupportFragmentManager().findFragmentById(R.id.fragment_host_first);
        Fragment[] page = new Fragment[1];
        Ui.waitFor("the " + type.getSimpleName(), () -> (page[0] = ext.getChildFragmentManager().getFragments().stream()
                .filter(type::isInstance).findFirst().orElse(null)) != null && page[0].getView() != null);
        return page[0].getView();
    }

    /** Taps a row that opens a picker and returns the picker as started. */
    private <T extends Activity> T picker(View row, Class<T> type) {
        row.performClick();
        // The picker is launched from the intent the host started, so it gets the same extras and
        // request as in the app.
        return Ui.launch(type, Ui.waitForStart(host, type));
    }

    /** Hands what the picker set back to the form, as the system does when it closes. */
    private void returnFrom(Activity picker) {
        // Fails at once if the picker did not finish itself, since its result would then never
        // reach the form.
        assertTrue(picker.isFinishing());
        // The picker's starting intent matches the result to the request the host made, and the
        // result code and intent are taken from what the picker set.
        shadowOf(host).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Runs the work queued on the main looper so the form is updated before the next
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private void pickPhone(View one, int position) {
        ExtSettingBindPhoneActivity phones = picker(one.findViewById(R.id.rl_ext_phone_number), ExtSettingBindPhoneActivity.class);
        GridView grid = phones.findViewById(R.id.gv_participants);
        // The grid is expected to hold exactly four free phones; the item is clicked with its
        // position used as both position and id.
        Ui.waitFor("the free phones", () -> grid.getAdapter().getCount() == 4);
        grid.performItemClick(Rows.of(grid, position), position, position);
        returnFrom(phones);
    }

    private void pickMember(View one, String name) {
        ExtSettingBindPhoneActivity members = picker(one.findViewById(R.id.rl_ext_user), ExtSettingBindPhoneActivity.class);
        RecyclerView list = members.findViewById(R.id.lv_ext_user);
        // Three rows are expected: one letter row and two members. Rows without a name view, such
        // as letter rows, are skipped, and each row whose name matches is tapped. If no name
        // matches, nothing is chosen but the result is still returned.
        Ui.waitFor("the members without extension", () -> Rows.count(list) == 3);
        for (int i = 0; i < Rows.count(list); i++) {
            View row = Rows.of(list, i);
            if (row.findViewById(R.id.name) != null && name.equals(text(row, R.id.name))) {
                row.findViewById(R.id.rl_root_normal).performClick();
            }
        }
        returnFrom(members);
    }

    /**
     * The check runs after typing and its answer arrives later, so the helper waits for the exact
     * warning text.
     */
    private void typeShortNumber(View one, String number, String answer) {
        ((EditText) one.findViewById(R.id.et_ext_short_number)).setText(number);
        Ui.waitFor("the check of " + number, () -> answer.equals(text(one, R.id.tv_warning)));
    }

    /**
     * Expects the tap to open a dialog and clicks the option in the most recently shown one.
     */
    private void pick(View row, int option) {
        row.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(option).performClick();
    }

    private void chooseRange(View all, boolean everything, int expected) {
        DistributeRangeActivity range = picker(all.findViewById(R.id.rl_ext_range), DistributeRangeActivity.class);
        RecyclerView depts = range.findViewById(R.id.select_depart_list);
        // Waits for the expected number of departments. "Select all" needs the looper idled so its
        // queued updates run before confirming; otherwise only the first department is tapped.
        Ui.waitFor("the departments", () -> Rows.count(depts) == expected);
        if (everything) {
            range.findViewById(R.id.select_all).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } else {
            Rows.of(depts, 0).findViewById(R.id.root_view).performClick();
        }
        range.findViewById(R.id.tv_choose_sure).performClick();
        returnFrom(range);
    }

    @Test
    public void aFreePhoneIsChosenFromTheGrid() {
        open();
        View one = page(ExtSettingOneFragment.class);
        ExtSettingBindPhoneActivity phones = picker(one.findViewById(R.id.rl_ext_phone_number), ExtSettingBindPhoneActivity.class);
        GridView grid = phones.findViewById(R.id.gv_participants);
        Ui.waitFor("the free phones", () -> grid.getAdapter().getCount() == 4);
        assertEquals("8006", text(Rows.of(grid, 0), R.id.extPhoneInfoList));
        // "Change batch": page 2 is empty, so the first page comes back.
        Object firstBatch = grid.getAdapter();
        phones.findViewById(R.id.ll_change_bind_phone_list).performClick();
        Ui.waitFor("the next batch", () -> grid.getAdapter() != firstBatch && grid.getAdapter().getCount() == 4);
        grid.performItemClick(Rows.of(grid, 1), 1, 1);
        returnFrom(phones);
        // Grid index 1 of the returned batch is the phone shown on the form.
        assertEquals("8008", text(one, R.id.tv_ext_phone_number));
    }

    @Test
    public void aMemberWithoutExtensionIsChosenFromTheLetteredList() {
        open();
        View one = page(ExtSettingOneFragment.class);
        ExtSettingBindPhoneActivity members = picker(one.findViewById(R.id.rl_ext_user), ExtSettingBindPhoneActivity.class);
        RecyclerView list = members.findViewById(R.id.lv_ext_user);
        Ui.waitFor("the members without extension", () -> Rows.count(list) == 3);
        // The first row is a letter header; the two member rows follow it, in the order checked
        // here.
        assertEquals("Z", text(Rows.of(list, 0), R.id.tv_data));
        assertEquals(Arrays.asList("周强", "郑浩"), Arrays.asList(text(Rows.of(list, 1), R.id.name), text(Rows.of(list, 2), R.id.name)));
        members.findViewById(R.id.v_no_edit).performClick();
        EditText search = members.findViewById(R.id.et_search);
        search.setText("郑");
        // The search runs on the keyboard's search action, and the single remaining row is
        // asserted with no wait.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(1, Rows.count(list));
        Rows.of(list, 0).findViewById(R.id.rl_root_normal).performClick();
        returnFrom(members);
        assertEquals("郑浩", text(one, R.id.tv_ext_user));
    }

    @Test
    public void aShortNumberIsCheckedAsItIsTyped() {
        open();
        View one = page(ExtSettingOneFragment.class);
        typeShortNumber(one, "8002", "该短号已被占用");
        typeShortNumber(one, "8066", "该短号可以使用");
        // Fewer than four digits: a warning, and 0, 1 or 9 first clears the field.
        ((EditText) one.findViewById(R.id.et_ext_short_number)).setText("86");
        assertEquals(host.getString(R.string.short_num_limit), text(one, R.id.tv_warning));
        ((EditText) one.findViewById(R.id.et_ext_short_number)).setText("9");
        assertEquals(host.getString(R.string.only_num_limit), text(one, R.id.tv_warning));
        assertEquals("", text(one, R.id.et_ext_short_number));
    }

    @Test
    public void anExtensionIsAssignedToAMember() {
        open();
        View one = page(ExtSettingOneFragment.class);
        pickPhone(one, 0);
        typeShortNumber(one, "8006", "该短号可以使用");
        pickMember(one, "周强");
        pick(one.findViewById(R.id.rl_ext_call_type), R.id.tv_can_call_long);
        // Save becomes clickable once phone, short number, member and call type are all set and
        // the short number is free.
        assertTrue(one.findViewById(R.id.tv_eex_save).isClickable());
        one.findViewById(R.id.tv_eex_save).performClick();
        Ui.waitFor("the assignment", () -> host.getString(R.string.distribute_suc).equals(ShadowToast.getTextOfLatestToast()));
        // After a successful assignment the member field is cleared for the next one.
        assertEquals("", text(one, R.id.tv_ext_user));
        // The short number is now taken, and the member left the list of those without one.
        typeShortNumber(one, "8006", "该短号已被占用");
        ExtSettingBindPhoneActivity members = picker(one.findViewById(R.id.rl_ext_user), ExtSettingBindPhoneActivity.class);
        RecyclerView list = members.findViewById(R.id.lv_ext_user);
        // The member list is loaded again and now holds one member fewer than before the
        // assignment.
        Ui.waitFor("the members without extension", () -> Rows.count(list) == 2);
        assertEquals("郑浩", text(Rows.of(list, 1), R.id.name));
    }

    @Test
    public void anIncompleteOrTakenAssignmentIsNotSent() {
        open();
        View one = page(ExtSettingOneFragment.class);
        // The checks run in a fixed order, phone, then short number, then member; each toast is
        // read straight after the click and names the first missing field.
        one.findViewById(R.id.tv_eex_save).performClick();
        assertEquals(host.getString(R.string.unit_extension_can_not_null), ShadowToast.getTextOfLatestToast());
        pickPhone(one, 0);
        one.findViewById(R.id.tv_eex_save).performClick();
        assertEquals(host.getString(R.string.extension_cornet_can_not_null), ShadowToast.getTextOfLatestToast());
        typeShortNumber(one, "8066", "该短号可以使用");
        one.findViewById(R.id.tv_eex_save).performClick();
        assertEquals(host.getString(R.string.distribute_member_can_not_null), ShadowToast.getTextOfLatestToast());
        pickMember(one, "周强");
        typeShortNumber(one, "8002", "该短号已被占用");
        // A taken short number turns save off instead of raising a toast.
        assertFalse(one.findViewById(R.id.tv_eex_save).isClickable());
    }

    @Test
    public void extensionsAreDistributedInBatchFromTheChosenFirstDigit() {
        open();
        View all = page(ExtSettingAllFragment.class);
        pick(all.findViewById(R.id.rl_ext_number_count), R.id.tv_four);
        pick(all.findViewById(R.id.rl_ext_number_first), R.id.tv_first_eight);
        // The first-digit field must show 9 after the tv_first_eight option; the checks after the
        // distribution rely on that digit.
        assertEquals("9", text(all, R.id.tv_ext_number_first));
        chooseRange(all, true, 2);
        // choose_people is formatted with the member count, "2", that the chosen range covers.
        assertEquals(host.getString(R.string.choose_people, "2"), text(all, R.id.tv_ext_range));
        assertTrue(all.findViewById(R.id.tv_eex_save).isClickable());
        all.findViewById(R.id.tv_eex_save).performClick();
        Ui.waitFor("the distribution", () -> host.getString(R.string.distribute_suc).equals(ShadowToast.getTextOfLatestToast()));
        // Both members got four-digit numbers that begin with 9.
        View one = page(ExtSettingOneFragment.class);
        typeShortNumber(one, "9001", "该短号已被占用");
        typeShortNumber(one, "9002", "该短号已被占用");
        typeShortNumber(one, "8006", "该短号可以使用");
    }

    @Test
    public void theRangeListsDepartmentsWithMembersToServe() {
        open();
        DistributeRangeActivity range = picker(page(ExtSettingAllFragment.class).findViewById(R.id.rl_ext_range), DistributeRangeActivity.class);
        RecyclerView depts = range.findViewById(R.id.select_depart_list);
        Ui.waitFor("the departments", () -> Rows.count(depts) == 2);
        assertEquals("销售部", text(Rows.of(depts, 0), R.id.dept_name));
        // Departments are listed in this order.
        assertEquals("财务部", text(Rows.of(depts, 1), R.id.dept_name));
        Rows.of(depts, 1).findViewById(R.id.root_view).performClick();
        RecyclerView chips = range.findViewById(R.id.select_list);
        assertEquals(1, Rows.count(chips));
        TextView sure = range.findViewById(R.id.tv_choose_sure);
        // The confirm label is a prefix string, the number of members chosen (1 here) and a suffix
        // string.
        assertEquals(host.getString(R.string.sure_people_count_ex) + 1 + host.getString(R.string.sure_people_count_af), sure.getText().toString());
        Rows.of(chips, 0).findViewById(R.id.view_delete_phone).performClick();
        // Removing the only chosen department leaves nothing to confirm, so the button is
        // disabled.
        assertFalse(sure.isEnabled());
        range.findViewById(R.id.select_all).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        sure.performClick();
        Intent chosen = shadowOf(range).getResultIntent();
        // The result carries the chosen department ids as a serializable list and their member
        // count; list equality compares the elements in order.
        assertEquals(new ArrayList<>(Arrays.asList("D02", "D04")), chosen.getSerializableExtra("addCorphbInfoList"));
        assertEquals(2, chosen.getIntExtra("count", 0));
    }

    @Test
    public void aBatchLowersTheFreeCountOnce() {
        open();
        // The admin home found two free extensions.
        CloudPrefs.setCountUnusedExtension(host, "2");
        // The host is relaunched with its own intent so the tool reads the count just stored.
        host = Ui.launch(HostFirstActivity.class, host.getIntent());
        View all = page(ExtSettingAllFragment.class);
        pick(all.findViewById(R.id.rl_ext_number_count), R.id.tv_four);
        pick(all.findViewById(R.id.rl_ext_number_first), R.id.tv_first_seven);
        // Only the first department is taken in the batch, leaving the other department's member
        // without an extension.
        chooseRange(all, false, 2);
        all.findViewById(R.id.tv_eex_save).performClick();
        Ui.waitFor("the distribution", () -> host.getString(R.string.distribute_suc).equals(ShadowToast.getTextOfLatestToast()));
        // One extension is left for the one member still without one.
        chooseRange(all, true, 1);
        // The warning stays hidden when the free count covers the selection; that holds only if
        // the batch lowered the count once.
        assertEquals(View.GONE, all.findViewById(R.id.tv_warning).getVisibility());
    }
}

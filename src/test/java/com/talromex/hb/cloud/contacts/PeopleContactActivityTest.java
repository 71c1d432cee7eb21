/*
 * Robolectric tests for the members screen of one contacts department, reached by tapping a
 * department on the department tree. Each test logs in as the admin, opens the tree screen and
 * clicks a department row. It then launches the members screen from the intent the tree screen
 * started. The tabbed fragments of that screen are inspected through their lists. The tests cover
 * the manager list kept apart from the name-ordered list, a unit department shown in both orders,
 * and deleting a member before a number search.
 */
package com.talromex.hb.cloud.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;
import com.talromex.hb.cloud.contacts.fragment.ContactDefaultOrderFragment;
import com.talromex.hb.cloud.contacts.fragment.ContactPinYinFragment;
import com.talromex.hunan.cloud.all.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testing.Admin;
import testing.Rows;
import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class PeopleContactActivityTest {


    /** From the tree screen given by its intent, taps the department without sub-departments and opens its members. */
    private static PeopleContactActivity openMembers(Intent tree, String dept) {
        // The tree loads its rows asynchronously, so the click waits until a row carrying the
        // department's name is bound.
        DeptContActivity from = Ui.launch(DeptContActivity.class, tree);
        RecyclerView list = from.findViewById(R.id.dept_contact_list);
        Ui.waitFor(dept, () -> ContactsTesting.named(list, dept) != null);
        ContactsTesting.named(list, dept).findViewById(R.id.root_view).performClick();
        // The members screen is launched with the exact intent the tree screen sent, so whatever
        // extras the tree attached reach it unchanged.
        return Ui.launch(PeopleContactActivity.class, Ui.waitForStart(from, PeopleContactActivity.class));
    }

    /**
     * Picks the first attached fragment of the given tab type and looks the id up inside its view.
     * The type is what decides which list is found, because the default-order and name-order tabs
     * both use list_contact. If no such fragment is attached, the AssertionError fails the test.
     */
    private static RecyclerView list(PeopleContactActivity people, Class<? extends Fragment> tab, int id) {
        for (Fragment f : people.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no " + tab.getSimpleName());
    }

    /**
     * Logs in first, because the tree screen's data depends on the admin session; the intent
     * carries no extras, so the tree opens at its top level.
     */
    private static PeopleContactActivity salesDepartment() {
        Admin.login();
        return openMembers(new Intent(ApplicationProvider.getApplicationContext(), DeptContActivity.class), "销售部");
    }

    @Test
    public void departmentMembersWithTheManagerOnTop() {
        PeopleContactActivity sales = salesDepartment();
        // The manager sits in its own list, list_contact2, and must not be repeated in the
        // name-ordered list_contact, which the two assertions below check.
        RecyclerView managers = list(sales, ContactPinYinFragment.class, R.id.list_contact2);
        RecyclerView byName = list(sales, ContactPinYinFragment.class, R.id.list_contact);
        Ui.waitFor("the members", () -> ContactsTesting.named(byName, "郑浩") != null);
        assertNotNull(ContactsTesting.named(managers, "王芳"));
        assertNull(ContactsTesting.named(byName, "王芳"));

        ContactsTesting.named(byName, "赵磊").findViewById(R.id.rl_root).performClick();
        Intent detail = Ui.waitForStart(sales, ContactInfoActivity.class);
        // Opening a member from this screen must pass the way code 3 and the tapped row's
        // CorphbInfo as a serializable extra, whose user id identifies that member.
        assertEquals(3, detail.getIntExtra("openContactInfoWay", 0));
        assertEquals("U1004", ((CorphbInfo) detail.getSerializableExtra("corphbInfo")).getUserId());
    }

    @Test
    public void unitDepartmentInDefaultAndNameOrder() {
        Admin.login();
        CorpFrameWork unit = new CorpFrameWork();
        unit.setEntId("E3001");
        unit.setDeptCode("0");
        unit.setDeptName("星沙街道办事处");
        unit.setCorpFrameWorkType(1);
        unit.setHasSubDepartment(true);
        // The CorpFrameWork extra has type 1 and sub-departments, and isUnit is true, so the tree
        // opens inside that unit rather than at its top level.
        PeopleContactActivity service = openMembers(new Intent(ApplicationProvider.getApplicationContext(), DeptContActivity.class)
                .putExtra("corpFrameWork", unit).putExtra("isUnit", true), "社区服务中心");
        RecyclerView byDefault = list(service, ContactDefaultOrderFragment.class, R.id.list_contact);
        RecyclerView byName = list(service, ContactPinYinFragment.class, R.id.list_contact);
        // Both tabs fill their lists separately, so the test waits until the same member is bound
        // in each before asserting on another member in both.
        Ui.waitFor("both orders", () -> ContactsTesting.named(byDefault, "曾琳") != null && ContactsTesting.named(byName, "曾琳") != null);
        assertNotNull(ContactsTesting.named(byDefault, "何伟"));
        assertNotNull(ContactsTesting.named(byName, "何伟"));
    }

    @Test
    public void deletingAMemberThenSearchingTheDepartment() {
        PeopleContactActivity sales = salesDepartment();
        RecyclerView byName = list(sales, ContactPinYinFragment.class, R.id.list_contact);
        Ui.waitFor("the members", () -> ContactsTesting.named(byName, "郑浩") != null);
        ContactsTesting.named(byName, "郑浩").findViewById(R.id.tv_delete).performClick();
        // Deleting asks for confirmation; only pressing the dialog's sure button sends the
        // removal.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        Ui.waitFor("the member to go", () -> ContactsTesting.named(byName, "郑浩") == null);

        // The search after that change still asks for whole pages: every colleague whose number matches.
        sales.findViewById(R.id.v_no_edit).performClick();
        Ui.search(sales.findViewById(R.id.et_search), "1380731");
        RecyclerView results = sales.findViewById(R.id.lv_search);
        // Eight rows must match the number prefix, and the deleted member must not be among them.
        Ui.waitFor("the hits", () -> Rows.count(results) == 8);
        assertNull(ContactsTesting.named(results, "郑浩"));
    }
}

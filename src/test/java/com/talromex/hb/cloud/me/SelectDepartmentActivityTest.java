/*
 * Checks the department picker as the admin's member editor opens it, with the member's current
 * department already chosen and shown as the only chip. A sub-department is reached through its
 * parent's arrow, and picking it replaces the chip rather than adding one. Confirming returns the
 * choice as a CorpFrameWork in the data extra with RESULT_OK. Removing the only chip leaves
 * nothing to confirm, and the screen refuses to close.
 */
package com.talromex.hb.cloud.me;

import static com.talromex.hb.cloud.me.MeTab.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.talromex.entity.CorpFrameWork;
import com.talromex.hunan.cloud.all.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testing.Admin;
import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class SelectDepartmentActivityTest {

    @After
    public void settle() {
        MeTab.settle();
    }

    /** The row of this department in the list on screen, once the list has it. */
    static View row(SelectDepartmentActivity select, String name) {
        // A one-slot array holds the match because the lambda may not assign a local; if several
        // rows match, the last one wins. Only visible fragments are searched, so a level hidden
        // behind another list is skipped.
        View[] found = new View[1];
        Ui.waitFor("the department " + name, () -> {
            for (androidx.fragment.app.Fragment f : select.getSupportFragmentManager().getFragments()) {
                RecyclerView list = f.isVisible() ? f.getView().findViewById(R.id.select_depart_list) : null;
                for (int i = 0; list != null && i < list.getChildCount(); i++) {
                    if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.tv_department)).getText().toString())) {
                        found[0] = list.getChildAt(i);
                    }
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Opened as the admin's member editor opens it for a member of 销售部. */
    private static SelectDepartmentActivity forMemberOf(String code, String name) {
        // The admin is logged in before the picker opens. The intent carries the member's
        // department code and name.
        Admin.login();
        return MeTab.launch(SelectDepartmentActivity.class, new Intent(ApplicationProvider.getApplicationContext(), SelectDepartmentActivity.class)
                .putExtra("deptCode", code).putExtra("department", "department").putExtra("departmentName", name));
    }

    @Test
    public void aSubDepartmentIsPickedThroughItsParentAndReturned() {
        SelectDepartmentActivity select = forMemberOf("D02", "销售部");
        RecyclerView chips = select.findViewById(R.id.select_list);
        // Before any pick there is one chip, the current department; after 研发一组 is picked there is
        // still one.
        assertEquals(1, chips.getAdapter().getItemCount());
        row(select, "技术部").findViewById(R.id.arrow).performClick();
        row(select, "研发一组").findViewById(R.id.rl_select).performClick();
        assertEquals(1, chips.getAdapter().getItemCount());
        click(select.findViewById(R.id.tv_choose_sure));
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        CorpFrameWork chosen = (CorpFrameWork) shadowOf(select).getResultIntent().getSerializableExtra("data");
        // 研发一组 comes back with its own code, D0301, after being reached through the arrow on 技术部.
        assertEquals("D0301", chosen.getDeptCode());
        assertEquals("研发一组", chosen.getDeptName());
    }

    @Test
    public void removingTheChosenDepartmentLeavesNothingToConfirm() {
        SelectDepartmentActivity select = forMemberOf("D02", "销售部");
        // Waiting for the department list means the current department's chip exists before it is
        // removed.
        row(select, "销售部");
        RecyclerView chips = select.findViewById(R.id.select_list);
        // The chips are laid out by hand so getChildAt(0) returns a row whose delete view can be
        // clicked.
        chips.measure(0, 0);
        chips.layout(0, 0, 1000, 200);
        chips.getChildAt(0).findViewById(R.id.view_delete_phone).performClick();
        assertEquals(0, chips.getAdapter().getItemCount());
        click(select.findViewById(R.id.tv_choose_sure));
        // With no department chosen, confirming shows dept_can_not_set_null and the screen does
        // not finish.
        assertEquals(select.getString(R.string.dept_can_not_set_null), ShadowToast.getTextOfLatestToast());
        assertFalse(select.isFinishing());
    }
}

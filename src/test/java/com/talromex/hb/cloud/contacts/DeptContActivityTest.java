/*
 * Tests the enterprise tree screen and the add-department form with the admin logged in. openRoot
 * launches the tree with no extras and waits for a known department, and openDept taps a
 * department row and launches the DeptContActivity that the tap started. The tests cover member
 * and sub-department rows, the tree's search, adding a department under the root or under a parent
 * the server refuses, and deleting departments and members. Second taps on the same button go
 * through ContactsTesting.tap so that the click debounce lets them through.
 */
package com.talromex.hb.cloud.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;
import com.talromex.hunan.cloud.all.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testing.Admin;
import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class DeptContActivityTest {

    private final Application app = ApplicationProvider.getApplicationContext();


    /** The enterprise tree as the contacts tab opens it (no extras), with the admin logged in. */
    private DeptContActivity openRoot() {
        // The login comes before the launch, so the tree loads with a live session.
        Admin.login();
        // With no extras the tree shows the user's own enterprise; the contacts tab passes isUnit
        // and a CorpFrameWork for another unit.
        DeptContActivity root = Ui.launch(DeptContActivity.class, new Intent(app, DeptContActivity.class));
        RecyclerView list = root.findViewById(R.id.dept_contact_list);
        Ui.waitFor("the departments", () -> ContactsTesting.named(list, "财务部") != null);
        return root;
    }

    /** Opens the department row as the user taps it and shows the screen that tap starts. */
    private DeptContActivity openDept(DeptContActivity from, String name) {
        ContactsTesting.named(from.findViewById(R.id.dept_contact_list), name).findViewById(R.id.root_view).performClick();
        // Robolectric only records the start, so the child tree is built from the intent the tap
        // produced.
        return Ui.launch(DeptContActivity.class, Ui.waitForStart(from, DeptContActivity.class));
    }

    @Test
    public void companyTreeShowsDepartmentsThenMembers() {
        DeptContActivity root = openRoot();
        assertEquals("湘江云通信科技有限公司", ((TextView) root.findViewById(R.id.tv_title)).getText().toString());
        DeptContActivity tech = openDept(root, "技术部");
        RecyclerView list = tech.findViewById(R.id.dept_contact_list);
        // Members and sub-departments share one list; the wait covers both member rows and the
        // sub-department row is checked after it.
        Ui.waitFor("sub-department and members", () -> ContactsTesting.named(list, "孙丽") != null && ContactsTesting.named(list, "陈明") != null);
        assertNotNull(ContactsTesting.named(list, "研发一组"));

        ContactsTesting.named(list, "孙丽").findViewById(R.id.rl_root).performClick();
        Intent detail = Ui.waitForStart(tech, ContactInfoActivity.class);
        // A member row opens the detail with way 3 and a CorphbInfo.
        assertEquals(3, detail.getIntExtra("openContactInfoWay", 0));
        assertEquals("U1005", ((CorphbInfo) detail.getSerializableExtra("corphbInfo")).getUserId());

        ContactsTesting.named(list, "研发一组").findViewById(R.id.root_view).performClick();
        Intent members = Ui.waitForStart(tech, PeopleContactActivity.class);
        // A sub-department inside a department opens PeopleContactActivity, not another tree, and
        // carries its deptCode D0301.
        assertEquals("D0301", ((CorpFrameWork) members.getSerializableExtra("corpFrameWork")).getDeptCode());
    }

    @Test
    public void searchInsideTheTree() {
        DeptContActivity root = openRoot();
        root.findViewById(R.id.v_no_edit).performClick();
        Ui.search(root.findViewById(R.id.et_search), "孙");
        RecyclerView results = root.findViewById(R.id.lv_search);
        Ui.waitFor("the hit", () -> ContactsTesting.named(results, "孙丽") != null);
        // While results are shown, the tree's scroll area sc_contact is hidden.
        assertEquals(View.GONE, root.findViewById(R.id.sc_contact).getVisibility());
    }

    @Test
    public void adminAddsADepartment() {
        DeptContActivity root = openRoot();
        root.findViewById(R.id.ll_add_depart).performClick();
        Intent form = Ui.waitForStart(root, AddDepartActivity.class);
        // Adding from the root passes parentCode "0".
        assertEquals("0", form.getStringExtra("parentCode"));
        AddDepartActivity add = Ui.launch(AddDepartActivity.class, form);
        ((EditText) add.findViewById(R.id.et_add_depart)).setText("市场部");
        add.findViewById(R.id.btn_add_sure).performClick();
        Ui.waitFor("the form to close", add::isFinishing);
        // After the form closes, the root tree reloads and lists the new department.
        Ui.waitFor("the new department in the tree", () -> ContactsTesting.named(root.findViewById(R.id.dept_contact_list), "市场部") != null);
    }

    @Test
    public void addingADepartmentNeedsANameAndAParentTheServerKnows() {
        Admin.login();
        // Launched directly with parentCode D99, a parent the server does not have.
        AddDepartActivity add = Ui.launch(AddDepartActivity.class, new Intent(app, AddDepartActivity.class).putExtra("parentCode", "D99"));
        ((EditText) add.findViewById(R.id.et_add_depart)).setText("  ");
        add.findViewById(R.id.btn_add_sure).performClick();
        // A name of only spaces is refused on the spot, so the toast is read without waiting.
        assertEquals(add.getString(R.string.dept_name_can_not_null), ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.et_add_depart)).setText("市场部");
        ContactsTesting.tap(add.findViewById(R.id.btn_add_sure));
        // With a real name the request reaches the server, which refuses the unknown parent; that
        // reply is awaited.
        Ui.waitFor("the refusal", () -> "上级部门不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!add.isFinishing());
    }

    @Test
    public void adminDeletesADepartment() {
        DeptContActivity root = openRoot();
        // A department with members: the server explains why not.
        ContactsTesting.named(root.findViewById(R.id.dept_contact_list), "财务部").findViewById(R.id.tv_delete).performClick();
        // The delete tap goes to the server without a confirm step, and the server's refusal for a
        // department that still has members comes back in a popup.
        Ui.waitFor("the explanation", () -> shadowOf(app).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertEquals("部门下还有子部门或成员，请先移除后再删除",
                ((TextView) popup.getContentView().findViewById(R.id.tv_confirm_content)).getText().toString());
        // tv_confirm dismisses the explanation before the next step.
        popup.getContentView().findViewById(R.id.tv_confirm).performClick();

        // An empty one goes.
        root.findViewById(R.id.ll_add_depart).performClick();
        AddDepartActivity add = Ui.launch(AddDepartActivity.class, Ui.waitForStart(root, AddDepartActivity.class));
        ((EditText) add.findViewById(R.id.et_add_depart)).setText("临时组");
        add.findViewById(R.id.btn_add_sure).performClick();
        RecyclerView list = root.findViewById(R.id.dept_contact_list);
        Ui.waitFor("the new department", () -> ContactsTesting.named(list, "临时组") != null);
        // No dialog is confirmed here: the tap alone deletes the department, while a member row,
        // below, needs the dialog.
        ContactsTesting.named(list, "临时组").findViewById(R.id.tv_delete).performClick();
        Ui.waitFor("the department to go", () -> ContactsTesting.named(list, "临时组") == null);
        assertEquals(root.getString(R.string.delete_dept_suc), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adminDeletesAMember() {
        DeptContActivity tech = openDept(openRoot(), "技术部");
        RecyclerView list = tech.findViewById(R.id.dept_contact_list);
        Ui.waitFor("the members", () -> ContactsTesting.named(list, "孙丽") != null);
        ContactsTesting.named(list, "孙丽").findViewById(R.id.tv_delete).performClick();
        // For a member, the delete tap opens a dialog that must be confirmed.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        Ui.waitFor("the member to go", () -> ContactsTesting.named(list, "孙丽") == null);
        // Only the deleted member goes; its sibling stays.
        assertNotNull(ContactsTesting.named(list, "陈明"));
        assertNull(ContactsTesting.named(list, "孙丽"));
    }
}

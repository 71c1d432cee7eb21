/*
 * Covers adding a member from the department tree as the admin. openForm walks from the root
 * department list into the named department, taps add, and launches the form with the intent that
 * tap produced. It keeps that department screen in tech, so a test can later see the new member
 * listed there. pickPhones delivers the phone picker's result directly through receiveResult. One
 * test completes the flow through the follow-up popup to the extension screen; the other checks
 * the order in which the form refuses input.
 */
package com.talromex.hb.cloud.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.talromex.bean.AddPeopleSuccessBean;
import com.talromex.global.Global;
import com.talromex.hb.cloud.home_page.manager.HostFirstActivity;
import com.talromex.hb.cloud.me.ModifyPhoneActivity;
import com.talromex.hunan.cloud.all.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testing.Admin;
import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class AddPeopleActivityTest {

    /**
     * Application context: the intents are built on it, and the follow-up popup is read from its
     * shadow.
     */
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * Set only by openForm, so a test must open the form before reading it.
     */
    private DeptContActivity tech;


    /** The admin in the 技术部 level of the tree taps "add member". */
    private AddPeopleActivity openForm() {
        Admin.login();
        DeptContActivity root = Ui.launch(DeptContActivity.class, new Intent(app, DeptContActivity.class));
        RecyclerView list = root.findViewById(R.id.dept_contact_list);
        // The department list loads after the screen opens, and named returns null until the row
        // is bound.
        Ui.waitFor("the departments", () -> ContactsTesting.named(list, "技术部") != null);
        ContactsTesting.named(list, "技术部").findViewById(R.id.root_view).performClick();
        tech = Ui.launch(DeptContActivity.class, Ui.waitForStart(root, DeptContActivity.class));
        tech.findViewById(R.id.ll_add_people).performClick();
        Intent form = Ui.waitForStart(tech, AddPeopleActivity.class);
        // The form receives the chosen department's code as parentCode.
        assertEquals("D03", form.getStringExtra("parentCode"));
        AddPeopleActivity add = Ui.launch(AddPeopleActivity.class, form);
        // The password field is filled after the form opens, so confirming before this wait would
        // run on an incomplete form.
        Ui.waitFor("a random password", () -> !((TextView) add.findViewById(R.id.ed_password)).getText().toString().trim().isEmpty());
        return add;
    }

    /** Picks the phone numbers on the phone screen, as its result brings them back. */
    private static void pickPhones(AddPeopleActivity add, String... phones) {
        ContactsTesting.tap(add.findViewById(R.id.ll_phone));
        Intent picker = Ui.waitForStart(add, ModifyPhoneActivity.class);
        // The result comes back as RESULT_OK with the numbers in a "data" string list, the same
        // shape the picker returns.
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("data", new ArrayList<>(Arrays.asList(phones))));
    }

    private static void confirm(AddPeopleActivity add) {
        ContactsTesting.tap(add.findViewById(R.id.btn_add_sure));
    }

    @Test
    public void adminAddsAMemberAndGoesOnToGiveAnExtension() {
        AddPeopleActivity add = openForm();
        ((EditText) add.findViewById(R.id.et_name)).setText("钱七");
        ((TextView) add.findViewById(R.id.et_position)).setText("实习生");
        pickPhones(add, "13807319999");
        confirm(add);

        // A successful add shows a popup; its tv_confirm item leads on to the extension screen.
        Ui.waitFor("the next-step popup", () -> shadowOf(app).getLatestPopupWindow() != null);
        PopupWindow next = shadowOf(app).getLatestPopupWindow();
        next.getContentView().findViewById(R.id.tv_confirm).performClick();
        Intent extension = Ui.waitForStart(add, HostFirstActivity.class);
        assertEquals("etxSetting", extension.getStringExtra("type"));
        // The added member is also kept in global data under "add_people_bean", and its name must
        // match the form.
        assertEquals("钱七", ((AddPeopleSuccessBean) Global.getGlobal().getGlobalData("add_people_bean")).getName());
        RecyclerView list = tech.findViewById(R.id.dept_contact_list);
        // The department screen behind the form refreshes and lists the new member.
        Ui.waitFor("the new member in the department", () -> ContactsTesting.named(list, "钱七") != null);
    }

    @Test
    public void memberNeedsANameAPhoneAndANumberNotTaken() {
        AddPeopleActivity add = openForm();
        confirm(add);
        // With an empty form, the name check comes first.
        assertEquals(add.getString(R.string.input_name_can_not_null), ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.et_name)).setText("钱七");
        confirm(add);
        // With a name but no phone, the phone check comes next.
        assertEquals(add.getString(R.string.phone_can_not_null), ShadowToast.getTextOfLatestToast());

        pickPhones(add, "13807310005");
        confirm(add);
        // A number the server already has is refused by the server, and the form stays open.
        Ui.waitFor("the refusal", () -> "该手机号已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
    }
}

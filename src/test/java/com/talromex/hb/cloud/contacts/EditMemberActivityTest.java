/*
 * Tests the member edit form that the admin opens from a member's detail screen. openForm logs in
 * and launches the form with a CorphbInfo under "data". The first test changes the position and
 * sex, generates a new password, saves, and then logs in as that member to see both the new
 * password and the new position take effect. The second test checks the refusals on save: a blank
 * name, a malformed email and an ended session.
 */
package com.talromex.hb.cloud.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.talromex.entity.CorphbInfo;
import com.talromex.global.Global;
import com.talromex.hb.cloud.LoginActivity;
import com.talromex.hunan.cloud.all.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import testing.Admin;
import testing.Session;
import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class EditMemberActivityTest {


    /** The admin opens the edit form of 孙丽 from her detail screen, which hands over her record. */
    private static EditMemberActivity openForm() {
        Admin.login();
        // The record's fields fill the form; the test reads the name back as proof.
        CorphbInfo sunLi = new CorphbInfo();
        sunLi.setUserId("U1005");
        sunLi.setUserName("孙丽");
        sunLi.setDeptCode("D03");
        sunLi.setDeptName("技术部");
        sunLi.setMobilePhone("13807310005");
        sunLi.setPosition("测试工程师");
        sunLi.setEmail("sunli@xjcloud.example");
        sunLi.setCardStatus(1);
        return Ui.launch(EditMemberActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), EditMemberActivity.class).putExtra("data", sunLi));
    }

    private static void save(EditMemberActivity edit) {
        // Every save goes through the tap helper because the tests save more than once on the same
        // form.
        ContactsTesting.tap(edit.findViewById(R.id.save));
    }

    @Test
    public void adminEditsAMemberAndGivesANewPassword() {
        EditMemberActivity edit = openForm();
        assertEquals("孙丽", ((EditText) edit.findViewById(R.id.name)).getText().toString());
        ((EditText) edit.findViewById(R.id.position)).setText("测试主管");
        // c9 opens a two-choice dialog; the second choice sets the sex field to the woman string.
        edit.findViewById(R.id.c9).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_second_choice).performClick();
        assertEquals(edit.getString(R.string.woman), ((TextView) edit.findViewById(R.id.sex)).getText().toString());
        // iv requests a new password, which shows up in resetPwd once it arrives, so it is
        // awaited.
        ContactsTesting.tap(edit.findViewById(R.id.iv));
        TextView password = edit.findViewById(R.id.resetPwd);
        Ui.waitFor("a new password", () -> !password.getText().toString().isEmpty());
        String newPassword = password.getText().toString();
        save(edit);
        Ui.waitFor("the form to close", edit::isFinishing);
        // A successful save finishes the form with RESULT_OK for the screen that opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        // She now logs in with the new password and her new position.
        Session.login("13807310005", newPassword);
        // Logging in with the generated password and reading the new position confirms that both
        // changes were stored.
        assertEquals("测试主管", Global.getGlobal().getLoginUser().getCorphbInfo().getPosition());
    }

    @Test
    public void editNeedsANameAWellFormedEmailAndALiveSession() {
        EditMemberActivity edit = openForm();
        ((EditText) edit.findViewById(R.id.name)).setText(" ");
        save(edit);
        // A name of one space is refused before anything is sent.
        assertEquals(edit.getString(R.string.name_can_not_null), ShadowToast.getTextOfLatestToast());

        ((EditText) edit.findViewById(R.id.name)).setText("孙丽");
        ((EditText) edit.findViewById(R.id.email)).setText("sunli-at-example");
        save(edit);
        // An email without "@" is refused, and the form stays open.
        assertEquals(edit.getString(R.string.email_format_error), ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());

        ((EditText) edit.findViewById(R.id.email)).setText("");
        // With the fields valid but every session ended, the save leads to LoginActivity and the
        // form finishes.
        StandInServer.expireSessions();
        save(edit);
        Ui.waitForStart(edit, LoginActivity.class);
        assertTrue(edit.isFinishing());
    }
}

/*
 * Exercises the unit member's "me" screen under Robolectric. Each test logs in through Session,
 * then reaches UnitMeActivity either by tapping the me icon on UnitMainActivity or by launching it
 * directly. The tests then check the profile fields, the forced logout on an expired session, the
 * SMS card share, the settings rows, the privacy link and the unit help screen. The helpers me and
 * started both consume the next started intent recorded by the Robolectric shadow, so each call
 * removes that intent and a later call sees the following start.
 */
package com.talromex.hb.cloud.home_page.unitmember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talromex.hb.cloud.LoginActivity;
import com.talromex.hb.cloud.MyApplication;
import com.talromex.hb.cloud.WebActivity;
import com.talromex.hb.cloud.me.AboutCloudActivity;
import com.talromex.hb.cloud.me.CallSettingActivity;
import com.talromex.hb.cloud.me.ChangeLanguageActivity;
import com.talromex.hb.cloud.me.ContactUpdateActivity;
import com.talromex.hb.cloud.me.HelpDetailActivity;
import com.talromex.hb.cloud.me.ModifyPwdActivity;
import com.talromex.hb.cloud.me.SettingHelpActivity;
import com.talromex.http.ApiUrls;
import com.talromex.hunan.cloud.all.R;
import com.talromex.util.CloudPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import testing.Session;
import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class UnitMeActivityTest {

    /** The unit member logs in and taps "me" on his home. */
    private UnitMeActivity me() {
        Intent home = Session.login(Session.UNIT_MEMBER, Session.UNIT_PASSWORD);
        CloudPrefs.setFirstStart(MyApplication.getInstance(), "true");
        UnitMainActivity unit = Ui.launch(UnitMainActivity.class, home);
        unit.findViewById(R.id.iv_unit_me).performClick();
        return Ui.launch(UnitMeActivity.class, shadowOf(unit).getNextStartedActivity());
    }

    /**
     * The cast fails with ClassCastException if the id names a view that is not a TextView, and
     * findViewById gives null, so a NullPointerException follows, if the id is absent from the
     * layout.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Pops the next start from the activity's shadow and returns its target class name. Calling it
     * again on the same activity reads the start after that one, and it throws
     * NullPointerException when no start was recorded.
     */
    private static String started(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void profileShowsTheUnitMember() {
        UnitMeActivity me = me();
        // Only the name is waited for; the other profile fields are read straight after it, on the
        // assumption that they arrive together with it.
        Ui.waitFor("the profile", () -> "陈明".equals(text(me, R.id.name)));
        assertEquals("技术部", text(me, R.id.department));
        assertEquals("工程师", text(me, R.id.position));
        assertEquals("chenming@xjcloud.example", text(me, R.id.email));
        assertEquals("湘江云通信科技有限公司", text(me, R.id.company));
        assertEquals(Session.UNIT_MEMBER, text(me, R.id.login_account));
        // One enterprise only: no enterprise switch.
        Ui.waitFor("the enterprise check", () -> me.findViewById(R.id.c_change_ent).getVisibility() == View.GONE);
        // The divider line14 must stay visible even though the enterprise switch row above it is
        // gone.
        assertEquals(View.VISIBLE, me.findViewById(R.id.line14).getVisibility());
    }

    @Test
    public void anExpiredSessionOnTheProfileLeadsToLogin() {
        Intent home = Session.login(Session.UNIT_MEMBER, Session.UNIT_PASSWORD);
        // Sessions are expired after login but before the screen is opened. The screen must then
        // finish itself, start LoginActivity and show the error_006 toast.
        StandInServer.expireSessions();
        UnitMeActivity me = Ui.launch(UnitMeActivity.class, new Intent(MyApplication.getInstance(), UnitMeActivity.class));
        Ui.waitFor("the forced logout", me::isFinishing);
        assertEquals(LoginActivity.class.getName(), started(me));
        assertEquals(me.getString(R.string.error_006), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharingTheCardOpensAnSmsWithIt() {
        UnitMeActivity me = me();
        // The share row is tapped only after entList holds entries, since the SMS body is checked
        // for the member's name, phone number, position and company.
        Ui.waitFor("the member's identities", () -> !me.entList.isEmpty());
        me.findViewById(R.id.c_share_mess).performClick();
        Intent sms = Ui.next(me);
        assertEquals(sms.toString(), Intent.ACTION_SENDTO, sms.getAction());
        // The SMS URI carries no number, so the recipient is left open; the card text travels in
        // the sms_body extra.
        assertEquals("smsto:", sms.getDataString());
        String body = sms.getStringExtra("sms_body");
        assertTrue(body, body.contains("陈明") && body.contains("13807310003") && body.contains("工程师"));
        assertTrue(body, body.contains(me.getString(R.string.share_company) + "湘江云通信科技有限公司"));
    }

    @Test
    public void settingsRowsOpenTheirScreens() {
        UnitMeActivity me = me();
        // rows and screens are parallel arrays: the row at index i must start the screen at the
        // same index, so a new row needs an entry at the same position in both.
        int[] rows = {R.id.c_contact_update, R.id.c_help, R.id.c_call_setting, R.id.c_modify_pwd, R.id.c_version, R.id.c_language};
        Class<?>[] screens = {ContactUpdateActivity.class, UnitHelpActivity.class, CallSettingActivity.class,
                ModifyPwdActivity.class, AboutCloudActivity.class, ChangeLanguageActivity.class};
        for (int i = 0; i < rows.length; i++) {
            me.findViewById(rows[i]).performClick();
            // The condition is true at once; this call, labelled the debounce, sits between
            // consecutive taps, and the assertion after it reads the start caused by this tap.
            Ui.waitFor("the debounce", () -> true);
            assertEquals(screens[i].getName(), started(me));
        }
    }

    @Test
    public void privacyPolicyFollowsTheLanguage() {
        UnitMeActivity me = me();
        // No language chosen in the app: the device's (English here) decides.
        me.findViewById(R.id.c_policy).performClick();
        Intent web = shadowOf(me).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(ApiUrls.privacyPolicyEnUrl, web.getStringExtra("url"));

        // The language is set directly on the activity field rather than through preferences; the
        // same row tapped again must then give the Chinese policy URL.
        me.language = "chinese";
        Ui.waitFor("the debounce", () -> true);
        me.findViewById(R.id.c_policy).performClick();
        assertEquals(ApiUrls.privacyPolicyUrl, shadowOf(me).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void helpListsTheQuestionsOpensAnswersAndSearches() {
        UnitMeActivity me = me();
        me.findViewById(R.id.c_help).performClick();
        UnitHelpActivity help = Ui.launch(UnitHelpActivity.class, shadowOf(me).getNextStartedActivity());
        ListView list = help.findViewById(R.id.lv_help);
        // The unit help list has six rows. Row 0 opens SettingHelpActivity, while row 1 opens
        // HelpDetailActivity with comman_problem_2_unit and answer_2_unit as its problem and
        // answer extras.
        assertEquals(6, list.getAdapter().getCount());

        list.performItemClick(null, 0, 0);
        assertEquals(SettingHelpActivity.class.getName(), started(help));
        list.performItemClick(null, 1, 1);
        Intent answer = shadowOf(help).getNextStartedActivity();
        assertEquals(HelpDetailActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals(help.getString(R.string.comman_problem_2_unit), answer.getStringExtra("problem"));
        assertEquals(help.getString(R.string.answer_2_unit), answer.getStringExtra("answer"));

        // v_no_edit is tapped before typing into et_search; the query "language" must then narrow
        // the six rows to one.
        help.findViewById(R.id.v_no_edit).performClick();
        ((EditText) help.findViewById(R.id.et_search)).setText("language");
        assertEquals(1, list.getAdapter().getCount());

        help.findViewById(R.id.iv_help).performClick();
        Intent hotline = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, hotline.getAction());
        help.findViewById(R.id.ll_help_back).performClick();
        assertTrue(help.isFinishing());
    }
}

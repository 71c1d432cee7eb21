/*
 * Drives the Me tab through logged-in sessions built by MeTab and checks what it shows and what
 * each row starts. The tests cover the profile header and which rows are visible, SIP status
 * switching, card sharing by WeChat and by SMS, the web pages for the contract, policy and lists,
 * the privacy-policy new-version marker, and the calling-card page. Server data is added before
 * MeTab opens the tab, because the tab loads the profile and unit identities as it opens.
 * MeTab.settle() after each test destroys the screens it showed before the next test logs in
 * again.
 */
package com.talromex.hb.cloud.me;

import static com.talromex.hb.cloud.me.MeTab.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.jaltatia.clientservices.call.SipServer;
import com.talromex.hb.cloud.LoginActivity;
import com.talromex.hb.cloud.WebActivity;
import com.talromex.http.ApiUrls;
import com.talromex.hunan.cloud.all.R;
import com.talromex.jaltatia.SDKManager;
import com.talromex.util.CloudPrefs;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import server.StandInServer;
import testing.Session;
import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    /**
     * JUnit runs this after every test, even a failing one, so the next login starts with no
     * screens or posted work left over.
     */
    @After
    public void settle() {
        MeTab.settle();
    }

    /**
     * This is a user record in enterprise E3001 with userType 4. Adding it to the server before
     * login gives the tab one unit identity to share by SMS. The two-identity test builds a second
     * record from it by replacing the user id, phone and position.
     */
    private static final String MY_UNIT_IDENTITY = "{\"userId\":\"U3009\",\"entId\":\"E3001\",\"userName\":\"王芳\",\"userType\":4,"
            + "\"bindingPhone\":\"13907310002\",\"mobilePhone\":\"13907310002\",\"deptCode\":\"D32\",\"position\":\"网格员\",\"sex\":0}";

    /**
     * For a member who has a card, the share-card row is shown and the unit-detail row is hidden.
     * The contact-update and SMS-share rows are shown as well.
     */
    @Test
    public void theMeTabShowsMyProfileAndTheRowsMyAccountHas() {
        MeTab tab = MeTab.member();
        assertEquals("王芳", tab.text(R.id.tv_personal_name_nocard));
        assertEquals("13807310002", tab.text(R.id.tv_personal_phone_nocard));
        assertEquals("湘江云通信科技有限公司", tab.text(R.id.tv_company));
        // The status reads offline because MeTab.open clears the SDK's singleton, so no SIP login
        // exists yet.
        assertEquals(tab.main.getString(R.string.offline), tab.text(R.id.tv_jaltatia_status));
        assertTrue(tab.shown(R.id.rl_personal_share_card));
        assertFalse(tab.shown(R.id.rl_personal_msg_me));
        assertTrue(tab.shown(R.id.rl_contact_update));
        assertTrue(tab.shown(R.id.rl_personal_share_mess));
    }

    @Test
    public void sipGoesOnlineAndOfflineFromTheStatusRow() {
        // The extension and SIP user are registered on the SIP server, and READ_PHONE_STATE is
        // granted, both before the tab opens. That way they are in place when the status row is
        // tapped.
        SipServer.addAccount("8002", "sipU1002");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MeTab tab = MeTab.member();
        PersonalSettingFragment me = fragment(tab);
        // The status row opens the popup held in statusPopup: its first choice goes online, its
        // second goes offline. The label changes later than the tap, so the test polls the text
        // before checking the SDK's login state.
        click(tab.view.findViewById(R.id.rl_jaltatia_status));
        me.statusPopup.getContentView().findViewById(R.id.tv_first_choose).performClick();
        Ui.waitFor("online", () -> tab.text(R.id.tv_jaltatia_status).equals(tab.main.getString(R.string.online)));
        assertTrue(SDKManager.getInstance().isUserLoggedIn());

        click(tab.view.findViewById(R.id.rl_jaltatia_status));
        me.statusPopup.getContentView().findViewById(R.id.tv_second_choice).performClick();
        Ui.waitFor("offline", () -> tab.text(R.id.tv_jaltatia_status).equals(tab.main.getString(R.string.offline)));
        assertFalse(SDKManager.getInstance().isUserLoggedIn());
    }

    @Test
    public void sharingMyCardToWeChatWithoutWeChatInstalledIsRefusedByTheWeChatApi() {
        MeTab tab = MeTab.member();
        // The WeChat API refuses the request and logs its signature-check failure. The tab then
        // starts no screen and stays open.
        click(tab.view.findViewById(R.id.rl_personal_share_card));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("sendReq failed for wechat app signature check failed")));
        assertNull(shadowOf(tab.main).getNextStartedActivity());
        assertFalse(tab.main.isFinishing());
    }

    @Test
    public void myCardGoesBySmsFromMyUnitIdentity() {
        // With exactly one unit identity loaded into shareUsers, the SMS row goes straight to the
        // messaging intent without a chooser.
        StandInServer.addUser(MY_UNIT_IDENTITY);
        MeTab tab = MeTab.member();
        Ui.waitFor("my unit identities", () -> fragment(tab).shareUsers.size() == 1);
        // A null screen makes MeTab.tap accept whatever intent the tab starts. This is needed
        // because the SMS intent names no activity of the app.
        Intent sms = tab.tap(R.id.rl_personal_share_mess, null);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // With no number after smsto:, the user picks the recipient. The card goes in sms_body and
        // must carry the identity's name, phone, position, and the share_company label followed by
        // its unit name.
        assertEquals("smsto:", sms.getDataString());
        String body = sms.getStringExtra("sms_body");
        assertTrue(body, body.contains("王芳") && body.contains("13907310002") && body.contains("网格员"));
        assertTrue(body, body.contains(tab.main.getString(R.string.share_company) + "星沙街道办事处"));
    }

    @Test
    public void withTwoUnitIdentitiesTheUserChoosesWhichCardToSend() {
        StandInServer.addUser(MY_UNIT_IDENTITY);
        // The second identity differs in user id, phone and position, so the position in sms_body
        // tells which card was sent.
        StandInServer.addUser(MY_UNIT_IDENTITY.replace("U3009", "U3010").replace("13907310002", "13807310002").replace("网格员", "志愿者"));
        MeTab tab = MeTab.member();
        Ui.waitFor("my unit identities", () -> fragment(tab).shareUsers.size() == 2);
        click(tab.view.findViewById(R.id.rl_personal_share_mess));
        Dialog chooser = ShadowDialog.getLatestDialog();
        RecyclerView list = chooser.findViewById(R.id.ent_list);
        // The list is measured and laid out by hand so RecyclerView creates its rows; without
        // this, getChildAt returns no row to read or click.
        list.measure(0, 0);
        list.layout(0, 0, 500, 500);
        assertEquals(2, list.getAdapter().getItemCount());
        // The test assumes the rows follow shareUsers, whose order it does not fix, so the row for
        // U3010 is worked out from the list. For example, if shareUsers starts with U3010 the row
        // is 0; otherwise it is 1.
        int row = fragment(tab).shareUsers.get(0).getUserId().equals("U3010") ? 0 : 1;
        assertEquals("星沙街道办事处", ((TextView) list.getChildAt(row).findViewById(R.id.ent)).getText().toString());
        list.getChildAt(row).findViewById(R.id.ent).performClick();
        // Picking that row sends U3010's card, whose position was replaced when the record was
        // built.
        Intent sms = Ui.next(tab.main);
        assertTrue(sms.getStringExtra("sms_body").contains("志愿者"));
    }

    @Test
    public void policyContractAndListsOpenInTheLanguageOfTheAppOrTheSystem() {
        MeTab tab = MeTab.member();
        // Each URL follows the default Locale at tap time when no app language is stored. The
        // system Locale is restored in finally so later tests see the original one.
        Locale system = Locale.getDefault();
        try {
            Locale.setDefault(Locale.ENGLISH);
            assertEquals(ApiUrls.licenseEnUrl, tab.tap(R.id.rl_contract, WebActivity.class).getStringExtra("url"));
            assertEquals("file:///android_asset/collect_person_info_list_EN.html",
                    tab.tap(R.id.rl_info_list, WebActivity.class).getStringExtra("url"));
            Locale.setDefault(Locale.CHINA);
            assertEquals("file:///android_asset/share_person_info_list_CN.html",
                    tab.tap(R.id.rl_list_share, WebActivity.class).getStringExtra("url"));
            Locale.setDefault(Locale.ENGLISH);
            // With a stored app language of chinese, the policy opens privacyPolicyUrl even though
            // the default Locale is English, so the app's setting wins over the system's.
            CloudPrefs.setLanguage(ApplicationProvider.getApplicationContext(), "chinese");
            assertEquals(ApiUrls.privacyPolicyUrl, tab.tap(R.id.rl_policy, WebActivity.class).getStringExtra("url"));
        } finally {
            Locale.setDefault(system);
        }
    }

    @Test
    public void aNewPrivacyPolicyIsAgreedToAgainAndMarkedUntilItIsRead() {
        // The server reports privacy version 1 while the device is marked as having agreed before,
        // so the login screen offers the terms again.
        StandInServer.setPrivacyVersion(1);
        CloudPrefs.setAgree(RuntimeEnvironment.getApplication(), true);
        CloudPrefs.setLoginWay(RuntimeEnvironment.getApplication(), false);
        LoginActivity login = Ui.launch(LoginActivity.class, null);
        ImageView terms = login.findViewById(R.id.iv_agree_check_box);
        // The check box is identified by the resource its drawable was created from. It must be
        // the unchecked image before the box is tapped to agree.
        Ui.waitFor("the terms to be offered again", () -> shadowOf(terms.getDrawable()).getCreatedFromResId() == R.drawable.loge_check_box_nomber);
        login.findViewById(R.id.ll_agree_click).performClick();
        ((EditText) login.findViewById(R.id.cet_extension)).setText(Session.MEMBER);
        ((EditText) login.findViewById(R.id.cet_password)).setText(Session.MEMBER_PASSWORD);
        login.findViewById(R.id.tv_login).performClick();
        // Ui.next(login) is the home intent the login starts, so the tab opens just as it would
        // after a normal login.
        MeTab tab = MeTab.open(Ui.next(login));
        // the new-version dots, on the row and on the Me tab's button, go once the policy is read, and stay gone
        assertTrue(tab.shown(R.id.iv_new_privacy_version));
        assertEquals(View.VISIBLE, tab.main.findViewById(R.id.menu).findViewById(R.id.iv_new_privacy_version).getVisibility());
        tab.tap(R.id.rl_policy, WebActivity.class);
        assertFalse(tab.shown(R.id.iv_new_privacy_version));
        assertEquals(View.GONE, tab.main.findViewById(R.id.menu).findViewById(R.id.iv_new_privacy_version).getVisibility());
        // This second login goes through Session rather than the login screen. It shows that the
        // read state outlives the MainActivity in which the policy was read.
        MeTab again = MeTab.member();
        assertFalse(again.shown(R.id.iv_new_privacy_version));
        assertEquals(View.GONE, again.main.findViewById(R.id.menu).findViewById(R.id.iv_new_privacy_version).getVisibility());
    }

    @Test
    public void theCallingCardSettingsPageIsForMyNumber() {
        MeTab tab = MeTab.member();
        // The page's URL carries the member's own phone number as openid.
        String url = tab.tap(R.id.rl_call_card_setting, WebActivity.class).getStringExtra("url");
        assertTrue(url, url.startsWith("https://www.callcard.example/ldmpsmmb/#/user?openid=13807310002&"));
    }

    /**
     * The fragment is looked up the same way MeTab.open does it, because MeTab keeps only the
     * tab's view and the MainActivity.
     */
    static PersonalSettingFragment fragment(MeTab tab) {
        return (PersonalSettingFragment) tab.main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PersonalSettingFragment).findFirst().get();
    }
}

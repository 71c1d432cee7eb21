package com.talromex.hb.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.talromex.global.Global;
import com.talromex.hb.cloud.home_page.manager.MainActivity;
import com.talromex.hb.cloud.home_page.unitmember.UnitMainActivity;
import com.talromex.http.ApiUrls;
import com.talromex.hunan.cloud.all.R;
import com.talromex.util.CloudPrefs;

import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import testing.Session;
import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void passwordLoginWasChosenLastTime() {
        // Makes each test's first open() show the password form. The SMS test switches forms
        // itself and later relies on its own choice being remembered.
        CloudPrefs.setLoginWay(context, false);
    }

    private static LoginActivity open() {
        // setup() takes the activity through create, start, resume and visible, so its views can
        // be found and clicked at once.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static void type(LoginActivity login, int field, String text) {
        ((EditText) login.findViewById(field)).setText(text);
    }

    /**
     * Fills only the password form. The terms must already be accepted, or the click ends in the
     * agree_treaty toast, as loginWaitsForTheTermsToBeAccepted shows.
     */
    private static void logIn(LoginActivity login, String phone, String password) {
        type(login, R.id.cet_extension, phone);
        type(login, R.id.cet_password, password);
        login.findViewById(R.id.tv_login).performClick();
    }

    @Test
    public void aMemberLogsInWithThePasswordAndReachesHome() {
        Intent home = Session.login(Session.MEMBER, Session.MEMBER_PASSWORD);

        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("王芳", Global.getGlobal().getLoginUser().getCorphbInfo().getUserName());
    }

    @Test
    public void aUnitMemberGoesToTheUnitHome() {
        Intent home = Session.login(Session.UNIT_MEMBER, Session.UNIT_PASSWORD);

        assertEquals(UnitMainActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void aMemberLogsInWithAnSmsCodeAfterTheCountdownStarts() {
        // Terms accepted up front so neither the code request nor the login is stopped by the
        // terms toast.
        CloudPrefs.setAgree(context, true);
        LoginActivity login = open();
        // Starting from the password form set in @Before, one click on login_way shows the code
        // form.
        login.findViewById(R.id.login_way).performClick();
        assertEquals(View.VISIBLE, login.findViewById(R.id.rl_login_by_code).getVisibility());

        type(login, R.id.cet_extension_code, Session.MEMBER);
        Button getCode = login.findViewById(R.id.get_code);
        getCode.performClick();
        // A disabled button marks the start of the countdown.
        Ui.waitFor("the countdown", () -> !getCode.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // After 10 seconds of main-looper time, the pattern accepts any label from "50s" to "59s",
        // so the check does not depend on exactly where a tick falls.
        assertTrue(getCode.getText().toString().matches("5\\ds"));

        type(login, R.id.cet_code, StandInServer.smsCode(CloudPrefs.getMsgToken(context)));
        login.findViewById(R.id.tv_login).performClick();
        Ui.waitForStart(login, MainActivity.class);
        // The next login screen opens on the code form.
        assertEquals(View.VISIBLE, open().findViewById(R.id.rl_login_by_code).getVisibility());
    }

    @Test
    public void theRememberedPasswordIsFilledInNextTime() {
        // The first login stores the account. Since remember-password was not ticked, the next
        // screen shows the account with an empty password.
        Session.login(Session.MEMBER, Session.MEMBER_PASSWORD);
        LoginActivity login = open();
        assertEquals(Session.MEMBER, ((TextView) login.findViewById(R.id.cet_extension)).getText().toString());
        assertEquals("", ((TextView) login.findViewById(R.id.cet_password)).getText().toString());

        // Ticking remember-password before this login makes the following screen prefill the
        // password.
        login.findViewById(R.id.ll_remenber_password).performClick();
        logIn(login, Session.MEMBER, Session.MEMBER_PASSWORD);
        Ui.waitForStart(login, MainActivity.class);
        assertEquals(Session.MEMBER_PASSWORD, ((TextView) open().findViewById(R.id.cet_password)).getText().toString());
    }

    @Test
    public void loginWaitsForTheTermsToBeAccepted() {
        LoginActivity login = open();
        // No setAgree in this test, so the login is refused with a toast and no activity is
        // started.
        logIn(login, Session.MEMBER, Session.MEMBER_PASSWORD);
        assertEquals(login.getString(R.string.agree_treaty), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        login.findViewById(R.id.ll_agree_click).performClick();
        // Robolectric records which resource a drawable was created from, so the ticked state is
        // checked by that id.
        assertEquals(R.drawable.loge_check_box_select,
                shadowOf(((ImageView) login.findViewById(R.id.iv_agree_check_box)).getDrawable()).getCreatedFromResId());
        // A new screen (the button takes one press a second) remembers the ticked terms.
        logIn(open(), Session.MEMBER, Session.MEMBER_PASSWORD);
        // Success shows in Global rather than in a started activity of the discarded screen.
        Ui.waitFor("the login", () -> Global.getGlobal().isLogin());
    }

    @Test
    public void thePrivacyPolicyAndTheServiceAgreementOpenInWebPages() {
        LoginActivity login = open();
        login.findViewById(R.id.agree_back).performClick();
        WebActivity privacy = Ui.launch(WebActivity.class, shadowOf(login).getNextStartedActivity());
        assertEquals(privacy.getString(R.string.secret_title), ((TextView) privacy.findViewById(R.id.tv_title)).getText().toString());
        // The WebView is found as the constraint layout's last child.
        WebView page = (WebView) ((ViewGroup) privacy.findViewById(R.id.constraintLayout)).getChildAt(
                ((ViewGroup) privacy.findViewById(R.id.constraintLayout)).getChildCount() - 1);
        assertEquals(ApiUrls.privacyPolicyEnUrl, shadowOf(page).getLastLoadedUrl());

        // A link followed on the page opens in the same view.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, new Link(ApiUrls.licenseUrl));
        // The client is called directly with a Link request. Its loading of the link in the same
        // view shows up as the last loaded URL.
        assertEquals(ApiUrls.licenseUrl, shadowOf(page).getLastLoadedUrl());

        login.findViewById(R.id.service_contract).performClick();
        WebActivity contract = Ui.launch(WebActivity.class, shadowOf(login).getNextStartedActivity());
        assertEquals(contract.getString(R.string.service_contract_1), ((TextView) contract.findViewById(R.id.tv_title)).getText().toString());
        // The contract page is checked only by the url extra it was started with.
        assertEquals(ApiUrls.licenseEnUrl, contract.getIntent().getStringExtra("url"));
    }

    @Test
    public void choosingChineseRestartsTheLoginScreenInChinese() {
        LoginActivity login = open();
        login.findViewById(R.id.chinese).performClick();

        // (Under Robolectric the restarted screen's texts cannot show it: BasicActivity.getResources
        // resets the configuration, and Robolectric's Resources.updateConfiguration drops the locale.)
        assertEquals("chinese", CloudPrefs.getLanguage(context));
        Intent restart = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), restart.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK makes the restarted login screen replace the whole task instead
        // of stacking on the old one.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void backOnTheLoginScreenEndsTheApp() {
        LoginActivity login = open();
        // Clears kills recorded earlier, such as the one from MyApplication's signature check at
        // startup, so wasKilled reflects only the back press.
        ShadowProcess.reset();
        login.onBackPressed();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void refusedLogins() {
        CloudPrefs.setAgree(context, true);
        LoginActivity login = open();
        // Empty account or password: the button takes no press.
        type(login, R.id.cet_extension, Session.MEMBER);
        // With the password still empty, the login view is not clickable and no request can be
        // sent.
        assertFalse(login.findViewById(R.id.tv_login).isClickable());

        logIn(login, Session.MEMBER, "Wrong@2024");
        // Waits for the wrong-password toast. The session must stay logged out afterwards.
        Ui.waitFor("101", () -> login.getString(R.string.account_pwd_error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Global.getGlobal().isLogin());

        // An account that must use an SMS code (127) is switched to the code form.
        LoginActivity sms = open();
        // This account is one the server requires to log in by SMS code, so its password login is
        // answered with a switch of forms.
        logIn(sms, "13807310004", "Sms@2024");
        Ui.waitFor("127", () -> sms.getString(R.string.use_code_login).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, sms.findViewById(R.id.rl_login_by_code).getVisibility());
        assertFalse(Global.getGlobal().isLogin());
    }

    /** A link the user follows on a web page. */
    private static final class Link implements WebResourceRequest {
        /**
         * The only varying data. The other methods return fixed values describing a top-level GET
         * the user followed with a gesture.
         */
        private final Uri url;

        Link(String url) {
            this.url = Uri.parse(url);
        }

        @Override
        public Uri getUrl() {
            return url;
        }

        @Override
        public boolean isForMainFrame() {
            return true;
        }

        @Override
        public boolean isRedirect() {
            return false;
        }

        @Override
        public boolean hasGesture() {
            return true;
        }

        @Override
        public String getMethod() {
            return "GET";
        }

        @Override
        public Map<String, String> getRequestHeaders() {
            return java.util.Collections.emptyMap();
        }
    }
}

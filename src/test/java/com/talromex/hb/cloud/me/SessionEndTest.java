/*
 * Robolectric tests of the two ways a logged-in member's session ends while the own profile is
 * open: a logout the member confirms in a dialog, and a session that StandInServer has expired.
 * Both log in through Session, open PersonalMsgActivity through openProfile, and then check the
 * global login flag.
 */
package com.talromex.hb.cloud.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.talromex.global.Global;
import com.talromex.hb.cloud.LoginActivity;
import com.talromex.hunan.cloud.all.R;
import com.talromex.util.CloudPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import testing.Session;
import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class SessionEndTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    /** The own profile, opened from the Me tab. */
    private PersonalMsgActivity openProfile() {
        // Each test logs in before calling this, so the profile opens for a member who is signed
        // in; Ui.launch returns the started activity, so the test can click its views and read its
        // result.
        return Ui.launch(PersonalMsgActivity.class, new Intent(app, PersonalMsgActivity.class)
                .putExtra("userType", 1).putExtra("msgType", "noCard"));
    }

    @Test
    public void aMemberLogsOutFromTheProfile() {
        Session.login(Session.MEMBER, Session.MEMBER_PASSWORD);
        // With these granted the profile waits for the VoIP SDK to let the user go.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO);
        PersonalMsgActivity profile = openProfile();

        profile.findViewById(R.id.tv_logout).performClick();
        // The logout row only opens a confirmation dialog, and nothing happens until its positive
        // button is pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Logout finishes asynchronously, so the test polls until the activity is finishing before
        // it reads the result code and the flags.
        Ui.waitFor("the profile to close", profile::isFinishing);

        // The profile ends with RESULT_OK, the login flag is cleared, and the re-login preference
        // is set.
        assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());
        assertFalse(Global.getGlobal().isLogin());
        assertTrue(CloudPrefs.isReLogin(app));
    }

    @Test
    public void anExpiredSessionLeadsBackToLogin() {
        Session.login(Session.MEMBER, Session.MEMBER_PASSWORD);
        // Sessions are expired before the profile opens, so the first request the profile makes is
        // refused.
        StandInServer.expireSessions();
        PersonalMsgActivity profile = openProfile();

        // No click is needed here: the refused request alone sends the user to LoginActivity and
        // shows the error_006 toast.
        Ui.waitForStart(profile, LoginActivity.class);
        assertEquals(profile.getString(R.string.error_006), ShadowToast.getTextOfLatestToast());
        assertFalse(Global.getGlobal().isLogin());
    }
}

package com.talromex.hb.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Process;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.talromex.global.Global;
import com.talromex.global.GlobalBase;
import com.talromex.hb.cloud.home_page.manager.MainActivity;
import com.talromex.hb.cloud.home_page.unitmember.UnitMainActivity;
import com.talromex.hunan.cloud.all.R;
import com.talromex.service.DownloadApkService;
import com.talromex.util.CloudPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.StandInServer;
import testing.Session;
import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void firstRunAgreeingToPrivacyLeadsToLogin() {
        // MyApplication's signature check ran against the made-up certificate and refused.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // On a first run the privacy dialog is the latest one shown.
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());

        privacy.findViewById(R.id.agree).performClick();
        Ui.waitForStart(splash, LoginActivity.class);
    }

    @Test
    public void refusingPrivacyClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View disagree = ShadowDialog.getLatestDialog().findViewById(R.id.disagree);

        disagree.performClick();
        assertTrue(splash.isFinishing());
        // Refusing starts nothing; the splash only finishes.
        assertTrue(shadowOf(splash).peekNextStartedActivity() == null);
    }

    @Test
    public void aLoggedInUserIsCountedOnceADayAndGoesHome() {
        Session.login(Session.MEMBER, Session.MEMBER_PASSWORD);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Ui.waitForStart(splash, MainActivity.class);
        // The second splash below must leave the count at 1, so a second launch on the same day is
        // not counted again.
        Ui.waitFor("the daily login to be counted", () -> StandInServer.statistics("dailyLogin") == 1);

        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Ui.waitForStart(again, MainActivity.class);
        assertEquals(1, StandInServer.statistics("dailyLogin"));
    }

    @Test
    public void aNewerVersionOffersTheUpdateAndDownloadsIt() {
        Application app = ApplicationProvider.getApplicationContext();
        // Marks the first run as over, so no privacy dialog appears and the latest dialog can only
        // be the update one.
        CloudPrefs.setFirst(app, false);
        StandInServer.setApkVersion(2);
        // Storage permissions are granted up front, so this path does not stop at a permission
        // request as in the next test.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Ui.waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
        assertEquals(splash.getString(R.string.apk_is_obsolete), ShadowToast.getTextOfLatestToast());

        // This button starts DownloadApkService, and the splash still goes on to the login screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.id_bt1).performClick();
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownloadApkService.class.getName(), download.getComponent().getClassName());
        Ui.waitForStart(splash, LoginActivity.class);

        // Robolectric does not run started services, so the recorded intent is fed to a service
        // built by hand. startCommand(0, 1) passes flags 0 and start id 1.
        Robolectric.buildService(DownloadApkService.class, download).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Download and install run asynchronously; the wait ends when any notification's content
        // text is the apk_install string.
        Ui.waitFor("the install notification", () -> shadowOf(notifications).getAllNotifications().stream().anyMatch(
                n -> app.getString(R.string.apk_install).equals(String.valueOf(shadowOf(n).getContentText()))));
    }

    @Test
    public void refusingTheStoragePermissionStillLeavesTheSplash() {
        CloudPrefs.setFirst(ApplicationProvider.getApplicationContext(), false);
        StandInServer.setApkVersion(2);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Without granted storage permissions the splash asks for them. The request is read back
        // from the shadow activity.
        Ui.waitFor("the storage permission request", () -> shadowOf(splash).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();

        // Replays the system's answer with the activity's own request code and permissions, and
        // PERMISSION_DENIED for both results.
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Ui.waitForStart(splash, LoginActivity.class);
    }

    @Test
    public void miuiWithoutThePhoneStateGoesToTheHomeScreen() {
        Application app = ApplicationProvider.getApplicationContext();
        CloudPrefs.setFirst(app, false);
        // Sets Build.MANUFACTURER, which decides whether the Xiaomi branch runs.
        ShadowBuild.setManufacturer("Xiaomi");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Ui.waitFor("the splash to leave", splash::isFinishing);

        // CATEGORY_HOME sends the user to the launcher, and the toast names the app through the
        // miui_permission_error format.
        assertTrue(shadowOf(splash).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertEquals(splash.getString(R.string.miui_permission_error, splash.getString(R.string.app_name)),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLoginSurvivesARestartAndAUnitMemberGoesToTheUnitHome() {
        Session.login(Session.UNIT_MEMBER, Session.UNIT_PASSWORD);
        String session = Global.getGlobal().getLoginUser().getSessionId();

        // A new process: nothing in memory, Global is read back from its file.
        ReflectionHelpers.setStaticField(GlobalBase.class, "sGlobal", null);
        GlobalBase.initGlobal(Global.class, ApplicationProvider.getApplicationContext());
        assertEquals(session, Global.getGlobal().getLoginUser().getSessionId());
        // The restored user keeps the user type that leads to UnitMainActivity below.
        assertEquals(4, Global.getGlobal().getLoginUser().getCorphbInfo().getUserType());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Ui.waitForStart(splash, UnitMainActivity.class);
    }
}

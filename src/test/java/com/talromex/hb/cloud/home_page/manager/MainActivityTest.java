/*
 * Drives the manager-side main screen through Robolectric, with each test logging in through the
 * shared Session or Admin helpers and opening MainActivity with the resulting intent. The tests
 * check the tab pager and bottom bar for members and admins, and tab changes from taps, swipes and
 * EventBus posts. They also cover the chain of prompts (auto-start, call permissions, SIP login,
 * overlay), the missed-call dot, the no-network banner, the back-twice exit and the locale-change
 * restart. Most tests go through member(), which marks the first start as already seen so no
 * prompt dialogs stand in the way. The remaining tests set up state before opening the screen.
 */
package com.talromex.hb.cloud.home_page.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.jaltatia.clientservices.call.SipServer;
import com.talromex.event.NetMeetingEvent;
import com.talromex.event.SearchResultListEvent;
import com.talromex.event.TitleHolder;
import com.talromex.event.VisibilityFlag;
import com.talromex.global.Global;
import com.talromex.hb.cloud.LoginActivity;
import com.talromex.hb.cloud.SplashActivity;
import com.talromex.hb.cloud.call.ZJCallHistroyFragment;
import com.talromex.hb.cloud.me.PersonalSettingFragment;
import com.talromex.hb.cloud.me.SettingHelpActivity;
import com.talromex.hunan.cloud.all.R;
import com.talromex.jaltatia.SDKManager;
import com.talromex.util.CloudPrefs;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import testing.Admin;
import testing.Session;
import testing.Sip;
import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity open(Intent intent) {
        return Ui.launch(MainActivity.class, intent);
    }

    /** A member who already passed the first-run prompts: the main screen as it opens on later starts. */
    private MainActivity member() {
        Intent home = Session.login(Session.MEMBER, Session.MEMBER_PASSWORD);
        // The flag has to be written before the activity is created, because the first-run prompts
        // are decided while the screen opens; the first-start test leaves it unset to see them.
        CloudPrefs.setFirstStart(ApplicationProvider.getApplicationContext(), "true");
        return open(home);
    }

    /**
     * Reads a colour resource so tab text colours can be compared as plain ints against
     * getCurrentTextColor().
     */
    private static int color(Activity a, int id) {
        return a.getResources().getColor(id);
    }

    @Test
    public void mainScreenOpensForALoggedInUserAndSendsOthersToLogin() {
        MainActivity main = member();
        ViewPager pager = main.findViewById(R.id.page);
        // A member lands on the call-history page: it is the first fragment attached and the pager
        // sits on page 0.
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof ZJCallHistroyFragment);
        assertEquals(0, pager.getCurrentItem());

        // After logging out, a bare intent with no session must make the screen finish at once and
        // hand over to LoginActivity instead of showing tabs.
        Global.getGlobal().loginOut();
        MainActivity again = open(new Intent(ApplicationProvider.getApplicationContext(), MainActivity.class));
        assertTrue(again.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adminHasFiveTabsWithHomeBeforeMe() {
        MainActivity main = open(Admin.login());
        ViewPager pager = main.findViewById(R.id.page);
        // Admins get five pages, against four for a member in memberHasFourTabsAndNoHome.
        assertEquals(5, pager.getAdapter().getCount());
        ViewGroup bar = main.findViewById(R.id.main_bot);
        // Bar children 3 and 4 must be home then me, so the home page sits at pager index 3, just
        // before the settings page.
        assertEquals(R.id.btn_home, bar.getChildAt(3).getId());
        assertEquals(R.id.rl_me_manager, bar.getChildAt(4).getId());

        main.findViewById(R.id.btn_home).performClick();
        // Tapping home moves the pager to page 3; the test waits until that has happened before
        // checking which fragment is shown.
        Ui.waitFor("the admin home", () -> pager.getCurrentItem() == 3);
        assertTrue(shown(pager) instanceof HostFirstFragment);
        main.findViewById(R.id.btn_manage).performClick();
        assertTrue(shown(pager) instanceof PersonalSettingFragment);
    }

    /** The fragment the pager shows now. */
    private static Object shown(ViewPager pager) {
        // Asks the adapter for the item at the current position, which yields the page object
        // itself rather than the pager's child view, so the callers can test it with instanceof.
        return pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
    }

    @Test
    public void memberHasFourTabsAndNoHome() {
        MainActivity main = member();
        ViewPager pager = main.findViewById(R.id.page);
        assertEquals(4, pager.getAdapter().getCount());
        // With no home tab for members the button is GONE, so the settings button maps to index 3
        // here, where the admin layout puts home.
        assertEquals(View.GONE, main.findViewById(R.id.btn_home).getVisibility());
        main.findViewById(R.id.btn_manage).performClick();
        assertEquals(3, pager.getCurrentItem());
        assertTrue(shown(pager) instanceof PersonalSettingFragment);
    }

    @Test
    public void tabsSwitchByTapSwipeAndFromOtherScreens() {
        MainActivity main = member();
        ViewPager pager = main.findViewById(R.id.page);
        Button meeting = main.findViewById(R.id.btn_meeting);
        Button contacts = main.findViewById(R.id.btn_contacts);
        Button calls = main.findViewById(R.id.btn_communicate);

        meeting.performClick();
        assertEquals(1, pager.getCurrentItem());
        // A tapped tab takes the focus colour and the others fall back to the normal colour.
        assertEquals(color(main, R.color.menu_title_focus), meeting.getCurrentTextColor());
        assertEquals(color(main, R.color.menu_title_normal), calls.getCurrentTextColor());

        // A smooth-scrolled page change stands in for a swipe; the colour only follows once the
        // page-change callback runs, hence the wait rather than an immediate assert.
        pager.setCurrentItem(2, true);
        Ui.waitFor("the swipe", () -> contacts.getCurrentTextColor() == color(main, R.color.menu_title_focus));
        assertEquals(color(main, R.color.menu_title_normal), meeting.getCurrentTextColor());

        // The voice assistant's "net meeting" command, its "call <number>" command, and the contacts
        // page showing the results of a spoken search.
        EventBus.getDefault().post(new NetMeetingEvent());
        // Each event moves the pager on its own: the meeting event selects page 1, the title event
        // page 0 and the search-result event page 2.
        assertEquals(1, pager.getCurrentItem());
        EventBus.getDefault().post(new TitleHolder());
        assertEquals(0, pager.getCurrentItem());
        EventBus.getDefault().post(new SearchResultListEvent());
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void grantingCallPermissionsLogsInToSipThenAsksForOverlay() {
        // Resets the SIP side and registers an account so the login that follows the permission
        // grant has something to succeed against.
        Sip.reset();
        SipServer.addAccount("8002", "sipU1002");
        MainActivity main = member();
        // With the first start already marked, the first dialog shown is the call-permission
        // explanation, and its confirm button starts the system request.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.sure).performClick();
        Ui.waitFor("the system permission request", () -> shadowOf(main).getLastRequestedPermission() != null);

        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        shadowOf(main.getApplication()).grantPermissions(request.requestedPermissions);
        // A new int array is all zeros, which equals PackageManager.PERMISSION_GRANTED, so every
        // permission reads as granted.
        int[] granted = new int[request.requestedPermissions.length];
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        // Granting is what starts the SIP login; the overlay prompt is only checked once the SDK
        // reports a logged-in user.
        Ui.waitFor("the SIP login", () -> SDKManager.getInstance().isUserLoggedIn());

        PopupWindow overlay = shadowOf(main.getApplication()).getLatestPopupWindow();
        assertTrue(overlay.isShowing());
        overlay.getContentView().findViewById(R.id.sure).performClick();
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());

        // Overlay permission is switched on before the result comes back, so the screen's check
        // after RESULT_OK finds it granted.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);
        // Runs two seconds of main-looper time so any delayed refusal toast would have been posted
        // before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotEquals(main.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedPermissionsAreToldAndTheOverlayIsStillOffered() {
        MainActivity main = member();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        Ui.waitFor("the system permission request", () -> shadowOf(main).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        int[] denied = new int[request.requestedPermissions.length];
        // Denials must be filled in explicitly; left at zero they would count as grants.
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        Ui.waitFor("the refusal toast", () -> ShadowToast.getTextOfLatestToast() != null);
        // A refusal is reported with the never-show message, and the overlay popup is still
        // offered afterwards.
        assertEquals(main.getString(R.string.permission_denied_never_show), ShadowToast.getTextOfLatestToast());

        PopupWindow overlay = shadowOf(main.getApplication()).getLatestPopupWindow();
        overlay.getContentView().findViewById(R.id.sure).performClick();
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        // Clears the earlier refusal toast so the wait below can only be satisfied by the toast
        // for the cancelled overlay result.
        ShadowToast.reset();
        shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);
        Ui.waitFor("the overlay refusal toast", () -> main.getString(R.string.permission_denied).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void firstStartOffersAutoStartThenThePermissions() {
        // Logs in without marking the first start, so the auto-start dialog appears ahead of any
        // permission prompt.
        MainActivity main = open(Session.login(Session.MEMBER, Session.MEMBER_PASSWORD));
        Dialog autoStart = ShadowDialog.getLatestDialog();
        TextView text = autoStart.findViewById(R.id.content);
        // The dialog text carries a clickable span; its first span opens the help screen.
        ClickableSpan link = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0];
        link.onClick(text);
        assertEquals(SettingHelpActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Confirming closes the dialog, opens this app's system details page, then shows the
        // permission dialog as a separate dialog. The first-start flag ends up as "true", so later
        // starts skip these prompts.
        autoStart.findViewById(R.id.tv_confirm).performClick();
        assertFalse(autoStart.isShowing());
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        Dialog permissions = ShadowDialog.getLatestDialog();
        assertTrue(permissions != autoStart && permissions.isShowing());
        assertEquals("true", CloudPrefs.getFirstStart(main));
    }

    @Test
    public void callWayIsLoadedFromTheServer() {
        Context app = ApplicationProvider.getApplicationContext();
        Intent home = Session.login(Session.MEMBER, Session.MEMBER_PASSWORD);
        // Seeding a different value before launch proves that the "online" value read afterwards
        // came from loading the call way during start-up.
        CloudPrefs.setCallbackStatus(app, "callBack");
        open(home);
        Ui.waitFor("the call way", () -> "online".equals(CloudPrefs.getCallbackStatus(app)));
    }

    @Test
    public void backTwiceLeavesForTheLauncher() {
        MainActivity main = member();
        // The first back press only shows the press-again toast and starts nothing.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.press_back_again_to_quit), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent home = shadowOf(main).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        // The second press sends the user to the launcher through a home-category intent without
        // finishing the activity.
        assertFalse(main.isFinishing());
    }

    @Test
    public void missedCallDotShowsAndClearsOnTheMissedCallsPage() {
        MainActivity main = member();
        View dot = main.findViewById(R.id.new_miss_call);
        assertEquals(View.GONE, dot.getVisibility());

        // What the incoming-call listener sends when a call ends unanswered.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("unread_call_message"));
        Ui.waitFor("the dot", () -> dot.getVisibility() == View.VISIBLE);

        // The missed-calls control lives in the call tab's fragment, so the test waits until it
        // has been inflated before tapping it.
        Ui.waitFor("the call tab", () -> main.findViewById(R.id.miss_call) != null);
        main.findViewById(R.id.miss_call).performClick();
        Ui.waitFor("the dot to clear", () -> dot.getVisibility() == View.GONE);
        // Opening the missed calls clears the dot and also resets the global push count to 0.
        assertEquals(0, Global.getGlobal().getPushCount());
    }

    @Test
    public void noNetworkBannerShowsAndGoesWhenTheNetworkReturns() {
        MainActivity main = member();
        // Overlay drawing is allowed up front, and the current network info is kept so it can be
        // restored later.
        ShadowSettings.setCanDrawOverlays(true);
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo wifi = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);

        // What the main screen posts when a dial finds no network.
        VisibilityFlag offline = new VisibilityFlag();
        offline.setVisible(false);
        // A VisibilityFlag with visible=false is what shows the banner while there is no active
        // network.
        EventBus.getDefault().post(offline);
        assertTrue(main.networkErrorView.isShown());

        shadowOf(cm).setActiveNetworkInfo(wifi);
        // Restoring the network info alone changes nothing on screen; the connectivity broadcast
        // is what makes the screen recheck and hide the banner.
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Ui.waitFor("the banner to go", () -> !main.networkErrorView.isShown());
    }

    @Test
    public void systemLanguageChangeRestartsTheApp() {
        MainActivity main = member();
        String language = main.getResources().getConfiguration().locale.getDisplayLanguage();
        // Storing the current display language means the locale broadcast finds nothing changed,
        // so no activity is started.
        CloudPrefs.setLocale(main, language);
        main.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());

        // Once the stored language differs, the broadcast restarts from SplashActivity with
        // FLAG_ACTIVITY_CLEAR_TASK, which drops the existing task.
        CloudPrefs.setLocale(main, "Deutsch");
        main.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        Intent restart = Ui.next(main);
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}

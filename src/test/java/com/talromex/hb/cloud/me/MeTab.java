/*
 * The Me tab (PersonalSettingFragment, the last page of MainActivity) as a user reaches it after
 * logging in: the tab button pressed, the profile header filled from the server. start(row, screen)
 * taps a row and shows the screen the app starts for it; launchFrom/returnTo do the same between two
 * screens and hand a result back. Screens shown here are destroyed by settle() after each test.
 */
package com.talromex.hb.cloud.me;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.talromex.hb.cloud.home_page.manager.MainActivity;
import com.talromex.hunan.cloud.all.R;
import com.talromex.jaltatia.SDKManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import testing.Admin;
import testing.Debounce;
import testing.Session;
import testing.Ui;

final class MeTab {

    final MainActivity main;
    final View view;

    private MeTab(MainActivity main, View view) {
        this.main = main;
        this.view = view;
    }

    static MeTab member() {
        return open(Session.login(Session.MEMBER, Session.MEMBER_PASSWORD));
    }

    /** The admin, in enterprise E1001 (userType 0, who may edit every field of his card). */
    static MeTab admin() {
        return open(Admin.login());
    }

    static MeTab open(Intent home) {
        // a new process has no SIP client yet (the VoIP SDK's manager is a singleton an earlier test may have logged in)
        ReflectionHelpers.setStaticField(SDKManager.class, "instance", null);
        MainActivity main = launch(MainActivity.class, home);
        click(main.findViewById(R.id.btn_manage));
        PersonalSettingFragment tab = (PersonalSettingFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PersonalSettingFragment).findFirst().get();
        Ui.waitFor("the profile and units", () -> tab.getView() != null && tab.addrFrameworks != null
                && !((TextView) tab.getView().findViewById(R.id.tv_company)).getText().toString().isEmpty());
        return new MeTab(main, tab.getView());
    }

    String text(int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    boolean shown(int id) {
        return view.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Taps the row and returns the intent the app starts for it (of any screen when screen is null). */
    Intent tap(int row, Class<? extends Activity> screen) {
        click(view.findViewById(row));
        return screen == null ? Ui.next(main) : Ui.waitForStart(main, screen);
    }

    /**
     * Taps the view as a user does, then lets the app run what the tap posted. ButterKnife's
     * listeners take one tap per frame (a static flag that a posted task sets again), and a task
     * left over from an earlier test would keep them shut, so the flag is opened first.
     */
    static void click(View view) {
        Debounce.reset();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static final List<ActivityController<?>> SHOWN = new ArrayList<>();

    /** Shows the screen as Ui.launch does, and keeps it to be closed by settle(). */
    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        SHOWN.add(controller);
        return controller.get();
    }

    /**
     * Ends the test as leaving the app would: answers still on their way reach the screens (a
     * second of idling), then the screens shown are destroyed, so that none of them (a Me tab still
     * listening for profile events, a request it chains) acts in the next test, which starts the
     * app again with another login.
     */
    static void settle() {
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        for (int i = SHOWN.size() - 1; i >= 0; i--) {
            SHOWN.get(i).pause().stop().destroy();
        }
        SHOWN.clear();
    }

    /** Taps a view of the screen and shows the screen of the app that it starts. */
    static <T extends Activity> T launchFrom(Activity from, int view, Class<T> screen) {
        click(from.findViewById(view));
        return launch(screen, Ui.waitForStart(from, screen));
    }

    /** Waits until the screen closes and hands its result to the screen that started it for one. */
    static void returnTo(Activity caller, Activity screen) {
        Ui.waitFor(screen.getClass().getSimpleName() + " to close", screen::isFinishing);
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    <T extends Activity> T start(int row, Class<T> screen) {
        return launch(screen, tap(row, screen));
    }
}

/*
 * The README's start: runs the app under Robolectric from its launcher, SplashActivity, against the server
 * stand-in (started by TestMyApplication) and the VoIP stand-in, and prints each screen it reaches (the
 * activity's name, then the texts the user sees; [..] marks a button, <..> a text field, "dialog" a dialog
 * over it). It accepts the privacy terms on first run. With -Daccount=... -Dpassword=... it logs in on the
 * login screen with that password, picks the enterprise (-Denterprise=name, else the first) when the account
 * belongs to several, and shows the home screen. Not a test (its name does not end in Test):
 *   mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Daccount=13807310002 -Dpassword=Member@2024
 */
package com.talromex.hb.cloud;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jaltatia.clientservices.call.SipServer;
import com.talromex.entity.CorphbInfo;
import com.talromex.global.Global;
import com.talromex.hb.cloud.me.EnterChooseActivity;
import com.talromex.http.DesCipher;
import com.talromex.hunan.cloud.all.R;
import com.talromex.util.CloudPrefs;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private int toastsShown;

    @Test
    public void start() throws Exception {
        String account = System.getProperty("account", "");
        String password = System.getProperty("password", "");
        Activity screen = show(Ui.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN)));
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing()) {
            privacy.findViewById(R.id.agree).performClick();
            System.out.println("  (agree pressed)");
        }
        screen = show(open(Ui.next(screen)));
        if (!(screen instanceof LoginActivity) || account.isEmpty()) {
            return;
        }
        if (screen.findViewById(R.id.rl_login_by_pwd).getVisibility() != View.VISIBLE) {
            screen.findViewById(R.id.login_way).performClick();
        }
        ((EditText) screen.findViewById(R.id.cet_extension)).setText(account);
        ((EditText) screen.findViewById(R.id.cet_password)).setText(password);
        if (!CloudPrefs.isAgree(screen)) {
            screen.findViewById(R.id.ll_agree_click).performClick();
        }
        screen.findViewById(R.id.tv_login).performClick();
        System.out.println("  (logging in as " + account + ")");
        Activity login = screen;
        Ui.waitFor("the login to answer", () -> shadowOf(login).peekNextStartedActivity() != null
                || ShadowToast.shownToastCount() > toastsShown);
        if (shadowOf(login).peekNextStartedActivity() == null) {
            show(login);
            return;
        }
        Intent home = Ui.next(login);
        if (home.getComponent().getClassName().equals(EnterChooseActivity.class.getName())) {
            screen = show(Ui.launch(EnterChooseActivity.class, home));
            ListView list = screen.findViewById(R.id.lv_enter_list);
            String wanted = System.getProperty("enterprise", "");
            int row = 0;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                TextView name = list.getAdapter().getView(i, null, list).findViewById(R.id.tv_enter_name);
                if (name.getText().toString().equals(wanted)) {
                    row = i;
                }
            }
            list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
            System.out.println("  (row " + row + " chosen)");
            home = Ui.next(screen);
        }
        // The VoIP stand-in's registrar knows the user's SIP account, as the real one would.
        CorphbInfo user = Global.getGlobal().getLoginUser().getCorphbInfo();
        SipServer.addAccount(user.getSipAccount(), DesCipher.decrypt(user.getSipPwd(), "DES_KEY_PLACEHOLDER"));
        show(open(home));
    }

    /** Opens the screen an intent names, as the system would. */
    private static Activity open(Intent intent) {
        try {
            return Ui.launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the screen load for two seconds, then prints it, its dialog and the toasts shown meanwhile. */
    private Activity show(Activity screen) {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep();
        }
        System.out.println();
        System.out.println("== " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  -- dialog");
            print(dialog.getWindow().getDecorView(), "    ");
        }
        if (ShadowToast.shownToastCount() > toastsShown) {
            System.out.println("  -- toast: " + ShadowToast.getTextOfLatestToast());
            toastsShown = ShadowToast.shownToastCount();
        }
        return screen;
    }

    private static void print(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String s = text.getText().toString().trim();
            if (view instanceof EditText) {
                System.out.println(indent + "<" + (s.isEmpty() && text.getHint() != null ? text.getHint() : s) + ">");
            } else if (!s.isEmpty()) {
                System.out.println(indent + (view instanceof Button ? "[" + s + "]" : s));
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}

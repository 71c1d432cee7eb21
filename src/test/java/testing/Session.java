/*
 * Logs a seed account in the way a user does: LoginActivity with the terms ticked and password login chosen
 * (as remembered from an earlier login), account and password typed, the login button pressed. The app then holds the login (Global, CloudPrefs) as after a real
 * login, and the intent of the home screen it would open is returned.
 */
package testing;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.talromex.hb.cloud.LoginActivity;
import com.talromex.hunan.cloud.all.R;
import com.talromex.util.CloudPrefs;

import org.robolectric.Robolectric;

public final class Session {

    public static final String ADMIN = "13807310001";
    public static final String ADMIN_PASSWORD = "Admin@2024";
    public static final String MEMBER = "13807310002";
    public static final String MEMBER_PASSWORD = "Member@2024";
    public static final String UNIT_MEMBER = "13807310003";
    public static final String UNIT_PASSWORD = "Unit@2024";

    private Session() {
    }

    /** Logs in and returns the intent of the screen the app opens next (home, or the enterprise choice). */
    public static Intent login(String phone, String password) {
        Context context = ApplicationProvider.getApplicationContext();
        CloudPrefs.setFirst(context, false);
        CloudPrefs.setAgree(context, true);
        CloudPrefs.setLoginWay(context, false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.cet_extension)).setText(phone);
        ((EditText) login.findViewById(R.id.cet_password)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        return Ui.next(login);
    }
}

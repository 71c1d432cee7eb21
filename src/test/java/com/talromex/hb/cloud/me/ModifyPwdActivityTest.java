/*
 * Checks the password-change screen that the Me tab's row opens, where confirm fills the three
 * fields, taps confirm and returns the toast that answers. The attempts run in order: no SMS code
 * requested yet, a wrong code, a badly formed password, a mismatched confirmation, and finally a
 * valid change that finishes the screen. A last login with the new password shows the server now
 * holds it.
 */
package com.talromex.hb.cloud.me;

import static com.talromex.hb.cloud.me.MeTab.click;
import static com.talromex.hb.cloud.me.MeTab.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.talromex.hb.cloud.home_page.manager.MainActivity;
import com.talromex.hunan.cloud.all.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import testing.Session;
import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class ModifyPwdActivityTest {

    @After
    public void settle() {
        MeTab.settle();
    }

    private static String confirm(ModifyPwdActivity screen, String code, String password, String again) {
        ((EditText) screen.findViewById(R.id.et_code)).setText(code);
        ((EditText) screen.findViewById(R.id.et_new_pwd)).setText(password);
        ((EditText) screen.findViewById(R.id.et_confirm_pwd)).setText(again);
        // The toast is cleared first so the wait sees only this attempt's answer, not the previous
        // one's.
        ShadowToast.reset();
        click(screen.findViewById(R.id.confirm_modify));
        Ui.waitFor("an answer", () -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void iChangeMyPasswordWithTheCodeSentToMyPhone() {
        ModifyPwdActivity screen = MeTab.member().start(R.id.rl_modify_pwd, ModifyPwdActivity.class);
        assertEquals("13807310002", text(screen, R.id.phone));
        // Confirming before any code has been requested is refused with sms_code_not_get, even
        // with a well-formed code and matching passwords.
        assertEquals(screen.getString(R.string.sms_code_not_get), confirm(screen, "123456", "Fang2025", "Fang2025"));

        click(screen.findViewById(R.id.get_code));
        // msgToken is set once the server answers the code request, and the get-code button is
        // then disabled. The server is asked for the code it sent under that token.
        Ui.waitFor("the code", () -> screen.msgToken != null);
        assertFalse(screen.findViewById(R.id.get_code).isEnabled());
        String code = StandInServer.smsCode(screen.msgToken);
        // This picks a code that cannot be the real one: 000000, or 111111 if the server happened
        // to send 000000.
        String wrong = code.equals("000000") ? "111111" : "000000";
        assertEquals("验证码错误或已失效", confirm(screen, wrong, "Fang2025", "Fang2025"));
        assertEquals(screen.getString(R.string.pwd_format_is_error), confirm(screen, code, "fang", "fang"));
        assertEquals(screen.getString(R.string.confirm_pwd_is_null), confirm(screen, code, "Fang2025", "Fang2026"));
        assertEquals(screen.getString(R.string.modify_suc), confirm(screen, code, "Fang2025", "Fang2025"));
        assertTrue(screen.isFinishing());

        // The login succeeds only if the new password reached the server, because Session.login
        // then leads to MainActivity.
        assertEquals(MainActivity.class.getName(), Session.login(Session.MEMBER, "Fang2025").getComponent().getClassName());
    }
}

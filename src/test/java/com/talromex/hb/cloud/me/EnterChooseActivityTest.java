/*
 * Logs in through LoginActivity with the admin account, which has two enterprises, so
 * EnterChooseActivity is started. Choosing one enterprise by name must start MainActivity and make
 * it the logged-in user's enterprise. LoginActivity must be finishing by then.
 */
package com.talromex.hb.cloud.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.talromex.global.Global;
import com.talromex.hb.cloud.LoginActivity;
import com.talromex.hb.cloud.home_page.manager.MainActivity;
import com.talromex.hunan.cloud.all.R;
import com.talromex.util.CloudPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.Session;
import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class EnterChooseActivityTest {

    @Test
    public void anAccountOfTwoEnterprisesChoosesOneAndReachesItsHome() {
        Context context = ApplicationProvider.getApplicationContext();
        // Both preferences are set before LoginActivity is built; the account and password are
        // then typed into its extension and password fields.
        CloudPrefs.setAgree(context, true);
        CloudPrefs.setLoginWay(context, false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.cet_extension)).setText(Session.ADMIN);
        ((EditText) login.findViewById(R.id.cet_password)).setText(Session.ADMIN_PASSWORD);
        login.findViewById(R.id.tv_login).performClick();
        EnterChooseActivity choose = Ui.launch(EnterChooseActivity.class, Ui.waitForStart(login, EnterChooseActivity.class));

        ListView list = choose.findViewById(R.id.lv_enter_list);
        assertEquals(2, list.getAdapter().getCount());
        // Row order is not fixed, so the enterprise is found by name on views built from the
        // adapter. A missing name leaves row at -1, and getView(-1) then fails.
        int row = -1;
        for (int i = 0; i < 2; i++) {
            TextView name = list.getAdapter().getView(i, null, list).findViewById(R.id.tv_enter_name);
            if ("长沙麓山商贸有限公司".equals(name.getText().toString())) {
                row = i;
            }
        }
        // A real row view is passed, with the row index as both position and id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        Ui.waitForStart(choose, MainActivity.class);

        // E1002 is the enterprise id the test expects for the chosen name, read back from the
        // global login user.
        assertEquals("E1002", Global.getGlobal().getLoginUser().getCorphbInfo().getCorpglInfo().getEntId());
        assertTrue(login.isFinishing());
    }
}

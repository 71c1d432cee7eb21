/*
 * Checks that a logged-in unit member who taps the logout row on UnitMeActivity leaves that screen
 * with RESULT_OK and that Global no longer reports a login. The activity is built directly with
 * setup rather than reached through the home screen, so only the logout path is exercised.
 */
package com.talromex.hb.cloud.home_page.unitmember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.talromex.global.Global;
import com.talromex.hunan.cloud.all.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.Session;
import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class UnitMeLogoutTest {

    @Test
    public void aUnitMemberLogsOut() {
        Session.login(Session.UNIT_MEMBER, Session.UNIT_PASSWORD);
        UnitMeActivity me = Robolectric.buildActivity(UnitMeActivity.class).setup().get();

        me.findViewById(R.id.c_logout).performClick();
        Ui.waitFor("the logout", me::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(me).getResultCode());
        assertFalse(Global.getGlobal().isLogin());
    }
}

package com.talromex.util;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.talromex.global.Global;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;
import testing.Session;
import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class LoginHelperTest {

    @Test
    public void anExpiredSessionIsRenewedSilently() {
        Session.login(Session.MEMBER, Session.MEMBER_PASSWORD);
        String expired = Global.getGlobal().getLoginUser().getSessionId();
        StandInServer.expireSessions();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

        // A one-element array lets the lambda set a flag the test reads; waitFor idles the looper
        // until the callback runs.
        boolean[] renewed = new boolean[1];
        LoginHelper.login(screen, () -> renewed[0] = true);
        Ui.waitFor("the silent login", () -> renewed[0]);
        assertNotNull(Global.getGlobal().getLoginUser().getSessionId());
        assertNotEquals(expired, Global.getGlobal().getLoginUser().getSessionId());
    }
}

package com.talromex.hb.cloud;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Process;
import android.view.View;

import com.talromex.hunan.cloud.all.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void firstRunAgreeingToPrivacyLeadsToLogin() {
        // MyApplication's signature check ran against the made-up certificate and refused.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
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
        assertTrue(shadowOf(splash).peekNextStartedActivity() == null);
    }
}

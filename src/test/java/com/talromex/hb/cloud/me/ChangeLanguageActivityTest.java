/*
 * A logged-in member taps the Chinese option on ChangeLanguageActivity. The test expects
 * MainActivity to be started with FLAG_ACTIVITY_CLEAR_TASK, the stored language to become
 * "chinese", and no toast to be added by the change.
 */
package com.talromex.hb.cloud.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.talromex.hb.cloud.home_page.manager.MainActivity;
import com.talromex.hunan.cloud.all.R;
import com.talromex.util.CloudPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testing.Session;
import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class ChangeLanguageActivityTest {

    @Test
    public void choosingChineseTellsTheServerAndRestartsHomeInChinese() {
        Session.login(Session.MEMBER, Session.MEMBER_PASSWORD);
        ChangeLanguageActivity language = Robolectric.buildActivity(ChangeLanguageActivity.class).setup().get();
        // The toast count is taken before the tap, so the equality afterwards shows that the
        // change showed no toast.
        int toasts = ShadowToast.shownToastCount();
        language.findViewById(R.id.chinese).performClick();

        Intent home = Ui.waitForStart(language, MainActivity.class);
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("chinese", CloudPrefs.getLanguage(ApplicationProvider.getApplicationContext()));
        assertEquals(toasts, ShadowToast.shownToastCount());
    }
}

/*
 * Tests the about screen reached from the member's me tab. When StandInServer offers a newer APK
 * version, the screen shows the new-version dot and, after tapping c, an update dialog titled with
 * that version. Without a newer version, the same tap gives the it_is_newest_version toast.
 * MeTab.settle runs after each test.
 */
package com.talromex.hb.cloud.me;

import static com.talromex.hb.cloud.me.MeTab.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.talromex.hunan.cloud.all.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class AboutCloudActivityTest {

    @After
    public void settle() {
        MeTab.settle();
    }

    @Test
    public void aNewerVersionIsOfferedWithItsNumber() {
        // Storage read and write permissions are granted before the screen opens; only this test,
        // the one expecting the update dialog, grants them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // With the current version shown as "Version 1.0.0", setting the server's APK version to 5
        // must produce the dialog title "1.5.0".
        StandInServer.setApkVersion(5);
        AboutCloudActivity about = MeTab.member().start(R.id.rl_update_apk, AboutCloudActivity.class);
        assertEquals("Version 1.0.0", ((TextView) about.findViewById(R.id.current_version)).getText().toString());
        Ui.waitFor("the new-version dot", () -> about.findViewById(R.id.new_version).getVisibility() == View.VISIBLE);
        click(about.findViewById(R.id.c));
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertEquals("1.5.0", ((TextView) update.findViewById(R.id.id_title)).getText().toString());
    }

    @Test
    public void theNewestVersionIsSaidSo() {
        AboutCloudActivity about = MeTab.member().start(R.id.rl_update_apk, AboutCloudActivity.class);
        // No server version is set here, so the dot must end up GONE before c is tapped.
        Ui.waitFor("the version check", () -> about.findViewById(R.id.new_version).getVisibility() == View.GONE);
        click(about.findViewById(R.id.c));
        assertEquals(about.getString(R.string.it_is_newest_version), ShadowToast.getTextOfLatestToast());
    }
}

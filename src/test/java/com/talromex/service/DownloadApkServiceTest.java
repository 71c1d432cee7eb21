package com.talromex.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;
import android.provider.OpenableColumns;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.talromex.hb.cloud.me.AboutCloudActivity;
import com.talromex.http.ApiUrls;
import com.talromex.hunan.cloud.all.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import server.StandInServer;
import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class DownloadApkServiceTest {

    private final Application app = ApplicationProvider.getApplicationContext();
    private final NotificationManager notices = app.getSystemService(NotificationManager.class);

    /** The update confirmed on the about screen, as a user does when a newer version is published. */
    private Intent confirmUpdate() {
        // Version 2 is what makes the about screen show its new-version mark, which is waited for
        // before tapping.
        StandInServer.setApkVersion(2);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        AboutCloudActivity about = Ui.launch(AboutCloudActivity.class, new Intent(app, AboutCloudActivity.class));
        Ui.waitFor("the new-version mark", () -> about.findViewById(R.id.new_version).getVisibility() == View.VISIBLE);
        about.findViewById(R.id.c).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.id_bt1).performClick();
        assertEquals(app.getString(R.string.update_in_back_for_you), ShadowToast.getTextOfLatestToast());
        // startService is only recorded under Robolectric, so the caller must create and run the
        // service itself.
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void confirmedUpdateDownloadsApkAndOpensInstaller() throws Exception {
        Intent start = confirmUpdate();
        // Created and started with start id 1 as the system would; the download itself runs off
        // the main thread, so waitFor idles the looper.
        ServiceController<DownloadApkService> service = Robolectric.buildService(DownloadApkService.class, start).create().startCommand(0, 1);
        Ui.waitFor("the install notification", () -> shadowOf(notices).getNotification(0) != null);
        Notification done = shadowOf(notices).getNotification(0);
        assertEquals(app.getString(R.string.apk_install), done.extras.getString(Notification.EXTRA_TEXT));
        Notification bar = shadowOf(notices).getNotification(1);
        // Progress equal to its maximum means the bar in notification 1 reached the end.
        assertEquals(bar.extras.getInt(Notification.EXTRA_PROGRESS_MAX), bar.extras.getInt(Notification.EXTRA_PROGRESS));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());

        // the installer gets the file through UpdateVersionProvider, as does a tap on the notification
        Ui.waitFor("the installer", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent installer = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The authority is the app's package followed by ".publicFileProvider".
        assertEquals("com.talromex.hunan.cloud.all.publicFileProvider", installer.getData().getAuthority());
        assertTrue((installer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The notification's tap opens the same file URI as the installer.
        assertEquals(installer.getData(), shadowOf(done.contentIntent).getSavedIntent().getData());
        File apk = new File(start.getStringExtra("extra_file_path"), start.getStringExtra("extra_file_name"));
        // A null projection returns the provider's default columns, of which OpenableColumns gives
        // name and size.
        try (Cursor c = app.getContentResolver().query(installer.getData(), null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(apk.getName(), c.getString(c.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
            assertEquals(apk.length(), c.getLong(c.getColumnIndexOrThrow(OpenableColumns.SIZE)));
        }
        // Without a non-empty file the size check above would pass with both sides zero.
        assertTrue(apk.length() > 0);
    }

    @Test
    public void failedDownloadOffersRetry() throws Exception {
        Intent start = confirmUpdate().putExtra("extra_download_url", ApiUrls.baseApiUrl + "no-such-file");
        Robolectric.buildService(DownloadApkService.class, start).create().startCommand(0, 1);
        Ui.waitFor("the failure notification", () -> shadowOf(notices).getNotification(0) != null);
        Notification failed = shadowOf(notices).getNotification(0);
        assertEquals(app.getString(R.string.apk_download_fail), failed.extras.getString(Notification.EXTRA_TEXT));
        // Sending the PendingIntent is recorded as a service start rather than run, so the retry
        // intent can be read back.
        failed.contentIntent.send();
        Intent retry = shadowOf(app).getNextStartedService();
        assertEquals(DownloadApkService.class.getName(), retry.getComponent().getClassName());
        assertEquals(start.getStringExtra("extra_download_url"), retry.getStringExtra("extra_download_url"));
    }
}

/*
 * Builds and posts status-bar notifications, most of them for an update flow: a notice that starts
 * a service, an install prompt for a downloaded package, and a download progress bar. Every public
 * method goes through createBuilder or createUpdateBuilder, which on Android O and later first
 * registers a silent, minimum-importance channel. Each method then attaches its own click target
 * where it has one, builds the Notification and overwrites its defaults and flags directly. The
 * service and install notices are both posted under ID 0, so one replaces the other, while
 * progress uses notificationId.
 */
package com.talromex.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.util.UUID;

public class NotificationHelper {

    /**
     * Filled lazily by getNotificationManager and used only for channel creation; the public show
     * methods look up their own manager instead.
     */
    private NotificationManager manager;
    /**
     * Progress notifications use this ID rather than 0, so repeated progress calls update one
     * entry without replacing the install or service notice.
     */
    private static int notificationId = 1;

    private NotificationHelper() {
    }

    /**
     * The holder class is loaded on the first call, so the instance is created lazily, and class
     * initialization makes that creation happen once.
     */
    public static NotificationHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static NotificationHelper INSTANCE = new NotificationHelper();
    }

    /**
     * Called on every build. Android treats registering an existing channel ID as an update and
     * keeps the importance chosen the first time, so changing these settings does not change a
     * channel that already exists on a device.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createChannel(Context context, String channelId, String channelName) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_MIN);
        channel.enableLights(false);
        channel.enableVibration(false);
        channel.setBypassDnd(false);
        if (getNotificationManager(context) != null) {
            manager.createNotificationChannel(channel);
        }
    }

    private NotificationManager getNotificationManager(Context context) {
        if (manager == null) {
            manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }

    /**
     * The builder always starts on the "miscellaneous" channel. Only when autoConfig is true are
     * channelId, icon, title and text applied, with auto-cancel off so a tap does not remove the
     * notification. With autoConfig false the caller must set all of these, or the notification
     * stays on "miscellaneous".
     */
    private NotificationCompat.Builder createBuilder(Context context, String channelId, String channelName, int smallIcon, String title, String content, boolean autoConfig) {
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(context, "miscellaneous");
        } else {
            builder = new NotificationCompat.Builder(context);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(context, channelId, channelName);
        }
        if (autoConfig) {
            builder.setAutoCancel(false)
                    .setShowWhen(true)
                    .setSmallIcon(smallIcon)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setChannelId(channelId);
        }
        return builder;
    }

    /**
     * Same steps as createBuilder, but with a fixed update channel ID and name, so all update
     * notices share one user-visible channel.
     */
    private NotificationCompat.Builder createUpdateBuilder(Context context, int smallIcon, String title, String content, boolean autoConfig) {
        String channelId = "com.talromex.hunan.cloud.all.update_package";
        String channelName = "下载更新";
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(context, "miscellaneous");
        } else {
            builder = new NotificationCompat.Builder(context);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(context, channelId, channelName);
        }
        if (autoConfig) {
            builder.setAutoCancel(false)
                    .setShowWhen(true)
                    .setSmallIcon(smallIcon)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setChannelId(channelId);
        }
        return builder;
    }

    /**
     * Returns the notification without posting it; requestChannel false leaves icon, title and
     * text unset. The random request code makes each PendingIntent distinct, so
     * FLAG_UPDATE_CURRENT cannot rewrite the extras of one issued by an earlier call.
     */
    public Notification buildNotification(Context context, Intent intent, String channelId, String channelName, int smallIcon, String title, String content, boolean requestChannel, boolean alwaysShow) {
        NotificationCompat.Builder builder = createBuilder(context, channelId, channelName, smallIcon, title, content, requestChannel);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, UUID.randomUUID().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();
        // Assigning defaults and flags after build() replaces what the builder computed.
        // alwaysShow true gives only FLAG_ONLY_ALERT_ONCE, so the user can swipe the notice away;
        // false adds FLAG_NO_CLEAR, so clear-all keeps it.
        notification.defaults = Notification.DEFAULT_SOUND;
        notification.flags = alwaysShow ? Notification.FLAG_ONLY_ALERT_ONCE : Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_NO_CLEAR;
        return notification;
    }

    /**
     * A tap starts the service described by intent. Because it is posted under ID 0, it replaces
     * any install notice that is showing.
     */
    public void showServiceNotification(Context context, Intent intent, int smallIcon, String title, String content, boolean alwaysShow) {
        NotificationCompat.Builder builder = createUpdateBuilder(context, smallIcon, title, content, true);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getService(context, UUID.randomUUID().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();
        notification.defaults = Notification.DEFAULT_SOUND;
        notification.flags = alwaysShow ? Notification.FLAG_ONLY_ALERT_ONCE : Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_NO_CLEAR;
        if (manager != null) {
            manager.notify(0, notification);
        }
    }

    /**
     * From Android N the APK is exposed as a content URI from the FileProvider with authority
     * packageName + ".publicFileProvider", and read access is granted to the installer, since file
     * URIs can't be handed to other apps there. That authority must match a declared provider or
     * getUriForFile throws.
     */
    public void showInstallNotification(Context context, File file, int smallIcon, String title, String content, boolean alwaysShow) {
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String authority = context.getPackageName() + ".publicFileProvider";
            uri = FileProvider.getUriForFile(context, authority, file);
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
        NotificationCompat.Builder builder = createUpdateBuilder(context, smallIcon, title, content, true);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, UUID.randomUUID().hashCode(), installIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();
        notification.defaults = Notification.DEFAULT_SOUND;
        notification.flags = alwaysShow ? Notification.FLAG_ONLY_ALERT_ONCE : Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_NO_CLEAR;
        if (manager != null) {
            manager.notify(0, notification);
        }
    }

    /**
     * Shows a determinate bar at value out of maxValue; value 30 with maxValue 120 draws it a
     * quarter full. It passes autoConfig false and sets the fields itself, so it can hide the
     * timestamp and leave out content text.
     */
    public void showProgressNotification(Context context, int value, int maxValue, int smallIcon, String title, boolean alwaysShow) {
        NotificationCompat.Builder builder = createUpdateBuilder(context, smallIcon, title, "", false);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        builder.setAutoCancel(false)
                .setShowWhen(false)
                .setSmallIcon(smallIcon)
                .setContentTitle(title)
                .setProgress(maxValue, value, false)
                .setChannelId("com.talromex.hunan.cloud.all.update_package");
        Notification notification = builder.build();
        // FLAG_ONLY_ALERT_ONCE is in both flag variants, so the sound plays for the first post
        // under this ID and not on every progress step.
        notification.defaults = Notification.DEFAULT_SOUND;
        notification.flags = alwaysShow ? Notification.FLAG_ONLY_ALERT_ONCE : Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_NO_CLEAR;
        if (manager != null) {
            manager.notify(notificationId, notification);
        }
    }

}

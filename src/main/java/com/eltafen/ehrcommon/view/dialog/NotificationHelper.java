/*
 * Drives one notification slot for an app update download: showNotification posts an ongoing
 * progress bar, updateNotification redraws it, and showDownloadCompleteNotifcation replaces it
 * with a tap-to-install notice. All post under the same id and channel, and the builder field
 * carries the progress notification between calls, so showNotification must come first. onDestroy
 * cancels whichever is showing.
 */
package com.eltafen.ehrcommon.view.dialog;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.eltafen.ehrcommon.view.R;

import java.io.File;

/**
 * The notification of an app update download: progress while it runs, then a tap to install.
 */
public class NotificationHelper {

    private static final String CHANNEL_ID = "app_update";
    private static final int NOTIFICATION_ID = 2;

    public final Context context;
    private final NotificationManager manager;
    private NotificationCompat.Builder builder;

    public NotificationHelper(Context context) {
        // Keeps the application context, so the helper does not hold the caller's Activity.
        this.context = context.getApplicationContext();
        this.manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O, where a notification needs one to be shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "应用更新", NotificationManager.IMPORTANCE_LOW));
        }
    }

    public void showNotification() {
        builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle("正在下载新版本")
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setProgress(100, 0, false);
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    public void updateNotification(int progress) {
        // Progress arriving before showNotification is ignored.
        if (builder == null) {
            return;
        }
        // Progress is out of 100: 42 fills the bar to 42 and shows "42%".
        builder.setProgress(100, progress, false).setContentText(progress + "%");
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * Replaces the progress with a finished notice that opens the installer for apkFile.
     */
    public void showDownloadCompleteNotifcation(String packageName, File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, packageName + ".fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        // Same id, so this replaces the progress notification; it is not ongoing and clears when
        // tapped.
        builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle("下载完成")
                .setContentText("点击安装")
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    public void onDestroy() {
        manager.cancel(NOTIFICATION_ID);
    }
}

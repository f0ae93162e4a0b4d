package com.sellarel.jlimomapprototype.utils.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Posts job notices through Android's notification manager, one notice per job.
 */
public class JLimoNotificationManager implements IJLimoNotificationManager {

    private static final String CHANNEL_ID = "jobs";

    private final Context context;

    public JLimoNotificationManager(Context context) {
        // Keeps the application context, so a passed-in activity isn't held by this object.
        this.context = context.getApplicationContext();
    }

    @Override
    public void showNotification(int jobId, String title, String text) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android 8 (API 26). Creating one with an existing id is
        // allowed, and each notice's title doubles as the channel name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_HIGH));
        }
        // The job id is the notice id, so a newer notice about the same job replaces the older one.
        manager.notify(jobId, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .build());
    }
}

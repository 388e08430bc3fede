package com.mirolix.dardshayari.notification;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import com.mirolix.dardshayari.R;

/**
 * Schedules the daily shayari notification that AlarmReceiver posts.
 */
public class NotificationHelper {

    /** Request code of the alarm and of the notification's intent, and the notification's id. */
    public static final int ALARM_TYPE_RTC = 100;
    public static final String CHANNEL_ID = "CH_ID_DARD_SHAYARI";

    /**
     * A daily alarm, counted from now, that broadcasts to AlarmReceiver; setting it again replaces
     * the one before.
     */
    public static void scheduleRepeatingElapsedNotification(Context context) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        // The same request code and intent give back the same PendingIntent, so AlarmManager
        // replaces the earlier alarm instead of adding one.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, ALARM_TYPE_RTC, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Elapsed time keeps counting through sleep and ignores wall-clock changes, and WAKEUP
        // wakes the device. The first firing is a day from now; inexact lets the system batch it.
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, alarmIntent);
    }

    /**
     * The notification manager, with the app's channel registered (Android 8.0 and later).
     */
    public static NotificationManager getNotificationManager(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android 8.0. Creating one that already exists does not add a
        // second.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        return manager;
    }
}

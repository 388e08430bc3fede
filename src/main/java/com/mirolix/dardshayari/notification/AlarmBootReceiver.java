/*
 * Reacts to any broadcast it receives, whatever the intent's action, by asking NotificationHelper
 * to schedule the repeating notification again.
 */
package com.mirolix.dardshayari.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmBootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationHelper.scheduleRepeatingElapsedNotification(context);
    }
}

/*
 * Checks the daily notification end to end under Robolectric. A boot broadcast must leave a
 * repeating alarm with a one-day interval. Firing that alarm's intent must post exactly one
 * notification on the app's channel, and its tap intent must open the home screen. Broadcasts go
 * through the manifest's receiver lookup, not direct calls, so a missing or duplicated receiver
 * declaration fails the test. A second test samples the random helper.
 */
package com.mirolix.dardshayari.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.mirolix.dardshayari.R;
import com.mirolix.dardshayari.ui.MainActivity;
import com.mirolix.dardshayari.utils.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DailyNotificationTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Hands the intent to the receiver that the manifest declares for it, as Android does. */
    private void broadcast(Intent intent) throws Exception {
        // queryBroadcastReceivers matches the intent against the manifest's intent filters, and
        // exactly one receiver must match.
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent, 0);
        assertEquals(1, receivers.size());
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(app, intent);
    }

    @Test
    public void afterARebootTheDailyAlarmPostsAShayariThatOpensTheHome() throws Exception {
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        // No alarm exists before the boot broadcast, so the alarm found after it came from the
        // receiver.
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
        broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Broadcasting the alarm's saved intent does what the alarm does when it fires.
        broadcast(shadowOf(alarm.operation).getSavedIntent());
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals(NotificationHelper.CHANNEL_ID, notification.getChannelId());
        assertNotNull(manager.getNotificationChannel(NotificationHelper.CHANNEL_ID));
        assertEquals(app.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        String text = notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        // The posted text must be one of the entries in textList of a receiver that has run
        // onReceive.
        AlarmReceiver receiver = new AlarmReceiver();
        receiver.onReceive(app, new Intent());
        assertTrue(text, receiver.textList.contains(text));
        // The notification's content intent must target MainActivity, so a tap opens the home
        // screen.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void randomNumbersStayFrom0ToNMinus1() {
        // With 300 draws over three values, the chance of missing one is about 3 × (2/3)^300,
        // which is negligible. A value outside 0 to 2 would throw on the array index instead.
        boolean[] seen = new boolean[3];
        for (int i = 0; i < 300; i++) {
            seen[Utility.getRandomNum(3)] = true;
        }
        assertTrue(seen[0] && seen[1] && seen[2]);
    }
}

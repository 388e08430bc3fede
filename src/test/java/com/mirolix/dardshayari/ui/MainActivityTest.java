/*
 * Drives MainActivity under Robolectric and checks the home screen it fills from Backend and the
 * Intent each button starts. The first test waits until both app lists have two rows and a share
 * link is stored. It then checks the scheduled alarm, the stored values and every click. The
 * second test makes every request fail and checks that share and rate then use the app's store
 * page.
 */
package com.mirolix.dardshayari.ui;

import static com.mirolix.dardshayari.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirolix.dardshayari.Backend;
import com.mirolix.dardshayari.R;
import com.mirolix.dardshayari.utils.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Sharing goes through a chooser, so the Intent that was really built is the EXTRA_INTENT
     * inside the next started one.
     */
    private static Intent chosen(MainActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void showsTheHomeFromTheBackendAndEachButtonDoesItsJob() throws Exception {
        Backend.serve();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView homeApps = activity.findViewById(R.id.rvHomeApps);
        RecyclerView moreApps = activity.findViewById(R.id.rvMoreApps);
        SharedPrefs prefs = new SharedPrefs(activity);
        // Waits for all three results together, because each check below needs one of them.
        assertTrue(await(() -> homeApps.getChildCount() == 2 && moreApps.getChildCount() == 2
                && !prefs.getStatusShareLink().isEmpty()));

        // Starting the activity leaves an alarm scheduled.
        assertNotNull(shadowOf(activity.getSystemService(AlarmManager.class)).getNextScheduledAlarm());
        assertEquals("7", prefs.getId());
        // The answered links are built on the api.base.url address, so the expected values are
        // built from the same property.
        String base = System.getProperty("api.base.url");
        assertEquals(base + "app/status", prefs.getStatusShareLink());
        assertEquals("Good Night Wishes", ((TextView) homeApps.getChildAt(1).findViewById(R.id.tvAppName)).getText().toString());
        assertEquals("Short quotes on love", ((TextView) moreApps.getChildAt(0).findViewById(R.id.tvAppDesc)).getText().toString());

        // Tapping a row opens its link with ACTION_VIEW.
        homeApps.getChildAt(1).findViewById(R.id.parent).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(base + "app/good_night", view.getDataString());
        moreApps.getChildAt(0).findViewById(R.id.parent).performClick();
        assertEquals(base + "app/love_quotes", shadowOf(activity).getNextStartedActivity().getDataString());

        // The categories button opens CategoryActivity. The share button puts the share link into
        // a chooser, and the rate button opens the rate link.
        activity.findViewById(R.id.btnCategories).performClick();
        assertEquals(CategoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btnShareApp).performClick();
        assertEquals(base + "app/share", chosen(activity).getStringExtra(Intent.EXTRA_TEXT));
        activity.findViewById(R.id.btnRateApp).performClick();
        assertEquals(base + "app/rate", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void withoutLinksShareAndRateUseTheAppsStorePage() throws Exception {
        Backend.failing();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.idle();
        // The fallback page is named by the app's package id.
        String storePage = "https://play.google.com/store/apps/details?id=com.mirolix.dardshayari";

        activity.findViewById(R.id.btnShareApp).performClick();
        assertEquals(storePage, chosen(activity).getStringExtra(Intent.EXTRA_TEXT));
        activity.findViewById(R.id.btnRateApp).performClick();
        assertEquals(storePage, shadowOf(activity).getNextStartedActivity().getDataString());
    }
}

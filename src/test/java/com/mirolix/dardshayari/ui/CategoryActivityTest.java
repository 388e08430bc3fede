/*
 * Drives CategoryActivity under Robolectric and checks what it stores, shows and starts. Each test
 * first sets how Backend answers with serve() or failing(), then builds the activity with setup(),
 * which takes it through create, start and resume. It then waits or idles before asserting. The
 * checks cover the id kept in SharedPrefs, the progress and error dialogs, the grid's rows and the
 * Intent that a tapped row starts.
 */
package com.mirolix.dardshayari.ui;

import static com.mirolix.dardshayari.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirolix.dardshayari.Backend;
import com.mirolix.dardshayari.R;
import com.mirolix.dardshayari.utils.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

    /**
     * The category grid. The error tests expect its adapter to stay null.
     */
    private static RecyclerView grid(CategoryActivity activity) {
        return activity.findViewById(R.id.rvCategory);
    }

    @Test
    public void looksUpTheIdShowsTheCategoriesAndOpensTheTappedOne() throws Exception {
        Backend.serve();
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        RecyclerView grid = grid(activity);
        // Waits for the adapter and all three rows before reading any of them, because a check
        // made earlier could see an empty grid.
        assertTrue(await(() -> grid.getAdapter() != null && grid.getChildCount() == 3));

        // The id that the lookup returns is kept in SharedPrefs, where other screens read it.
        assertEquals("7", new SharedPrefs(activity).getId());
        // The latest dialog is the progress dialog, and it must already be dismissed once the rows
        // are in.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Bewafa Shayari", ((TextView) grid.getChildAt(1).findViewById(R.id.inf_category_tv_category_name)).getText().toString());

        // Tapping the third row (index 2) must start StatusActivity with that category's id as
        // cid, the stored id as aid, and its name and table.
        grid.getChildAt(2).findViewById(R.id.inf_category_ll_parent).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(StatusActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("3", opened.getStringExtra("cid"));
        assertEquals("7", opened.getStringExtra("aid"));
        assertEquals("Love Shayari", opened.getStringExtra("cat_name"));
        assertEquals("love_shayari", opened.getStringExtra("cat_table"));

        // The back icon finishes the activity.
        activity.findViewById(R.id.ivActionBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAConnectionOnlyTheErrorShows() throws Exception {
        Backend.serve();
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network set here, the activity sees no connection as soon as it is built.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        // Idles Backend so that nothing queued is still waiting when the checks run.
        Backend.idle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.error_internet), shadowOf(dialog).getMessage().toString());
        assertNull(grid(activity).getAdapter());
        // No id is stored and the grid gets no adapter, so only the error dialog shows.
        assertEquals("", new SharedPrefs(activity).getId());
    }

    @Test
    public void aFailedIdLookupStillAsksForTheCategoriesTriedFourTimesInAll() throws Exception {
        // failing() returns a counter of the requests Backend has received.
        AtomicInteger requests = Backend.failing();
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        // Five requests are expected: the failed id lookup's tries plus the categories request
        // that still follows it.
        assertTrue(await(() -> requests.get() == 5));
        // Sleeping and then idling leaves room for any extra retry, and the count must still be
        // five.
        Thread.sleep(500);
        Backend.idle();
        assertEquals(5, requests.get());
        assertEquals("", new SharedPrefs(activity).getId());
        assertNull(grid(activity).getAdapter());
    }
}

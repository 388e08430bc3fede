/*
 * Drives StatusActivity, the list of shayaris in one category, under Robolectric. Each test opens
 * it with the extras CategoryActivity sends and then lets Backend answer, or takes the network
 * away. It checks the rows' numbering and text, the viewer Intent that a tap starts, the copy and
 * share icons on a row, and the error dialog.
 */
package com.mirolix.dardshayari.ui;

import static com.mirolix.dardshayari.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mirolix.dardshayari.Backend;
import com.mirolix.dardshayari.R;
import com.mirolix.dardshayari.models.StatusModel;
import com.mirolix.dardshayari.utils.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StatusActivityTest {

    /** StatusActivity opened as CategoryActivity opens it, on the first category. */
    private static StatusActivity open() {
        // Uses the same four keys that CategoryActivity's test expects in the Intent it starts.
        // The activity shows cat_name as its title.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), StatusActivity.class);
        in.putExtra("cid", "1");
        in.putExtra("aid", "7");
        in.putExtra("cat_name", "Dard Shayari");
        in.putExtra("cat_table", "dard_shayari");
        return Robolectric.buildActivity(StatusActivity.class, in).setup().get();
    }

    /**
     * Returns the text of the TextView with the given id, inside the row at that position of the
     * list.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheShayarisAndOpensTheViewerOnTheTappedOne() throws Exception {
        Backend.serve();
        StatusActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.rvStatus);
        // Waits for all four rows before any row is read.
        assertTrue(await(() -> list.getChildCount() == 4));

        assertEquals("Dard Shayari", ((TextView) activity.findViewById(R.id.tvActionTitle)).getText().toString());
        // Numbers are one-based and end with a dot: row 0 shows "1." and row 3 shows "4.".
        assertEquals("1.", text(list, 0, R.id.inf_status_tv_index));
        assertEquals("4.", text(list, 3, R.id.inf_status_tv_index));
        assertTrue(text(list, 2, R.id.inf_status_tv_status).startsWith("Khamosh raaton"));

        // The row's clickable parent uses the view id inf_category_ll_parent.
        list.getChildAt(2).findViewById(R.id.inf_category_ll_parent).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(StatusPagerActivity.class.getName(), opened.getComponent().getClassName());
        // pos is the zero-based index of the tapped row, so 2 for the third row.
        assertEquals(2, opened.getIntExtra("pos", -1));
        assertEquals("Dard Shayari", opened.getStringExtra("cat_name"));
        // The whole list travels to the viewer as a Gson-encoded StatusModel, in row order, and
        // each entry must match its row's text.
        StatusModel sent = new Gson().fromJson(opened.getStringExtra("status"), StatusModel.class);
        assertEquals(4, sent.getStatus().size());
        for (int i = 0; i < 4; i++) {
            assertEquals(text(list, i, R.id.inf_status_tv_status), sent.getStatus().get(i).getStatus());
        }

        // Tapping the title finishes the activity.
        activity.findViewById(R.id.tvActionTitle).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRowsIconsCopyAndShareThatRowWithTheShareLink() throws Exception {
        Backend.serve();
        // The share link is stored before the activity opens, so the row actions can append it.
        new SharedPrefs(RuntimeEnvironment.getApplication()).setStatusShareLink("http://share.test/s");
        StatusActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.rvStatus);
        assertTrue(await(() -> list.getChildCount() == 4));
        String row = text(list, 1, R.id.inf_status_tv_status);

        list.getChildAt(1).findViewById(R.id.inf_status_iv_copy).performClick();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals(row + "\n\nhttp://share.test/s", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        list.getChildAt(1).findViewById(R.id.inf_status_iv_share).performClick();
        // Share starts a chooser around an ACTION_SEND Intent whose text is the same as the copied
        // text.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals(row + "\n\nhttp://share.test/s", shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void withoutAConnectionOnlyTheErrorShows() throws Exception {
        Backend.serve();
        // The active network is cleared before the activity opens, so it loads with no connection.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        StatusActivity activity = open();
        Backend.idle();
        assertEquals(activity.getString(R.string.error_internet),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Only the error dialog shows, and the list never gets an adapter.
        assertNull(((RecyclerView) activity.findViewById(R.id.rvStatus)).getAdapter());
    }
}

/*
 * Runs the home screen under Robolectric against the stub backend. serve sets the base-URL
 * property before the activity is built, so the activity's client points at the stub. The run
 * waits until both lists show rows, then keeps the looper going so that late queued work settles.
 * It then prints every visible text in the view tree and saves a drawing of the window as a PNG.
 */
package com.mirolix.dardshayari;

import static com.mirolix.dardshayari.Backend.await;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirolix.dardshayari.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The README's start command (not a test): starts the stub backend, launches the app's home
 * screen under Robolectric against it, prints what the screen shows and writes its picture to
 * target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend.serve();
        System.out.println("Backend: " + System.getProperty("api.base.url"));
        // setup drives the activity through create, start and resume, so init's requests are
        // already queued when it returns.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView homeApps = home.findViewById(R.id.rvHomeApps);
        RecyclerView moreApps = home.findViewById(R.id.rvMoreApps);
        // Rows appear only after both responses reach the main looper and the lists lay out. await
        // keeps idling the looper for up to ten seconds, and the assertion fails if the rows never
        // appear.
        assertTrue(await(() -> homeApps.getChildCount() > 0 && moreApps.getChildCount() > 0));
        // A condition that never holds makes await use its full ten seconds, giving other queued
        // callbacks time to run; its false result is ignored.
        await(() -> false);

        System.out.println("The home screen shows:");
        print(home.getWindow().getDecorView());
        View screen = home.getWindow().getDecorView();
        // NATIVE graphics mode is what lets this draw real pixels into the bitmap.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The target directory must already exist, because FileOutputStream does not create
        // directories.
        try (OutputStream out = new FileOutputStream("target/home.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/home.png");
    }

    private static void print(View view) {
        // isShown is false when the view or any ancestor is hidden, so whole hidden subtrees are
        // skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

/*
 * Drives StatusPagerActivity, the viewer that shows one shayari at a time over a background image,
 * under Robolectric with native graphics so that views really draw. The @Before method opens it
 * the way StatusActivity would: on the first of three shayaris, with a share link already stored.
 * It keeps the controller, the activity, the quote text and the background in fields that every
 * test shares. The tests cover paging, sharing as text or as an image, copying, saving into a
 * picked document, the background, gradient and gallery choices, fonts, colour, size, dragging the
 * text, and the removal of old share files on close. Background changes are checked by drawing the
 * image view and reading its centre pixel.
 */
package com.mirolix.dardshayari.ui;

import static com.mirolix.dardshayari.Backend.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.mirolix.dardshayari.Backend;
import com.mirolix.dardshayari.R;
import com.mirolix.dardshayari.utils.SharedPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StatusPagerActivityTest {

    /**
     * Kept so that a test can drive the lifecycle on past resume; the cleanup test uses it to
     * close the activity.
     */
    private ActivityController<StatusPagerActivity> controller;
    private StatusPagerActivity activity;
    private TextView quote;
    private ImageView background;

    /** The viewer opened as StatusActivity opens it: on the first of three shayaris. */
    @Before
    public void open() {
        // Stored before setup, so every text the viewer shares or copies ends with this link.
        new SharedPrefs(RuntimeEnvironment.getApplication()).setStatusShareLink("http://share.test/s");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), StatusPagerActivity.class);
        in.putExtra("pos", 0);
        // A StatusModel in JSON holding the three texts "one", "two" and "three".
        in.putExtra("status", "{\"status\":[{\"status\":\"one\"},{\"status\":\"two\"},{\"status\":\"three\"}]}");
        in.putExtra("cat_name", "Dard Shayari");
        controller = Robolectric.buildActivity(StatusPagerActivity.class, in).setup();
        activity = controller.get();
        quote = activity.findViewById(R.id.tvQuote);
        background = activity.findViewById(R.id.ivBackground);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private Intent startedChooserIntent() {
        return shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** The colour that the background shows at its centre. */
    private int shownColor() {
        // Draws the background view into an ARGB bitmap of the view's own size and reads the
        // middle pixel. The view must be laid out with a non-zero size, because createBitmap
        // throws on a zero width or height.
        Bitmap shot = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
        background.draw(new Canvas(shot));
        return shot.getPixel(shot.getWidth() / 2, shot.getHeight() / 2);
    }

    private void awaitBackground(int color) throws InterruptedException {
        // Uses await rather than a single check, because the new image may not be drawn at once.
        assertTrue(await(() -> shownColor() == color));
    }

    private void chooseInBackgroundDialog(int item) {
        // Opens the background dialog and clicks the item at that position. In these tests, 0 is
        // the gallery, 1 the bundled backgrounds and 2 the gradients.
        click(R.id.iv_change_bg);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, item, item);
    }

    private static RecyclerView row(Activity activity, int id) throws InterruptedException {
        RecyclerView row = activity.findViewById(id);
        // Waits until at least two rows are laid out, because the tests tap rows beyond the first.
        assertTrue(await(() -> row.getChildCount() > 1));
        return row;
    }

    @Test
    public void readsWithPrevAndNext() {
        assertEquals("one", quote.getText().toString());
        assertEquals("Dard Shayari", ((TextView) activity.findViewById(R.id.tvActionTitle)).getText().toString());

        // On the first shayari, prev keeps the same text and shows a toast.
        click(R.id.iv_prev);
        assertEquals("one", quote.getText().toString());
        assertEquals("This is the First shayari, please press next for more", ShadowToast.getTextOfLatestToast());

        // ll_next and iv_next both step forward, so two clicks move from "one" to "three". At the
        // last shayari, next stays put and shows a toast.
        click(R.id.ll_next);
        click(R.id.iv_next);
        assertEquals("three", quote.getText().toString());
        click(R.id.iv_next);
        assertEquals("three", quote.getText().toString());
        assertEquals("That's all, New shayaris will be added soon", ShadowToast.getTextOfLatestToast());

        // ll_prev steps back from "three" to "two".
        click(R.id.ll_prev);
        assertEquals("two", quote.getText().toString());
    }

    @Test
    public void sharesAsTextAndAsImage() throws Exception {
        click(R.id.iv_next);
        // In the share dialog, item 0 shares as text and item 1 shares as an image.
        click(R.id.iv_share);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent text = startedChooserIntent();
        assertEquals("text/plain", text.getType());
        assertEquals("Dard Shayari", text.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = text.getStringExtra(Intent.EXTRA_TEXT);
        // The body starts with the text and a blank line and ends with a space and the link.
        assertTrue(body.startsWith("two\n\n"));
        assertTrue(body.endsWith(" http://share.test/s"));

        click(R.id.ll_share);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent image = startedChooserIntent();
        Uri uri = image.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image goes out as a content Uri under the app's package authority. The file behind
        // it sits in files/share under the Uri's last path segment.
        assertEquals("com.mirolix.dardshayari", uri.getAuthority());
        assertTrue(image.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://share.test/s"));
        File jpeg = new File(new File(activity.getFilesDir(), "share"), uri.getLastPathSegment());
        byte[] bytes = Files.readAllBytes(jpeg.toPath());
        // The bytes 0xFF 0xD8 begin every JPEG file.
        assertEquals((byte) 0xFF, bytes[0]);
        assertEquals((byte) 0xD8, bytes[1]);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.vw_ad).getVisibility());
    }

    @Test
    public void copiesTheTextWithTheShareLink() {
        click(R.id.iv_copy);
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        // Copy joins the text and the link with a single line break, unlike the two used by the
        // list screen.
        assertEquals("one\nhttp://share.test/s", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Shayari Copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savesTheImageIntoThePickedDocument() throws Exception {
        click(R.id.iv_download);
        // Download starts ACTION_CREATE_DOCUMENT with request code 3. The file in files/share
        // named by EXTRA_TITLE is what ends up in the picked document.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.intent.getAction());
        assertEquals(3, picker.requestCode);
        File saved = new File(new File(activity.getFilesDir(), "share"), picker.intent.getStringExtra(Intent.EXTRA_TITLE));

        File document = new File(activity.getCacheDir(), "picked.jpeg");
        assertTrue(document.createNewFile());
        // Hands back a file Uri as the picked document. Its bytes must then equal those of the
        // saved image, which is over 500 bytes.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(document)));
        assertTrue(saved.length() > 500);
        assertArrayEquals(Files.readAllBytes(saved.toPath()), Files.readAllBytes(document.toPath()));
        assertEquals(activity.getString(R.string.successfully_saved), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aQuoteTooLargeForTheDrawingCacheIsReportedAndNothingIsSaved() {
        View layoutQuote = activity.findViewById(R.id.LtQuote);
        // Makes the quote layout as tall as the largest drawing cache allows. Capturing it then
        // fails: the failure toast shows and no picker starts.
        layoutQuote.layout(0, 0, layoutQuote.getWidth(), ViewConfiguration.get(activity).getScaledMaximumDrawingCacheSize());
        click(R.id.iv_download);
        assertEquals(activity.getString(R.string.image_failed), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void changesTheBackgroundFromTheBundledOnesAndTheGradients() throws Exception {
        // 0xFF5D1A1A is the centre colour shown on open. A cancelled crop brings the same colour
        // back.
        awaitBackground(0xFF5D1A1A);

        // Choosing the bundled backgrounds shows their row and hides the bottom bar until OK is
        // tapped.
        chooseInBackgroundDialog(1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_bg_holder).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.llBottomParent).getVisibility());
        row(activity, R.id.rcvBackgrounds).getChildAt(1).performClick();
        awaitBackground(0xFF1B2A4A);
        click(R.id.iv_bg_ok);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_bg_holder).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llBottomParent).getVisibility());

        chooseInBackgroundDialog(2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_gradient_holder).getVisibility());
        row(activity, R.id.rcvGradients).getChildAt(1).performClick();
        GradientDrawable gradient = (GradientDrawable) background.getDrawable();
        // A gradient is set as a GradientDrawable on the image, and tapping the second row applies
        // these two colours.
        assertArrayEquals(new int[]{0xFF1B2A4A, 0xFF00695C}, gradient.getColors());
        click(R.id.iv_gradient_ok);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_gradient_holder).getVisibility());
    }

    @Test
    public void takesAPictureFromTheGalleryOnceStorageIsGranted() throws Exception {
        // The gallery item asks for storage permission first, with request code 1.
        chooseInBackgroundDialog(0);
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, asked.intent.getAction());
        assertEquals(1, asked.requestCode);

        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Grants both permissions and hands the result over directly, where 0 is
        // PERMISSION_GRANTED. Only then does the picker start, with CropImage's request code 203
        // and ACTION_GET_CONTENT.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        activity.onRequestPermissionsResult(1, storage, new int[]{0, 0});
        ShadowActivity.IntentForResult cropper = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(203, cropper.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, cropper.intent.getAction());

        File picture = new File(activity.getCacheDir(), "picture.png");
        // A 40 by 40 PNG filled green is returned as the picked image, so the background must then
        // show green.
        Bitmap green = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        green.compress(Bitmap.CompressFormat.PNG, 100, Files.newOutputStream(picture.toPath()));
        shadowOf(activity).receiveResult(cropper.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        awaitBackground(Color.GREEN);
    }

    @Test
    public void aCancelledCropRestoresTheFirstBackground() throws Exception {
        chooseInBackgroundDialog(1);
        row(activity, R.id.rcvBackgrounds).getChildAt(2).performClick();
        awaitBackground(0xFF1E3D2F);

        // A cancelled 203 result with no data brings back the first background, not the one picked
        // in the dialog, and shows a toast.
        activity.onActivityResult(203, Activity.RESULT_CANCELED, null);
        awaitBackground(0xFF5D1A1A);
        assertEquals("You haven't picked Image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stylesTheText() throws Exception {
        // Typefaces are compared by identity, so each font pick must set a different Typeface
        // object.
        Typeface before = quote.getTypeface();
        click(R.id.iv_font);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_font_holder).getVisibility());
        row(activity, R.id.rcvFonts).getChildAt(1).performClick();
        Typeface latin = quote.getTypeface();
        assertNotSame(before, latin);
        click(R.id.iv_font_ok);

        // Switching to Hindi fonts shows their list and hides the Latin one.
        click(R.id.ll_font_hindi);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_hindi_font_holder).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_font_holder).getVisibility());
        row(activity, R.id.rcvHindiFonts).getChildAt(0).performClick();
        assertNotSame(latin, quote.getTypeface());
        click(R.id.iv_hindi_font_ok);

        click(R.id.iv_color_picker);
        row(activity, R.id.rcvTextColor).getChildAt(1).performClick();
        // The second colour row sets the quote colour to 0xFFFFEB3B, and OK brings the bottom bar
        // back.
        assertEquals(0xFFFFEB3B, quote.getCurrentTextColor());
        click(R.id.iv_text_color_ok);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_text_color_holder).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llBottomParent).getVisibility());
    }

    @Test
    public void appliesOnlySizesStrictlyBetween6And60() {
        // getTextSize returns pixels, so each expected size in sp is multiplied by scaledDensity.
        float density = activity.getResources().getDisplayMetrics().scaledDensity;
        SeekBar size = activity.findViewById(R.id.sb_fontsize);
        click(R.id.iv_font_size);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_text_size_holder).getVisibility());

        // The results fit a size of progress / 2 with integer division. Progress 41 gives 20,
        // which is applied. 13 gives 6 and 120 gives 60, and both are rejected, so the size stays
        // as it was. 14 gives 7, and 119 gives 59.
        size.setProgress(41);
        assertEquals(20 * density, quote.getTextSize(), 0.01);
        size.setProgress(13);
        assertEquals(20 * density, quote.getTextSize(), 0.01);
        size.setProgress(14);
        assertEquals(7 * density, quote.getTextSize(), 0.01);
        size.setProgress(120);
        assertEquals(7 * density, quote.getTextSize(), 0.01);
        size.setProgress(119);
        assertEquals(59 * density, quote.getTextSize(), 0.01);
        click(R.id.iv_size_ok);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_text_size_holder).getVisibility());
    }

    /**
     * Sends one touch event straight to the quote, with its coordinates relative to the quote.
     */
    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        quote.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void dragsTheTextInsideItsFrame() {
        View frame = (View) quote.getParent();
        float x = quote.getX();
        float y = quote.getY();
        // Down at (10,10) and a move to (5,30) shift the quote by -5 on x and +20 on y.
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_MOVE, 5, 30);
        assertEquals(x - 5, quote.getX(), 0.01);
        assertEquals(y + 20, quote.getY(), 0.01);

        // A far move is clamped inside the frame: x stops at the frame width minus the quote
        // width, and y stops at 0.
        touch(MotionEvent.ACTION_MOVE, 5000, -5000);
        assertEquals(frame.getWidth() - quote.getWidth(), quote.getX(), 0.01);
        assertEquals(0, quote.getY(), 0.01);
    }

    @Test
    public void deletesOnlyTempFilesOlderThan12HoursWhenClosed() throws Exception {
        File share = new File(activity.getFilesDir(), "share");
        assertTrue(share.mkdirs() || share.isDirectory());
        File old = new File(share, "old.jpeg");
        File recent = new File(share, "recent.jpeg");
        assertTrue(old.createNewFile() && recent.createNewFile());
        // One file is 13 hours old and the other 11, one on each side of the 12 hour limit.
        assertTrue(old.setLastModified(System.currentTimeMillis() - 13 * 3600 * 1000L));
        assertTrue(recent.setLastModified(System.currentTimeMillis() - 11 * 3600 * 1000L));

        // Closing the activity removes the old file. The test waits for that rather than checking
        // once, and the recent file must remain.
        controller.pause().stop().destroy();
        assertTrue(await(() -> !old.exists()));
        assertTrue(recent.exists());
    }
}

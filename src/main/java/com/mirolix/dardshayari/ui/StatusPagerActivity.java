/*
 * Shows one shayari at a time from a list passed in as JSON through the launching intent, and lets
 * the user page through it, restyle it and export it. Font, text colour, size, background and
 * gradient panels are horizontal lists whose callbacks change the draggable quote text view or the
 * background image view. Only one panel is shown at a time, and the bottom toolbar stays hidden
 * until an ok button brings it back. Sharing and downloading first show an interstitial ad when
 * one is loaded, recording the pending action in adCode so the dismiss callback can resume it.
 * Images are rendered from the quote layout into a JPEG under the app's internal share folder, and
 * onDestroy starts a thread that prunes share files older than twelve hours.
 */
package com.mirolix.dardshayari.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.gson.Gson;
import com.mirolix.dardshayari.R;
import com.mirolix.dardshayari.adapters.GradientsAdapter;
import com.mirolix.dardshayari.adapters.OnDragTouchListener;
import com.mirolix.dardshayari.adapters.QuoteBackgroundAdapter;
import com.mirolix.dardshayari.adapters.StatusAdapter;
import com.mirolix.dardshayari.adapters.TextColorAdapter;
import com.mirolix.dardshayari.adapters.TypeFacePickerAdapter;
import com.mirolix.dardshayari.models.StatusModel;
import com.mirolix.dardshayari.utils.SharedPrefs;
import com.mirolix.dardshayari.utils.Utility;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

/**
 * Acts as its own click, seek bar, background and gradient listener, so the views and adapters set
 * up in init call straight back into the methods below.
 */
public class StatusPagerActivity extends Activity implements StatusAdapter.MyClickListener, View.OnClickListener, QuoteBackgroundAdapter.BackgroundListener, SeekBar.OnSeekBarChangeListener, GradientsAdapter.GradientListener {
    String TAG = StatusActivity.class.getSimpleName();
    Activity activity;
    TextView tvActionTitle;
    LinearLayout llActionBar;
    ImageView ivBackAction;
    private StatusModel statusModel;
    /**
     * Toolbar icons and the ok buttons that close each styling panel; each icon shares its onClick
     * case with the row layout around it, so tapping either does the same thing.
     */
    private ImageView ivPrev, ivNext, ivShare, ivCopy, ivDownload, ivChangeBg, ivFonts, ivHindiFonts, ivFontSize, ivTextColor, ivGradient,
            ivBgOk, ivFontsOk, ivFontSizeOk, ivTextColorOk, ivHindiFontsOk, ivGradientOk;
    ImageView ivBackground;
    /**
     * Clickable toolbar rows, the panel holders whose visibility onClick and ok() switch, and the
     * bottom toolbar that is hidden while a panel is open.
     */
    private LinearLayout llPrev, llNext, llShare, llCopy, llDownload, llChangeBg, llFonts, llHindiFonts, llFontSize, llTextColor, llGradient, llFontsHolder,
            llHindiFontsHolder, llTextColorHolder, llFontSizeHolder, llBgHolder, llGradientHolder, llTopParent, llBottomParent;
    private RecyclerView rcvFonts, rcvHindiFonts, rcvTextColor, rcvBg, rcvGradient;
    private SeekBar sbTextSize;
    /**
     * Resource arrays read once in init; onBackgroundSelected and onGradientSelected index them by
     * the adapter position they receive.
     */
    TypedArray background_images;
    TypedArray gradient_images;
    private QuoteBackgroundAdapter mBackgroundAdapter;
    private GradientsAdapter mGradientsAdapter;
    private TextView tvStatus;
    /**
     * Kept as a field so updateTextSize can attach this same instance to tvStatus again after a
     * resize.
     */
    private OnDragTouchListener onDragTouchListener;
    /**
     * Last font chosen from either picker; both pickers write here, so the most recent pick wins.
     */
    private Typeface typefaceStatus;
    /**
     * Asset file names handed to the TypeFacePickerAdapter for the Latin sample; the adapter
     * reports back a Typeface, not an index.
     */
    public static String[] typefaces = {"font1.otf", "font2.ttf", "font3.ttf", "font4.otf", "font5.otf", "font6.otf",
            "font7.ttf", "font8.ttf", "font9.ttf", "font10.ttf", "font11.otf", "font12.ttf", "font13.otf", "font14.ttf",
            "font15.ttf", "font16.ttf", "font17.ttf", "font18.ttf", "font19.ttf", "font20.ttf", "font21.ttf", "font22.ttf",
            "font23.ttf", "font24.otf", "font25.otf", "font26.ttf", "font27.ttf", "font28.ttf", "font29.ttf", "font30.otf",
            "font31.ttf", "font32.ttf", "font33.ttf", "font34.otf", "font35.ttf", "font36.otf", "font37.otf", "font38.otf",
            "font39.otf", "font40.ttf"};

    /**
     * Asset file names for the second picker, which init previews with the Devanagari sample word.
     */
    public static String[] typefacesHindi = {"hf1.ttf", "hf2.ttf", "hf3.ttf", "hf4.ttf", "hf5.ttf", "hf6.ttf",
            "hf7.ttf", "hf8.ttf", "hf9.ttf", "hf10.ttf", "hf11.ttf", "hf12.ttf", "hf13.ttf", "hf14.ttf",
            "hf15.ttf", "hf16.ttf", "hf17.ttf", "hf18.ttf"
    };
    /**
     * Parsed from the intent JSON; currentPos indexes it and the prev and next cases keep it
     * between 0 and size minus 1.
     */
    ArrayList<StatusModel.StatusBean> statusBeanArrayList;
    String category_name;
    /**
     * currentPos moves as the user pages; pos keeps the index the activity was opened at.
     */
    int currentPos, pos;
    AdView adView;
    InterstitialAd interstitialAd;
    /**
     * Pending action for the interstitial dismiss callback: 1 means share, 2 means save, 3 is set
     * after copying.
     */
    private int adCode = 0;
    /**
     * Set when the user chooses Gallery, so a later permission grant knows to continue into the
     * picker.
     */
    boolean pickFromGallery = false;
    /**
     * Becomes true once requestPerm finds both storage permissions granted, and is never set back
     * to false.
     */
    boolean hasPermission = false;
    /**
     * Last JPEG written by saveImage; writeToFile copies this file into the document the user
     * picks.
     */
    File file = null;
    /**
     * Link appended to copied and shared text; init fills it from SharedPrefs or the app URL.
     */
    private String statusShareUrl = "";
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_pager);
        // init relies on the layout set just above, since all its view lookups go through
        // findViewById.
        init();
    }

    void init() {
        // Assigned first because loadBanner and loadInterstitial build their ads from this
        // context.
        activity = StatusPagerActivity.this;
        loadBanner();
        loadInterstitial();
        //set status sharing link
        statusShareUrl= new SharedPrefs(activity).getStatusShareLink();
        // When Utility.isNull reports the stored link as missing, the app's own URL from Utility
        // is used instead.
        if (Utility.isNull(statusShareUrl))
            statusShareUrl = Utility.getAppUrl(activity);

        llActionBar = findViewById(R.id.llActionBar);
        ivBackAction = findViewById(R.id.ivActionBack);
        tvActionTitle = findViewById(R.id.tvActionTitle);
        // The action bar, its back icon and its title all act as a back button through onClick.
        llActionBar.setOnClickListener(this);
        ivBackAction.setOnClickListener(this);
        tvActionTitle.setOnClickListener(this);

        ivPrev = findViewById(R.id.iv_prev);
        ivNext = findViewById(R.id.iv_next);
        ivShare = findViewById(R.id.iv_share);
        ivCopy = findViewById(R.id.iv_copy);
        ivDownload = findViewById(R.id.iv_download);
        ivChangeBg = findViewById(R.id.iv_change_bg);
        ivFonts = findViewById(R.id.iv_font);
        ivHindiFonts = findViewById(R.id.iv_font_hindi);
        ivFontSize = findViewById(R.id.iv_font_size);
        ivTextColor = findViewById(R.id.iv_color_picker);
        ivGradient = findViewById(R.id.iv_gradient);
        ivBackground = findViewById(R.id.ivBackground);
        ivBgOk = findViewById(R.id.iv_bg_ok);
        ivFontsOk = findViewById(R.id.iv_font_ok);
        ivHindiFontsOk = findViewById(R.id.iv_hindi_font_ok);
        ivFontSizeOk = findViewById(R.id.iv_size_ok);
        ivTextColorOk = findViewById(R.id.iv_text_color_ok);
        ivGradientOk = findViewById(R.id.iv_gradient_ok);

        llPrev = findViewById(R.id.ll_prev);
        llNext = findViewById(R.id.ll_next);
        llShare = findViewById(R.id.ll_share);
        llCopy = findViewById(R.id.ll_copy);
        llDownload = findViewById(R.id.ll_download);
        llChangeBg = findViewById(R.id.ll_change_bg);
        llFonts = findViewById(R.id.ll_font);
        llHindiFonts = findViewById(R.id.ll_font_hindi);
        llFontSize = findViewById(R.id.ll_size);
        llTextColor = findViewById(R.id.ll_color_picker);
        llGradient = findViewById(R.id.ll_gradient);
        sbTextSize = findViewById(R.id.sb_fontsize);
        llFontsHolder = findViewById(R.id.ll_font_holder);
        llHindiFontsHolder = findViewById(R.id.ll_hindi_font_holder);

        llFontSizeHolder = findViewById(R.id.ll_text_size_holder);
        llTextColorHolder = findViewById(R.id.ll_text_color_holder);
        llBgHolder = findViewById(R.id.ll_bg_holder);
        llGradientHolder = findViewById(R.id.ll_gradient_holder);
        llTopParent = findViewById(R.id.llTopParent);
        llBottomParent = findViewById(R.id.llBottomParent);

        sbTextSize.setOnSeekBarChangeListener(this);
        rcvBg = findViewById(R.id.rcvBackgrounds);
        rcvFonts = findViewById(R.id.rcvFonts);
        rcvHindiFonts = findViewById(R.id.rcvHindiFonts);
        rcvTextColor = findViewById(R.id.rcvTextColor);
        rcvGradient = findViewById(R.id.rcvGradients);

        setClickListener();


        tvStatus = findViewById(R.id.tvQuote);
        rcvFonts = findViewById(R.id.rcvFonts);
        // Each picker is a horizontal list; setHasFixedSize lets the RecyclerView skip
        // re-measuring itself when its items change.
        LinearLayoutManager fontLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        rcvFonts.setLayoutManager(fontLayoutManager);
        rcvFonts.setHasFixedSize(true);
        TypeFacePickerAdapter typeFacePickerAdapter = new TypeFacePickerAdapter(activity, typefaces, "Shayari");
        typeFacePickerAdapter.setOnTypefacePickerClickListener(new TypeFacePickerAdapter.OnTypefacePickerClickListener() {
            @Override
            public void onTypefacePickerClickListener(Typeface typeface) {
                // Picking a font applies it to the quote at once; nothing else is needed before
                // saving or sharing.
                typefaceStatus = typeface;
                tvStatus.setTypeface(typefaceStatus);
            }
        });
        rcvFonts.setAdapter(typeFacePickerAdapter);

        LinearLayoutManager hindiFontLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        rcvHindiFonts.setLayoutManager(hindiFontLayoutManager);
        rcvHindiFonts.setHasFixedSize(true);
        TypeFacePickerAdapter typeFacePickerAdapterHindi = new TypeFacePickerAdapter(activity, typefacesHindi, "शायरी");
        typeFacePickerAdapterHindi.setOnTypefacePickerClickListener(new TypeFacePickerAdapter.OnTypefacePickerClickListener() {
            @Override
            public void onTypefacePickerClickListener(Typeface typeface) {
                typefaceStatus = typeface;
                tvStatus.setTypeface(typefaceStatus);
            }
        });
        rcvHindiFonts.setAdapter(typeFacePickerAdapterHindi);

        LinearLayoutManager textColorManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        rcvTextColor.setLayoutManager(textColorManager);
        rcvTextColor.setHasFixedSize(true);
        TextColorAdapter textColorAdapter = new TextColorAdapter(activity);
        textColorAdapter.setOnTextColorClickListener(new TextColorAdapter.OnTextColorClickListener() {
            @Override
            public void onTextColorClickListener(int color) {
                // Colour picks go straight to the text view with no stored copy, so the rendered
                // image simply reflects whatever the view shows.
                tvStatus.setTextColor(color);
            }
        });
        rcvTextColor.setAdapter(textColorAdapter);

        // Obtained once and kept for the activity's life; both selection callbacks and the cropper
        // cancel path read from these.
        gradient_images = getResources().obtainTypedArray(R.array.gradients);
        background_images = getResources().obtainTypedArray(R.array.background_images);


        //set 0th background
        Glide.with(this).load(background_images.getResourceId(0, -1)).asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).skipMemoryCache(true).dontAnimate()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        ivBackground.setImageBitmap(resource);
                    }
                });

        // Built around tvStatus and attached as its touch listener; updateTextSize attaches this
        // same instance again.
        onDragTouchListener = new OnDragTouchListener(tvStatus, activity);

        tvStatus.setOnTouchListener(onDragTouchListener);
        // Both adapters take this activity as their listener, so selections arrive in
        // onBackgroundSelected and onGradientSelected.
        mBackgroundAdapter = new QuoteBackgroundAdapter(this);
        rcvBg.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rcvBg.setAdapter(mBackgroundAdapter);
        mGradientsAdapter = new GradientsAdapter(this);
        rcvGradient.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rcvGradient.setAdapter(mGradientsAdapter);

        intent = getIntent();
        // Without a pos extra both indexes start at 0.
        currentPos = pos = intent.getIntExtra("pos", 0);
        String intentStatus = intent.getStringExtra("status");
        category_name = intent.getStringExtra("cat_name");
        Gson status_gson = new Gson();
        // The whole list travels in the intent as a StatusModel JSON string, so paging never loads
        // data again.
        statusModel = status_gson.fromJson(intentStatus, StatusModel.class);
        statusBeanArrayList = statusModel.getStatus();
        if (!Utility.isNull(category_name))
            tvActionTitle.setText(category_name);

        // Shows the entry at the starting index; the intent must supply a list with more than pos
        // entries for this get to succeed.
        tvStatus.setText(statusBeanArrayList.get(currentPos).getStatus());
        int version = Build.VERSION.SDK_INT;
        Log.e(TAG, "init: SDKVER" + version);

        // On Android 10 (API 29) and later the copy row is hidden.
        if (version >= Build.VERSION_CODES.Q)
            llCopy.setVisibility(View.GONE);

    }

    /**
     * Creates a fresh interstitial and starts loading it. The dismiss callback destroys the shown
     * ad and calls this method again, so a new ad starts loading after every display.
     */
    private void loadInterstitial() {
        // Instantiate an InterstitialAd object.
        interstitialAd = new InterstitialAd(this, activity.getString(R.string.ad_interstitial));

        // Set listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback: release it, then reload and continue the pending
                // action
                interstitialAd.destroy();
                loadInterstitial();
                // adCode tells which button showed the ad: 1 resumes sharing, 2 resumes saving,
                // and any other value, such as 3 from the copy button, resumes nothing because the
                // copy already happened.
                if (adCode == 1) {
                    ShareClicked();
                } else if (adCode == 2) {
                    saveImage(false);
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        // Loading runs asynchronously; until it finishes, isAdLoaded is false and onClick performs
        // share and download at once.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .withCacheFlags(CacheFlag.ALL)
                        .build());
    }

    /**
     * Adds a 50dp-high banner to the llAdCont container and requests an ad; onDestroy releases it.
     */
    void loadBanner() {
        adView = new AdView(activity, getString(R.string.ad_banner), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.llAdCont);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();
    }

    /**
     * Every tappable view routes to the single onClick, which tells them apart by view id.
     */
    private void setClickListener() {
        ivTextColorOk.setOnClickListener(this);

        ivFontSizeOk.setOnClickListener(this);
        ivFontsOk.setOnClickListener(this);
        ivHindiFontsOk.setOnClickListener(this);
        ivBgOk.setOnClickListener(this);
        ivGradientOk.setOnClickListener(this);

        ivPrev.setOnClickListener(this);
        ivNext.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        ivCopy.setOnClickListener(this);
        ivDownload.setOnClickListener(this);
        ivChangeBg.setOnClickListener(this);
        ivFonts.setOnClickListener(this);
        ivHindiFonts.setOnClickListener(this);
        ivFontSize.setOnClickListener(this);
        ivTextColor.setOnClickListener(this);
        ivGradient.setOnClickListener(this);

        llPrev.setOnClickListener(this);
        llNext.setOnClickListener(this);
        llShare.setOnClickListener(this);
        llCopy.setOnClickListener(this);
        llDownload.setOnClickListener(this);
        llChangeBg.setOnClickListener(this);
        llFonts.setOnClickListener(this);
        llHindiFonts.setOnClickListener(this);
        llFontSize.setOnClickListener(this);
        llTextColor.setOnClickListener(this);
        llTextColor.setOnClickListener(this);
        llGradient.setOnClickListener(this);
    }

    /**
     * Required by StatusAdapter.MyClickListener; this screen does nothing with item taps.
     */
    @Override
    public void onItemClick(int position, View v) {

    }

    /**
     * Lets the user pick the background source. Choices are matched by their label text, so
     * renaming an item in the array means changing the matching equals check too.
     */
    private void showGalleryDialog() {
        final CharSequence[] items = {"Gallery",
                "Backgrounds", "Gradients", "Cancel"};

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.MyDialogTheme);
        alertDialog.setTitle("Choose Photo");
        alertDialog.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (items[which].equals("Gallery")) {
                    // Set before the permission check so onRequestPermissionsResult knows that a
                    // grant should continue into the picker.
                    pickFromGallery = true;
                    // Starts the picker now only if permission is already held; otherwise the
                    // grant callback starts it.
                    if (requestPerm()) {
                        pickFromGallery();
                    }
                } else if (items[which].equals("Backgrounds")) {
                    // Backgrounds and Gradients each open their own panel and hide the other
                    // panels and the bottom toolbar, like the panel cases in onClick.
                    llBgHolder.setVisibility(View.VISIBLE);
                    llTextColorHolder.setVisibility(View.GONE);
                    llFontSizeHolder.setVisibility(View.GONE);
                    llFontsHolder.setVisibility(View.GONE);
                    llHindiFontsHolder.setVisibility(View.GONE);
                    llBottomParent.setVisibility(View.GONE);
                    llGradientHolder.setVisibility(View.GONE);
                } else if (items[which].equals("Gradients")) {
                    llBgHolder.setVisibility(View.GONE);
                    llTextColorHolder.setVisibility(View.GONE);
                    llFontSizeHolder.setVisibility(View.GONE);
                    llFontsHolder.setVisibility(View.GONE);
                    llHindiFontsHolder.setVisibility(View.GONE);
                    llBottomParent.setVisibility(View.GONE);
                    llGradientHolder.setVisibility(View.VISIBLE);
                } else if (items[which].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });

        alertDialog.show();
    }

    /**
     * Starts the cropper's pick-and-crop screen with guidelines shown; its result returns to
     * onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private void pickFromGallery() {
        CropImage.activity()
                .setGuidelines(CropImageView.Guidelines.ON)
                .start(this);
    }

    /**
     * Returns whether storage access is known to be granted. When it is not, this asks for it with
     * request code 1 and returns the current flag, which stays false unless an earlier call set
     * it. On API 16 (Jelly Bean) and later both storage permissions are checked; below that the
     * empty array counts as granted.
     */
    private boolean requestPerm() {
        String[] PERMISSIONS = {};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            PERMISSIONS = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
        }
        if (!hasPermissions(PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
        } else {
            hasPermission = true;
        }
        return hasPermission;
    }

    /**
     * Stops at the first permission that is not granted; an empty array passes.
     */
    private boolean hasPermissions(String[] permissions) {
        int result;
        for (String perms : permissions) {
            result = ActivityCompat.checkSelfPermission(this, perms);
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Once the storage permission asked for a gallery pick is granted, the pick goes on.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Re-checks the permissions instead of reading grantResults, so if one of the two is
        // denied the picker does not start; the length check skips a request the user cancelled.
        if (requestCode == 1 && pickFromGallery && grantResults.length > 0 && hasPermissions(permissions)) {
            pickFromGallery();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_prev:
            case R.id.ll_prev:
                // At the first entry it stays put and shows a toast instead of going below 0; the
                // text is set either way.
                if (currentPos > 0) {
                    currentPos--;
                } else {
                    Utility.toast(activity, "This is the First shayari, please press next for more");
                }
                tvStatus.setText(statusBeanArrayList.get(currentPos).getStatus());
                break;
            case R.id.iv_next:
            case R.id.ll_next:
                // The upper bound is size minus 1, so with 10 entries currentPos stops at 9.
                if (currentPos < statusBeanArrayList.size() - 1) {
                    currentPos++;
                } else {
                    Utility.toast(activity, "That's all, New shayaris will be added soon");
                }
                tvStatus.setText(statusBeanArrayList.get(currentPos).getStatus());
                break;
            case R.id.iv_share:
            case R.id.ll_share:
                // With an ad ready, the share waits until the ad is dismissed; otherwise it runs
                // at once.
                if (interstitialAd.isAdLoaded()) {
                    adCode = 1;
                    interstitialAd.show();
                } else {
                    ShareClicked();
                }
                break;
            case R.id.iv_copy:
            case R.id.ll_copy:
                // Copies the text as shown, followed by a newline and the share link.
                String text = tvStatus.getText().toString();
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("status", text + "\n" + statusShareUrl);
                clipboard.setPrimaryClip(clip);
                Utility.toast(activity, "Shayari Copied");
                // The ad here comes after the copy, so its dismissal has nothing to resume.
                if (interstitialAd.isAdLoaded()) {
                    adCode = 3;
                    interstitialAd.show();
                }
                break;
            case R.id.iv_download:
            case R.id.ll_download:
                if (interstitialAd.isAdLoaded()) {
                    adCode = 2;
                    interstitialAd.show();
                } else {
                    saveImage(false);
                }
                break;
            case R.id.iv_color_picker:
            case R.id.ll_color_picker:
                // Each panel case shows one holder and hides the others and the bottom toolbar;
                // ok() undoes this.
                llTextColorHolder.setVisibility(View.VISIBLE);
                llBgHolder.setVisibility(View.GONE);
                llFontSizeHolder.setVisibility(View.GONE);
                llFontsHolder.setVisibility(View.GONE);
                llHindiFontsHolder.setVisibility(View.GONE);
                llBottomParent.setVisibility(View.GONE);
                break;
            case R.id.iv_change_bg:
            case R.id.ll_change_bg:
            case R.id.iv_gradient:
            case R.id.ll_gradient:
                // The background and gradient buttons both lead to the same chooser dialog.
                showGalleryDialog();
                break;
            case R.id.iv_font_size:
            case R.id.ll_size:
                llFontSizeHolder.setVisibility(View.VISIBLE);
                llBgHolder.setVisibility(View.GONE);
                llTextColorHolder.setVisibility(View.GONE);
                llHindiFontsHolder.setVisibility(View.GONE);
                llFontsHolder.setVisibility(View.GONE);
                llBottomParent.setVisibility(View.GONE);
                break;
            case R.id.iv_font_hindi:
            case R.id.ll_font_hindi:
                llHindiFontsHolder.setVisibility(View.VISIBLE);
                llBgHolder.setVisibility(View.GONE);
                llTextColorHolder.setVisibility(View.GONE);
                llFontSizeHolder.setVisibility(View.GONE);
                llFontsHolder.setVisibility(View.GONE);
                llBottomParent.setVisibility(View.GONE);
                break;
            case R.id.iv_font:
            case R.id.ll_font:
                llFontsHolder.setVisibility(View.VISIBLE);
                llBgHolder.setVisibility(View.GONE);
                llTextColorHolder.setVisibility(View.GONE);
                llFontSizeHolder.setVisibility(View.GONE);
                llHindiFontsHolder.setVisibility(View.GONE);
                llBottomParent.setVisibility(View.GONE);
                break;
            case R.id.iv_text_color_ok:
            case R.id.iv_size_ok:
            case R.id.iv_font_ok:
            case R.id.iv_hindi_font_ok:
            case R.id.iv_bg_ok:
            case R.id.iv_gradient_ok:
                // Every panel's ok button closes all panels the same way.
                ok();
                break;
            case R.id.ivActionBack:
            case R.id.llActionBar:
            case R.id.tvActionTitle:
                // Back from the action bar takes the same path as the system back key.
                onBackPressed();
                break;

        }
    }

    /**
     * Hides every panel, including the gradient one that the panel cases in onClick leave alone,
     * and shows the bottom toolbar again.
     */
    private void ok() {
        llBgHolder.setVisibility(View.GONE);
        llTextColorHolder.setVisibility(View.GONE);
        llFontSizeHolder.setVisibility(View.GONE);
        llFontsHolder.setVisibility(View.GONE);
        llHindiFontsHolder.setVisibility(View.GONE);
        llGradientHolder.setVisibility(View.GONE);
        llBottomParent.setVisibility(View.VISIBLE);
    }


    // handles the cropped gallery image and the document chosen for saving
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // Any result other than OK from the cropper, a cancel included, restores the first
            // built-in background and tells the user.
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Uri resultUri = CropImage.getActivityResult(data).getUri();
                    if (resultUri != null) {
                        // Loads the cropped image into the background view, showing a thumbnail at
                        // 80 percent of full size first.
                        Glide.with(this).load(resultUri).thumbnail(0.8f).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivBackground);

                    }
                }
            } else {
                Glide.with(this).load(background_images.getResourceId(0, -1)).asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).skipMemoryCache(true).dontAnimate()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                ivBackground.setImageBitmap(resource);
                            }
                        });
                Toast.makeText(this, "You haven't picked Image", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 3 && resultCode == RESULT_OK && data != null) {
            try {
                writeToFile(data.getData());
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, R.string.save_failed, Toast.LENGTH_SHORT).show();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Copies the file from the last saveImage call into the chosen document in 500-byte chunks. A
     * 1200-byte image is read as 500, 500 and 200 bytes, and the next read returns -1, which ends
     * the loop. If there is no such file, nothing is written and no toast shows.
     */
    public void writeToFile(Uri uri) throws IOException {
        // Closing the stream also closes the document's descriptor, on every path.
        try (FileOutputStream writtenFile = new ParcelFileDescriptor.AutoCloseOutputStream(this.getContentResolver().openFileDescriptor(uri, "w"))) {
            if (this.file != null && file.exists()) {
                try (FileInputStream inputStream = new FileInputStream(new File(file.getAbsolutePath()))) {
                    byte[] buffer = new byte[500];
                    int bytesRead = inputStream.read(buffer, 0, 500);
                    // The do-while runs only after a first read returned data, so an empty source
                    // file writes nothing.
                    if (bytesRead > 0) {
                        do {
                            writtenFile.write(buffer, 0, bytesRead);
                            bytesRead = inputStream.read(buffer, 0, 500);
                        } while (bytesRead > 0);
                    }
                }
                writtenFile.close();
                Toast.makeText(this, R.string.successfully_saved, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Renders the quote to a fresh JPEG and offers it to any app that accepts images, with the
     * share link as extra text. The content URI comes from FileProvider with the package name as
     * authority, and the read grant flag lets the receiving app open it.
     */
    public void startSharing() {
        String path = saveImage(true);
        if (path != null) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            Uri contentUri = FileProvider.getUriForFile(this, getPackageName(), new File(path));

            shareIntent.setType("image/*");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "\n\nGet more best shayaris " + statusShareUrl);
            try {
                startActivity(Intent.createChooser(shareIntent, "Select One"));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Renders the quote layout to a JPEG named by a random UUID in the internal share folder and
     * returns its absolute path, or null when capture or file creation fails. For a download
     * (isShare false) it also opens the system save-as picker, whose result arrives in
     * onActivityResult with code 3.
     */
    private String saveImage(boolean isShare) {
        String generatedFileName = UUID.randomUUID().toString();
        File fileDir = new File(getFilesDir(), "share");
        // mkdir creates only the share folder itself, because getFilesDir already exists.
        if (!fileDir.exists()) {
            fileDir.mkdir();
        }
        // The vw_ad view is visible only while the image is captured, so it appears in the saved
        // picture but not on screen afterwards.
        View mAd = findViewById(R.id.vw_ad);
        mAd.setVisibility(View.VISIBLE);
        View layoutQuote = findViewById(R.id.LtQuote);
        // Turning the drawing cache off and on again drops any earlier capture, so the bitmap
        // reflects the current text, font and background.
        layoutQuote.setDrawingCacheEnabled(false);
        layoutQuote.setDrawingCacheEnabled(true);
        Bitmap bitmap = layoutQuote.getDrawingCache();
        // A null bitmap means nothing could be captured, so the user is told and no file is made.
        if (bitmap == null) {
            Toast.makeText(this, getString(R.string.image_failed), Toast.LENGTH_SHORT).show();
            return null;
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setTextSize(30);
        paint.setColor(getResources().getColor(R.color.white));
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawBitmap(bitmap, 0, 0, paint);

        // A UUID name means each save adds a new file rather than replacing one; old files stay
        // until clearTempFiles prunes them.
        file = new File(fileDir, generatedFileName + ".jpeg");
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            FileOutputStream ostream;
            try {
                ostream = new FileOutputStream(file);
                // Quality 100 is the highest JPEG setting; JPEG stores no transparency, so any
                // transparent area of the layout is lost.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, ostream);
                ostream.close();
                // Only a download asks where to save a copy; sharing uses the internal file
                // directly.
                if (!isShare) {
                    // let the user choose where to save a copy of the image
                    Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_TITLE, file.getName());
                    try {
                        startActivityForResult(intent, 3);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(this, "No activity found to handle the file type!", Toast.LENGTH_SHORT).show();
                    }
                }
                // Hides the view again once the file is written.
                mAd.setVisibility(View.INVISIBLE);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            return file.getAbsolutePath();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    public void onDestroy() {
        // The banner and the interstitial are released before the superclass teardown. Temp
        // cleanup is started afterwards on its own thread.
        if (adView != null) {
            adView.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
        clearTempFiles();
    }

    /**
     * Deletes files in the share folder last changed more than twelve hours ago, so images a share
     * target may still be reading survive for a while. It runs on its own thread, off the main
     * thread; a missing folder makes listFiles return null, which the check handles.
     */
    public void clearTempFiles() {
        Thread thread = new Thread() {

            @Override
            public void run() {
                File outDir = new File(activity.getFilesDir().getAbsolutePath(), "share");
                File[] files = outDir.listFiles();
                // Example: at time 100,000,000 ms the expiration is 56,800,000, so a file modified
                // at 50,000,000 is deleted and one modified at 60,000,000 is kept.
                long expiration = System.currentTimeMillis() - 43200000; // 12 hours
                if (files != null) {
                    for (File file : files) {
                        if (file.lastModified() < expiration) {
                            file.delete();
                        }
                    }
                }
                super.run();
            }
        };
        thread.start();
    }

    /**
     * Asks whether to share as text or as an image. Text shares the current entry's raw text from
     * the list, not from the view, with the app name as subject; image goes through startSharing.
     */
    public void ShareClicked() {
        final CharSequence[] items = {"Text",
                "Image"};
        android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(this, R.style.MyDialogTheme);
        alertDialog.setTitle("Share As");
        alertDialog.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (items[which].equals("Text")) {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareBody = statusBeanArrayList.get(currentPos).getStatus();
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    // This second putExtra replaces the first EXTRA_TEXT, so only the text
                    // followed by the fixed message and the share link is sent.
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody + "\n\n\u0914\u0930 \u092d\u0940 \u092e\u091c\u0947\u0926\u093e\u0930 \u0936\u093e\u092f\u0930\u0940 \u0915\u0947 \u0932\u093f\u090f \u0907\u0938 \u0932\u093f\u0902\u0915 \u0938\u0947 \u090f\u092a\u094d\u092a\u094d\u0932\u093f\u0915\u0936\u0928 \u0921\u093e\u0909\u0928\u0932\u094b\u0921 \u0915\u0930\u0947 " + statusShareUrl);
                    activity.startActivity(Intent.createChooser(sharingIntent, "Share via"));
                } else if (items[which].equals("Image")) {
                    startSharing();
                }
            }
        });
        alertDialog.create().show();
    }


    /**
     * Loads the background resource at the tapped position as a bitmap; skipMemoryCache makes each
     * selection decode again from the disk cache.
     */
    @Override
    public void onBackgroundSelected(int position) {
        Glide.with(this).load(background_images.getResourceId(position, -1)).asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).skipMemoryCache(true).dontAnimate()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        ivBackground.setImageBitmap(resource);
                    }
                });
    }

    @Override
    public void onGradientSelected(int position) {
        ivBackground.setImageDrawable(gradient_images.getDrawable(position));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        updateTextSize(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Integer division halves the progress before the range check, and only sizes from 7 to 59 sp
     * are applied. Progress 13 gives 6 and is ignored, 14 gives 7 sp, 119 gives 59 sp, and 120
     * gives 60 and is ignored.
     */
    void updateTextSize(int progress) {
        float textSize = progress / 2;
        if (textSize > 6 && textSize < 60) {
            tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            tvStatus.setOnTouchListener(onDragTouchListener);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}

/*
 * Shows a two-column grid of categories fetched from a Retrofit API and opens StatusActivity for
 * the tapped one. onCreate calls init, which loads a banner and an interstitial, sets up the views
 * and measures the grid once. It then either fetches an id first, with this class as the
 * GetIdInterface callback, or requests the categories straight away. A tap stores the chosen
 * category in fields because, when an interstitial is ready, navigation waits for the ad's
 * dismissal callback, which reads those fields. Failed requests retry a bounded number of times,
 * and both ads are destroyed in onDestroy.
 */
package com.mirolix.dardshayari.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NavUtils;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.mirolix.dardshayari.APIs.APIClient;
import com.mirolix.dardshayari.APIs.APIInterface;
import com.mirolix.dardshayari.APIs.GetIdInterface;
import com.mirolix.dardshayari.R;
import com.mirolix.dardshayari.adapters.CategoryAdapter;
import com.mirolix.dardshayari.models.CategoryModel;
import com.mirolix.dardshayari.utils.CustomDialog;
import com.mirolix.dardshayari.utils.DialogAsync;
import com.mirolix.dardshayari.utils.SharedPrefs;
import com.mirolix.dardshayari.utils.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryActivity extends Activity implements CategoryAdapter.MyClickListener, View.OnClickListener, GetIdInterface {

    APIInterface apiInterface;
    Activity activity;
    String TAG = CategoryActivity.class.getSimpleName();
    CategoryModel categoryModel;

    LinearLayout llActionBar;
    ImageView ivActionBar;
    TextView tvActionTitle;
    RecyclerView rvCategory;
    /**
     * Adapter index of the last tapped category; only set in onItemClick.
     */
    int position;
    InterstitialAd interstitialAd;
    /**
     * Empty until it is read from SharedPrefs or delivered to onSuccess; sent with the category
     * request and passed on to StatusActivity.
     */
    private String aid = "";
    private String cid = "";
    String category_name = "";
    private String table;
    /**
     * Measured grid size, set once by the global layout listener; both stay 0 until the first
     * layout pass.
     */
    int width, height;
    private SharedPreferences permissionStatus;
    /**
     * Count of consecutive failed category requests; any response resets it to 0.
     */
    int retry = 0;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        init();
    }


    @Override
    public void onItemClick(int pos, View v) {
        position = pos;
        CategoryModel.CategoryBean category = ((CategoryAdapter) rvCategory.getAdapter()).getItemPositon(position);
        // Kept in fields rather than locals so that onInterstitialDismissed can build the same
        // intent after the ad closes.
        cid = category.getCategory_id();
        category_name = category.getCategory_name();
        table= category.getTable();
        // When an ad is ready, navigation is deferred to its dismissal callback; otherwise
        // StatusActivity opens immediately with the same four extras.
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            Intent in = new Intent(this, StatusActivity.class);
            in.putExtra("cid", cid);
            in.putExtra("aid", aid);
            in.putExtra("cat_name", category_name);
            in.putExtra("cat_table", table);
            startActivity(in);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    void init() {

        activity = this;
        loadBanner();
        loadInterstitial();

        permissionStatus = activity.getSharedPreferences("permissionStatus", MODE_PRIVATE);

        apiInterface = APIClient.getClient().create(APIInterface.class);

        llActionBar = findViewById(R.id.llActionBar);
        ivActionBar = findViewById(R.id.ivActionBack);
        tvActionTitle = findViewById(R.id.tvActionTitle);
        tvActionTitle.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/Sary Soft SemiBold.otf"));


        llActionBar.setOnClickListener(this);
        ivActionBar.setOnClickListener(this);
        tvActionTitle.setOnClickListener(this);

        rvCategory = findViewById(R.id.rvCategory);
        // Two columns, matching the width / 2 cell width that loadData passes to the adapter.
        rvCategory.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        rvCategory.setItemAnimator(new DefaultItemAnimator());

        // The listener removes itself on its first call, so width and height are captured from the
        // first layout only; the removal method was renamed in Jelly Bean, hence the version
        // branch.
        rvCategory.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    rvCategory.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    rvCategory.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                width = rvCategory.getMeasuredWidth();
                height = rvCategory.getMeasuredHeight();

            }
        });

        aid = new SharedPrefs(activity).getId();

        // Without a stored id, one is fetched first. The progress dialog shown here is dismissed
        // in getCategory's callbacks, which run via onSuccess or onFailed.
        if (Utility.isNull(aid)) {
            if (Utility.hasConnection(activity)) {
                DialogAsync.getInstance(activity).show();
                Utility.getId(this);
            } else {
                // When offline, only an error dialog appears; nothing retries later.
                new CustomDialog().showDialog(activity, getString(R.string.error_internet));
            }
        } else {
            callGetCategory();
        }

    }

    private void loadInterstitial() {
        // A fresh ad object is created on every call, because a shown interstitial is destroyed
        // and replaced after it is dismissed.
        interstitialAd = new InterstitialAd(this, getString(R.string.ad_interstitial));
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(new InterstitialAdListener() {

                            @Override
                            public void onAdLoaded(Ad ad) {
                                // Interstitial ad is loaded and ready to be displayed
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                // Ad failed to load
                            }

                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {

                                // Destroys the spent ad and starts loading the next one before
                                // navigating, so a later tap can show an ad again.
                                interstitialAd.destroy();
                                loadInterstitial();
                                Intent in = new Intent(activity, StatusActivity.class);
                                in.putExtra("cid", cid);
                                in.putExtra("aid", aid);
                                in.putExtra("cat_name", category_name);
                                in.putExtra("cat_table", table);
                                startActivity(in);
                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }
                        })
                        .withCacheFlags(CacheFlag.ALL)
                        .build()
        );
    }

    void loadBanner() {
        adView = new AdView(activity, getString(R.string.ad_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.llAdCont);
        adContainer.addView(adView);
        adView.loadAd();
    }


    void callGetCategory() {
        // Connectivity is checked only here; the retries in onFailure call getCategory directly
        // and skip this check.
        if (Utility.hasConnection(activity)) {
            getCategory();
        } else {
            new CustomDialog().showDialog(activity, getString(R.string.error_internet));
        }
    }


    void getCategory() {


        apiInterface.doGetCategory(aid).enqueue(new Callback<CategoryModel>() {
            @Override
            public void onResponse(Call<CategoryModel> call, Response<CategoryModel> response) {
                DialogAsync.getInstance(activity).dismiss();
                retry = 0;
                // Retrofit gives a null body for unsuccessful HTTP responses, in which case the
                // dialog is simply closed and the grid stays empty.
                categoryModel = response.body();
                if (null != categoryModel) {
                    loadData();
                }
            }

            @Override
            public void onFailure(Call<CategoryModel> call, Throwable t) {
                // Up to three retries follow the first attempt (retry goes 0→1→2→3), so at most
                // four requests are made. Each retry is sent at once with no delay, and after the
                // last failure nothing is shown.
                call.cancel();
                DialogAsync.getInstance(activity).dismiss();
                if (retry < 3) {
                    retry += 1;
                    getCategory();
                }
            }
        });
    }


    private void loadData() {


        try {
            if (categoryModel.getCategory() != null) {

                // Each cell is half the grid wide and 40 px shorter than that, e.g. width 1080
                // gives a width of 540 and a height of 500. If the response arrives before the
                // first layout, width is still 0, giving 0 and -40.
                int h = width / 2 - 40;
                rvCategory.setAdapter(new CategoryAdapter(activity, categoryModel.getCategory(), h, width / 2));
                ((CategoryAdapter) rvCategory.getAdapter()).setOnItemClickListener(this);

            } else {
                // A parsed body whose category list is null only produces a toast.
                Utility.toast(activity, "Something went wrong, please try again in some time");
            }

        } catch (Exception ex) {
            // Any exception while building the adapter is only printed, leaving the grid
            // unchanged.
            ex.printStackTrace();
        }

    }


    @Override
    protected void onDestroy() {
        // Both ad objects are created in init; they are released here before the activity is torn
        // down.
        if (adView != null) {
            adView.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // All three action-bar views behave as a back press.
            case R.id.ivActionBack:
            case R.id.llActionBar:
            case R.id.tvActionTitle:
                onBackPressed();
                break;
            default:
                break;
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onSuccess(String id) {
        aid = id;
        // Persisting the id lets later launches skip the fetch, because init finds it in
        // SharedPrefs.
        new SharedPrefs(activity).setId(aid);
        callGetCategory();
    }

    @Override
    public void onFailed(String error) {
        // The category request goes ahead even though the id fetch failed, with aid left as it was
        // (empty or null).
        callGetCategory();
    }
}

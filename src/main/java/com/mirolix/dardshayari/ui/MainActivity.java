/*
 * On create, init schedules the daily alarm, builds the API client and wires the buttons and both
 * lists. It starts network work only when a connection exists; otherwise only a dialog shows. The
 * stored id decides the path: with none, Utility.getId fetches one and onSuccess stores it before
 * calling getData; with one, getData runs at once. getData caches the share and rate links in
 * SharedPrefs, which onClick reads later, falling back to the store page while they are empty. The
 * home-apps and more-apps requests run independently, and each sets its list's adapter when a body
 * arrives.
 */
package com.mirolix.dardshayari.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirolix.dardshayari.APIs.APIClient;
import com.mirolix.dardshayari.APIs.APIInterface;
import com.mirolix.dardshayari.APIs.GetIdInterface;
import com.mirolix.dardshayari.R;
import com.mirolix.dardshayari.adapters.AppsAdapter;
import com.mirolix.dardshayari.adapters.MoreAppsAdapter;
import com.mirolix.dardshayari.models.AppsModel;
import com.mirolix.dardshayari.models.DataModel;
import com.mirolix.dardshayari.models.HomeAppsModel;
import com.mirolix.dardshayari.notification.NotificationHelper;
import com.mirolix.dardshayari.utils.CustomDialog;
import com.mirolix.dardshayari.utils.SharedPrefs;
import com.mirolix.dardshayari.utils.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The home screen: the home apps, the buttons to the categories, to share and to rate the app,
 * and the more-apps list. Fetches the app's links and schedules the daily notification.
 */
public class MainActivity extends Activity implements View.OnClickListener, GetIdInterface {

    APIInterface apiInterface;
    Activity activity;
    /**
     * This holds the id and the links. onClick reads it, so the share and rate buttons act
     * differently before and after getData has stored the links.
     */
    SharedPrefs sharedPrefs;
    RecyclerView rvHomeApps, rvMoreApps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        init();
    }

    void init() {
        activity = this;
        // This runs on every creation of this screen, and each call moves the next firing to one
        // day from now.
        NotificationHelper.scheduleRepeatingElapsedNotification(activity);
        // A new Retrofit is built here, and it reads the base-URL system property at this moment.
        // The property must therefore be set before the activity starts, as StartApp does through
        // Backend.serve.
        apiInterface = APIClient.getClient().create(APIInterface.class);
        sharedPrefs = new SharedPrefs(activity);

        ((TextView) findViewById(R.id.tvActionTitle)).setTypeface(Typeface.createFromAsset(getAssets(), getString(R.string.font_sary_sans)));
        findViewById(R.id.btnCategories).setOnClickListener(this);
        findViewById(R.id.btnShareApp).setOnClickListener(this);
        findViewById(R.id.btnRateApp).setOnClickListener(this);

        rvHomeApps = findViewById(R.id.rvHomeApps);
        rvHomeApps.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rvMoreApps = findViewById(R.id.rvMoreApps);
        rvMoreApps.setLayoutManager(new LinearLayoutManager(activity));

        // Offline, none of the three requests is made and nothing retries them later. The buttons
        // still use whatever links SharedPrefs already holds.
        if (Utility.hasConnection(activity)) {
            String aid = sharedPrefs.getId();
            // An id stored by onSuccess on an earlier launch skips the id request entirely.
            if (Utility.isNull(aid)) {
                Utility.getId(this);
            } else {
                getData(aid);
            }
            // These two requests don't wait for the id, and their results go only to the lists,
            // never to SharedPrefs.
            getHomeApps();
            getApps();
        } else {
            new CustomDialog().showDialog(activity, getString(R.string.error_internet));
        }
    }

    /**
     * Stores the app's links; a missing one leaves its getter empty, so callers fall back to
     * Utility.getAppUrl.
     */
    void getData(String aid) {
        // APIClient posts callbacks to the main thread, so this code can write prefs and touch
        // views directly.
        apiInterface.doGetData(aid).enqueue(new Callback<DataModel>() {
            @Override
            public void onResponse(Call<DataModel> call, Response<DataModel> response) {
                DataModel data = response.body();
                // A null body, as Retrofit gives for an error status, leaves any earlier stored
                // links in place.
                if (null != data) {
                    sharedPrefs.setAppShareLink(data.getAppShareLink());
                    sharedPrefs.setAppRateLink(data.getAppRateLink());
                    sharedPrefs.setStatusShareLink(data.getStatusShareLink());
                }
            }

            @Override
            public void onFailure(Call<DataModel> call, Throwable t) {
                call.cancel();
            }
        });
    }

    void getHomeApps() {
        apiInterface.doGetHomeApps().enqueue(new Callback<HomeAppsModel>() {
            @Override
            public void onResponse(Call<HomeAppsModel> call, Response<HomeAppsModel> response) {
                HomeAppsModel model = response.body();
                if (null != model && model.getApps() != null) {
                    // The same value is passed for both sizes. On a 1080-pixel-wide screen each
                    // tile gets 1080 / 4 = 270.
                    int size = getResources().getDisplayMetrics().widthPixels / 4;
                    // The adapter is final so the anonymous click listener can read items from it.
                    final AppsAdapter adapter = new AppsAdapter(activity, model.getApps(), size, size);
                    adapter.setOnItemClickListener(new AppsAdapter.MyClickListener() {
                        @Override
                        public void onItemClick(int position, View v) {
                            openLink(adapter.getItem(position).getLink());
                        }
                    });
                    rvHomeApps.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(Call<HomeAppsModel> call, Throwable t) {
                call.cancel();
            }
        });
    }

    void getApps() {
        apiInterface.doGetApps().enqueue(new Callback<AppsModel>() {
            @Override
            public void onResponse(Call<AppsModel> call, Response<AppsModel> response) {
                AppsModel model = response.body();
                if (null != model && model.getApps() != null) {
                    final MoreAppsAdapter adapter = new MoreAppsAdapter(activity, model.getApps());
                    adapter.setOnItemClickListener(new MoreAppsAdapter.MyClickListener() {
                        @Override
                        public void onItemClick(int position, View v) {
                            openLink(adapter.getItem(position).getLink());
                        }
                    });
                    rvMoreApps.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(Call<AppsModel> call, Throwable t) {
                call.cancel();
            }
        });
    }

    /**
     * The system chooses the handler for the link, such as a browser or a store app.
     */
    void openLink(String link) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCategories:
                startActivity(new Intent(activity, CategoryActivity.class));
                break;
            case R.id.btnShareApp:
                // The link is read at click time, so a link that getData stores after launch takes
                // effect immediately.
                String shareLink = sharedPrefs.getAppShareLink();
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                // An empty or missing stored link falls back to the store URL built from the
                // package name.
                sharingIntent.putExtra(Intent.EXTRA_TEXT, Utility.isNull(shareLink) ? Utility.getAppUrl(activity) : shareLink);
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
                break;
            case R.id.btnRateApp:
                String rateLink = sharedPrefs.getAppRateLink();
                openLink(Utility.isNull(rateLink) ? Utility.getAppUrl(activity) : rateLink);
                break;
            default:
                break;
        }
    }

    /**
     * Utility.getId's callback calls this on the main thread. The id is stored first so later
     * launches skip the request, and then the links are fetched with it.
     */
    @Override
    public void onSuccess(String id) {
        sharedPrefs.setId(id);
        getData(id);
    }

    /**
     * Without an id the links stay unset and the share and rate buttons use the app's store page.
     */
    @Override
    public void onFailed(String error) {
    }
}

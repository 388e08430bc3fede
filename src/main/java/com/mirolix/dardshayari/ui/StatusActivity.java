/*
 * Shows one category's shayaris. init reads the category id, table and name from the launching
 * intent, shows a blocking progress dialog and requests the list. The callback dismisses the
 * dialog and fills the list. The fetched StatusModel stays in a field that the row-tap, copy and
 * share handlers read, so they rely on the response having arrived. A row tap hands the whole
 * model as JSON, plus the tapped position, to StatusPagerActivity. The back arrow, the bar and the
 * title all close the screen.
 */
package com.mirolix.dardshayari.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mirolix.dardshayari.APIs.APIClient;
import com.mirolix.dardshayari.APIs.APIInterface;
import com.mirolix.dardshayari.R;
import com.mirolix.dardshayari.adapters.StatusAdapter;
import com.mirolix.dardshayari.models.StatusModel;
import com.mirolix.dardshayari.utils.CustomDialog;
import com.mirolix.dardshayari.utils.DialogAsync;
import com.mirolix.dardshayari.utils.SharedPrefs;
import com.mirolix.dardshayari.utils.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists a category's shayaris, numbered; a row opens StatusPagerActivity on that shayari, and its
 * copy and share icons copy or share its text.
 */
public class StatusActivity extends Activity implements StatusAdapter.MyClickListener, View.OnClickListener {

    APIInterface apiInterface;
    Activity activity;
    /**
     * Only getStatus's response sets this. It stays null until then, and also when the body is
     * null.
     */
    StatusModel statusModel;

    LinearLayout llActionBar;
    ImageView ivActionBar;
    TextView tvActionTitle;
    RecyclerView rvStatus;
    /**
     * The launching intent's extras overwrite these start values in init, and getStringExtra
     * yields null for a missing extra.
     */
    private String cid = "";
    private String table;
    String category_name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status);
        init();
    }

    void init() {
        activity = this;
        apiInterface = APIClient.getClient().create(APIInterface.class);

        llActionBar = findViewById(R.id.llActionBar);
        ivActionBar = findViewById(R.id.ivActionBack);
        tvActionTitle = findViewById(R.id.tvActionTitle);
        tvActionTitle.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/Sary Soft SemiBold.otf"));
        llActionBar.setOnClickListener(this);
        ivActionBar.setOnClickListener(this);
        tvActionTitle.setOnClickListener(this);

        rvStatus = findViewById(R.id.rvStatus);
        rvStatus.setLayoutManager(new LinearLayoutManager(activity));

        Intent intent = getIntent();
        // The extra keys must match what the launching screen puts in the intent.
        cid = intent.getStringExtra("cid");
        table = intent.getStringExtra("cat_table");
        category_name = intent.getStringExtra("cat_name");
        // A missing or empty name keeps the title that the layout defines.
        if (!Utility.isNull(category_name))
            tvActionTitle.setText(category_name);

        if (Utility.hasConnection(activity)) {
            // The dialog can't be cancelled by the user, so both callbacks must dismiss it or the
            // screen stays blocked.
            DialogAsync.getInstance(activity).show();
            getStatus();
        } else {
            new CustomDialog().showDialog(activity, getString(R.string.error_internet));
        }
    }

    void getStatus() {
        apiInterface.doGetStatus(cid, table).enqueue(new Callback<StatusModel>() {
            @Override
            public void onResponse(Call<StatusModel> call, Response<StatusModel> response) {
                // The dialog is dismissed before the body is checked, so an empty or error
                // response still unblocks the screen.
                DialogAsync.getInstance(activity).dismiss();
                statusModel = response.body();
                // A null body, e.g. from an error status, leaves the list empty.
                if (null != statusModel && statusModel.getStatus() != null) {
                    StatusAdapter adapter = new StatusAdapter(activity, statusModel.getStatus());
                    // This activity is the row listener, and onItemClick receives the adapter
                    // position.
                    adapter.setOnItemClickListener(StatusActivity.this);
                    rvStatus.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(Call<StatusModel> call, Throwable t) {
                call.cancel();
                // getInstance returns the dialog that init showed, because the activity is the
                // same one.
                DialogAsync.getInstance(activity).dismiss();
            }
        });
    }

    @Override
    public void onItemClick(int pos, View v) {
        Intent in = new Intent(activity, StatusPagerActivity.class);
        in.putExtra("pos", pos);
        // The pager gets the full list as JSON, and pos selects the entry within it.
        in.putExtra("status", new Gson().toJson(statusModel));
        in.putExtra("cat_name", category_name);
        startActivity(in);
    }

    /**
     * The row's text with the status share link, or the app's store page without one.
     */
    private String rowText(View icon) {
        // The link is read on every copy or share, so a link stored after this screen opened is
        // still used.
        String link = new SharedPrefs(activity).getStatusShareLink();
        // The icon's tag must be a boxed Integer row index. For example, tag 2 gives the third
        // shayari's text, then a blank line, then the link.
        return statusModel.getStatus().get((int) icon.getTag()).getStatus() + "\n\n"
                + (Utility.isNull(link) ? Utility.getAppUrl(activity) : link);
    }

    /** The row's copy icon (android:onClick in inf_status); its tag is the row. */
    public void onCopyClicked(View v) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The label "status" is the clip's description, not part of the copied text.
        clipboard.setPrimaryClip(ClipData.newPlainText("status", rowText(v)));
        Utility.toast(activity, "Shayari Copied");
    }

    /** The row's share icon (android:onClick in inf_status); its tag is the row. */
    public void onShareClicked(View v) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, rowText(v));
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivActionBack:
            case R.id.llActionBar:
            case R.id.tvActionTitle:
                // All three action-bar views lead here, so a tap anywhere on the bar closes the
                // screen.
                onBackPressed();
                break;
            default:
                break;
        }
    }
}

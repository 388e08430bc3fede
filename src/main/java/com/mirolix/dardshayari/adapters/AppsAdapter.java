/*
 * Binds a list of home-app entries to card rows that show each app's name in a custom font and its
 * thumbnail loaded by Glide. Taps on a card are forwarded, with the row's position, to the
 * listener registered through setOnItemClickListener. The caller can then map that position back
 * to its entry with getItem. The adapter keeps the list reference it is given, so changes to that
 * list appear after a notify call.
 */
package com.mirolix.dardshayari.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mirolix.dardshayari.R;
import com.mirolix.dardshayari.models.HomeAppsModel;

import java.util.ArrayList;

/**
 * adapter for the home apps list
 */
public class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.MyViewHolder> {

    private ArrayList<HomeAppsModel.HomeAppsBean> appsList;
    private Activity activity;
    private MyClickListener myClickListener;
    Typeface typeface;
    private int height, width;


    public AppsAdapter(Activity activity, ArrayList<HomeAppsModel.HomeAppsBean> mDataList, int height, int width) {

        this.appsList = mDataList;
        this.activity = activity;
        this.width = width;
        this.height = height;
        // The font is read from the assets once and reused by every row, so binding does no file
        // work; construction fails if the font file is absent.
        typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Sary Soft SemiBold.otf");

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.inf_apps, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {

        final HomeAppsModel.HomeAppsBean model = appsList.get(position);
        String name = model.getName();
        myViewHolder.tvAppName.setTypeface(typeface);
        myViewHolder.tvAppName.setText(name);
        // Glide ties the request to the activity's lifecycle and replaces any earlier request on a
        // recycled image view, so a reused row ends up with its own thumbnail.
        Glide.with(activity)
                .load(model.getThumb())
                .centerCrop()
                .crossFade()
                .into(myViewHolder.ivAppIcon);
    }

    @Override
    public int getItemCount() {
        return appsList.size();
    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    public HomeAppsModel.HomeAppsBean getItem(int position) {
        return appsList.get(position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvAppName;
        ImageView ivAppIcon;
        View view;
        CardView parent;

        public MyViewHolder(View itemView) {
            super(itemView);
            parent = itemView.findViewById(R.id.parent);
            tvAppName = itemView.findViewById(R.id.tvAppName);
            ivAppIcon = itemView.findViewById(R.id.appIcon);
            // Only the card takes clicks, not the text or image inside it.
            parent.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The listener is called without a null check, so setOnItemClickListener must run
            // before the first tap. The position is -1 (NO_POSITION) while the row is being
            // removed.
            myClickListener.onItemClick(getAdapterPosition(), view);

        }
    }

    public interface MyClickListener {
        void onItemClick(int position, View v);
    }

}

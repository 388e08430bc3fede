/*
 * Shows a list of AppsBean items as cards, each with the app name in a custom font and a thumbnail
 * fetched by Glide. The caller builds the adapter with an Activity and a list, then registers a
 * MyClickListener. A tap on a card goes from MyViewHolder.onClick to that listener with the row's
 * adapter position, and the caller can turn that position back into its item through getItem. The
 * list is kept by reference, not copied, so the adapter and its owner read the same ArrayList.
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
import com.mirolix.dardshayari.models.AppsModel.AppsBean;

import java.util.ArrayList;

public class HomeAppsAdapter extends RecyclerView.Adapter<HomeAppsAdapter.MyViewHolder> {

    private ArrayList<AppsBean> appsList;
    private MyClickListener myClickListener;
    private Activity activity;
    Typeface typeface;
    private int width;
    private int height;


    public HomeAppsAdapter(Activity activity, ArrayList<AppsBean> data, int height, int width) {
        this.appsList = data;
        this.activity = activity;
        this.width = width;
        this.height = height;
        // The font is loaded once, from the asset path held in a string resource, and the same
        // Typeface object is shared by every row this adapter binds.
        typeface = Typeface.createFromAsset(this.activity.getAssets(), this.activity.getString(R.string.font_sary_sans));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.inf_apps, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // RecyclerView passes a position below getItemCount, so this lookup stays inside the list.
        AppsBean appItem = this.appsList.get(position);
        String name = appItem.getName();
        holder.tvAppName.setTypeface(typeface);
        holder.tvAppName.setText(name);
        // Glide loads the thumbnail asynchronously, scales it to fill the icon with centerCrop and
        // fades it in. Binding the request to the activity ties it to that activity's lifecycle.
        Glide.with(this.activity).load(appItem.getThumb()).centerCrop().crossFade().into(holder.ivAppIcon);
    }

    @Override
    public int getItemCount() {
        return this.appsList.size();
    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    /**
     * Returns the element at that position, the same one onBindViewHolder showed there, so a click
     * position can be turned back into its AppsBean.
     */
    public AppsBean getItem(int position) {
        return this.appsList.get(position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvAppName;
        ImageView ivAppIcon;
        View view;
        CardView parent;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.parent = itemView.findViewById(R.id.parent);
            this.tvAppName = itemView.findViewById(R.id.tvAppName);
            this.ivAppIcon = itemView.findViewById(R.id.appIcon);
            // Only the CardView with id parent listens for clicks, so the listener receives that
            // card as v.
            this.parent.setOnClickListener(this);
        }

        public void onClick(View v) {
            // getAdapterPosition is the row's current place in the adapter and can be
            // RecyclerView.NO_POSITION (-1) while a layout change is pending.
            // setOnItemClickListener must be called before the first tap reaches this line.
            myClickListener.onItemClick(getAdapterPosition(), v);
        }
    }

    public interface MyClickListener {
        void onItemClick(int position, View v);
    }
}

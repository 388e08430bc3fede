/*
 * Lists AppsBean items as cards that show the name, a description and a thumbnail, with one shared
 * typeface on both text views. The flow matches a plain click-list adapter: the owner passes an
 * Activity and a list, registers a MyClickListener, and receives the adapter position of any
 * tapped card. It can then look that item up with getItem. The list is held by reference, so the
 * adapter reads the same ArrayList its owner holds.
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

public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.MyViewHolder> {

    private ArrayList<AppsBean> appsList;
    private MyClickListener myClickListener;
    private Activity activity;
    Typeface typeface;

    public MoreAppsAdapter(Activity activity, ArrayList<AppsBean> data) {
        this.appsList = data;
        this.activity = activity;
        // The font comes from a fixed asset path and is created once for the adapter's lifetime.
        // Typeface.createFromAsset throws a runtime exception if that file is not in assets, so
        // construction fails rather than binding.
        typeface = Typeface.createFromAsset(this.activity.getAssets(), "fonts/Sary Soft SemiBold.otf");
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.inf_more_apps, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        AppsBean appItem = this.appsList.get(position);
        String name = appItem.getName();
        String desc = appItem.getDesc();
        holder.tvAppName.setText(name);
        holder.tvAppDesc.setText(desc);
        // The typeface is applied on every bind along with the text. A recycled row therefore
        // always ends up with the same font on both fields.
        holder.tvAppName.setTypeface(typeface);
        holder.tvAppDesc.setTypeface(typeface);
        // The image is loaded asynchronously, cropped to fill the icon and faded in. The request
        // is tied to the activity's lifecycle.
        Glide.with(this.activity).load(appItem.getThumb()).centerCrop().crossFade().into(holder.ivAppIcon);
    }

    @Override
    public int getItemCount() {
        return this.appsList.size();
    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    public AppsBean getItem(int position) {
        return this.appsList.get(position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvAppName;
        TextView tvAppDesc;
        ImageView ivAppIcon;
        View view;
        CardView parent;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.parent = itemView.findViewById(R.id.parent);
            this.tvAppName = itemView.findViewById(R.id.tvAppName);
            this.tvAppDesc = itemView.findViewById(R.id.tvAppDesc);
            this.ivAppIcon = itemView.findViewById(R.id.appIcon);
            // Clicks are taken only on the CardView with id parent, which is the view passed on as
            // v.
            this.parent.setOnClickListener(this);
        }

        public void onClick(View v) {
            // The position can be NO_POSITION (-1) during a pending layout change. A listener must
            // already be set through setOnItemClickListener.
            myClickListener.onItemClick(getAdapterPosition(), v);
        }
    }

    /**
     * Tap callback: position is the row's adapter position and v the card that was tapped.
     */
    public interface MyClickListener {
        void onItemClick(int position, View v);
    }
}

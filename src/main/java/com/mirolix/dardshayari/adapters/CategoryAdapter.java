/*
 * Shows category entries as cards with a name and an icon loaded by Glide, and sends card taps to
 * a listener set through setOnItemClickListener. The constructor's width and height fix the icon
 * size in every row. The click handler receives an adapter position, which getItemPositon turns
 * back into the CategoryBean for that row.
 */
package com.mirolix.dardshayari.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mirolix.dardshayari.R;
import com.mirolix.dardshayari.models.CategoryModel;
import com.mirolix.dardshayari.utils.Utility;

import java.util.ArrayList;

/**
 * adapter for the category items
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    private MyClickListener myClickListener;
    private Activity activity;
    private ArrayList<CategoryModel.CategoryBean> mDataList;
    private int height, width;

    public CategoryAdapter(Activity activity, ArrayList<CategoryModel.CategoryBean> mDataList,  int height, int width) {

        this.mDataList = mDataList;
        this.activity = activity;
        this.width = width;
        this.height = height;

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.inf_category, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        CategoryModel.CategoryBean item = mDataList.get(position);
        holder.tvName.setText(Utility.filterNullEmptyValue(item.getCategory_name()));
        // Every icon gets the constructor's size, for example 300 by 200 pixels, replacing the
        // size given in the row layout. The LinearLayout params require the image's parent in
        // inf_category to be a LinearLayout.
        holder.ivImage.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        // fitCenter scales the whole icon to fit inside that box without cropping.
        Glide.with(activity)
                .load(item.getCat_icon())
                .fitCenter()
                .crossFade()
                .into(holder.ivImage);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return mDataList != null ? mDataList.size() : 0;
    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    public ArrayList<CategoryModel.CategoryBean> getItemData(int position) {
        return mDataList;
    }

    public CategoryModel.CategoryBean getItemPositon(int position) {
        return mDataList.get(position);
    }

    public interface MyClickListener {
        void onItemClick(int position, View v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tvName;
        public CardView llParentView;
        public ImageView ivImage;

        public ViewHolder(View v) {
            super(v);

            tvName = v.findViewById(R.id.inf_category_tv_category_name);
            ivImage = v.findViewById(R.id.inf_category_iv_category_name);
            llParentView = v.findViewById(R.id.inf_category_ll_parent);
            // The listener must be set before the first tap, because onClick calls it without a
            // null check.
            llParentView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            myClickListener.onItemClick(getAdapterPosition(), v);
        }
    }

}

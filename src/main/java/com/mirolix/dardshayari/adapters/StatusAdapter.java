/*
 * Renders a numbered list of StatusBean texts, one card per item, each with copy and share icons.
 * Rows are numbered from 1. Both icons carry their row position as a tag, and a tap on the card
 * goes to MyClickListener with the adapter position. getItemPositon turns that position back into
 * its StatusBean, and getItemData returns the whole backing list.
 */
package com.mirolix.dardshayari.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.mirolix.dardshayari.R;
import com.mirolix.dardshayari.models.StatusModel.StatusBean;
import com.mirolix.dardshayari.utils.Utility;

import java.util.ArrayList;

public class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.ViewHolder> {

    private ArrayList<StatusBean> mDataList;
    private MyClickListener myClickListener;
    private Activity activity;

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public CardView llParentView;
        public ImageView ivCopy;
        public ImageView ivShare;
        public TextView tvIndex;
        public TextView tvName;

        public ViewHolder(View v) {
            super(v);
            this.tvName = v.findViewById(R.id.inf_status_tv_status);
            this.tvIndex = v.findViewById(R.id.inf_status_tv_index);
            this.ivCopy = v.findViewById(R.id.inf_status_iv_copy);
            this.ivShare = v.findViewById(R.id.inf_status_iv_share);
            this.llParentView = v.findViewById(R.id.inf_category_ll_parent);
            // Only the card with id inf_category_ll_parent reports clicks to the listener; the
            // copy and share icons get no listener here.
            this.llParentView.setOnClickListener(this);
        }

        public void onClick(View v) {
            // The position can be NO_POSITION (-1) while a layout change is pending.
            // setOnItemClickListener must be called before any tap.
            myClickListener.onItemClick(getAdapterPosition(), v);
        }
    }

    public StatusAdapter(Activity activity, ArrayList<StatusBean> mDataset) {
        this.mDataList = mDataset;
        this.activity= activity;

    }

    public StatusAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.inf_status, parent, false);
        return new ViewHolder(v);
    }

    public void onBindViewHolder(ViewHolder holder, int position) {
        StatusBean statusBean = this.mDataList.get(position);
        // The visible index is one-based: position 0 shows "1." and position 9 shows "10.".
        holder.tvIndex.setText((position + 1) + ".");
        // The status text goes through Utility.filterNullEmptyValue before it is shown.
        holder.tvName.setText(Utility.filterNullEmptyValue(statusBean.getStatus()));
        // Both tags are set again on every bind, so a recycled row never keeps the position of the
        // item it showed before. The int is stored as an Integer.
        holder.ivShare.setTag(position);
        holder.ivCopy.setTag(position);

    }

    public int getItemCount() {
        // A null list is treated as empty, so RecyclerView sees zero rows instead of crashing.
        if (this.mDataList != null) {
            return this.mDataList.size();
        }
            return 0;
    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    /**
     * The id argument is not read; the method always returns the whole backing list.
     */
    public ArrayList<StatusBean> getItemData(int id) {
        return this.mDataList;
    }

    public StatusBean getItemPositon(int position) {
        // Returns the bean at a zero-based adapter position, for example the position delivered to
        // onItemClick.
        return this.mDataList.get(position);
    }

    public interface MyClickListener {
        void onItemClick(int position, View v);
    }
}

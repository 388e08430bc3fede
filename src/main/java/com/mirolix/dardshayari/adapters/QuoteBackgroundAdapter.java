/*
 * Shows each drawable listed in the background_images array resource as a tappable image and
 * reports the tapped row's index to the context that built the adapter. Row order follows the
 * array, so position 3 is the fourth entry of background_images. The context must also be a
 * BackgroundListener, because the constructor casts it once and every click goes through that
 * reference.
 */
package com.mirolix.dardshayari.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mirolix.dardshayari.R;

public class QuoteBackgroundAdapter extends RecyclerView.Adapter<QuoteBackgroundAdapter.ViewHolder> {

    Context mContext;
    TypedArray mBackground_images;
    public BackgroundListener backgroundListener;
    int mPosition;

    // The context must implement BackgroundListener
    public QuoteBackgroundAdapter(Context mCtx) {
        mContext = mCtx;
        // The cast runs once, at construction, so a context that is not a BackgroundListener fails
        // here with ClassCastException rather than at the first tap.
        backgroundListener = (BackgroundListener) mCtx;
        // The TypedArray stays open as a field because getItemCount and every onBindViewHolder
        // call read from it.
        mBackground_images = mCtx.getResources().obtainTypedArray(R.array.background_images);
        Log.d("Adapter", mBackground_images.length() + "");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //inflating and returning our view holder
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_backgrounds, parent, false));
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // mPosition holds only the most recently bound position; it is used for logging and is not
        // the clicked row.
        mPosition = position;
        Log.d("BackgroundAdapter1", mPosition + "");
        //binding the background image with the viewholder views
        Glide.with(this.mContext).load(mBackground_images.getResourceId(position, -1)).thumbnail(0.5f).into(holder.ivBackground);
    }


    @Override
    public int getItemCount() {
        // A null array counts as zero rows.
        return (mBackground_images == null) ? 0 : mBackground_images.length();
    }

    public interface BackgroundListener {
        void onBackgroundSelected(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        ImageView ivBackground;


        public ViewHolder(View itemView) {
            super(itemView);

            ivBackground = itemView.findViewById(R.id.ivBackground);
            ivBackground.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {
            Log.d("BackgroundAdapter", mPosition + "");
            // The listener gets the adapter position, not the resource id.
            backgroundListener.onBackgroundSelected(getAdapterPosition());
        }
    }
}

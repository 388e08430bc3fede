/*
 * Lists the drawables of the gradients array resource as tappable images and reports the tapped
 * index to the hosting context. The constructor requires that context to implement
 * GradientListener. The item count, each bound image and the reported index all come from the same
 * array, so an index can be used with that array directly.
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

import com.mirolix.dardshayari.R;

public class GradientsAdapter extends RecyclerView.Adapter<GradientsAdapter.ViewHolder> {
    Context mContext;
    TypedArray mBackground_images;
    int mPosition;
    public GradientListener backgroundListener;

    public GradientsAdapter(Context context) {
        mContext = context;
        // the hosting context must implement GradientListener
        backgroundListener = (GradientListener) mContext;
        // Each entry of the array must reference a drawable so that getDrawable can resolve it
        // when a row is bound.
        mBackground_images = context.getResources().obtainTypedArray(R.array.gradients);
        Log.d("Adapter", "" + mBackground_images.length());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_backgrounds, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        mPosition = position;
        Log.d("BackgroundAdapter1", "" + mPosition);
        // Row n shows the array's nth drawable, so row 0 shows the first gradient.
        holder.ivBackground.setImageDrawable(mBackground_images.getDrawable(position));
    }

    @Override
    public int getItemCount() {
        // A missing array counts as no items.
        if (mBackground_images == null) {
            return 0;
        } else {
            return mBackground_images.length();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivBackground;

        public ViewHolder(View itemView) {
            super(itemView);
            ivBackground = itemView.findViewById(R.id.ivBackground);
            ivBackground.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Log.d("BackgroundAdapter", "" + mPosition);
            // The adapter position equals the index in the gradients array, so the host can load
            // that same entry.
            backgroundListener.onGradientSelected(getAdapterPosition());
        }
    }

    public interface GradientListener {
        void onGradientSelected(int pos);
    }
}

/*
 * Shows each color in the textColors array resource as a swatch and reports the tapped swatch's
 * color value, not its position, to an OnTextColorClickListener. The TypedArray is read on every
 * bind and again on every click, so the swatch shown and the color reported come from the same
 * entry.
 */
package com.mirolix.dardshayari.adapters;

import android.app.Activity;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mirolix.dardshayari.R;

public class TextColorAdapter extends RecyclerView.Adapter<TextColorAdapter.ViewHolder> {

    private final TypedArray textColors;
    private LayoutInflater inflater;
    private Activity context;
    private OnTextColorClickListener onTextColorClickListener;
    /**
     * Shared by all holders, this field keeps the color resolved by the latest click. It is reused
     * if no new lookup happens.
     */
    int color;

    public TextColorAdapter(Activity context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.textColors =this.context.getResources().obtainTypedArray(R.array.textColors);
    }

    @Override
    public TextColorAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.inf_text_color, parent, false);
        return new TextColorAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TextColorAdapter.ViewHolder holder, int position) {
        // getColor falls back to 0, a fully transparent color, when an entry is not a color.
        int color = textColors.getColor(position, 0);
        holder.view.setBackgroundColor(color);
    }

    @Override
    public int getItemCount()
    {
        return textColors.length();
    }

    public void setOnTextColorClickListener(OnTextColorClickListener onTextColorClickListener){
        this.onTextColorClickListener = onTextColorClickListener;
    }

    public interface OnTextColorClickListener{
        void onTextColorClickListener(int color);

    }


    class ViewHolder extends RecyclerView.ViewHolder{
        View view;
        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView.findViewById(R.id.viewColor);

            // The whole row is clickable, not just the inner color view.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTextColorClickListener != null){
                        // The color is looked up again from the clicked row's adapter position.
                        // The listener must be set through setOnTextColorClickListener before any
                        // tap.
                        color = textColors.getColor(getAdapterPosition(),0);
                    }
                    onTextColorClickListener.onTextColorClickListener(color);
                }
            });
        }


    }
}

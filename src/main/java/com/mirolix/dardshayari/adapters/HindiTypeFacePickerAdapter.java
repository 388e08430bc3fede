/*
 * Shows one row per font file name, with each row drawing the sample text "abc" in that font
 * loaded from the fonts folder of the assets. Tapping a row loads that font again and passes the
 * Typeface to the listener set through setOnTypefacePickerClickListener. Binding and clicking both
 * write to the shared typeface field.
 */
package com.mirolix.dardshayari.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirolix.dardshayari.R;

public class HindiTypeFacePickerAdapter extends RecyclerView.Adapter<HindiTypeFacePickerAdapter.ViewHolder> {
    private Context context;
    private OnTypefacePickerClickListener onTypefacePickerClickListener;
    private LayoutInflater inflater;
    Typeface typeface;

    String[] typefaces;

    public HindiTypeFacePickerAdapter(Context context, String[] typefaces) {
        this.context = context;
        this.typefaces = typefaces;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public HindiTypeFacePickerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.typeface_picker_item_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final HindiTypeFacePickerAdapter.ViewHolder holder, int position) {
        // Fonts are loaded from assets on every bind; a name of x.ttf resolves to fonts/x.ttf, and
        // a missing file makes binding fail.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + typefaces[position]);
        holder.typefacePickerView.setTypeface(typeface);
        // Every row shows the same text, so only the font differs between rows.
        holder.typefacePickerView.setText("abc");
    }

    @Override
    public int getItemCount() {
        return typefaces.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView typefacePickerView;

        public ViewHolder(View itemView) {
            super(itemView);

            typefacePickerView = itemView.findViewById(R.id.typeface_picker_view);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps are ignored until a listener is set.
                    if (onTypefacePickerClickListener != null) {
                        // The font is reloaded for the tapped position because the shared field
                        // holds the font of the row bound last, which may be a different row.
                        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + typefaces[getAdapterPosition()]);
                        onTypefacePickerClickListener.onTypefacePickerClickListener(typeface);
                    }
                }
            });
        }
    }
    public void setOnTypefacePickerClickListener(OnTypefacePickerClickListener onTypefacePickerClickListener) {
        this.onTypefacePickerClickListener = onTypefacePickerClickListener;
    }

    public interface OnTypefacePickerClickListener {
        void onTypefacePickerClickListener(Typeface typeface);
    }
}

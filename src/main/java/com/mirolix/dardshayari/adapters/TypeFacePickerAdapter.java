/*
 * Previews font files from the assets/fonts folder: each row shows the same sample text in one
 * font. A tap hands that font, as a Typeface, to an OnTypefacePickerClickListener. Both binding
 * and clicking build the Typeface from "fonts/" plus the file name at the row's position. The
 * shared typeface field therefore always holds whichever font was built most recently.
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

public class TypeFacePickerAdapter extends RecyclerView.Adapter<TypeFacePickerAdapter.ViewHolder> {

    private LayoutInflater inflater;
    String[] typefaces;
    String text;
    /**
     * Overwritten by every bind and every click, so it only briefly matches any one row.
     */
    Typeface typeface;
    private OnTypefacePickerClickListener onTypefacePickerClickListener;
    private Context context;

    public TypeFacePickerAdapter(Context context,String[] typefaces,String text) {
        this.context = context;
        // Each entry is a file name relative to the fonts asset folder, not a full path.
        this.typefaces = typefaces;
        this.inflater = LayoutInflater.from(context);
        this.text = text;
    }

    @Override
    public TypeFacePickerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.typeface_picker_item_list, parent, false);
        return new TypeFacePickerAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TypeFacePickerAdapter.ViewHolder holder, int position) {
        // A new Typeface is loaded from assets on each bind. For example, an entry "a.ttf" is read
        // from "fonts/a.ttf".
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + typefaces[position]);
        holder.typefacePickerView.setTypeface(typeface);
        holder.typefacePickerView.setText(text);
    }

    @Override
    public int getItemCount() {
        return typefaces.length;
    }

    public void setOnTypefacePickerClickListener(OnTypefacePickerClickListener onTypefacePickerClickListener){
        this.onTypefacePickerClickListener = onTypefacePickerClickListener;
    }
    public interface OnTypefacePickerClickListener{
        void onTypefacePickerClickListener(Typeface typeface);
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        TextView typefacePickerView;
        public ViewHolder(View itemView){
            super(itemView);
            this.typefacePickerView = itemView.findViewById(R.id.typeface_picker_view);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onTypefacePickerClickListener!=null){
                        // The font is rebuilt for the clicked position rather than taken from the
                        // shared field, which may hold the font of whichever row was bound last.
                        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/"+typefaces[getAdapterPosition()]);
                    }
                    // setOnTypefacePickerClickListener must be called before any tap reaches this
                    // line.
                    onTypefacePickerClickListener.onTypefacePickerClickListener(typeface);
                }
            });

        }
    }
}

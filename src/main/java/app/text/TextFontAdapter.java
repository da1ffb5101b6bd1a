/*
 * List adapter that shows each LabeledItem's text in a row. The text uses a typeface from
 * TypefaceCache when the item's size is non-zero and the default typeface otherwise. Each row gets
 * a FontItemClick built from this adapter and the bound item, which handles taps.
 */
package app.text;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.LabeledItem;

import com.syneno.photocollage.R;

import java.util.List;

public class TextFontAdapter extends RecyclerView.Adapter {

    public Context     context;
    public FontClickListener listener;
    public List<LabeledItem> fonts;

    /**
     * The list is taken untyped and stored as List<LabeledItem>, so its elements are only cast to
     * LabeledItem when onBindViewHolder reads them.
     */
    public TextFontAdapter(Context context, List filters, FontClickListener listener){
        this.context = context;
        this.listener = listener;
        this.fonts = filters;
    }

    @Override
    public int getItemCount(){
        // A null list is shown as empty.
        return fonts != null ? fonts.size() : 0;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
        FontViewHolder fontHolder = (FontViewHolder) holder;

        final LabeledItem item = fonts.get(position);

        fontHolder.fontName.setText(item.text);

        // items without a font fall back to the system typeface
        if(item.size != 0){
            // A typeface is set in both branches because a recycled row would otherwise keep the
            // typeface of the item it showed before.
            fontHolder.fontName.setTypeface(TypefaceCache.get(context, item));
        }
        else{
            fontHolder.fontName.setTypeface(Typeface.DEFAULT);
        }

        // A new listener is attached on every bind and captures the item itself, not its position.
        fontHolder.container.setOnClickListener(new FontItemClick(this, item));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        return new FontViewHolder(LayoutInflater.from(context).inflate(R.layout.item_text_font, parent, false));
    }

    public class FontViewHolder extends RecyclerView.ViewHolder{

        public RelativeLayout container;
        public TextView fontName;

        public FontViewHolder(View itemView){
            super(itemView);

            this.container = (RelativeLayout) itemView.findViewById(R.id.rlItemFont);
            this.fontName = (TextView) itemView.findViewById(R.id.tvItemFont);
        }

    }

    public interface FontClickListener {
        void onClick(LabeledItem item);
    }
}

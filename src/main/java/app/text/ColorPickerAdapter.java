/*
 * RecyclerView adapter that shows an array of color strings as swatches; an empty string is shown
 * as a forbid icon and stands for no color. Each bind attaches a new ColorSwatchClick that parses
 * the row's string and reports it to the ColorPickListener. The adapter only reads
 * selectedPosition and never changes it, so the selection mark moves only when that public field
 * is set from outside and the rows are rebound.
 */
package app.text;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syneno.photocollage.R;

public class ColorPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ColorPickListener listener;
    /**
     * -1 matches no adapter position, so no row shows the selection mark at first.
     */
    public int selectedPosition = -1;

    /**
     * Each entry must be either empty or a string Color.parseColor accepts, such as "#FF0000";
     * anything else throws IllegalArgumentException while binding or clicking.
     */
    public String[] colors;

    public ColorPickerAdapter(Context context, String[] colors, ColorPickListener listener) {
        this.context = context;
        this.listener = listener;
        this.colors = colors;
    }

    @Override
    public int getItemCount() {
        // A null array gives an empty list instead of a crash.
        return this.colors != null ? this.colors.length : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only ColorViewHolder.
        ColorViewHolder holder1 = (ColorViewHolder) holder;
        final String item = this.colors[position];
        if (TextUtils.isEmpty(item)) { // 不使用颜色
            holder1.imageView.setVisibility(View.VISIBLE);
            holder1.colorView.setVisibility(View.GONE);
            holder1.imageView.setImageResource(R.drawable.ic_forbid);
        } else {
            // The cast below requires the swatch view's background to be a GradientDrawable, and
            // setColor recolors it in place.
            holder1.imageView.setVisibility(View.GONE);
            holder1.colorView.setVisibility(View.VISIBLE);
            ((GradientDrawable) holder1.colorView.getBackground()).setColor(Color.parseColor(item));
        }
        // Both branches set visibility because a recycled holder keeps the previous row's state.
        if (this.selectedPosition == position) {
            holder1.selectedMark.setVisibility(View.VISIBLE);
        } else {
            holder1.selectedMark.setVisibility(View.GONE);
        }
        // The listener captures this row's string and position at bind time.
        holder1.container.setOnClickListener(new ColorSwatchClick(this, item, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.item_color_picker, parent, false);
        return new ColorViewHolder(itemView);
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public RelativeLayout colorView;
        public ImageView imageView;
        public View selectedMark;

        public ColorViewHolder(@NonNull View itemView) {
            super(itemView);
            this.container = itemView.findViewById(R.id.rlItemColorContainer);
            this.colorView = itemView.findViewById(R.id.viewItemColor);
            this.imageView = itemView.findViewById(R.id.ivItemColor);
            this.selectedMark = itemView.findViewById(R.id.vItemColorSelected);
        }
    }

    /**
     * color is an ARGB int from Color.parseColor, or 0 together with position 0 for the no-color
     * entry.
     */
    public interface ColorPickListener {
        void onPick(int color, int position);
    }

}

/*
 * Binds a list of FlareItem entries into a RecyclerView of icon cells, one cell per item.
 * onCreateViewHolder inflates item_icon_layout, and IconViewHolder looks up the five child views
 * once per cell. onBindViewHolder then resets those views and fills them from the item at that
 * position. selectedPosition is read at bind time, and each cell's container gets a
 * FlareSelectListener built with this adapter and the position.
 */
package app.flare;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syneno.photocollage.R;

import app.model.FlareItem;
import app.util.ResUtil;

import java.util.List;

public class IconAdapter extends RecyclerView.Adapter {
    
    public Context context;
    public List<FlareItem> items;
    /**
     * Index of the highlighted cell; -1 means none. Position 0 never shows the frame, even when it
     * is selected.
     */
    public int selectedPosition = -1;
    public OnIconChangeListener listener;

    public IconAdapter(Context context, List<FlareItem> items, OnIconChangeListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView shows no cells instead of failing.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        IconViewHolder iconViewHolder = (IconViewHolder) holder;
        FlareItem item = items.get(position);
        // Cells are reused, so every view state set below is reset here first; otherwise a
        // recycled cell could keep the previous item's frame or background.
        iconViewHolder.selectedFrame.setVisibility(View.GONE);
        iconViewHolder.vipView.setVisibility(View.GONE);
        iconViewHolder.iconView.setBackgroundColor(ResUtil.getColor(R.color.bgCollage));

        if (position > 0 && selectedPosition == position) {
            iconViewHolder.selectedFrame.setVisibility(View.VISIBLE);
        }

        // An id of -1 marks the entry that is drawn with the ic_forbid image in place of its own
        // icon.
        if (item.id == -1) {
            iconViewHolder.noIconView.setVisibility(View.VISIBLE);
            iconViewHolder.iconView.setVisibility(View.GONE);
            iconViewHolder.noIconView.setImageResource(R.drawable.ic_forbid);
        } else {
            iconViewHolder.noIconView.setVisibility(View.GONE);
            iconViewHolder.iconView.setVisibility(View.VISIBLE);
            iconViewHolder.iconView.setImageResource(item.iconRes);
        }
        // A new listener is attached on every bind, so it carries the current position rather than
        // the one from when the cell was created.
        iconViewHolder.container.setOnClickListener(new FlareSelectListener(this, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_icon_layout, parent, false);
        return new IconViewHolder(view);
    }

    public class IconViewHolder extends RecyclerView.ViewHolder {
        
        public ImageView noIconView;
        public RelativeLayout container;
        public ImageView iconView;
        public ImageView vipView;
        public RelativeLayout selectedFrame;

        public IconViewHolder(@NonNull View itemView) {
            super(itemView);
            this.noIconView = itemView.findViewById(R.id.ivItemNoIcon);
            this.container = itemView.findViewById(R.id.llItemContainer);
            this.iconView = itemView.findViewById(R.id.ivItemIcon);
            this.vipView = itemView.findViewById(R.id.ivItemVip);
            this.selectedFrame = itemView.findViewById(R.id.rlItemFrameSelected);
        }
    }

    public interface OnIconChangeListener {
        void onChanged(int position);
    }
}

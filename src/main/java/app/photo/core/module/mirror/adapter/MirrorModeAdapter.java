/*
 * Lists mirror mode icons from item_icon_layout and shows a VIP badge and a selection frame per
 * item. The list and the selected index are public fields that the adapter reads but never
 * changes. A tap only reports the tapped index and whether it differs from selectedPosition. The
 * caller decides whether to switch, updates selectedPosition and refreshes the list.
 */
package app.photo.core.module.mirror.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syneno.photocollage.R;

import app.photo.core.module.mirror.model.MirrorIconItem;

import java.util.ArrayList;

/**
 * The mirror mode icons, with a VIP badge on VIP modes and a frame on the selected one.
 */
public class MirrorModeAdapter extends RecyclerView.Adapter<MirrorModeAdapter.ModeViewHolder> {
    public Context context;
    public ArrayList<MirrorIconItem> items;
    /**
     * -1 matches no position, so no frame shows until the caller sets a real index.
     */
    public int selectedPosition = -1;
    public OnModeChangeListener listener;

    public MirrorModeAdapter(Context context, ArrayList<MirrorIconItem> items, OnModeChangeListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return items != null ? items.size() : 0;
    }

    @NonNull
    @Override
    public ModeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ModeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_icon_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ModeViewHolder holder, int position) {
        MirrorIconItem item = items.get(position);
        holder.iconView.setImageResource(item.resId);
        // Visibility is set in both cases because holders are reused, and a stale badge or frame
        // would otherwise stay on a different mode.
        holder.vipView.setVisibility(item.vip ? View.VISIBLE : View.GONE);
        holder.selectedFrame.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // isChange is false only when the tapped item is already selected: tapping
                    // position 2 while selectedPosition is 2 reports (2, false), and tapping
                    // position 3 reports (3, true).
                    listener.onChange(position, position != selectedPosition);
                }
            }
        });
    }

    public static class ModeViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public ImageView iconView;
        public ImageView vipView;
        public RelativeLayout selectedFrame;

        public ModeViewHolder(@NonNull View itemView) {
            super(itemView);
            // The view ids must exist in item_icon_layout; the holder looks them up once so that
            // binds don't search again.
            this.container = itemView.findViewById(R.id.llItemContainer);
            this.iconView = itemView.findViewById(R.id.ivItemIcon);
            this.vipView = itemView.findViewById(R.id.ivItemVip);
            this.selectedFrame = itemView.findViewById(R.id.rlItemFrameSelected);
        }
    }

    /**
     * Receives the tapped mode and whether it differs from the selected one.
     */
    public interface OnModeChangeListener {
        void onChange(int currentIdx, boolean isChange);
    }
}

/*
 * Shows a list of EditState frames as clickable thumbnails in a RecyclerView and tracks which one
 * is selected. onBindViewHolder picks the image source from the item's width code and fontName.
 * Position 0 is always drawn as the plain no-icon entry. A click on a cell goes to a
 * FrameSelectClickListener, which updates selectedPosition and calls notifyDataSetChanged so every
 * cell is rebound. FrameAddConsumer appends entries to the same list and notifies single inserts.
 */
package app.frame.select;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.syneno.photocollage.R;

import app.model.EditState;

import java.util.List;

public class FrameAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<EditState> frames;
    /**
     * Index of the chosen frame; -1 means none. The selection frame is drawn only for positions
     * above 0, so choosing position 0 leaves no cell highlighted.
     */
    public int selectedPosition = -1;
    public OnFrameClickListener listener;

    public FrameAdapter(Context context, List<EditState> frames, OnFrameClickListener listener) {
        this.context = context;
        this.frames = frames;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return frames != null ? frames.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FrameViewHolder iconViewHolder = (FrameViewHolder) holder;
        iconViewHolder.selectedView.setVisibility(View.GONE);
        iconViewHolder.vipView.setVisibility(View.GONE);
        if (position > 0 && selectedPosition == position) {
            iconViewHolder.selectedView.setVisibility(View.VISIBLE);
        }
        EditState item = frames.get(position);
        int width = item.width;
        int height = item.height;
        String fontName = item.fontName;
        // The first entry shows noIconView, and its height field is passed straight to
        // setImageResource rather than to Glide.
        if (position == 0) {
            iconViewHolder.noIconView.setVisibility(View.VISIBLE);
            iconViewHolder.iconView.setVisibility(View.GONE);
            iconViewHolder.noIconView.setImageResource(height);
        } else {
            iconViewHolder.noIconView.setVisibility(View.GONE);
            iconViewHolder.iconView.setVisibility(View.VISIBLE);
            if (width == 1 && !TextUtils.isEmpty(fontName)) {
                Glide.with(context)
                        .load(fontName)
                        .into(iconViewHolder.iconView);
            } else if (width == 2 && !TextUtils.isEmpty(fontName)) {
                Glide.with(context)
                        .load(fontName)
                        .into(iconViewHolder.iconView);
            } else if (width == 3 && !TextUtils.isEmpty(fontName)) {
                fontName = "file:///android_asset/" + fontName;
                Glide.with(context)
                        .load(fontName)
                        .into(iconViewHolder.iconView);
            } else if (width == 4 && !TextUtils.isEmpty(fontName)) {
                fontName = "file:///android_asset/" + fontName;
                Glide.with(context)
                        .load(fontName)
                        .into(iconViewHolder.iconView);
            } else {
                Glide.with(context)
                        .load(height)
                        .into(iconViewHolder.iconView);
            }
        }
        // vipView was already hidden at the top of the method, so it stays GONE on every path.
        iconViewHolder.vipView.setVisibility(View.GONE);
        // The listener is rebuilt on each bind, so it carries the current position and item.
        iconViewHolder.container.setOnClickListener(new FrameSelectClickListener(this, position, item));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_frame_layout, parent, false);
        return new FrameViewHolder(view);
    }

    public class FrameViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout container;
        public ImageView iconView;
        public ImageView noIconView;
        public RelativeLayout selectedView;
        public ImageView vipView;

        public FrameViewHolder(@NonNull View itemView) {
            super(itemView);
            this.container = itemView.findViewById(R.id.llItemContainer);
            this.iconView = itemView.findViewById(R.id.ivItemIcon);
            this.noIconView = itemView.findViewById(R.id.ivItemNoIcon);
            this.selectedView = itemView.findViewById(R.id.rlItemFrameSelected);
            this.vipView = itemView.findViewById(R.id.ivItemVip);
        }
    }

    /**
     * FrameSelectClickListener casts this adapter's listener to
     * FrameScrollLayout.FrameItemCallback, so any other implementation throws ClassCastException
     * when a cell is clicked.
     */
    public interface OnFrameClickListener {
        void onFrameClicked(EditState frame, EditState current);

        void onUnlockClicked(EditState frame);
    }
}

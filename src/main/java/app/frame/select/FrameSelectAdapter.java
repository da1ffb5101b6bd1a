/*
 * Lists frame groups, each an EditState, as icon cells with an optional caption in a RecyclerView.
 * onBindViewHolder chooses the icon source from the width code, shows note as the caption when
 * present and highlights the cell at selectedPosition. Clicks go to a FrameGroupClickListener,
 * which changes selectedPosition and refreshes the whole list, so highlighting depends only on
 * that field.
 */
package app.frame.select;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.syneno.photocollage.R;

import app.model.EditState;

import java.util.List;

public class FrameSelectAdapter extends RecyclerView.Adapter {


    public Context context;
    public List<EditState> items;
    /**
     * -1 means no group is highlighted. Unlike FrameAdapter, position 0 can be highlighted too.
     */
    public int selectedPosition = -1;
    public OnFrameSelectListener listener;

    public FrameSelectAdapter(Context context, List<EditState> items, OnFrameSelectListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FrameGroupViewHolder groupHolder = (FrameGroupViewHolder) holder;
        EditState item = items.get(position);
        int width = item.width;
        int height = item.height;
        String fontName = item.fontName;
        // The highlight is reset first because view holders are reused across positions.
        groupHolder.selectedView.setVisibility(View.GONE);

        if (selectedPosition == position) {
            groupHolder.selectedView.setVisibility(View.VISIBLE);
        }

        if (width == 1 && !TextUtils.isEmpty(fontName)) {
            Glide.with(context)
                    .load(fontName)
                    .into(groupHolder.icon);
        } else if (width == 2 && !TextUtils.isEmpty(fontName)) {
            fontName = "file:///android_asset/" + fontName;
            Glide.with(context)
                    .load(fontName)
                    .into(groupHolder.icon);
        } else {
            Glide.with(context)
                    .load(height)
                    .into(groupHolder.icon);
        }

        // A null or empty note hides the caption, so the cell has no blank text line.
        if (!TextUtils.isEmpty(item.note)) {
            groupHolder.groupName.setText(item.note);
            groupHolder.groupName.setVisibility(View.VISIBLE);
        } else {
            groupHolder.groupName.setVisibility(View.GONE);
        }

        boolean bold = item.bold;
        // vipView is hidden for every item, whatever bold holds.
        groupHolder.vipView.setVisibility(View.GONE);

        // The listener is built on each bind, so it holds the current position and item.
        groupHolder.container.setOnClickListener(new FrameGroupClickListener(this, position, item));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_photo_frame_layout, parent, false);
        return new FrameGroupViewHolder(view);
    }

    public class FrameGroupViewHolder extends RecyclerView.ViewHolder {

        public TextView groupName;
        public RelativeLayout container;
        public ImageView icon;
        public RelativeLayout selectedView;
        public ImageView vipView;

        public FrameGroupViewHolder(@NonNull View itemView) {
            super(itemView);
            this.container = itemView.findViewById(R.id.rlItemFrameIcon);
            this.groupName = itemView.findViewById(R.id.tvFrameGroupName);
            this.icon = itemView.findViewById(R.id.ivItemIcon);
            this.selectedView = itemView.findViewById(R.id.rlItemFrameSelected);
            this.vipView = itemView.findViewById(R.id.ivItemFrameVip);
        }
    }

    /**
     * This interface declares no methods. FrameGroupClickListener casts the adapter's listener to
     * FrameSelectScrollLayout.FrameSelectCallback, so that type is what this adapter must receive.
     */
    public interface OnFrameSelectListener {
    }
}

/*
 * Binds the mixer's background tiles from PositionInfo items. Here x is the tile type, y is a
 * drawable id, text is a file path and bold is the VIP flag. A tap moves selectedIndex, rebinds
 * every tile so the orange frame follows, and then passes the tapped item to the listener. The
 * selection is held only here and starts at index 1.
 */
package app.photo.editor.module.mixer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.syneno.photocollage.R;

import app.image.core.analysis.ImageUtils;
import app.model.PositionInfo;
import app.util.ResUtil;

import java.util.ArrayList;

/**
 * The mixer's background strip. An item of type -1 is the custom tile, type 0 a bundled resource,
 * any other type a file path; VIP items carry a badge. The selected tile gets an orange frame.
 */
public final class MixerBackgroundAdapter extends RecyclerView.Adapter<MixerBackgroundAdapter.BgHolder> {
    public Context context;
    public ArrayList<PositionInfo> items;
    public OnBgChangeListener listener;
    // Index 1 holds the background the screen starts with.
    public int selectedIndex = 1;

    public interface OnBgChangeListener {
        void onChanged(PositionInfo item);
    }

    public static final class BgHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public ImageView imageView;
        public ImageView addBgView;
        public ImageView vipBadge;

        public BgHolder(View view) {
            super(view);
            this.cardView = (CardView) view.findViewById(R.id.cvItemBackground);
            this.imageView = (ImageView) view.findViewById(R.id.ivItemBackground);
            this.addBgView = (ImageView) view.findViewById(R.id.ivItemAddBg);
            this.vipBadge = (ImageView) view.findViewById(R.id.ivVip);
        }
    }

    public MixerBackgroundAdapter(Context context, ArrayList<PositionInfo> items, OnBgChangeListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public BgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated against the parent without attaching it, so the card keeps its
        // layout params.
        return new BgHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_background, parent, false));
    }

    @Override
    public void onBindViewHolder(final BgHolder holder, int position) {
        final PositionInfo item = this.items.get(position);
        // The custom tile shows only the add icon.
        if (item.x == -1) {
            // The image is cleared because a recycled holder may still show a background from an
            // earlier bind.
            holder.imageView.setImageDrawable(null);
            holder.addBgView.setImageResource(R.drawable.ic_add);
            holder.addBgView.setVisibility(View.VISIBLE);
        } else {
            // The add icon is hidden for the same reason when a holder moves from the custom tile
            // to a real background.
            holder.addBgView.setVisibility(View.GONE);
            if (item.x == 0) {
                // y is boxed to Integer so Glide loads it as a drawable resource id rather than as
                // a path.
                Glide.with(this.context).load(Integer.valueOf(item.y)).into(holder.imageView);
            } else {
                Glide.with(this.context).load(item.text).into(holder.imageView);
            }
        }
        holder.vipBadge.setImageResource(R.drawable.ic_vip);
        holder.vipBadge.setVisibility(item.bold ? View.VISIBLE : View.GONE);
        boolean selected = position == this.selectedIndex;
        // The 2 dp padding lets the card's orange background show around the image as a frame; an
        // unselected card has no padding, so the image fills it.
        int frame = selected ? ImageUtils.dpToPx(2) : 0;
        holder.cardView.setContentPadding(frame, frame, frame, frame);
        holder.cardView.setCardBackgroundColor(ResUtil.getColor(selected ? R.color.orangeCommon : R.color.colorItemBg));
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position at tap time, so the frame lands on the right tile after items
                // move.
                selectedIndex = holder.getAdapterPosition();
                // A full refresh is used because both the old and the new selected tile have to be
                // rebound.
                notifyDataSetChanged();
                // The listener runs after the selection changes, so the frame has already moved
                // when it reacts.
                listener.onChanged(item);
            }
        });
    }
}

/*
 * Lays out album photos as cards in a two-column grid of fixed height, setting each card's size
 * and margins from its position and the item count. Each bind loads the item's path with Glide and
 * shows a checked or unchecked icon while selectMode is on. It also attaches a click and a
 * long-click listener that pass the position back through the listener field. The host sets
 * selectMode and the items' selected flags, and the adapter reads them when binding.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.image.core.analysis.ImageUtils;
import app.album.model.AlbumItem;
import com.bumptech.glide.Glide;
import com.syneno.photocollage.R;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class AlbumHistoryAdapter extends RecyclerView.Adapter {
    /**
     * Gap in pixels, from 16 dp. The outer edges get the full value and each side of the column
     * gutter gets half, so the space between the two columns also equals spacing.
     */
    public final int spacing;
    public final int screenWidth;
    public final int itemHeight;
    public AlbumHistoryListener listener;
    public Context context;
    public ArrayList<AlbumItem> items;
    public boolean selectMode;

    /**
     * list must be non-null: a null list reaches checkNotNullParameter, which throws. The list is
     * kept by reference, so later changes to it show once the adapter is notified.
     */
    public AlbumHistoryAdapter(Context context, ArrayList<AlbumItem> list, int type, AlbumHistoryListener onAlbumHistoryBeanListener) {
        screenWidth = ImageUtils.getScreenWidth();
        spacing = ImageUtils.dpToPx(16);
        itemHeight = ImageUtils.dpToPx(222);
        if (list != null) {
            this.context = context;
            this.items = list;
            this.listener = onAlbumHistoryBeanListener;
            return;
        }
        Intrinsics.checkNotNullParameter(list, "list");
        throw null;
    }

    @Override
    public int getItemCount() {
        ArrayList<AlbumItem> list = this.items;
        return list == null ? 0 : list.size();
    }

    public static final class AlbumHistoryHolder extends RecyclerView.ViewHolder {
        public final ImageView selectIcon;
        public final ImageView photoView;

        public final RelativeLayout photoLayout;

        public AlbumHistoryHolder(View view) {
            super(view);
            this.photoLayout = (RelativeLayout) view.findViewById(R.id.rlItemAlbumHistoryPhoto);
            CardView cardView = (CardView) view.findViewById(R.id.cvItemAlbumHistoryPhoto);
            this.photoView = (ImageView) view.findViewById(R.id.ivPhoto);
            this.selectIcon = (ImageView) view.findViewById(R.id.ivSelectIcon);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_album_history_photo, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        return new AlbumHistoryHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder != null) {
            AlbumHistoryHolder holder = (AlbumHistoryHolder) viewHolder;
            // 1-based number: odd numbers sit in the left column and even numbers in the right.
            int itemNumber = position + 1;
            // The screen width minus three gaps (left edge, gutter, right edge) is split between
            // two columns. For example, a 1080 px screen with spacing 48 px gives (1080 - 144) / 2
            // = 468 px per card.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((screenWidth - (spacing * 3)) / 2, itemHeight);
            // First row: it gets the full top margin from the list edge. This branch does not
            // check the item count, so with only one or two items the bottom margin stays spacing
            // / 2.
            if (itemNumber < 3) {
                layoutParams.topMargin = spacing;
                layoutParams.bottomMargin = spacing / 2;
                if (itemNumber % 2 == 0) {
                    layoutParams.leftMargin = spacing / 2;
                    layoutParams.rightMargin = spacing;
                    layoutParams.bottomMargin = spacing / 2;
                } else {
                    layoutParams.leftMargin = spacing;
                    layoutParams.rightMargin = spacing / 2;
                }
            } else {
                layoutParams.topMargin = spacing / 2;
                // Odd count: the last item sits alone in the final row at the left edge and gets
                // the full bottom margin, while its right margin stays 0. For example, with 5
                // items, item 5 takes this case and items 3 and 4 get spacing / 2 at the bottom.
                if (getItemCount() % 2 > 0) {
                    if (itemNumber == getItemCount()) {
                        layoutParams.leftMargin = spacing;
                        layoutParams.bottomMargin = spacing;
                    } else if (itemNumber % 2 == 0) {
                        layoutParams.leftMargin = spacing / 2;
                        layoutParams.rightMargin = spacing;
                        layoutParams.bottomMargin = spacing / 2;
                    } else {
                        layoutParams.leftMargin = spacing;
                        layoutParams.rightMargin = spacing / 2;
                        layoutParams.bottomMargin = spacing / 2;
                    }
                } else if (itemNumber > getItemCount() - 2) {
                    if (itemNumber % 2 == 0) {
                        layoutParams.leftMargin = spacing / 2;
                        layoutParams.rightMargin = spacing;
                    } else {
                        layoutParams.leftMargin = spacing;
                        layoutParams.rightMargin = spacing / 2;
                    }
                    layoutParams.bottomMargin = spacing;
                } else {
                    if (itemNumber % 2 == 0) {
                        layoutParams.leftMargin = spacing / 2;
                        layoutParams.rightMargin = spacing;
                    } else {
                        layoutParams.leftMargin = spacing;
                        layoutParams.rightMargin = spacing / 2;
                    }
                    layoutParams.bottomMargin = spacing / 2;
                }
            }
            RelativeLayout relativeLayout = holder.photoLayout;
            Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "holder.rlItemAlbumHistoryPhoto");
            // New params are set on every bind because holders are reused for other positions.
            relativeLayout.setLayoutParams(layoutParams);
            ArrayList<AlbumItem> list = this.items;
            AlbumItem item = list != null ? list.get(position) : null;
            String path = item != null ? item.path : null;
            // Glide is not called for a null or empty path.
            if (!TextUtils.isEmpty(path)) {
                if (context == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Glide.with(context).load(path).into(holder.photoView);
            }
            // The icon is visible only in select mode, and a null item counts as unselected.
            if (selectMode) {
                if (item != null ? item.selected : false) {
                    holder.selectIcon.setImageResource(R.drawable.ic_item_checked);
                } else {
                    holder.selectIcon.setImageResource(R.drawable.ic_item_check);
                }
                ImageView imageView = holder.selectIcon;
                Intrinsics.checkExpressionValueIsNotNull(imageView, "holder.ivSelectIcon");
                imageView.setVisibility(View.VISIBLE);
            } else {
                ImageView imageView = holder.selectIcon;
                Intrinsics.checkExpressionValueIsNotNull(imageView, "holder.ivSelectIcon");
                imageView.setVisibility(View.GONE);
            }
            // New listeners are made on every bind so each one captures this bind's position. They
            // read adapter.listener only when clicked, so a listener set later is still used.
            holder.photoLayout.setOnClickListener(new AlbumHistoryClickListener(this, position));
            holder.photoLayout.setOnLongClickListener(new AlbumHistoryLongClickListener(this, position));
            return;
        }
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        throw null;
    }

    /**
     * Both callbacks receive the adapter position captured when the card was bound.
     */
    public interface AlbumHistoryListener {
        void onClickBean(int position);

        void onLongClick(int position);
    }
}

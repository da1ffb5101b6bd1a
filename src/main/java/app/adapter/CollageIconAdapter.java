/*
 * Shows a row of collage layout icons, one per Cell, and tracks which icon is selected. Each
 * item_collage view gets an IconClickListener when it is created. Binding draws the Cell's type as
 * an image on a background of normalColor, or selectedColor when the position equals
 * selectedIndex. The RecyclerView is captured in onAttachedToRecyclerView so the click listener
 * can map a tapped view to its position. Items, colors, selectedIndex and the listener are public
 * state that IconClickListener reads and updates.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.syneno.photocollage.R;

import app.collage.editor.Cell;
import kotlin.jvm.internal.Intrinsics;
import common.helper.DrawHelper;

public final class CollageIconAdapter extends RecyclerView.Adapter {
    public Cell[] items = new Cell[0];
    public OnIndexChangedListener indexChangeListener;
    public boolean centerCrop;
    public int normalColor = -1;
    public int selectedColor = -1;
    public RecyclerView recyclerView;
    /**
     * Defaults to 0, so the first icon is painted with selectedColor until a tap changes it.
     */
    public int selectedIndex;

    /**
     * A null listener makes construction end in an exception. The Cell array is kept as the same
     * reference, not copied.
     */
    public CollageIconAdapter(Context context, Cell[] cellArr, int normalColor, int selectedColor, boolean centerCrop, OnIndexChangedListener onIndexChangedListener) {
        super();
        if (onIndexChangedListener != null) {
            this.items = cellArr;
            this.normalColor = normalColor;
            this.selectedColor = selectedColor;
            this.centerCrop = centerCrop;
            this.indexChangeListener = onIndexChangedListener;
            return;
        }
        Intrinsics.checkNotNullParameter(onIndexChangedListener, "indexChangeListener");
        throw null;
    }

    @Override
    public int getItemCount() {
        return this.items.length;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Kept so IconClickListener can resolve a tapped view's adapter position and find the
        // previously selected holder; while it is null, taps are ignored.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        IconHolder iconHolder = (IconHolder) viewHolder;
        if (iconHolder != null) {
            Cell[] cellArr = this.items;
            Cell cell = cellArr != null ? cellArr[i] : null;
            if (cell != null) {
                // The Cell's type field is used directly as a drawable resource id.
                iconHolder.iconView.setImageResource(cell.type);
                ImageView imageView = iconHolder.vipBadge;
                Intrinsics.checkExpressionValueIsNotNull(imageView, "ivCollageItemVip");
                // The badge is hidden for every item.
                imageView.setVisibility(View.GONE);
                // The normal color is set first so a recycled holder that was selected loses its
                // highlight before the selected check.
                iconHolder.container.setBackgroundColor(this.normalColor);
                if (this.selectedIndex == i) {
                    iconHolder.container.setBackgroundColor(this.selectedColor);
                    return;
                }
                return;
            }
            Intrinsics.checkNotNullParameter(cell, "iconItem");
            throw null;
        }
        Intrinsics.checkNotNullParameter(iconHolder, "holder");
        throw null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (viewGroup != null) {
            View view = DrawHelper.inflate(viewGroup, R.layout.item_collage, viewGroup, false);
            // The listener is attached once per created view rather than on every bind, because it
            // looks up the view's position when clicked.
            view.setOnClickListener(new IconClickListener(this, view));
            Intrinsics.checkExpressionValueIsNotNull(view, "view");
            return new IconHolder(view, this.centerCrop);
        }
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        throw null;
    }

    public static final class IconHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public ImageView iconView;
        public ImageView vipBadge;

        public IconHolder(View view, boolean z) {
            super(view);
            this.container = (RelativeLayout) view.findViewById(R.id.rlItemCollage);
            this.iconView = (ImageView) view.findViewById(R.id.ivItemCollage);
            this.vipBadge = (ImageView) view.findViewById(R.id.ivCollageItemVip);
            // When true, the icon is cropped to fill its view; otherwise the layout's own scale
            // type stays.
            if (z) {
                ImageView imageView = this.iconView;
                Intrinsics.checkExpressionValueIsNotNull(imageView, "ivItemCollage");
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }
    }

    public interface OnIndexChangedListener {
        void onIndexChanged(int i, Cell cell);
    }
}

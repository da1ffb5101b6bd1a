/*
 * Handles a tap on a collage icon. It finds the tapped view's position, moves the highlight from
 * the old selected icon to this one, reports the new cell, and records it as
 * CollageIconAdapter.selectedIndex. It does nothing until the adapter has been attached to a
 * RecyclerView.
 */
package app.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.syneno.photocollage.R;

public final class IconClickListener implements View.OnClickListener {
    public final CollageIconAdapter adapter;
    public final View itemView;

    public IconClickListener(CollageIconAdapter collageIconAdapter, View view) {
        this.adapter = collageIconAdapter;
        this.itemView = view;
    }

    @Override
    public final void onClick(View view) {
        if (this.adapter.recyclerView != null) {
            // The position is looked up at click time, so it stays correct after items move.
            // NO_POSITION (-1) fails the range check below, and the tap is then ignored.
            int adapterPosition = this.adapter.recyclerView.getChildAdapterPosition(view);
            CollageIconAdapter collageIconAdapter = this.adapter;
            if (adapterPosition <= collageIconAdapter.items.length - 1 && adapterPosition >= 0) {
                RecyclerView recyclerView = collageIconAdapter.recyclerView;
                // Only a holder for the old index that is currently laid out is found; an
                // off-screen one is repainted by the rebind below.
                RecyclerView.ViewHolder findViewHolderForAdapterPosition = recyclerView != null ? recyclerView.findViewHolderForAdapterPosition(collageIconAdapter.selectedIndex) : null;
                if (findViewHolderForAdapterPosition != null) {
                    ((CollageIconAdapter.IconHolder) findViewHolderForAdapterPosition).container.setBackgroundColor(this.adapter.normalColor);
                }
                CollageIconAdapter collageIconAdapter2 = this.adapter;
                boolean z = collageIconAdapter2.centerCrop;
                // The listener receives the tapped position and its cell before selectedIndex
                // changes, so during the callback selectedIndex still holds the old index.
                if (z) {
                    CollageIconAdapter.OnIndexChangedListener onIndexChangedListener = collageIconAdapter2.indexChangeListener;
                    if (onIndexChangedListener != null) {
                        onIndexChangedListener.onIndexChanged(adapterPosition, collageIconAdapter2.items[adapterPosition]);
                    }
                } else if (!z) {
                    CollageIconAdapter.OnIndexChangedListener onIndexChangedListener2 = collageIconAdapter2.indexChangeListener;
                    if (onIndexChangedListener2 != null) {
                        onIndexChangedListener2.onIndexChanged(adapterPosition, collageIconAdapter2.items[adapterPosition]);
                    }
                }
                // Example: with 2 selected, tapping 5 repaints row 2 in the normal color, reports
                // (5, items[5]), then sets selectedIndex to 5.
                this.adapter.selectedIndex = adapterPosition;
                ((RelativeLayout) this.itemView.findViewById(R.id.rlItemCollage)).setBackgroundColor(this.adapter.selectedColor);
                // Rebinds every row so all backgrounds match selectedIndex, including rows that
                // were not visible.
                this.adapter.notifyDataSetChanged();
            }
        }
    }
}

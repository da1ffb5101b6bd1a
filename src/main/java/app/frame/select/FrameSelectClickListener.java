/*
 * Handles a click on one thumbnail of FrameAdapter. If its position differs from the adapter's
 * selectedPosition, the item becomes the FrameScrollLayout's currentFrame, the layout's listener
 * is told, and the adapter is refreshed with the new selection. The layout is reached through the
 * FrameScrollLayout.FrameItemCallback that the adapter holds.
 */
package app.frame.select;

import android.view.View;

import com.syneno.photocollage.module.frame.FrameScrollLayout;

import app.model.EditState;

public final class FrameSelectClickListener implements android.view.View.OnClickListener {

    public final FrameAdapter adapter;
    public final EditState item;
    public final int position;

    public FrameSelectClickListener(FrameAdapter adapter, int position, EditState item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // A repeat click on the current selection is ignored.
        if (adapter.selectedPosition != position) {
            FrameScrollLayout layout = ((FrameScrollLayout.FrameItemCallback) adapter.listener).layout;
            layout.currentFrame = item;
            if (layout.listener != null) {
                layout.listener.onChanged(item);
            }
            adapter.selectedPosition = position;
            // Rebinding every cell clears the old highlight, though the frame still shows only
            // when the position is above 0.
            adapter.notifyDataSetChanged();
        }
    }

}

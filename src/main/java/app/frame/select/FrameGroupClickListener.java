/*
 * Handles a click on one cell of FrameSelectAdapter. When the cell isn't already selected, it
 * makes its item the layout's currentFrameBean, tells the layout's listener and moves the
 * adapter's selection. The layout is reached by casting the adapter's listener to
 * FrameSelectScrollLayout.FrameSelectCallback.
 */
package app.frame.select;

import android.view.View;

import com.syneno.photocollage.module.frame.FrameSelectScrollLayout;

import app.model.EditState;

public final class FrameGroupClickListener implements android.view.View.OnClickListener {
    public final FrameSelectAdapter adapter;
    public final EditState item;
    public final int position;


    public FrameGroupClickListener(FrameSelectAdapter adapter, int position, EditState item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Clicking the selected cell again does nothing, so listeners are not notified twice.
        if (adapter.selectedPosition != position) {
            FrameSelectScrollLayout layout = ((FrameSelectScrollLayout.FrameSelectCallback) adapter.listener).layout;
            layout.currentFrameBean = item;
            if (layout.listener != null) {
                layout.listener.onChanged(item);
            }
            adapter.selectedPosition = position;
            // A full refresh rebinds both the old and the new cell, hiding the previous highlight
            // and showing the new one.
            adapter.notifyDataSetChanged();
        }
    }


}

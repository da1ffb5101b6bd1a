/*
 * Handles the unlock button of a FrameScrollLayout by passing the frame selected in its
 * FrameAdapter to the layout listener's onUnlockClick.
 */
package app.frame.select;

import android.view.View;

import com.syneno.photocollage.module.frame.FrameScrollLayout;

import app.model.EditState;

/**
 * 解锁事件
 */
public final class UnlockClickListener implements android.view.View.OnClickListener {

    public final FrameScrollLayout layout;

    public UnlockClickListener(FrameScrollLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        if (this.layout.listener != null) {
            EditState item = null;
            FrameAdapter adapter = layout.frameAdapter;
            if (adapter.frames != null && adapter.frames.size() > 0) {
                int size = adapter.frames.size();
                int i = adapter.selectedPosition;
                // The selection is used only when it indexes a real entry. An index of -1, or a
                // stale index past the end, sends null instead, so the listener must handle a null
                // item.
                if (size > i && i > -1) {
                    item = adapter.frames.get(i);
                }
            }
            this.layout.listener.onUnlockClick(item);
        }
    }

}

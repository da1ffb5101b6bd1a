/*
 * A Runnable that PhotoFrameFragment posts through a Handler 3000 ms after a sync tap; it undoes
 * that frame's visible flag and redraws the item.
 */
package photoframe.ui;

import app.frame.select.FrameAdapter2;
import app.model.EditState;

// Clears the frame's sync flag and refreshes its item in the list.
public final class DelayedFrameUpdate implements Runnable {
    public final PhotoFrameFragment fragment;
    public final EditState frame;
    public final int position;

    public DelayedFrameUpdate(PhotoFrameFragment fragment, EditState frame, int position) {
        this.fragment = fragment;
        this.frame = frame;
        this.position = position;
    }

    @Override
    public final void run() {
        if (frame != null) {
            frame.visible = false;
        }
        // The frame is looked up again because the list may change during the delay. A null frame
        // uses the stored position, and an index of -1 skips both the set and the notify.
        int index = frame != null ? fragment.frames.indexOf(frame) : position;
        if (frame != null && index >= 0) {
            fragment.frames.set(index, frame);
        }
        FrameAdapter2 adapter = fragment.adapter;
        if (adapter != null && index >= 0) {
            adapter.notifyItemChanged(index);
        }
    }
}

/*
 * Forwards a click to onSync on the listener of its FrameAdapter2, passing the EditState captured
 * when this listener was created.
 */
package app.frame.select;

import android.view.View;

import app.model.EditState;

/**
 * 同步事件
 */
public final class SyncClickListener implements View.OnClickListener {

    public final FrameAdapter2 owner;
    public final EditState item;

    public SyncClickListener(FrameAdapter2 owner, EditState item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        owner.listener.onSync(item);
    }

}

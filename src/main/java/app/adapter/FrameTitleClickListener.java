/*
 * Forwards a tap on a frame title row to the adapter's OnTitleClickListener, using the position
 * captured at bind time. The listener is read at click time, so a later replacement takes effect;
 * a null listener makes the tap do nothing.
 */
package app.adapter;

import android.view.View;

public final class FrameTitleClickListener implements View.OnClickListener {
    public final FrameTitleAdapter adapter;
    public final int position;

    public FrameTitleClickListener(FrameTitleAdapter frameTitleAdapter, int i) {
        this.adapter = frameTitleAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        FrameTitleAdapter.OnTitleClickListener onTitleClickListener = this.adapter.listener;
        if (onTitleClickListener != null) {
            onTitleClickListener.onClick(this.position);
        }
    }
}

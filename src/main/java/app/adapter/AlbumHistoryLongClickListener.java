/*
 * Long-click handler for one album card that passes its bound position to the adapter's listener,
 * if one is set.
 */
package app.adapter;

import android.view.View;

public final class AlbumHistoryLongClickListener implements View.OnLongClickListener {
    public final AlbumHistoryAdapter adapter;
    public final int position;

    public AlbumHistoryLongClickListener(AlbumHistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        AlbumHistoryAdapter.AlbumHistoryListener listener = this.adapter.listener;
        if (listener != null) {
            listener.onLongClick(this.position);
        }
        // Returning true consumes the long press, so Android does not also deliver a normal click
        // to the card.
        return true;
    }
}

/*
 * Click handler for one album card: it passes the position captured at bind time to the adapter's
 * current listener and does nothing when no listener is set.
 */
package app.adapter;

import android.view.View;

public final class AlbumHistoryClickListener implements View.OnClickListener {
    public final AlbumHistoryAdapter adapter;
    public final int position;

    public AlbumHistoryClickListener(AlbumHistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        AlbumHistoryAdapter.AlbumHistoryListener listener = this.adapter.listener;
        if (listener != null) {
            listener.onClickBean(this.position);
        }
    }
}

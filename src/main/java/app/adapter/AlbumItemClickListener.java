/*
 * Forwards a click on an album cell to the AlbumClickListener the adapter holds when the click
 * happens, passing the AlbumInfo captured at bind time; nothing happens if no listener is set.
 */
package app.adapter;

import android.view.View;

import app.album.model.AlbumInfo;

public final class AlbumItemClickListener implements View.OnClickListener {
    public final AlbumAdapter adapter;
    public final AlbumInfo album;

    @Override
    public final void onClick(View view) {
        AlbumAdapter.AlbumClickListener clickListener = adapter.listener;
        if (clickListener != null) {
            clickListener.onClickItem(album);
        }
    }

    public AlbumItemClickListener(AlbumAdapter albumAdapter, AlbumInfo albumInfo) {
        this.adapter = albumAdapter;
        this.album = albumInfo;
    }
}

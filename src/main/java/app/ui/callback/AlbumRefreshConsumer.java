package app.ui.callback;

import com.syneno.photocollage.activity.AlbumActivity;

/**
 * After deletion, reloads the photo list and leaves selection mode, whatever value was emitted.
 */
public final class AlbumRefreshConsumer<T> implements e0.a.o.b {
    public final AlbumActivity activity;

    public AlbumRefreshConsumer(AlbumActivity albumActivity) {
        this.activity = albumActivity;
    }

    @Override
    public final void accept(Object obj) {
        this.activity.loadPhotos();
        this.activity.setSelectionMode(false);
    }
}

/*
 * Reacts to any emitted value by reloading the album's photos and then leaving selection mode; the
 * value itself is ignored.
 */
package app.ui.callback;

import com.syneno.photocollage.activity.AlbumActivity;
import io.reactivex.functions.Consumer;

public final class AlbumRefreshConsumer<T> implements Consumer {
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

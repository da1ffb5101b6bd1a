/*
 * Loads the album list from AlbumLoader when subscribed and emits it as one item;
 * OtherAlbumFragment subscribes on the io scheduler, so the load runs off the main thread.
 */
package photoframe.ui;

import app.album.model.AlbumInfo;
import app.album.AlbumLoader;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

public final class AlbumListLoader<T> implements ObservableOnSubscribe<List<AlbumInfo>> {
    public static final AlbumListLoader INSTANCE = new AlbumListLoader<>();

    @Override
    public final void subscribe(ObservableEmitter<List<AlbumInfo>> it) {
        List<AlbumInfo> list = AlbumLoader.loadAlbumsList();
        it.onNext(list);
    }
}

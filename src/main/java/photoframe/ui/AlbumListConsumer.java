/*
 * Receives the album list emitted by AlbumListLoader, stores it as the owning fragment's albums
 * and has that fragment rebuild its grid adapter.
 */
package photoframe.ui;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class AlbumListConsumer<T> implements Consumer {
    public final OtherAlbumFragment owner;

    public AlbumListConsumer(OtherAlbumFragment owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object o) {
        List list = (List) o;
        this.owner.albums = list;
        this.owner.setAdapter();
    }
}

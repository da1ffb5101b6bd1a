/*
 * Takes the album list emitted by an RxJava stream, stores it on the AlbumFragment, creates the
 * fragment's AlbumAdapter on first use, binds it to the album RecyclerView and then reports the
 * load to the fragment's selection listener.
 */
package photoframe.ui;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import photoframe.adapter.AlbumAdapter;

import com.syneno.photocollage.R;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AlbumLoadedConsumer<T> implements Consumer {
    public final AlbumFragment albumFragment;

    @Override
    public void accept(Object o) {
        this.albumFragment.albums = (List) o;
        // The adapter is built only once; later calls keep the existing adapter and only replace
        // the fragment's albums field.
        if (this.albumFragment.adapter == null) {
            Context context = this.albumFragment.getContext();
            // With no context the method stops here, so the list is stored but nothing is bound
            // and the listener is not told.
            if (context == null) {
                return;
            }
            List list = this.albumFragment.albums;
            if (list == null) {
                list = new ArrayList();
            }
            this.albumFragment.adapter = new AlbumAdapter(context, list, 4, this.albumFragment.selectionCallback, this.albumFragment.selectLimit);
        }
        RecyclerView recyclerView = (RecyclerView) this.albumFragment.findCachedViewById(R.id.rvAllAlbum);
        // Without the RecyclerView the adapter is not attached and the selection listener never
        // hears that loading finished.
        if (recyclerView == null) {
            return;
        }
        recyclerView.setAdapter(this.albumFragment.adapter);
        AlbumFragment.AlbumSelectionListener albumSelectionListener = this.albumFragment.selectionListener;
        if (albumSelectionListener != null) {
            albumSelectionListener.albumLoaded(true);
        }
    }

    public AlbumLoadedConsumer(AlbumFragment albumFragment2) {
        this.albumFragment = albumFragment2;
    }
}

/*
 * Shows albums in a four-column grid. onViewCreated finds the RecyclerView through a per-fragment
 * view cache, then loads album data on an IO thread and hands it to AlbumLoadedConsumer on the
 * main thread. Selection events from the adapter go through selectionCallback, which forwards them
 * to selectionListener. The view cache exists from the first lookup until onDestroyView empties
 * it.
 */
package photoframe.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syneno.photocollage.R;
import com.syneno.photocollage.bean.album.AlbumThumbnailBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import photoframe.adapter.AlbumAdapter;
import app.image.core.analysis.ImageUtils;

import java.util.HashMap;
import java.util.List;

public final class AlbumFragment extends Fragment {

    /**
     * Maps a view id to the View found under getView(). findCachedViewById creates it lazily, and
     * onDestroyView empties it.
     */
    public HashMap viewCache;
    public List<? extends AlbumThumbnailBean> albums;
    public AlbumFragment.AlbumSelectionListener selectionListener;
    public AlbumAdapter adapter;
    public int selectLimit;
    /**
     * Callback handed to the adapter. Single and multi selections are forwarded only when
     * selectionListener is set and the bean is non-null; otherwise they are dropped without
     * notice.
     */
    public final AlbumAdapter.OnSelectListener selectionCallback = new AlbumAdapter.OnSelectListener() {
        @Override
        public void onSingleSelect(AlbumThumbnailBean bean) {
            AlbumFragment.AlbumSelectionListener listener = AlbumFragment.this.selectionListener;
            if (listener != null && bean != null) {
                listener.onSingleSelect(bean);
            }
        }

        @Override
        public void onSelectBean(AlbumThumbnailBean bean) {
            AlbumFragment.AlbumSelectionListener listener = AlbumFragment.this.selectionListener;
            if (listener != null && bean != null) {
                listener.addSelectedBean(bean);
            }

        }

        @Override
        public void exceedLimit() {
            // Runs when the adapter rejects a selection over its limit; it shows the exceedLimit
            // string resource.
            ImageUtils.show(R.string.exceedLimit);
        }
    };

    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        // A missing key and a stored null both land here, so an id that is absent from the layout
        // is looked up again on every call.
        if (view == null) {
            View root = this.getView();
            // Before onCreateView, or after the view is destroyed, there is no root view, so
            // nothing is found and nothing is cached.
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_all_album, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed view tree; clearing them stops a recreated view
        // from getting old instances back.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Needs fragment_all_album to contain a RecyclerView with the id rvAllAlbum.
        RecyclerView rvAllAlbum = (RecyclerView) this.findCachedViewById(R.id.rvAllAlbum);
        rvAllAlbum.setLayoutManager(new GridLayoutManager(this.getContext(), 4));
        // Loading is subscribed on io and observed on the main thread, so the query stays off the
        // UI thread while AlbumLoadedConsumer runs where views may be touched.
        Observable.create(AlbumThumbnailSource.INSTANCE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AlbumLoadedConsumer(this));
    }

    public interface AlbumSelectionListener {
        void onSingleSelect(AlbumThumbnailBean bean);

        void addSelectedBean(AlbumThumbnailBean bean);

        void albumLoaded(boolean success);
    }
}

/*
 * Shows the albums from AlbumLoader in a four-column grid and, when one is tapped, that album's
 * photos in the same RecyclerView so the host can pick photos. On view creation the album list
 * loads on the io scheduler and reaches AlbumListConsumer on the main thread, which stores it and
 * calls setAdapter. A tap loads the bucket's photos the same way, and BucketPhotosConsumer calls
 * showDetail(true); showDetail(false) swaps back to the album grid. The host hears about loads,
 * selections and view switches through callbacks, and pushes its current selection in through
 * updateSelected.
 */
package photoframe.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AlbumAdapter;
import app.album.model.AlbumInfo;

import com.syneno.photocollage.R;
import com.syneno.photocollage.bean.album.AlbumThumbnailBean;
import com.syneno.photocollage.bean.album.SelectedPhotoBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class OtherAlbumFragment extends Fragment {
    /**
     * Selection from updateSelected, passed to each new detail adapter; null until the host calls
     * it.
     */
    public ArrayList<SelectedPhotoBean> selectedPhotos;
    /**
     * Passed unchanged to the detail adapter; nothing here sets it, so it stays 0 unless the host
     * assigns it.
     */
    public int selectLimit;
    public AlbumAdapter adapter;
    /**
     * Filled by AlbumListConsumer; setAdapter substitutes an empty list while it is null.
     */
    public List<AlbumInfo> albums;
    /**
     * Photos of the opened bucket, replaced by BucketPhotosConsumer on each album tap.
     */
    public List<AlbumThumbnailBean> bucketPhotos;
    public photoframe.adapter.AlbumAdapter detailAdapter;
    /**
     * True while the detail adapter is installed; updateSelected only touches the detail adapter
     * in that state.
     */
    public boolean detailShown;
    /**
     * Assigned by the host; every use checks for null, so the fragment runs without one.
     */
    public AlbumCallbacks callbacks;
    public HashMap _$_findViewCache;

    /**
     * Items with a null or empty bucketId are ignored; an album without a name gets an empty
     * title.
     */
    public final AlbumAdapter.AlbumClickListener itemClickListener = new AlbumAdapter.AlbumClickListener() {
        @Override
        public void onClickItem(AlbumInfo item) {
            if (item != null && !TextUtils.isEmpty(item.bucketId)) {
                final String bucketId = item.bucketId;
                if (bucketId == null) {
                    return;
                }
                final String bucketTitle = item.name != null ? item.name : "";
                // Load the bucket's photos off the main thread, then show them in the detail list
                (new ObservableCreate<>(new BucketPhotosLoader<>(bucketId))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BucketPhotosConsumer(OtherAlbumFragment.this, bucketId, bucketTitle));
            }

        }
    };
    /**
     * Forwards picks from the detail adapter to the host only when both callbacks and the bean are
     * non-null; exceedLimit does nothing here.
     */
    public final photoframe.adapter.AlbumAdapter.OnSelectListener detailListener = new photoframe.adapter.AlbumAdapter.OnSelectListener() {
        @Override
        public void onSelectBean(AlbumThumbnailBean bean) {
            OtherAlbumFragment.AlbumCallbacks callbacks = OtherAlbumFragment.this.callbacks;
            if (callbacks != null && bean != null) {
                callbacks.addSelectedBean(bean);
            }

        }

        @Override
        public void onSingleSelect(AlbumThumbnailBean bean) {
            OtherAlbumFragment.AlbumCallbacks callbacks = OtherAlbumFragment.this.callbacks;
            if (callbacks != null && bean != null) {
                callbacks.onSingleSelect(bean);
            }

        }

        @Override
        public void exceedLimit() {
        }
    };

    /**
     * Lazily created id cache filled from getView, returning null when the fragment has no view.
     */
    public View _$_findCachedViewById(int v) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(v);
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(v);
            this._$_findViewCache.put(v, view);
        }

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_other_album, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The four-column layout manager is set once here and kept while the adapter is swapped
        // between albums and bucket photos.
        RecyclerView recyclerView = (RecyclerView) this._$_findCachedViewById(R.id.rvOtherAlbum);
        recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 4));
        (new ObservableCreate<>(AlbumListLoader.INSTANCE)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AlbumListConsumer(this));
    }

    public final void setAdapter() {
        // A detached fragment has no context and nothing happens. Otherwise a fresh album adapter
        // replaces whatever the list showed, the detail list included, and the host is told with
        // albumLoaded(true).
        Context context = this.getContext();
        if (context != null) {
            this.adapter = new AlbumAdapter(context, this.albums != null ? this.albums : (List)(new ArrayList()), 4, this.itemClickListener);
            RecyclerView recyclerView = (RecyclerView)this._$_findCachedViewById(R.id.rvOtherAlbum);
            recyclerView.setAdapter(this.adapter);
            if (this.callbacks != null) {
                if (this.callbacks != null) {
                    this.callbacks.albumLoaded(true);
                }
            }
        }

    }

    /**
     * With show true, a new detail adapter is built over bucketPhotos with the bucket id, limit
     * and current selection; with false, the album adapter is rebuilt. Either way detailShown is
     * updated and the host gets the title, except when show is true and there is no context, which
     * returns early.
     */
    public final void showDetail(boolean show, String photoListname, String title) {
        if (show) {
            Context context = this.getContext();
            if (context == null) {
                return;
            }

            this.detailAdapter = new photoframe.adapter.AlbumAdapter(context, this.bucketPhotos != null ? this.bucketPhotos : (List)(new ArrayList()), 4, this.detailListener, this.selectLimit, photoListname, this.selectedPhotos);
            RecyclerView recyclerView = (RecyclerView)this._$_findCachedViewById(R.id.rvOtherAlbum);
            recyclerView.setAdapter(this.detailAdapter);
            this.detailShown = true;
            if (this.callbacks != null) {
                this.callbacks.onShowDetailChanged(true, title);
            }
        } else {
            // Rebuilds from the stored albums rather than reloading them.
            this.setAdapter();
            this.detailShown = false;
            if (this.callbacks != null) {
                this.callbacks.onShowDetailChanged(false, title);
            }
        }

    }

    /**
     * The selection is always stored for the next detail adapter. The current one gets it only
     * while detail is shown and is redrawn only if refresh is true; for example,
     * updateSelected(list, false) in detail view updates the adapter's field without redrawing.
     */
    public final void updateSelected(ArrayList<SelectedPhotoBean> selectedPhotos, boolean refresh) {
        this.selectedPhotos = selectedPhotos;
        if (this.detailShown) {
            if (this.detailAdapter != null) {
                this.detailAdapter.selectedPhotos = selectedPhotos;
            }

            if (refresh && this.detailAdapter != null) {
                this.detailAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Implemented by the host; albumLoaded is called here only with true, and onShowDetailChanged
     * reports each switch between the grid and the detail list.
     */
    public interface AlbumCallbacks {
        void addSelectedBean(AlbumThumbnailBean bean);

        void albumLoaded(boolean loaded);

        void onShowDetailChanged(boolean show, String title);

        void onSingleSelect(AlbumThumbnailBean bean);
    }
}

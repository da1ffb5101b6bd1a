/*
 * Fills the sticker shop page from the local store at once, then replaces it with the server's
 * list after that list is stored. Row taps and use taps reach the host listener with the package's
 * row id; a use tap on a package not yet downloaded starts its sticker download here, and that
 * download's progress callback reports back through onDownloadDone. listener must be set before
 * any tap, as the callbacks call it directly.
 */
package app.banner;

import com.syneno.photocollage.database.model.StickerPackageInfo;
import com.syneno.photocollage.module.server.response.ResponseStickerPackage;

import app.adapter.StickerPackageAdapter;
import app.database.manager.StickerPackageManager;
import app.server.callback.ResultFinishCallback;
import app.server.callback.StickerPackagesCallback;
import app.server.download.StickerDownloadManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Shop page of sticker packages: the stored list, then the server's list stored and shown, with
 * the banners not yet cached fetched. Listener calls carry the package's row id.
 */
public final class StickerFragment extends BannerFragment {
    public OnStickerListener listener;
    public StickerPackageAdapter adapter;

    /**
     * A fetched banner redraws the list.
     */
    public final ResultFinishCallback downloadListener = new ResultFinishCallback() {
        @Override
        public void onFinish(String pgId, String bannerPath, String hash, String cachePath) {
            adapter.notifyDataSetChanged();
        }

        // A failed banner fetch is ignored.
        @Override
        public void onFail(String pgId, String bannerPath, String hash) {
        }
    };

    public interface OnStickerListener {
        void onUseStickerPackage(long pgId);

        void onPackageClick(long pgId);

        /**
         * Receives the row id, not the server package id, from the progress callback in
         * downloadById.
         */
        void onDownloadDone(long pgId);
    }

    public static class BannerItem {
        public String id;
        public String path;
        public String hash;
    }

    @Override
    public void initResources() {
        // Stored packages show before the server replies, so a failed fetch still leaves a filled
        // page.
        adapter = new StickerPackageAdapter(getContext(), new ArrayList<>(StickerPackageManager.getInstance().getAllStickerPackages()),
                new StickerPackageAdapter.PackageActionListener() {
                    @Override
                    public void onItemClick(StickerPackageInfo info) {
                        listener.onPackageClick(info.getId());
                    }

                    @Override
                    public void onUseClick(StickerPackageInfo info) {
                        // Downloaded packages go to the host to be used; others begin downloading
                        // and remain on this page.
                        if (info.getIsDownload()) {
                            listener.onUseStickerPackage(info.getId());
                        } else {
                            downloadById(info.getId());
                        }
                    }
                });
        showList(adapter);
        StickerDownloadManager.getInstance().getStickerPackages(0, new StickerPackagesCallback() {
            @Override
            public void onSuccess(List<ResponseStickerPackage> stickerPackages) {
                // Storing first and reloading from the store gives rows their stored row ids and
                // download flags, which the listener and use button rely on.
                StickerPackageManager.getInstance().setStickerPackages(stickerPackages);
                // Clearing before refilling keeps rows from doubling.
                adapter.packages.clear();
                adapter.packages.addAll(StickerPackageManager.getInstance().getAllStickerPackages());
                adapter.notifyDataSetChanged();
                // Banner work is subscribed on an io thread and observed on the main thread, where
                // the adapter is notified.
                new ObservableCreate<>(new StickerPackageSource<>(stickerPackages)).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new StickerBannerDownloader<>(StickerFragment.this));
            }

            @Override
            public void onFail() {
            }
        });
    }

    /**
     * Downloads the stickers of the package with row id id, marks it downloaded and shows the
     * progress in its row.
     */
    @Override
    public void downloadById(long id) {
        // Searches the adapter's rows for the id; with no match nothing happens.
        for (StickerPackageInfo info : adapter.packages) {
            if (info.getId() == id) {
                StickerDownloadManager.getInstance().downloadStickers(info.getPgId(), info.getName(), false, null);
                // The flag is set and stored as soon as the download starts, so the next use tap
                // goes to the host.
                info.setIsDownload(true);
                StickerPackageManager.getInstance().update(info);
                // Unlike the other two pages, a callback is passed here, giving onDownloadDone the
                // captured row id; the progress entry itself is keyed by the server package id.
                showDownloadProgress(adapter, adapter.downloadItems, info.getPgId(), () -> listener.onDownloadDone(id));
                return;
            }
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }
}

/*
 * Fills the background shop page from the local store at once, then replaces it with the server's
 * list after that list is stored. Row taps and use taps reach the host listener with the package's
 * row id, except that a use tap on a package not yet downloaded starts its download here. listener
 * must be set before any tap, as the callbacks call it directly.
 */
package app.banner;

import com.syneno.photocollage.database.model.BackgroundPackageInfo;
import com.syneno.photocollage.module.server.response.ResponseBackgroundPackage;

import app.adapter.BackgroundPackageAdapter;
import app.database.manager.BackgroundPackageDbService;
import app.server.callback.BackgroundPackagesCallback;
import app.server.callback.FinishCallback;
import app.server.download.BackgroundDownloadManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Shop page of background packages: the stored list, then the server's list stored and shown, with
 * the banners not yet cached fetched. Listener calls carry the package's row id.
 */
public final class BackgroundFragment extends BannerFragment {
    public OnBackgroundListener listener;
    public BackgroundPackageAdapter adapter;

    /**
     * A fetched banner redraws the list.
     */
    public final FinishCallback downloadListener = new FinishCallback() {
        @Override
        public void onFinish(String pgId, String bannerPath, String hash, String cachePath) {
            adapter.notifyDataSetChanged();
        }

        // A failed banner fetch changes nothing on the page.
        @Override
        public void onFail(String pgId, String bannerPath, String hash) {
        }
    };

    public interface OnBackgroundListener {
        void onUseBackgroundPackage(long pgId);

        void onPackageClick(long pgId);
    }

    public static class BannerItem {
        public String id;
        public String path;
        public String hash;
    }

    @Override
    public void initResources() {
        // Stored packages are shown before the server answers, so the page has rows even if the
        // fetch fails.
        adapter = new BackgroundPackageAdapter(getContext(), new ArrayList<>(BackgroundPackageDbService.getInstance().getAllBackgroundPackages()),
                new BackgroundPackageAdapter.PackageActionListener() {
                    @Override
                    public void onItemClick(BackgroundPackageInfo info) {
                        listener.onPackageClick(info.getId());
                    }

                    @Override
                    public void onUseClick(BackgroundPackageInfo info) {
                        // Downloaded packages go to the host to be used; others start downloading
                        // and stay on this page.
                        if (info.getIsDownload()) {
                            listener.onUseBackgroundPackage(info.getId());
                        } else {
                            downloadById(info.getId());
                        }
                    }
                });
        showList(adapter);
        BackgroundDownloadManager.getInstance().fetchBackgroundPackages(0, new BackgroundPackagesCallback() {
            @Override
            public void onSuccess(List<ResponseBackgroundPackage> backgroundPackages) {
                // Stores the server list first and reloads from the store, so rows carry stored
                // row ids and download flags, which the listener calls and the use button rely on.
                BackgroundPackageDbService.getInstance().setBackgroundPackages(backgroundPackages);
                // Clearing before the refill keeps rows from appearing twice.
                adapter.packages.clear();
                adapter.packages.addAll(BackgroundPackageDbService.getInstance().getAllBackgroundPackages());
                adapter.notifyDataSetChanged();
                // Banner fetching is subscribed on an io thread and observed on the main thread,
                // where the adapter is updated.
                new ObservableCreate<>(new BackgroundPackageSource<>(backgroundPackages)).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new BackgroundBannerDownloader<>(BackgroundFragment.this));
            }

            // A failed fetch leaves the stored list on screen.
            @Override
            public void onFail() {
            }
        });
    }

    /**
     * Downloads the backgrounds of the package with row id id, marks it downloaded and shows the
     * progress in its row.
     */
    @Override
    public void downloadById(long id) {
        // Looks the row up by id in the adapter's current list; an id not in the list does
        // nothing.
        for (BackgroundPackageInfo info : adapter.packages) {
            if (info.getId() == id) {
                BackgroundDownloadManager.getInstance().downloadBackgrounds(info.getPgId(), info.getName(), false, null);
                // The flag is set and stored right after the download starts, so the row's next
                // use tap goes to the host instead of downloading again.
                info.setIsDownload(true);
                BackgroundPackageDbService.getInstance().update(info);
                // The adapter matches downloadItems labels against getPgId, so the server package
                // id, not the row id, keys the progress entry.
                showDownloadProgress(adapter, adapter.downloadItems, info.getPgId(), null);
                return;
            }
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }
}

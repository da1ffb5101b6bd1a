/*
 * Fills the font shop page from the local store at once, then replaces it with the server's list
 * after that list is stored. Row taps and use taps reach the host listener with the package's row
 * id, but a use tap on a package not yet downloaded starts its font download here. listener must
 * be set before any tap, since the callbacks call it directly.
 */
package app.banner;

import com.syneno.photocollage.database.model.FontPackageInfo;
import com.syneno.photocollage.module.server.response.ResponseFontPackage;

import app.adapter.FontPackageAdapter;
import app.database.manager.FontPackageManager;
import app.server.callback.BatchFinishCallback;
import app.server.callback.FontPackagesCallback;
import app.server.download.FontDownloader;
import app.storage.StoragePaths;
import app.util.FileUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shop page of font packages: the stored list, then the server's list stored and shown, with the
 * banners not yet cached fetched. Listener calls carry the package's row id.
 */
public final class FontFragment extends BannerFragment {
    public OnFontListener listener;
    public FontPackageAdapter adapter;

    /**
     * A fetched banner redraws the list.
     */
    public final BatchFinishCallback downloadListener = new BatchFinishCallback() {
        @Override
        public void onFinish(String pgId, String bannerPath, String cachePath, String hash) {
            adapter.notifyDataSetChanged();
        }

        // Banner failures are ignored; the page is left as it is.
        @Override
        public void onFail(String pgId, String bannerPath, String hash) {
        }
    };

    public interface OnFontListener {
        void onUseFontPackage(long pgId);

        void onPackageClick(long pgId);
    }

    public static class BannerItem {
        public String id;
        public String path;
        public String hash;
    }

    @Override
    public void initResources() {
        // The stored list is shown before the server answers, so the page is filled even when the
        // fetch fails.
        adapter = new FontPackageAdapter(getContext(), new ArrayList<>(FontPackageManager.getInstance().getAllFontPackages()),
                new FontPackageAdapter.PackageActionListener() {
                    @Override
                    public void onItemClick(FontPackageInfo info) {
                        listener.onPackageClick(info.getId());
                    }

                    @Override
                    public void onUseClick(FontPackageInfo info) {
                        // A downloaded package is handed to the host for use; otherwise the
                        // download starts and the page stays open.
                        if (info.getIsDownload()) {
                            listener.onUseFontPackage(info.getId());
                        } else {
                            downloadById(info.getId());
                        }
                    }
                });
        showList(adapter);
        FontDownloader.getInstance().fetchFontPackages(0, new FontPackagesCallback() {
            @Override
            public void onSuccess(List<ResponseFontPackage> fontPackages) {
                // The server list is stored before the reload, so rows hold stored row ids and
                // download flags for the listener and the use button.
                FontPackageManager.getInstance().setFontPackages(fontPackages);
                // Cleared first so the refill does not duplicate rows.
                adapter.packages.clear();
                adapter.packages.addAll(FontPackageManager.getInstance().getAllFontPackages());
                adapter.notifyDataSetChanged();
                // Banners are fetched on an io thread, with results observed on the main thread
                // where the adapter is touched.
                new ObservableCreate<>(new FontPackageSource<>(fontPackages)).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new FontBannerDownloader<>(FontFragment.this));
            }

            // On failure the stored list stays as shown.
            @Override
            public void onFail() {
            }
        });
    }

    /**
     * Downloads the font of the package with row id id when its file is missing, marks it
     * downloaded and shows the progress in its row.
     */
    @Override
    public void downloadById(long id) {
        // Finds the row by id; with no match the call does nothing.
        for (FontPackageInfo info : adapter.packages) {
            if (info.getId() == id) {
                // A font file already in the cache folder is not fetched again, yet the row is
                // still marked downloaded and gets a progress entry.
                if (!FileUtils.INSTANCE.isExist(StoragePaths.getCacheDirPath() + "fonts" + File.separator + info.getFontPath())) {
                    FontDownloader.getInstance().downloadFont(info.getPgId(), info.getFontPath(), info.getFontHash(), null);
                }
                // Marked and stored at once, so the next use tap hands the package to the host.
                info.setIsDownload(true);
                FontPackageManager.getInstance().update(info);
                // Progress entries are keyed by the server package id, which is what the adapter
                // compares labels against.
                showDownloadProgress(adapter, adapter.downloadItems, info.getPgId(), null);
                return;
            }
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }
}

/*
 * Fetches sticker packages and downloads their stickers and banners into the app cache. Before
 * each server call, a null AppApplication.serverKey is filled through ImageUtils.getServerKiss.
 * The package list goes to PackageFetchCallback. The sticker list of one package goes to
 * StickerPackTask. A single sticker is fetched by downloadWithRetry into a cache path the caller
 * gives, and is reported through onExist or onFail. Banners have a retried path (downloadBanner)
 * and a single-try path (downloadStickerPackage). Both write through BannerWriteSubscriber on an
 * IO thread and report on the main thread.
 */
package app.server.download;

import com.syneno.photocollage.AppApplication;

import app.image.core.analysis.ImageUtils;
import app.server.callback.ExistDownloadCallback;
import app.server.callback.ResultFinishCallback;
import app.server.callback.StickerPackagesCallback;
import app.storage.StoragePaths;
import app.util.FileUtils;

import java.io.File;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * Sticker packages: the package list, the stickers of a package (cache
 * "stickers/&lt;package name&gt;/") and the package banners (cache "stickerBanner/", checked against
 * their MD5 hash).
 */
public class StickerDownloadManager {
    /**
     * Shared instance, created lazily by getInstance. It is public and not final, so other code
     * can also assign it.
     */
    public static StickerDownloadManager instance;

    /**
     * This method is synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized StickerDownloadManager getInstance() {
        if (instance == null) {
            instance = new StickerDownloadManager();
        }
        return instance;
    }

    public final void getStickerPackages(final int attempt, final StickerPackagesCallback callback) {
        // The chain ends at attempt 5 without calling back. The attempt number only rises when the
        // key request fails.
        if (attempt >= 5) {
            return;
        }
        if (AppApplication.serverKey == null) {
            ImageUtils.getServerKiss(new BlueprintListener() {
                @Override
                public void onSuccess(String code) {
                    AppApplication.serverKey = "#Blueprints.Collage@" + code;
                    // The same attempt number is used again, because getting the key is not
                    // counted.
                    getStickerPackages(attempt, callback);
                }

                @Override
                public void onFail() {
                    getStickerPackages(attempt + 1, callback);
                }
            });
        } else {
            // PackageFetchCallback receives the attempt number together with the callback.
            CachedApiClient.getInstance().apiService.getStickerPackages()
                    .compose(new IoMainTransformer())
                    .subscribe(new PackageFetchCallback(this, callback, attempt));
        }
    }

    public final void loadStickerPackages(int attempt, StickerPackagesCallback callback) {
        // Forwards to getStickerPackages unchanged.
        getStickerPackages(attempt, callback);
    }

    /**
     * Lists the stickers of package pgId and downloads each one that is not cached yet (every one
     * when forceDownload is set).
     */
    public final void downloadStickers(final String pgId, final String packName, final boolean forceDownload, final ExistDownloadCallback callback) {
        if (AppApplication.serverKey == null) {
            ImageUtils.getServerKiss(new BlueprintListener() {
                @Override
                public void onSuccess(String code) {
                    AppApplication.serverKey = "#Blueprints.Collage@" + code;
                    downloadStickers(pgId, packName, forceDownload, callback);
                }

                @Override
                public void onFail() {
                    // A failed key request reports onFail with the package name, not a path, and
                    // does not retry.
                    if (callback != null) {
                        callback.onFail(packName);
                    }
                }
            });
        } else {
            // StickerPackTask receives the list and carries the package id, name, force flag and
            // callback for the per-sticker downloads.
            CachedApiClient.getInstance().apiService.getStickerList(pgId)
                    .compose(new IoMainTransformer())
                    .subscribe(new StickerPackTask(this, pgId, packName, forceDownload, callback));
        }
    }

    public static void downloadWithRetry(StickerDownloadManager manager, int retryCount, String pgId, String stickerName, String cachePath, boolean forceDownload,
                                         ExistDownloadCallback callback) {
        // An existing sticker is reported through onExist with its path, so a cached sticker still
        // gets a callback.
        if (!forceDownload && FileUtils.INSTANCE.isExist(cachePath)) {
            if (callback != null) {
                callback.onExist(cachePath);
            }
            return;
        }
        // Counts 0, 1 and 2 may run, and at 3 onFail receives the path. Each branch below hands on
        // retryCount + 1, so a chain started at 0 gets to 3 after three hand-ons.
        if (retryCount >= 3) {
            if (callback != null) {
                callback.onFail(cachePath);
            }
            return;
        }
        try {
            if (AppApplication.serverKey == null) {
                // The callback retries with the same count on success and on failure, so the
                // attempt is counted here.
                ImageUtils.getServerKiss(new BlueprintRetryCallback(manager, retryCount + 1, pgId, stickerName, cachePath, forceDownload, callback));
            } else {
                // BlendResponseCallback receives the increased count. The banner path, by
                // contrast, passes its current count.
                ApiClient.getInstance().apiService.downloadSticker(pgId, stickerName)
                        .enqueue(new BlendResponseCallback(manager, cachePath, callback, retryCount + 1, pgId, stickerName, forceDownload));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void downloadExistResource(StickerDownloadManager manager, int retryCount, String pgId, String stickerName, String cachePath, boolean forceDownload,
                                             ExistDownloadCallback callback) {
        // Forwards unchanged to downloadWithRetry.
        downloadWithRetry(manager, retryCount, pgId, stickerName, cachePath, forceDownload, callback);
    }

    /**
     * Downloads the banner of package pgId, up to 3 attempts.
     */
    public final void downloadBanner(final int retryCount, final String pgId, final String bannerPath, final String hash, final boolean forceDownload,
                                     final ResultFinishCallback callback) {
        // The target is stickerBanner/bannerPath under the resource root. For example, "b1.png"
        // gives stickerBanner/b1.png.
        String cachePath = StoragePaths.getCacheResourcePath("stickerBanner" + File.separator + bannerPath, true);
        // An existing banner returns with no callback unless forceDownload is set.
        if (!forceDownload && FileUtils.INSTANCE.isExist(cachePath)) {
            return;
        }
        // The count only rises in the failed-key branch below. At 3, onFail receives pgId,
        // bannerPath and hash.
        if (retryCount >= 3) {
            if (callback != null) {
                callback.onFail(pgId, bannerPath, hash);
            }
            return;
        }
        try {
            if (AppApplication.serverKey == null) {
                ImageUtils.getServerKiss(new BlueprintListener() {
                    @Override
                    public void onSuccess(String code) {
                        AppApplication.serverKey = "#Blueprints.Collage@" + code;
                        // The count stays unchanged once the key is set.
                        downloadBanner(retryCount, pgId, bannerPath, hash, forceDownload, callback);
                    }

                    @Override
                    public void onFail() {
                        downloadBanner(retryCount + 1, pgId, bannerPath, hash, forceDownload, callback);
                    }
                });
            } else {
                // RetryingDownloadCallback receives both the bannerPath name and the full
                // cachePath, plus the count and the force flag.
                ApiClient.getInstance().apiService.downloadStickerBanner(pgId)
                        .enqueue(new RetryingDownloadCallback(this, pgId, bannerPath, hash, cachePath, callback, retryCount, forceDownload));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void downloadSticker(int retryCount, String pgId, String bannerPath, String hash, boolean forceDownload, ResultFinishCallback callback) {
        // Forwards to downloadBanner with the same arguments. No sticker is fetched here.
        downloadBanner(retryCount, pgId, bannerPath, hash, forceDownload, callback);
    }

    /**
     * Downloads the banner once more, without retries.
     */
    public static void downloadStickerPackage(StickerDownloadManager manager, String pgId, String bannerPath, String hash, String cachePath, ResultFinishCallback callback) {
        try {
            if (AppApplication.serverKey == null) {
                // When the key is missing, BlueprintHashCallback gets the same arguments.
                ImageUtils.getServerKiss(new BlueprintHashCallback(manager, pgId, bannerPath, hash, cachePath, callback));
            } else {
                // StickerDownloadCallback gets no retry count.
                ApiClient.getInstance().apiService.downloadStickerBanner(pgId)
                        .enqueue(new StickerDownloadCallback(manager, callback, pgId, bannerPath, hash, cachePath));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void restartDownload(StickerDownloadManager manager, String cachePath, String pgId, String bannerPath, String hash, ResultFinishCallback callback) {
        // Same as downloadStickerPackage, with cachePath taken as the second argument.
        downloadStickerPackage(manager, pgId, bannerPath, hash, cachePath, callback);
    }

    /**
     * Writes the banner and checks its MD5 hash: a file that does not match is deleted and retry
     * runs (when given).
     */
    public static void saveStickerFile(StickerDownloadManager manager, String pgId, String bannerPath, String hash, String cachePath, ResponseBody body,
                                       ResultFinishCallback callback, Runnable retry) {
        // BannerWriteSubscriber writes on an IO thread. FrameResultConsumer reports to the
        // callback on the main thread.
        new ObservableCreate<>(new BannerWriteSubscriber(manager, cachePath, body, hash, bannerPath, retry))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FrameResultConsumer(manager, callback, pgId, bannerPath, hash, cachePath));
    }

    public final void downloadStickerbanner(String pgId, String bannerPath, String hash, ResultFinishCallback callback) {
        // Builds the same stickerBanner/bannerPath target as downloadBanner, but skips its cache
        // check and its retry limit.
        downloadStickerPackage(this, pgId, bannerPath, hash,
                StoragePaths.getCacheResourcePath("stickerBanner" + File.separator + bannerPath, true), callback);
    }
}

/*
 * Fetches background package lists, the backgrounds of each package, and package banners. Every
 * call first needs AppApplication.serverKey; when that is null, getServerKiss is asked for a code,
 * the key is stored, and the same call runs again. Network replies go to separate callback and
 * observer classes, which also write the files. Per-file downloads take a retry count and stop at
 * 3 attempts, and a file already cached is skipped unless forceDownload is set.
 */
package app.server.download;

import com.syneno.photocollage.AppApplication;

import app.image.core.analysis.ImageUtils;
import app.server.callback.BackgroundPackagesCallback;
import app.server.callback.DownloadCallback;
import app.server.callback.FinishCallback;
import app.storage.StoragePaths;
import app.util.FileUtils;

import java.io.File;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * Background packages: the package list, the backgrounds of a package (cache
 * "backgrounds/&lt;package name&gt;/") and the package banners (cache "bgBanner/", checked against
 * their MD5 hash).
 */
public class BackgroundDownloadManager {
    public static BackgroundDownloadManager instance;

    /**
     * Lazily creates the shared instance; synchronized so that two threads can't create two of
     * them.
     */
    public static synchronized BackgroundDownloadManager getInstance() {
        if (instance == null) {
            instance = new BackgroundDownloadManager();
        }
        return instance;
    }

    public final void fetchBackgroundPackages(final int attempt, final BackgroundPackagesCallback callback) {
        // After 5 attempts it gives up without calling the callback.
        if (attempt >= 5) {
            return;
        }
        if (AppApplication.serverKey == null) {
            ImageUtils.getServerKiss(new BlueprintListener() {
                @Override
                public void onSuccess(String code) {
                    // The key is stored globally, so every later request in this class skips the
                    // key step.
                    AppApplication.serverKey = "#Blueprints.Collage@" + code;
                    // A successful key fetch retries with the same attempt number; only a failed
                    // fetch uses one up.
                    fetchBackgroundPackages(attempt, callback);
                }

                @Override
                public void onFail() {
                    // A failed key fetch counts as one attempt, so 5 failures in a row end at the
                    // check above.
                    fetchBackgroundPackages(attempt + 1, callback);
                }
            });
        } else {
            // IoMainTransformer is applied before subscribing, and the reply is handed to
            // BackgroundPackageCallback together with the attempt number.
            CachedApiClient.getInstance().apiService.getBackgroundPackages()
                    .compose(new IoMainTransformer())
                    .subscribe(new BackgroundPackageCallback(this, callback, attempt));
        }
    }

    public final void loadPackages(int attempt, BackgroundPackagesCallback callback) {
        fetchBackgroundPackages(attempt, callback);
    }

    /**
     * Lists the backgrounds of package pgId and downloads each one that is not cached yet (every
     * one when forceDownload is set).
     */
    public final void downloadBackgrounds(final String pgId, final String packName, final boolean forceDownload, final DownloadCallback callback) {
        if (AppApplication.serverKey == null) {
            ImageUtils.getServerKiss(new BlueprintListener() {
                @Override
                public void onSuccess(String code) {
                    AppApplication.serverKey = "#Blueprints.Collage@" + code;
                    downloadBackgrounds(pgId, packName, forceDownload, callback);
                }

                @Override
                public void onFail() {
                }
            });
        } else {
            // The reply is handed to BackgroundDownloadTask, which gets the package name and flag
            // needed for the per-file downloads.
            CachedApiClient.getInstance().apiService.getBackgrounds(pgId)
                    .compose(new IoMainTransformer())
                    .subscribe(new BackgroundDownloadTask(this, pgId, packName, forceDownload, callback));
        }
    }

    public static void downloadWithRetry(BackgroundDownloadManager manager, int retryCount, String pgId, String bgName, String cachePath, boolean forceDownload, DownloadCallback callback) {
        // A cached file returns without any callback, so the caller only hears about failures and
        // new downloads.
        if (!forceDownload && FileUtils.INSTANCE.isExist(cachePath)) {
            return;
        }
        // With retryCount at 0, 1 and 2 a request is made; at 3, onFail gets the cache path.
        if (retryCount >= 3) {
            if (callback != null) {
                callback.onFail(cachePath);
            }
            return;
        }
        try {
            if (AppApplication.serverKey == null) {
                // RetryingHashCallback carries every argument, so the download can start over once
                // the key is known.
                ImageUtils.getServerKiss(new RetryingHashCallback(manager, retryCount, pgId, bgName, cachePath, forceDownload, callback));
            } else {
                // BackgroundRetryDownloadCallback gets retryCount and the arguments it needs to
                // call back in for another attempt.
                ApiClient.getInstance().apiService.downloadBackground(pgId, bgName)
                        .enqueue(new BackgroundRetryDownloadCallback(manager, cachePath, callback, retryCount, pgId, bgName, forceDownload));
            }
        } catch (Exception e) {
            // An exception thrown while setting up the request is only logged, so no callback runs
            // in that case.
            e.printStackTrace();
        }
    }

    public static void retryDownload(BackgroundDownloadManager manager, int retryCount, String pgId, String bgName, String cachePath, boolean forceDownload, DownloadCallback callback) {
        downloadWithRetry(manager, retryCount, pgId, bgName, cachePath, forceDownload, callback);
    }

    /**
     * Downloads the banner of package pgId to cachePath, up to 3 attempts.
     */
    public final void downloadResource(final int retryCount, final String pgId, final String bannerPath, final String hash, final String cachePath, final boolean forceDownload,
                                       final FinishCallback callback) {
        // As for single backgrounds, a cached banner returns without any callback unless
        // forceDownload is set.
        if (!forceDownload && FileUtils.INSTANCE.isExist(cachePath)) {
            return;
        }
        // Reaching 3 attempts reports pgId, bannerPath and hash, so the caller knows which banner
        // failed.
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
                        downloadResource(retryCount, pgId, bannerPath, hash, cachePath, forceDownload, callback);
                    }

                    @Override
                    public void onFail() {
                        // A failed key fetch uses up one attempt; starting at 0, three failures
                        // lead to onFail.
                        downloadResource(retryCount + 1, pgId, bannerPath, hash, cachePath, forceDownload, callback);
                    }
                });
            } else {
                // FrameDownloadCallback receives the hash and retry state for the save step and
                // any further attempts.
                ApiClient.getInstance().apiService.downloadBgBanner(pgId)
                        .enqueue(new FrameDownloadCallback(this, pgId, bannerPath, hash, cachePath, callback, retryCount, forceDownload));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as downloadResource with the same arguments.
     */
    public final void downloadBackground(int retryCount, String pgId, String bannerPath, String hash, String cachePath, boolean forceDownload, FinishCallback callback) {
        downloadResource(retryCount, pgId, bannerPath, hash, cachePath, forceDownload, callback);
    }

    /**
     * Downloads the banner once more, without retries.
     */
    public static void redownloadIncompleteBackground(BackgroundDownloadManager manager, String pgId, String bannerPath, String hash, String cachePath, FinishCallback callback) {
        // Unlike downloadResource, there is no cache check and no retry count, so the banner is
        // fetched even when it already exists.
        try {
            if (AppApplication.serverKey == null) {
                ImageUtils.getServerKiss(new CollageBlueprintCallback(manager, pgId, bannerPath, hash, cachePath, callback));
            } else {
                ApiClient.getInstance().apiService.downloadBgBanner(pgId)
                        .enqueue(new ServerResponseCallback(manager, callback, pgId, bannerPath, hash, cachePath));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as redownloadIncompleteBackground with the same arguments.
     */
    public static void downloadBackground(BackgroundDownloadManager manager, String pgId, String bannerPath, String hash, String cachePath, FinishCallback callback) {
        redownloadIncompleteBackground(manager, pgId, bannerPath, hash, cachePath, callback);
    }

    /**
     * Writes the banner and checks its MD5 hash: a file that does not match is deleted and retry
     * runs (when given).
     */
    public static void saveBackgroundFile(BackgroundDownloadManager manager, String pgId, String bannerPath, String hash, String cachePath, ResponseBody body,
                                          FinishCallback callback, Runnable retry) {
        // BannerFileVerifySource writes the body and checks the hash on an io thread, and
        // FinishConsumer then reports to the callback on the main thread.
        new ObservableCreate<>(new BannerFileVerifySource(manager, cachePath, body, hash, retry))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FinishConsumer(manager, callback, pgId, bannerPath, hash, cachePath));
    }

    /**
     * Builds the cache path under bgBanner from bannerPath and fetches the banner once, with no
     * cache check and no retries.
     */
    public final void downloadBgBanner(String pgId, String bannerPath, String hash, FinishCallback callback) {
        redownloadIncompleteBackground(this, pgId, bannerPath, hash,
                StoragePaths.getCacheResourcePath("bgBanner" + File.separator + bannerPath, true), callback);
    }
}

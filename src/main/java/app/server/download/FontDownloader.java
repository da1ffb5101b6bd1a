/*
 * Fetches font packages from the server and downloads their parts into the app cache: the package
 * list, a package's font file, its example images and its banner. Each server call first needs
 * AppApplication.serverKey. When the key is null, ImageUtils.getServerKiss is asked for a code,
 * the key becomes the fixed prefix plus that code, and the same call runs again. Retried paths
 * carry a counter that grows only when that key request fails, and the counter is also handed to
 * each request callback. Received bodies are written by helper subscribers on an IO thread, and
 * their results reach the callbacks on the main thread.
 */
package app.server.download;

import com.syneno.photocollage.AppApplication;
import com.syneno.photocollage.module.server.response.BaseResponse;
import com.syneno.photocollage.module.server.response.ResponseErrorMsg;
import com.syneno.photocollage.module.server.response.ResponseFontExamples;

import app.image.core.analysis.ImageUtils;
import app.server.callback.BatchFinishCallback;
import app.server.callback.DownloadProgressCallback;
import app.server.callback.FontPackagesCallback;
import app.server.callback.SimpleDownloadCallback;
import app.storage.StoragePaths;
import app.util.FileUtils;

import java.io.File;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * Font packages: the package list, the font file (cache folder "fonts/", checked against its MD5
 * hash, with progress), the example images (cache "fontExamples/&lt;package name&gt;/") and the
 * package banners (cache "fontBanner/", checked against their MD5 hash).
 */
public class FontDownloader {
    /**
     * Shared instance, created lazily by getInstance. It is public and not final, so other code
     * can also assign it directly.
     */
    public static FontDownloader instance;

    /**
     * This method is synchronized, so two threads calling it at the same moment cannot each create
     * their own instance.
     */
    public static synchronized FontDownloader getInstance() {
        if (instance == null) {
            instance = new FontDownloader();
        }
        return instance;
    }

    public final void fetchFontPackages(final int attempt, final FontPackagesCallback callback) {
        // The chain ends at attempt 5 without calling the callback. Attempts 0 to 4 may run, and
        // the count only rises when the key request fails. For example, a failed key request at
        // attempt 4 calls again with 5, which returns here.
        if (attempt >= 5) {
            return;
        }
        if (AppApplication.serverKey == null) {
            ImageUtils.getServerKiss(new BlueprintListener() {
                @Override
                public void onSuccess(String code) {
                    // The key is the fixed prefix followed by the returned code. Later calls see a
                    // non-null key and go straight to the server.
                    AppApplication.serverKey = "#Blueprints.Collage@" + code;
                    // The attempt number stays the same, because getting the key is not counted as
                    // a try.
                    fetchFontPackages(attempt, callback);
                }

                @Override
                public void onFail() {
                    fetchFontPackages(attempt + 1, callback);
                }
            });
        } else {
            // The package list comes from the cached client and passes through IoMainTransformer.
            // FontPackageObserver receives the attempt number together with the callback.
            CachedApiClient.getInstance().apiService.getFontPackages()
                    .compose(new IoMainTransformer())
                    .subscribe(new FontPackageObserver(this, callback, attempt));
        }
    }

    /**
     * Downloads the font file of package pgId to the cache folder "fonts" under the name fontPath.
     */
    public final void downloadFont(String pgId, String fontPath, String fontHash, DownloadProgressCallback callback) {
        // The target is the cache dir path, then "fonts", a separator and fontPath. For example,
        // fontPath "a/b.ttf" gives the cache dir followed by fonts/a/b.ttf.
        File file = new File(StoragePaths.getCacheDirPath() + "fonts" + File.separator + fontPath);
        // Creates the folders above the file, including any subfolders inside fontPath, before any
        // bytes are written. The result of mkdirs is ignored, so folders that already exist are
        // fine.
        file.getParentFile().mkdirs();
        // Each new font download starts from retry count 0.
        downloadFontWithProgress(0, pgId, fontHash, file.getPath(), callback);
    }

    public final void downloadFontWithProgress(final int retryCount, final String pgId, final String fontHash, final String path, final DownloadProgressCallback callback) {
        // Three failed key requests (counts 0, 1 and 2) end the chain with onFail. A null callback
        // just stops the chain silently.
        if (retryCount >= 3) {
            if (callback != null) {
                callback.onFail();
            }
            return;
        }
        try {
            if (AppApplication.serverKey == null) {
                ImageUtils.getServerKiss(new BlueprintListener() {
                    @Override
                    public void onSuccess(String code) {
                        AppApplication.serverKey = "#Blueprints.Collage@" + code;
                        // The count stays unchanged after the key arrives, so only failed key
                        // requests use up tries.
                        downloadFontWithProgress(retryCount, pgId, fontHash, path, callback);
                    }

                    @Override
                    public void onFail() {
                        downloadFontWithProgress(retryCount + 1, pgId, fontHash, path, callback);
                    }
                });
            } else {
                // The font file comes from the uncached client. FontDownloadCallback receives the
                // hash, path and retry count along with the progress callback.
                ApiClient.getInstance().apiService.downloadFont(pgId)
                        .enqueue(new FontDownloadCallback(this, pgId, fontHash, path, callback, retryCount));
            }
        } catch (Exception e) {
            // An exception thrown while starting the request is only printed. The callback hears
            // nothing about it.
            e.printStackTrace();
        }
    }

    /**
     * Writes the font with progress and checks its MD5 hash: a file that does not match is deleted
     * and retry runs (when given).
     */
    public static void saveFontAndVerify(FontDownloader downloader, String pgId, String fontHash, String path, ResponseBody body, DownloadProgressCallback callback,
                                         Runnable retry) {
        // ServerFileDownloader writes the body on an IO thread. DownloadConsumer then reports on
        // the main thread with pgId and path.
        new ObservableCreate<>(new ServerFileDownloader(downloader, body, path, callback, fontHash, retry))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DownloadConsumer(downloader, callback, pgId, path));
    }

    /**
     * Instance form of saveFontAndVerify that passes this downloader.
     */
    public final void saveBody(String pgId, String fontHash, String path, ResponseBody body, DownloadProgressCallback callback, Runnable retry) {
        saveFontAndVerify(this, pgId, fontHash, path, body, callback, retry);
    }

    /**
     * Downloads the font once more, without retries.
     */
    public static void redownloadIncompleteFont(FontDownloader downloader, String pgId, String fontHash, String path, DownloadProgressCallback callback) {
        try {
            if (AppApplication.serverKey == null) {
                // When the key is missing, BlueprintSaveCallback is handed the same arguments
                // instead of an inline listener.
                ImageUtils.getServerKiss(new BlueprintSaveCallback(downloader, pgId, fontHash, path, callback));
            } else {
                // DownloadCallback gets no retry count, unlike FontDownloadCallback in the retried
                // path.
                ApiClient.getInstance().apiService.downloadFont(pgId)
                        .enqueue(new DownloadCallback(downloader, callback, pgId, fontHash, path));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void fetchPackages(String pgId, String fontHash, String path, DownloadProgressCallback callback) {
        // Only runs redownloadIncompleteFont for this downloader. No package list is fetched here.
        redownloadIncompleteFont(this, pgId, fontHash, path, callback);
    }

    /**
     * Lists the example images of package pgId and downloads each one that is not cached yet
     * (every one when forceDownload is set).
     */
    public final void downloadFontExamples(final String pgId, final String packName, final boolean forceDownload, final SimpleDownloadCallback callback) {
        if (AppApplication.serverKey == null) {
            ImageUtils.getServerKiss(new BlueprintListener() {
                @Override
                public void onSuccess(String code) {
                    AppApplication.serverKey = "#Blueprints.Collage@" + code;
                    downloadFontExamples(pgId, packName, forceDownload, callback);
                }

                // A failed key request ends the example download silently: there is no retry and
                // no callback.
                @Override
                public void onFail() {
                }
            });
        } else {
            // The example names come from the cached client. A failed list request, another
            // response type or a null list downloads nothing.
            CachedApiClient.getInstance().apiService.getFontExamples(pgId)
                    .compose(new IoMainTransformer())
                    .subscribe(new ResponseObserver() {
                        @Override
                        public void onFailure(ResponseErrorMsg responseErrorMsg) {
                        }

                        @Override
                        public void onSuccess(BaseResponse baseResponse) {
                            if (baseResponse instanceof ResponseFontExamples && ((ResponseFontExamples) baseResponse).getExamples() != null) {
                                for (String exampleName : ((ResponseFontExamples) baseResponse).getExamples()) {
                                    // Each name starts its own chain at count 0. None of these
                                    // calls waits for the one before it.
                                    downloadWithRetry(0, pgId, exampleName, packName, forceDownload, callback);
                                }
                            }
                        }
                    });
        }
    }

    public final void downloadWithRetry(int retryCount, String pgId, String exampleName, String packName, boolean forceDownload, SimpleDownloadCallback callback) {
        // The path is the cache resource path for fontExamples/packName/exampleName. For example,
        // pack "Retro" and example "1.png" give fontExamples/Retro/1.png.
        String path = StoragePaths.getCacheResourcePath("fontExamples" + File.separator + packName + File.separator + exampleName, true);
        // The cache check runs before the retry limit. An existing file therefore ends the chain
        // without any callback, whatever the count.
        if (!forceDownload && FileUtils.INSTANCE.isExist(path)) {
            return;
        }
        // At count 3, onFail receives the path that was never written.
        if (retryCount >= 3) {
            if (callback != null) {
                callback.onFail(path);
            }
            return;
        }
        try {
            if (AppApplication.serverKey == null) {
                // RetryFontCallback receives the current count unchanged.
                ImageUtils.getServerKiss(new RetryFontCallback(this, retryCount, pgId, exampleName, packName, forceDownload, callback));
            } else {
                // RetryDownloadCallback receives every argument of this call plus the computed
                // path.
                ApiClient.getInstance().apiService.downloadFontExample(pgId, exampleName)
                        .enqueue(new RetryDownloadCallback(this, path, callback, retryCount, pgId, exampleName, packName, forceDownload));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static entry point that forwards to downloadWithRetry on the given downloader.
     */
    public static void downloadFontWithRetry(FontDownloader downloader, int retryCount, String pgId, String exampleName, String packName, boolean forceDownload,
                                             SimpleDownloadCallback callback) {
        downloader.downloadWithRetry(retryCount, pgId, exampleName, packName, forceDownload, callback);
    }

    /**
     * Downloads the banner of package pgId to cachePath, up to 3 attempts.
     */
    public final void downloadFontBanner(final int retryCount, final String cachePath, final String pgId, final String name, final String hash, final boolean forceDownload,
                                         final BatchFinishCallback callback) {
        // Here the caller supplies the cache path. An existing file returns with no callback
        // unless forceDownload is set.
        if (!forceDownload && FileUtils.INSTANCE.isExist(cachePath)) {
            return;
        }
        // After three failed key requests (counts 0 to 2), onFail receives pgId, name and hash.
        if (retryCount >= 3) {
            if (callback != null) {
                callback.onFail(pgId, name, hash);
            }
            return;
        }
        try {
            if (AppApplication.serverKey == null) {
                ImageUtils.getServerKiss(new BlueprintListener() {
                    @Override
                    public void onSuccess(String code) {
                        AppApplication.serverKey = "#Blueprints.Collage@" + code;
                        downloadFontBanner(retryCount, cachePath, pgId, name, hash, forceDownload, callback);
                    }

                    @Override
                    public void onFail() {
                        // Only this failure branch raises the count.
                        downloadFontBanner(retryCount + 1, cachePath, pgId, name, hash, forceDownload, callback);
                    }
                });
            } else {
                // MixDownloadCallback receives the count and the force flag along with the target
                // path.
                ApiClient.getInstance().apiService.downloadFontBanner(pgId)
                        .enqueue(new MixDownloadCallback(this, pgId, name, hash, cachePath, callback, retryCount, forceDownload));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void downloadMixWithRetry(int retryCount, String cachePath, String pgId, String name, String hash, boolean forceDownload, BatchFinishCallback callback) {
        // Forwards unchanged to the retried banner download.
        downloadFontBanner(retryCount, cachePath, pgId, name, hash, forceDownload, callback);
    }

    /**
     * Writes the banner and checks its MD5 hash: a file that does not match is deleted and retry
     * runs (when given).
     */
    public static void saveAndVerify(FontDownloader downloader, String pgId, String name, String hash, String cachePath, ResponseBody body, BatchFinishCallback callback,
                                     Runnable retry) {
        // FontFileSubscriber writes the body on an IO thread. DownloadResultConsumer2 reports to
        // the callback on the main thread, including the path and hash.
        new ObservableCreate<>(new FontFileSubscriber(downloader, cachePath, body, hash, retry))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DownloadResultConsumer2(downloader, callback, pgId, name, cachePath, hash));
    }

    public static void saveFontFile(FontDownloader downloader, String pgId, String name, String hash, String cachePath, ResponseBody body, BatchFinishCallback callback,
                                    Runnable retry) {
        // Forwards unchanged to saveAndVerify.
        saveAndVerify(downloader, pgId, name, hash, cachePath, body, callback, retry);
    }

    /**
     * Downloads the banner once more, without retries, to the cache path "fontBanner/" + name.
     */
    public static void redownloadIncomplete(FontDownloader downloader, String pgId, String name, String hash, BatchFinishCallback callback) {
        try {
            if (AppApplication.serverKey == null) {
                // When the key is missing, ResourceKissCallback gets only pgId, name and hash, not
                // the cache path.
                ImageUtils.getServerKiss(new ResourceKissCallback(downloader, pgId, name, hash, callback));
            } else {
                // The target is computed from name here, as fontBanner/name under the resource
                // root.
                ApiClient.getInstance().apiService.downloadFontBanner(pgId)
                        .enqueue(new ResourceDownloadCallback(downloader, callback, pgId, name, hash,
                                StoragePaths.getCacheResourcePath("fontBanner" + File.separator + name, true)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startFontDownload(FontDownloader downloader, String pgId, String name, String hash, BatchFinishCallback callback) {
        // Forwards to redownloadIncomplete.
        redownloadIncomplete(downloader, pgId, name, hash, callback);
    }

    public final void downloadFontBanner(String pgId, String bannerPath, String hash, BatchFinishCallback callback) {
        // bannerPath is passed as the name, so the banner lands at fontBanner/bannerPath.
        redownloadIncomplete(this, pgId, bannerPath, hash, callback);
    }
}

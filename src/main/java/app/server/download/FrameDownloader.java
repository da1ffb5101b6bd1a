/*
 * Coordinates frame downloads through one shared FrameDownloader. fetchFramePackages asks the
 * server for the package list and passes it to FramePackageCallback, which syncs local records and
 * starts the per-package downloads. downloadFrame fetches a single file, and
 * FrameCallbackWithRetry hands the body to saveFrameFile. Callbacks that obtain a key store it in
 * the static AppApplication.serverKey, which later calls read. Those callbacks call back into
 * these methods with the same count, while failures raise the count.
 */
package app.server.download;

import android.util.Log;

import com.syneno.photocollage.AppApplication;

import app.image.core.analysis.ImageUtils;
import app.server.callback.PackageListener;
import app.server.callback.ResourceListener;
import app.util.FileUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * Downloads frame packages and single frame files; every network call first makes sure
 * AppApplication.serverKey is set, fetching it through ImageUtils.getServerKiss when it is
 * null.
 */
public class FrameDownloader {
    public static FrameDownloader instance;

    public FrameDownloader() {
    }

    /**
     * The method is synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized FrameDownloader getInstance() {
        if (instance == null) {
            synchronized (FrameDownloader.class) {
                if (instance == null) {
                    instance = new FrameDownloader();
                }
            }
        }
        return instance;
    }

    // get all frame packages
    public final void fetchFramePackages(final int attempt, final ResourceListener listener) {
        // Only failed key requests raise the attempt. Starting from 0, the call made with attempt
        // 5 returns here without notifying the listener.
        if (attempt >= 5) {
            return;
        }

        if (AppApplication.serverKey == null) {
            ImageUtils.getServerKiss(new BlueprintListener() {
                @Override
                public void onFail() {
                    fetchFramePackages(attempt + 1, listener);
                }

                @Override
                public void onSuccess(String dLanguageCode) {
                    // The key is the fixed prefix followed by the returned string. A key request
                    // that succeeds is not counted, so the same attempt runs again.
                    AppApplication.serverKey = "#Blueprints.Collage@" + dLanguageCode;
                    fetchFramePackages(attempt, listener);
                }
            });
        } else {
            CachedApiClient.getInstance()
                    .apiService
                    .getFramePackages()
                    .compose(new IoMainTransformer())
                    .subscribe(new FramePackageCallback(this, listener, attempt));
        }
    }

    public static void downloadFrame(FrameDownloader fd, int retryCount, String frameUrl, final String frameHash, final String framePath, final boolean needVip, final boolean allowUnlock,
                                     final PackageListener listener) {
        // A file already at framePath ends the call before any retry or listener work, so a frame
        // on disk is not fetched again.
        if (FileUtils.INSTANCE.isExist(framePath)) {
            return;
        }
        // Counts 0, 1 and 2 are allowed. Starting from 0, three failures lead to calls with 1, 2
        // and 3, and the last of these returns silently.
        if (retryCount >= 3) {
            return;
        }

        // Exceptions thrown while starting the request are printed and swallowed, and the listener
        // hears nothing of them.
        try {
            if (AppApplication.serverKey == null) {
                ImageUtils.getServerKiss(new FrameRetryCallback(fd, retryCount, frameUrl, frameHash, framePath, needVip, allowUnlock, listener));
            } else {
                ApiClient.getInstance()
                        .apiService.downloadFrame(frameUrl).enqueue(new FrameCallbackWithRetry(fd, framePath, frameHash, needVip, allowUnlock, listener, frameUrl, retryCount));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike downloadFrame, this path neither checks for an existing file nor counts retries. Its
     * response goes to CollageCallResponseHandler rather than FrameCallbackWithRetry.
     */
    public static void redownloadIncompleteFrame(FrameDownloader fd, String frameUrl, final String frameHash, final String framePath, final boolean needVip, final boolean allowUnlock,
                                                 final PackageListener listener) {
        try {
            Log.e("Server Frame", "Server Frame incomplete framePath " + frameUrl + ", frameHash " + frameHash);
            if (AppApplication.serverKey == null) {
                ImageUtils.getServerKiss(new FrameServerCallback(fd, frameUrl, frameHash, framePath, needVip, allowUnlock, listener));
            } else {
                ApiClient.getInstance()
                        .apiService.downloadFrame(frameUrl).enqueue(new CollageCallResponseHandler(fd, listener, framePath, frameHash, needVip, allowUnlock));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * FrameFileSubscriber writes the file on an IO thread. ShowFrameConsumer gets the result on
     * the main thread together with the listener and the VIP and unlock flags.
     */
    public static void saveFrameFile(FrameDownloader fd, final String framePath, final String frameHash, final boolean needVip, final boolean allowUnlock, final ResponseBody body,
                                     final PackageListener listener, final Runnable renewServer) {

        new ObservableCreate<>(new FrameFileSubscriber(fd, framePath, body, frameHash, renewServer))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ShowFrameConsumer(fd, listener, framePath, needVip, allowUnlock));
    }
}

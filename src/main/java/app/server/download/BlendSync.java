/*
 * Runs blend background sync through a shared BlendSync instance. getMixBackgrounds fetches the
 * package list, and downloadWithRetry downloads one background and hands the body to applyBlend,
 * which checks and saves it on the IO scheduler and reports through a DownloadStatusCallback. When
 * AppApplication.serverKey is null, each network entry point first requests a key through
 * ImageUtils.getServerKiss and is called again from that listener. The static methods take the
 * instance as their first argument.
 */
package app.server.download;

import android.util.Log;

import app.image.core.analysis.ImageUtils;
import app.server.callback.DownloadStatusCallback;
import app.server.callback.EventListener;
import app.util.FileUtils;
import com.syneno.photocollage.AppApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;
import okhttp3.ResponseBody;

import java.util.Objects;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

public class BlendSync {
    public static BlendSync instance;

    /**
     * Counts 0, 1 and 2 send a request, while count 3 or more reports onFail. A package id for
     * which FileUtils.isExist is true is answered with onExist and no request.
     */
    public static void downloadWithRetry(BlendSync blendSync, int retryCount, String bgPath, String bgHash, String packageId, boolean needVip, boolean allowUnlock, DownloadStatusCallback callback) {
        Objects.requireNonNull(blendSync);
        if (FileUtils.INSTANCE.isExist(packageId)) {
            if (callback != null) {
                callback.onExist(packageId);
            }
        } else {
            Exception exception;
            if (retryCount >= 3) {
                if (callback == null) {
                    return;
                }
                try {
                    callback.onFail(packageId);
                    return;
                } catch (Exception e) {
                    exception = e;
                }
            } else {
                try {
                    if (AppApplication.serverKey == null) {
                        // A null key defers the request: RetryBlendCallback stores a new key and
                        // retries at the same count, or retries at count + 1 if the key request
                        // fails.
                        ImageUtils.getServerKiss(new RetryBlendCallback(blendSync, retryCount, bgPath, bgHash, packageId, needVip, allowUnlock, callback));
                        return;
                    }
                    Objects.requireNonNull(ApiClient.getInstance());
                    // bgPath is passed as the callback's name, which is the path used on retry and
                    // resume.
                    ApiClient.apiService.downloadMixBg(bgPath).enqueue(new BlendDownloadCallback(blendSync, packageId, bgHash, needVip, allowUnlock, callback, bgPath, retryCount));
                    return;
                } catch (Exception e) {
                    exception = e;
                }
            }
            // An exception from the key request or enqueue step is reported as onFail and printed,
            // with no further attempt.
            if (callback != null) {
                callback.onFail(packageId);
            }
            exception.printStackTrace();
        }
    }

    /**
     * Restarts a download with no retry count and no existence check; the reply goes to
     * CollageCallback instead of BlendDownloadCallback.
     */
    public static void resumeIncompleteDownload(BlendSync blendSync, String bgPath, String bgHash, String packageId, boolean needVip, boolean allowUnlock, DownloadStatusCallback callback) {
        Objects.requireNonNull(blendSync);
        try {
            Log.e("Server Blend", "Server Blend incomplete download " + bgPath + ", bgHash " + bgHash);
            if (AppApplication.serverKey == null) {
                ImageUtils.getServerKiss(new BlueprintNameCallback(blendSync, bgPath, bgHash, packageId, needVip, allowUnlock, callback));
            } else {
                Objects.requireNonNull(ApiClient.getInstance());
                ApiClient.apiService.downloadMixBg(bgPath).enqueue(new CollageCallback(blendSync, packageId, bgHash, needVip, allowUnlock, callback));
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onFail(packageId);
            }
            e.printStackTrace();
        }
    }

    /**
     * FileMd5VerifySource gets the body, the expected hash and the runnable, and runs off the main
     * thread. DownloadFlagConsumer receives its result on the main thread with the package id and
     * both flags.
     */
    public static void applyBlend(BlendSync blendSync, String packageId, String bgHash, boolean needVip, boolean allowUnlock, ResponseBody body, DownloadStatusCallback callback, Runnable runnable) {
        Objects.requireNonNull(blendSync);
        FileMd5VerifySource task = new FileMd5VerifySource(blendSync, packageId, body, bgHash, runnable);
        new ObservableCreate<>(task).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DownloadFlagConsumer(blendSync, callback, packageId, needVip, allowUnlock));
    }

    /**
     * Creates the instance on the first call; every later call returns the same object.
     */
    public static synchronized BlendSync getInstance() {
        if (instance == null) {
            synchronized (BlendSync.class) {
                if (instance == null) {
                    instance = new BlendSync();
                }
            }
        }
        return instance;
    }

    /**
     * Stops without any callback at five attempts. A successful key fetch retries at the same
     * count, so only failed key requests move the count toward the limit.
     */
    public final void getMixBackgrounds(int retryCount, EventListener listener) {
        if (retryCount >= 5) {
            return;
        }
        if (AppApplication.serverKey == null) {
            ImageUtils.getServerKiss(new BlueprintListener() {
                @Override
                public void onFail() {
                    BlendSync.this.getMixBackgrounds(retryCount + 1, listener);
                }

                @Override
                public void onSuccess(String str) {
                    // The new key is stored with a fixed prefix before the list is requested
                    // again.
                    AppApplication.serverKey = "#Blueprints.Collage@" + str;
                    BlendSync.this.getMixBackgrounds(retryCount, listener);
                }
            });
            return;
        }
        Objects.requireNonNull(CachedApiClient.getInstance());
        // The reply passes through IoMainTransformer, and BlendPackageObserver carries this
        // instance, the listener and the count into its success and error handling.
        CachedApiClient.apiService.getMixBgPackages().compose(new IoMainTransformer()).subscribe(new BlendPackageObserver(this, listener, retryCount));
    }
}

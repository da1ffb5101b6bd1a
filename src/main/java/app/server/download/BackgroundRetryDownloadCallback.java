/*
 * Handles the Retrofit result of a background file download. A usable response has its body
 * written to framePath by FileWriteSubscriber on an IO thread, and the Boolean result reaches
 * DownloadResultConsumer3 on the main thread, which calls onDownload or onFail. A transport
 * failure passes every stored field back to BackgroundDownloadManager.retryDownload with
 * retryCount raised by one.
 */
package app.server.download;

import app.server.callback.DownloadCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BackgroundRetryDownloadCallback implements Callback<ResponseBody> {
    public final DownloadCallback listener;
    public final int retryCount;
    public final String frameUrl;
    public final String frameHash;
    public final boolean allowUnlock;
    public final String framePath;
    public final BackgroundDownloadManager owner;

    public BackgroundRetryDownloadCallback(BackgroundDownloadManager owner, final String framePath, final DownloadCallback listener, final int retryCount, final String frameUrl, final String frameHash,
                                           final boolean allowUnlock) {
        this.owner = owner;
        this.framePath = framePath;
        this.listener = listener;
        this.retryCount = retryCount;
        this.frameUrl = frameUrl;
        this.frameHash = frameHash;
        this.allowUnlock = allowUnlock;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
        // A failed status, a missing body or an empty body ends the download with onFail and no
        // retry. OkHttp reports an unknown length as -1, so a body of unknown length still goes on
        // to be written.
        if (response == null || !response.isSuccessful() || response.body() == null || ((ResponseBody) response.body()).contentLength() == 0) {
            if (listener != null) {
                listener.onFail(framePath);
            }
            return;
        }
        new ObservableCreate<>(new FileWriteSubscriber(owner, framePath, response.body()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DownloadResultConsumer3(owner, listener, framePath));
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Bad responses were already settled in onResponse without a retry, so only errors
        // reported here raise the count for the next attempt.
        BackgroundDownloadManager.retryDownload(owner, retryCount + 1, frameUrl, frameHash, framePath, allowUnlock, listener);
    }
}

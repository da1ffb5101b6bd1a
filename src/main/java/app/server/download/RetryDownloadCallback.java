/*
 * Retrofit callback for a file download that counts attempts. A non-empty successful body is
 * written to path by BodyToFileSubscriber on an io thread, and the result comes back on the main
 * thread through DownloadResultConsumer. An empty body or an HTTP error ends in
 * listener.onFail(path). A network-level failure calls FontDownloader.downloadWithRetry again.
 */
package app.server.download;

import app.server.callback.SimpleDownloadCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableCreate;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import io.reactivex.schedulers.Schedulers;

public class RetryDownloadCallback implements Callback<ResponseBody> {
    public final FontDownloader downloader;
    public final String path;
    public final SimpleDownloadCallback listener;
    public final int retryCount;
    public final String url;
    public final String name;
    public final String folder;
    public final boolean forceReload;

    public RetryDownloadCallback(FontDownloader downloader, String path, SimpleDownloadCallback listener, int retryCount, String url, String name, String folder, boolean forceReload) {
        this.downloader = downloader;
        this.path = path;
        this.listener = listener;
        this.retryCount = retryCount;
        this.url = url;
        this.name = name;
        this.folder = folder;
        this.forceReload = forceReload;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response != null && response.isSuccessful() && response.body() != null && response.body().contentLength() != 0) {
            // subscribeOn(io) keeps the byte copy off the main thread, and observeOn(mainThread)
            // makes the listener calls run on the main thread.
            new ObservableCreate<>(new BodyToFileSubscriber(downloader, path, response.body()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DownloadResultConsumer(downloader, listener, path));
        } else {
            if (listener != null) {
                listener.onFail(path);
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Passes the attempt count plus one; for example, a failure with retryCount 2 starts
        // attempt 3. This class sets no limit of its own.
        downloader.downloadWithRetry(retryCount + 1, url, name, folder, forceReload, listener);
    }
}

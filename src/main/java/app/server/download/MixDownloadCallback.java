/*
 * Handles the reply to one mix background download made through
 * FontDownloader.downloadMixWithRetry. A transport failure calls downloadMixWithRetry again with
 * the count raised by one. An unusable reply reports onFail with the package id, hash and path. A
 * usable body goes to FontDownloader.saveAndVerify with a MixDownloadRetryRunnable that restarts
 * the download through redownloadIncomplete.
 */
package app.server.download;

import app.server.callback.BatchFinishCallback;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MixDownloadCallback implements Callback<ResponseBody> {
    public final FontDownloader downloader;
    public final String packageId;
    public final String bgHash;
    public final String bgPath;
    public final String name;
    public final BatchFinishCallback callback;
    public final int retryCount;
    /**
     * Passed back unchanged to downloadMixWithRetry on retry.
     */
    public final boolean showToastIfNeeded;

    public MixDownloadCallback(FontDownloader fontDownloader, String str, String str2, String str3, String str4, BatchFinishCallback batchFinishCallback, int i, boolean z) {
        this.downloader = fontDownloader;
        this.packageId = str;
        this.bgHash = str2;
        this.bgPath = str3;
        this.name = str4;
        this.callback = batchFinishCallback;
        this.retryCount = i;
        this.showToastIfNeeded = z;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable th) {
        this.downloader.downloadMixWithRetry(this.retryCount + 1, this.name, this.packageId, this.bgHash, this.bgPath, this.showToastIfNeeded, this.callback);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // A zero-length body fails at once, while a length of -1 (unknown) goes on to saving.
        if (response == null || !response.isSuccessful() || response.body() == null || response.body().contentLength() == 0) {
            BatchFinishCallback batchFinishCallback = this.callback;
            if (batchFinishCallback != null) {
                batchFinishCallback.onFail(this.packageId, this.bgHash, this.bgPath);
                return;
            }
            return;
        }
        FontDownloader.saveAndVerify(this.downloader, this.packageId, this.bgHash, this.bgPath, this.name, response.body(), this.callback, new MixDownloadRetryRunnable(this));
    }
}

/*
 * Retrofit callback for one background image download started by BackgroundDownloadManager. A
 * usable body goes to saveBackgroundFile together with a FrameDownloadRetryRunnable that, when
 * run, restarts an incomplete download with the same arguments. An unusable response is reported
 * through onFail, and a transport failure calls downloadBackground again with the attempt number
 * raised by one.
 */
package app.server.download;

import app.server.callback.FinishCallback;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FrameDownloadCallback implements Callback<ResponseBody> {
    public final BackgroundDownloadManager manager;
    public final String packageId;
    public final String bgHash;
    public final String bgPath;
    public final String bgName;
    public final FinishCallback callback;
    public final int attempt;
    public final boolean allowUnlock;

    public FrameDownloadCallback(BackgroundDownloadManager manager, String packageId, String bgHash, String bgPath, String bgName, FinishCallback callback, int attempt, boolean allowUnlock) {
        this.manager = manager;
        this.packageId = packageId;
        this.bgHash = bgHash;
        this.bgPath = bgPath;
        this.bgName = bgName;
        this.callback = callback;
        this.attempt = attempt;
        this.allowUnlock = allowUnlock;
    }

    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // A null response, an error status, a null body or a body whose contentLength is 0 all
        // count as failure, while an unknown length of -1 still goes on to saving.
        if (response == null || !response.isSuccessful() || response.body() == null || response.body().contentLength() == 0) {
            if (this.callback != null) {
                this.callback.onFail(this.packageId, this.bgHash, this.bgPath);
            }
        } else {
            BackgroundDownloadManager.saveBackgroundFile(this.manager, this.packageId, this.bgHash, this.bgPath, this.bgName, response.body(), this.callback, new FrameDownloadRetryRunnable(this));
        }
    }

    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        // A failure at attempt 2 calls downloadBackground with attempt 3, and allowUnlock and the
        // callback carry over unchanged.
        this.manager.downloadBackground(this.attempt + 1, this.packageId, this.bgHash, this.bgPath, this.bgName, this.allowUnlock, this.callback);
    }
}

/*
 * Handles the reply to one blend background download request made by BlendSync.downloadWithRetry.
 * A transport failure calls downloadWithRetry again with the retry count raised by one, and
 * downloadWithRetry stops at three attempts. An unusable reply is reported through the status
 * callback with no retry. A usable body goes to BlendSync.applyBlend, together with a runnable
 * that restarts the download through resumeIncompleteDownload when run.
 */
package app.server.download;

import app.server.callback.DownloadStatusCallback;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlendDownloadCallback implements Callback<ResponseBody> {
    public final BlendSync sync;
    public final String packageId;
    public final String bgHash;
    public final boolean needVip;
    public final boolean allowUnlock;
    public final DownloadStatusCallback callback;
    /**
     * Holds the background path that downloadWithRetry passed in; it is handed back as the path
     * argument on retry and on resume.
     */
    public final String name;
    /**
     * Attempt number of this request; only onFailure raises it, by passing retryCount + 1.
     */
    public final int retryCount;

    public BlendDownloadCallback(BlendSync blendSync, String str, String str2, boolean z, boolean z2, DownloadStatusCallback downloadStatusCallback, String str3, int i) {
        this.sync = blendSync;
        this.packageId = str;
        this.bgHash = str2;
        this.needVip = z;
        this.allowUnlock = z2;
        this.callback = downloadStatusCallback;
        this.name = str3;
        this.retryCount = i;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable th) {
        BlendSync.downloadWithRetry(this.sync, this.retryCount + 1, this.name, this.bgHash, this.packageId, this.needVip, this.allowUnlock, this.callback);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // A null or failed reply, a missing body or a body reporting zero length ends the download
        // without a retry; a length of -1 (unknown) is not zero and goes on to applyBlend.
        if (response == null || !response.isSuccessful() || response.body() == null || response.body().contentLength() == 0) {
            DownloadStatusCallback downloadStatusCallback = this.callback;
            if (downloadStatusCallback != null) {
                downloadStatusCallback.onFail(this.packageId);
                return;
            }
            return;
        }
        BlendSync.applyBlend(this.sync, this.packageId, this.bgHash, this.needVip, this.allowUnlock, response.body(), this.callback, new Runnable() {
            @Override
            public void run() {
                BlendSync.resumeIncompleteDownload(BlendDownloadCallback.this.sync, BlendDownloadCallback.this.name, BlendDownloadCallback.this.bgHash, BlendDownloadCallback.this.packageId, BlendDownloadCallback.this.needVip, BlendDownloadCallback.this.allowUnlock, BlendDownloadCallback.this.callback);
            }
        });
    }
}

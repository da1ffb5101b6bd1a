/*
 * Handles the Retrofit result of one frame download started by FrameDownloader.downloadFrame. A
 * usable body goes to FrameDownloader.saveFrameFile along with a Runnable that asks for
 * redownloadIncompleteFrame with the same URL, hash and path. A transport failure calls
 * downloadFrame again with retryCount plus one.
 */
package app.server.download;

import com.syneno.photocollage.module.frame.FrameScrollLayout.FrameScrollLayoutCallback;

import app.server.callback.PackageListener;
import okhttp3.ResponseBody;
import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

public class FrameCallbackWithRetry implements Callback<ResponseBody> {
    public final String hash;
    public final FrameDownloader owner;
    public final PackageListener listener;
    public final String url;
    public final String path;
    public final boolean needVip;
    public final boolean allowUnlock;
    public final int retryCount;

    public FrameCallbackWithRetry(final FrameDownloader owner, final String framePath, final String frameHash, final boolean needVip, final boolean allowUnlock, final PackageListener listener,
                                  final String frameUrl, final int retryCount) {
        this.owner = owner;
        this.path = framePath;
        this.hash = frameHash;
        this.needVip = needVip;
        this.allowUnlock = allowUnlock;
        this.listener = listener;
        this.url = frameUrl;
        this.retryCount = retryCount;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
        // A failed status, a missing body or a zero length ends here without a retry. A length of
        // -1 means unknown in OkHttp, and such a body is still saved.
        if (response == null || !response.isSuccessful() || response.body() == null || ((ResponseBody) response.body()).contentLength() == 0) {
            if (listener != null) {
                FrameScrollLayoutCallback callback = (FrameScrollLayoutCallback) this.listener;
            }
            return;
        }

        // The Runnable is passed as renewServer to FrameFileSubscriber. When it runs, the download
        // restarts through redownloadIncompleteFrame, which keeps no retry counter.
        FrameDownloader.saveFrameFile(owner, path, hash, needVip, allowUnlock, response.body(), this.listener, new Runnable() {
            @Override
            public void run() {
                FrameDownloader.redownloadIncompleteFrame(owner, url, hash, path, needVip, allowUnlock, listener);
            }
        });
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // downloadFrame stops once the count reaches 3 or once the file already exists.
        FrameDownloader.downloadFrame(owner, retryCount + 1, url, hash, path, needVip, allowUnlock, listener);
    }
}

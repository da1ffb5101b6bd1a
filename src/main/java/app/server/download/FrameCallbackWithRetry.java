package app.server.download;

import com.syneno.photocollage.module.frame.FrameScrollLayoutCallback;

import app.server.callback.PackageListener;

/**
 * Frame download callback. Transport failures retry through downloadFrame, and hash mismatches
 * trigger a redownload.
 */
public class FrameCallbackWithRetry implements l0.f_2<h0.j0_2> {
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
    public void onResponse(l0.d<h0.j0_2> call, final l0.a0<h0.j0_2> response) {
        // An empty or bad response returns without notifying the listener, and no retry is made.
        if (response == null || !response.isSuccessful() || response.b == null || ((h0.j0_2) response.b).contentLength() == 0) {
            if (listener != null) {
                FrameScrollLayoutCallback callback = (FrameScrollLayoutCallback) this.listener;
            }
            return;
        }

        // The Runnable runs only when the saved file's hash does not match. It calls
        // redownloadIncompleteFrame, which skips the retry count.
        FrameDownloader.saveFrameFile(owner, path, hash, needVip, allowUnlock, response.b, this.listener, new Runnable() {
            @Override
            public void run() {
                FrameDownloader.redownloadIncompleteFrame(owner, url, hash, path, needVip, allowUnlock, listener);
            }
        });
    }

    @Override
    public void onFailure(l0.d<h0.j0_2> call, Throwable t) {
        // Uses the next retry count, so downloadFrame stops after attempt 2.
        FrameDownloader.downloadFrame(owner, retryCount + 1, url, hash, path, needVip, allowUnlock, listener);
    }
}

package app.server.download;

import app.server.callback.DownloadCallback;

/**
 * Download callback for BackgroundDownloadManager. An empty or bad response reports onFail once,
 * while a transport failure retries.
 */
public class FrameDownloadCallback implements l0.f_2<h0.j0_2> {
    public final DownloadCallback listener;
    public final int retryCount;
    public final String frameUrl;
    public final String frameHash;
    public final boolean allowUnlock;
    public final String framePath;
    public final BackgroundDownloadManager owner;

    public FrameDownloadCallback(BackgroundDownloadManager owner, final String framePath, final DownloadCallback listener, final int retryCount, final String frameUrl, final String frameHash,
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
    public void onResponse(l0.d<h0.j0_2> call, final l0.a0<h0.j0_2> response) {
        // Zero content length counts as failure. An unknown length of -1 is accepted and written
        // out.
        if (response == null || !response.isSuccessful() || response.b == null || ((h0.j0_2) response.b).contentLength() == 0) {
            if (listener != null) {
                listener.onFail(framePath);
            }
            return;
        }
        // The body is written on a worker thread, and the result goes to the listener on the main
        // thread.
        new e0.a.p.e.b.b<>(new FileWriteSubscriber(owner, framePath, response.b))
                .subscribeOn(e0.a.q.a.a_4)
                .observeOn(e0.a.l.a.a.mainThread())
                .subscribe(new DownloadResultConsumer3(owner, listener, framePath));
    }

    @Override
    public void onFailure(l0.d<h0.j0_2> call, Throwable t) {
        // Retry limits and existence checks depend on retryDownload; this callback only increments
        // the count.
        BackgroundDownloadManager.retryDownload(owner, retryCount + 1, frameUrl, frameHash, framePath, allowUnlock, listener);
    }
}

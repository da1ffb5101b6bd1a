/*
 * Runnable that, when run, calls BackgroundDownloadManager.redownloadIncompleteBackground with the
 * package id, hash, path, name and callback held by its owning FrameDownloadCallback.
 */
package app.server.download;

public class FrameDownloadRetryRunnable implements Runnable {
    public final FrameDownloadCallback owner;

    public FrameDownloadRetryRunnable(FrameDownloadCallback owner) {
        this.owner = owner;
    }

    public void run() {
        BackgroundDownloadManager.redownloadIncompleteBackground(this.owner.manager, this.owner.packageId, this.owner.bgHash, this.owner.bgPath, this.owner.bgName, this.owner.callback);
    }
}

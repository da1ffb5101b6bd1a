/*
 * Runnable given to FontDownloader.saveAndVerify; when run, it calls redownloadIncomplete with the
 * package id, hash, path and batch callback of its MixDownloadCallback.
 */
package app.server.download;

public class MixDownloadRetryRunnable implements Runnable {
    public final MixDownloadCallback downloadCallback;

    public MixDownloadRetryRunnable(MixDownloadCallback mixDownloadCallback) {
        this.downloadCallback = mixDownloadCallback;
    }

    @Override
    public void run() {
        FontDownloader.redownloadIncomplete(this.downloadCallback.downloader, this.downloadCallback.packageId, this.downloadCallback.bgHash, this.downloadCallback.bgPath, this.downloadCallback.callback);
    }
}

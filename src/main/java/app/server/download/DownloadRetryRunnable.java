/*
 * Runnable given to FontDownloader.saveFontAndVerify; when run, it calls redownloadIncompleteFont
 * with the font id, hash, path and callback held by its FontDownloadCallback.
 */
package app.server.download;

public class DownloadRetryRunnable implements Runnable {
    public final FontDownloadCallback downloadCallback;

    public DownloadRetryRunnable(FontDownloadCallback fontDownloadCallback) {
        this.downloadCallback = fontDownloadCallback;
    }

    @Override
    public void run() {
        FontDownloader.redownloadIncompleteFont(this.downloadCallback.downloader, this.downloadCallback.fontId, this.downloadCallback.fontHash, this.downloadCallback.fontPath, this.downloadCallback.callback);
    }
}

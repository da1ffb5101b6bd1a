/*
 * A Runnable handed to saveStickerFile that restarts a sticker download through
 * StickerDownloadManager.restartDownload. It uses the manager, path, key, tag, name and listener
 * read from the RetryingDownloadCallback it wraps.
 */
package app.server.download;

public class StickerDownloadRetryRunnable implements Runnable {
    public final RetryingDownloadCallback retryCallback;

    public StickerDownloadRetryRunnable(RetryingDownloadCallback c) {
        retryCallback = c;
    }

    @Override
    public void run() {
        StickerDownloadManager.restartDownload(retryCallback.manager, retryCallback.path,
                retryCallback.key, retryCallback.tag, retryCallback.name, retryCallback.listener);
    }
}

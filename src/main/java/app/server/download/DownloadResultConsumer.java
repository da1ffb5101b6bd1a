/*
 * Last step of RetryDownloadCallback's write chain. It maps BodyToFileSubscriber's Boolean to
 * SimpleDownloadCallback.onDownload(path) or onFail(path), on the main thread that chain observes
 * on.
 */
package app.server.download;

import app.server.callback.SimpleDownloadCallback;

import io.reactivex.functions.Consumer;

public class DownloadResultConsumer implements Consumer {
    public final SimpleDownloadCallback listener;
    public final String path;

    public DownloadResultConsumer(FontDownloader downloader, SimpleDownloadCallback listener, String path) {
        this.listener = listener;
        this.path = path;
    }

    @Override
    public void accept(Object o) throws Exception {
        // Unboxing a null or non-Boolean value throws here.
        boolean completed = (boolean) o;

        if (listener != null) {
            if (completed) {
                listener.onDownload(path);
            } else {
                listener.onFail(path);
            }
        }
    }
}

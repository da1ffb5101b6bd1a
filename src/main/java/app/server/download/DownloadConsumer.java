/*
 * Turns the Boolean from a download Observable into a DownloadProgressCallback call: true reports
 * onDownload(name, folder) and false reports onFail().
 */
package app.server.download;

import app.server.callback.DownloadProgressCallback;

import io.reactivex.functions.Consumer;

public class DownloadConsumer implements Consumer {
    public final DownloadProgressCallback listener;
    public final String name;
    public final String folder;

    public DownloadConsumer(FontDownloader downloader, DownloadProgressCallback listener, String name, String folder) {
        this.listener = listener;
        this.name = name;
        this.folder = folder;
    }

    @Override
    public void accept(Object o) throws Exception {
        // This is an unboxing cast, so the emitted value must be a non-null Boolean or the cast
        // throws. With a null listener the value is dropped.
        boolean completed = (boolean) o;
        if (listener != null) {
            if (completed) {
                listener.onDownload(name, folder);
            } else {
                listener.onFail();
            }
        }
    }
}

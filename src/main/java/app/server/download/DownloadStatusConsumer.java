/*
 * Maps a download Observable's Boolean onto TripleDownloadCallback, passing the same path, name
 * and folder to onDownload on true and to onFail on false.
 */
package app.server.download;

import app.server.callback.TripleDownloadCallback;

import io.reactivex.functions.Consumer;

public class DownloadStatusConsumer implements Consumer {
    public final TripleDownloadCallback listener;
    public final String path;
    public final String name;
    public final String folder;

    public DownloadStatusConsumer(PhotoFrameManager photoFrameManager, TripleDownloadCallback listener, String path, String name, String folder) {
        this.listener = listener;
        this.path = path;
        this.name = name;
        this.folder = folder;
    }

    @Override
    public void accept(Object o) throws Exception {
        // An Observable that emits no value, such as FileDownloadSubscriber after a checksum
        // mismatch, never reaches this method.
        boolean completed = (boolean) o;
        if (listener != null) {
            if (completed) {
                listener.onDownload(path, name, folder);
            } else {
                listener.onFail(path, name, folder);
            }
        }
    }
}

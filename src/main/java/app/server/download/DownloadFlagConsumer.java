/*
 * Relays a download Observable's Boolean to a DownloadStatusCallback. True calls onDownload with
 * path and the replace and useCache flags stored at construction; false calls onFail(path).
 */
package app.server.download;

import app.server.callback.DownloadStatusCallback;

import io.reactivex.functions.Consumer;

public class DownloadFlagConsumer implements Consumer {
    public final DownloadStatusCallback listener;
    public final String path;
    public final boolean replace;
    public final boolean useCache;

    public DownloadFlagConsumer(BlendSync blendSync, DownloadStatusCallback listener, String path, boolean replace, boolean useCache) {
        this.listener = listener;
        this.path = path;
        this.replace = replace;
        this.useCache = useCache;
    }

    @Override
    public void accept(Object o) throws Exception {
        // Consumer is used raw, so the value arrives as an Object and is unboxed here; a null
        // listener ignores it.
        boolean status = (boolean) o;
        if (listener != null) {
            if (status) {
                listener.onDownload(path, replace, useCache);
            } else {
                listener.onFail(path);
            }
        }
    }
}

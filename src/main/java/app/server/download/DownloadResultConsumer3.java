/*
 * Turns the Boolean emitted for a background download into a DownloadCallback call. True gives
 * onDownload and false gives onFail, both with the stored path, and a null listener drops the
 * result.
 */
package app.server.download;

import app.server.callback.DownloadCallback;
import io.reactivex.functions.Consumer;

public class DownloadResultConsumer3 implements Consumer {
    public final String path;
    public final DownloadCallback listener;

    public DownloadResultConsumer3(BackgroundDownloadManager owner, final DownloadCallback downloadCallback, final String str) {
        this.listener = downloadCallback;
        this.path = str;
    }

    @Override
    public void accept(Object object) throws Exception {
        Boolean result = (Boolean) object;

        if (listener == null) {
            return;
        }

        if (result) {
            listener.onDownload(path);
        } else {
            this.listener.onFail(path);
        }
    }
}

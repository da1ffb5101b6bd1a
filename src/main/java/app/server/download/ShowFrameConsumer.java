/*
 * Receives the Boolean result of a frame save. When the result is true and a listener is present,
 * it reports onDownload with the local path and the first/last flags. A false result gives no
 * callback, and the FrameDownloader argument is not kept.
 */
package app.server.download;

import app.server.callback.PackageListener;
import io.reactivex.functions.Consumer;

public class ShowFrameConsumer implements Consumer {

    public final PackageListener listener;
    public final String path;
    public final boolean isFirst;
    public final boolean isLast;

    public ShowFrameConsumer(FrameDownloader m, PackageListener listener, String local, boolean isFirst,
                      boolean isLast) {
        super();
        this.listener = listener;
        path = local;
        this.isFirst = isFirst;
        this.isLast = isLast;
    }

    @Override
    public void accept(Object result) throws Exception {
        Boolean isFile = (Boolean) result;
        if (listener != null) {
            if (isFile) {
                listener.onDownload(path, isFirst, isLast);
            }
        }
    }
}

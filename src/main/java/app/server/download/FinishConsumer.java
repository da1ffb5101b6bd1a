/*
 * Receives the Boolean result of a background file save. When the result is true and a listener
 * exists, it reports onFinish with key, tag, name and the stored path. A false result is dropped
 * without any callback, and the manager argument is not kept.
 */
package app.server.download;

import app.server.callback.FinishCallback;
import io.reactivex.functions.Consumer;

public class FinishConsumer implements Consumer {

    public final String key;
    public final String tag;
    public final String name;
    public final FinishCallback listener;
    public final String extra;

    public FinishConsumer(BackgroundDownloadManager m, FinishCallback listener, String key,
                   String tag, String name, String path) {
        super();
        this.listener = listener;
        this.key = key;
        this.tag = tag;
        this.name = name;
        extra = path;
    }

    @Override
    public void accept(Object result) throws Exception {
        // The cast assumes the stream emits a Boolean; unboxing in the check below would throw on
        // null.
        Boolean isFile = (Boolean) result;
        if (listener != null) {
            if (isFile) {
                listener.onFinish(key, tag, name, extra);
            }
        }
    }
}

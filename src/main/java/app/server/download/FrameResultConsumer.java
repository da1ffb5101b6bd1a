/*
 * Maps a Boolean download result to a ResultFinishCallback using the stored details. True calls
 * onFinish with path, hash, package name and tag, false calls onFail with path, hash and name, and
 * a null listener ignores the result.
 */
package app.server.download;

import app.server.callback.ResultFinishCallback;
import io.reactivex.functions.Consumer;

public class FrameResultConsumer implements Consumer {
    public final String name;
    public final String hash;
    public final String tag;
    public final ResultFinishCallback listener;
    public final String path;

    public FrameResultConsumer(StickerDownloadManager owner, final ResultFinishCallback listener, final String path, final String hash, final String packageName, final String frameTag) {
        this.listener = listener;
        this.path = path;
        this.hash = hash;
        this.name = packageName;
        this.tag = frameTag;
    }

    @Override
    public void accept(Object object) throws Exception {
        Boolean result = (Boolean) object;

        if (listener == null) {
            return;
        }

        if (result) {
            listener.onFinish(path, hash, name, tag);
        } else {
            listener.onFail(path, hash, name);
        }
    }
}

/*
 * Maps a Boolean result to an ExistDownloadCallback. True calls onDownload and false calls onFail
 * with the stored path, and a null listener ignores the result.
 */
package app.server.download;

import app.server.callback.ExistDownloadCallback;
import io.reactivex.functions.Consumer;

public class FrameResourceResultConsumer implements Consumer {
    public final String path;
    public final ExistDownloadCallback listener;

    public FrameResourceResultConsumer(StickerDownloadManager owner, final ExistDownloadCallback existDownloadCallback, final String str) {
        this.listener = existDownloadCallback;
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

/*
 * Passes the Boolean from a font download observable on to a BatchFinishCallback. TRUE calls
 * onFinish with name, hash, path and temp path, and FALSE calls onFail with name, hash and temp
 * path; with a null listener both cases do nothing.
 */
package app.server.download;

import app.server.callback.BatchFinishCallback;

import io.reactivex.functions.Consumer;

public class DownloadResultConsumer2 implements Consumer<Boolean> {
    public final String extra;
    public final String fileHash;
    public final String fileName;
    public final BatchFinishCallback listener;
    public final String frameName;

    public DownloadResultConsumer2(FontDownloader adapter, BatchFinishCallback listener, String name, String hash, String path, String tempPath) {
        this.listener = listener;
        this.fileName = name;
        this.fileHash = hash;
        // The path argument is kept as frameName and goes to onFinish as its third value, ahead of
        // the temp path.
        this.frameName = path;
        this.extra = tempPath;
    }

    public void accept(Boolean isSuccess) throws Exception {
        if (this.listener != null) {
            if (isSuccess.booleanValue()) {
                this.listener.onFinish(this.fileName, this.fileHash, this.frameName, this.extra);
            } else {
                this.listener.onFail(this.fileName, this.fileHash, this.extra);
            }
        }
    }
}

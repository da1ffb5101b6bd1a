/*
 * Starts a single frame download when the observable is subscribed. It resolves the cache path
 * "frames/<frameName>" through StoragePaths and calls FrameDownloader.downloadFrame at attempt 0
 * with the hash, both flags and the listener. TRUE is emitted afterwards even if that call threw,
 * because the exception is caught and only printed.
 */
package app.server.download;

import app.server.callback.PackageListener;
import app.storage.StoragePaths;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;

public class FrameDownloadSubscriber implements ObservableOnSubscribe<Boolean> {
    public final FrameDownloader manager;
    public final String frameName;
    public final String frameHash;
    public final boolean forceDownload;
    public final boolean checkHash;
    public final PackageListener listener;

    public FrameDownloadSubscriber(FrameDownloader manager, String frameName, String frameHash, boolean forceDownload, boolean checkHash, PackageListener listener) {
        this.manager = manager;
        this.frameName = frameName;
        this.frameHash = frameHash;
        this.forceDownload = forceDownload;
        this.checkHash = checkHash;
        this.listener = listener;
    }

    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        try {
            // The true flag goes straight through to getCacheResourcePath, as it does for the
            // background and sticker paths.
            String cachePath = StoragePaths.getCacheResourcePath("frames" + File.separator + this.frameName, true);
            FrameDownloader.downloadFrame(this.manager, 0, this.frameName, this.frameHash, cachePath, this.forceDownload, this.checkHash, this.listener);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The emitted value shows only that the call was made or attempted, not how the download
        // ended.
        emitter.onNext(Boolean.TRUE);
    }
}

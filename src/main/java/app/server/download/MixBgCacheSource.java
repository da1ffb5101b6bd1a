/*
 * Starts a blend background download from inside an RxJava source. subscribe builds a cache path
 * under "mixBgs" plus the name, then calls BlendSync.downloadWithRetry starting at index 0. It
 * then emits true. Because true is sent even after either call throws, the value does not report
 * whether the download worked.
 */
package app.server.download;

import app.server.callback.DownloadStatusCallback;
import app.storage.StoragePaths;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;

public class MixBgCacheSource implements ObservableOnSubscribe<Boolean> {
    public final String key;
    public final String name;
    public final boolean isFirst;
    public final boolean isLast;
    public final DownloadStatusCallback listener;

    public final BlendSync owner;

    public MixBgCacheSource(BlendSync o, String name, String key, boolean isFirst,
                     boolean isLast, DownloadStatusCallback callback) {
        super();
        owner = o;
        this.name = name;
        this.key = key;
        this.isFirst = isFirst;
        this.isLast = isLast;
        listener = callback;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
        try {
            String blendCachePath = StoragePaths.getCacheResourcePath("mixBgs" + File.separator + name, true);
            // Index 0 is the first attempt; downloadWithRetry receives the flags and listener
            // unchanged.
            BlendSync.downloadWithRetry(owner, 0, name, key, blendCachePath, isFirst, isLast, listener);
        }catch (Exception ex) {
            ex.printStackTrace();
        }
        e.onNext(true);
    }
}

/*
 * Walks a list of sticker names and starts one download for each. For each name it builds a cache
 * path under "stickers" and calls StickerDownloadManager.downloadWithRetry at attempt 0 with the
 * task's package id, forceDownload and checkHash values. The observable emits TRUE once the loop
 * is over, even when an exception stopped it partway.
 */
package app.server.download;

import app.storage.StoragePaths;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class StickerDownloadSubscriber implements ObservableOnSubscribe<Boolean> {
    public final StickerPackTask callback;
    public final List stickerNames;

    public StickerDownloadSubscriber(StickerPackTask callback, List stickerNames) {
        this.callback = callback;
        this.stickerNames = stickerNames;
    }

    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        try {
            Iterator iterator = this.stickerNames.iterator();

            while (iterator.hasNext()) {
                String stickerName = (String) iterator.next();
                StringBuilder pathBuilder = new StringBuilder();
                pathBuilder.append(File.separator);
                pathBuilder.append(callback.packName);
                pathBuilder.append(File.separator).append(stickerName);

                // With packName "s1", name "x.png" and "/" as separator, the key is
                // "stickers/s1/x.png", and the true flag goes straight through to
                // getCacheResourcePath.
                String cachePath = StoragePaths.getCacheResourcePath("stickers" + pathBuilder.toString(), true);
                StickerPackTask task = this.callback;
                StickerDownloadManager.downloadWithRetry(task.manager, 0, task.packageId, stickerName, cachePath, task.forceDownload, task.checkHash);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after the catch too, so TRUE is emitted in every case, including when names after a
        // failure were never started.
        emitter.onNext(Boolean.TRUE);
    }
}

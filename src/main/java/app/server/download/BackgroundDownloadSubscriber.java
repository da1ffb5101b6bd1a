/*
 * Walks a list of background names and starts one download for each. For each name it builds a
 * cache path under "backgrounds" and calls BackgroundDownloadManager.downloadWithRetry at attempt
 * 0, passing the task's package id, forceDownload and checkHash values. The observable emits TRUE
 * once the loop is over, whether every download was started or an exception cut the loop short.
 */
package app.server.download;

import app.storage.StoragePaths;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class BackgroundDownloadSubscriber implements ObservableOnSubscribe<Boolean> {
    public final BackgroundDownloadTask callback;
    public final List backgroundNames;

    public BackgroundDownloadSubscriber(BackgroundDownloadTask callback, List backgroundNames) {
        this.callback = callback;
        this.backgroundNames = backgroundNames;
    }

    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        try {
            Iterator iterator = this.backgroundNames.iterator();

            while (iterator.hasNext()) {
                String backgroundName = (String) iterator.next();
                StringBuilder pathBuilder = new StringBuilder();
                pathBuilder.append(File.separator);
                pathBuilder.append(callback.packName);
                pathBuilder.append(File.separator).append(backgroundName);

                // With packName "p1", name "a.png" and "/" as separator, the key is
                // "backgrounds/p1/a.png", and the true flag is passed straight through to
                // getCacheResourcePath.
                String cachePath = StoragePaths.getCacheResourcePath("backgrounds" + pathBuilder.toString(), true);
                BackgroundDownloadTask task = this.callback;
                BackgroundDownloadManager.downloadWithRetry(task.manager, 0, task.packageId, backgroundName, cachePath, task.forceDownload, task.checkHash);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after the catch as well, so the value is TRUE in every case, and an exception stops
        // the loop before the names after the failing one are started.
        emitter.onNext(Boolean.TRUE);
    }
}

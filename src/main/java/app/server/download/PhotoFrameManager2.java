/*
 * Singleton that fetches the photo frame packages for a code and then downloads each frame.
 * fetchPhotoFrames builds a PhotoFramePackagesCallback and asks PhotoFrameManager.fetchPackages
 * for the package list at attempt 0. On success it saves the list into PhotoFramePackageManager
 * before starting downloads through downloadPhotoFrame, with forceDownload false and the caller's
 * callback.
 */
package app.server.download;

import android.text.TextUtils;

import app.database.manager.PhotoFramePackageManager;
import app.server.callback.PhotoFramePackagesCallback;
import app.server.callback.TripleDownloadCallback;
import com.syneno.photocollage.module.server.response.ResponsePhotoFramePackage;

import java.util.List;

public class PhotoFrameManager2 {
    public static PhotoFrameManager2 instance;

    public static PhotoFrameManager2 getInstance() {
        // The whole check runs under the class lock, so concurrent first calls still create
        // exactly one instance.
        synchronized (PhotoFrameManager2.class) {
            if (instance == null) {
                synchronized (PhotoFrameManager2.class) {
                    if (instance == null) {
                        instance = new PhotoFrameManager2();
                    }
                }
            }
            return instance;
        }
    }

    public final void fetchPhotoFrames(boolean checkAble, PhotoFrameManager service, PhotoFramePackageManager manager, String languageCode, TripleDownloadCallback callback) {
        // Both objects are used inside the listener, so a null one ends the call before any
        // request is made.
        if (service == null || manager == null) {
            return;
        }
        try {
            PhotoFramePackagesCallback listener = new PhotoFramePackagesCallback() {
                @Override
                public void onSuccess(List<ResponsePhotoFramePackage> results) {
                    // A null or empty list returns before setPhotoFramePackages, so the stored
                    // packages stay as they were.
                    if (results == null || results.size() == 0) {
                        return;
                    }
                    manager.setPhotoFramePackages(results);
                    for (ResponsePhotoFramePackage pkg : results) {
                        // With checkAble true only packages whose isFrameAble is true are
                        // downloaded, and with false every package is; three packages with one
                        // frame-able one give one download or three.
                        if (checkAble) {
                            if (pkg.isFrameAble()) {
                                service.downloadPhotoFrame(pkg.getPgName(), pkg.getFramePath(), pkg.getPhotoFrameHash(), false, callback);
                            }
                        } else {
                            service.downloadPhotoFrame(pkg.getPgName(), pkg.getFramePath(), pkg.getPhotoFrameHash(), false, callback);
                        }
                    }
                }

                @Override
                public void onFail() {
                }
            };
            // A null or empty code skips the fetch, and the listener built above is never used.
            if (!TextUtils.isEmpty(languageCode)) {
                service.fetchPackages(0, languageCode, listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

package app.server.callback;

import com.syneno.photocollage.database.model.PhotoFramePackageInfo;

/**
 * Told when a frame of a package is on disk, and of the package's unlock state.
 */
public interface PackageListener {
    void onDownload(String path, boolean isFirst, boolean isLast);

    void canUnlock(PhotoFramePackageInfo packageInfo);

    void returnUnlockTime(long unlockTime);

    void returnUnlockStatus(String packageName, String frameId, boolean status, String model);

    void unlockStatus(String model, String frameId, boolean status);

    void unlockFrameList(String list);
}

/*
 * Handles each file downloaded for one background package. An icon file that exists and decodes is
 * written into the shared package record, and the record is saved through the DB service. Any
 * non-empty path, icon or not, then goes through an io-to-main-thread Observable to
 * CollageBackgroundLoader. The BackgroundPackageInfo is changed in place, so the update call saves
 * the new icon path.
 */
package app.ui.callback;

import android.text.TextUtils;

import com.syneno.photocollage.activity.CollagePhotoActivity;
import com.syneno.photocollage.database.model.BackgroundPackageInfo;

import app.database.manager.BackgroundPackageDbService;
import app.server.callback.DownloadCallback;
import app.util.FileUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.operators.observable.ObservableCreate;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class BackgroundDownloadCallback implements DownloadCallback {
    public final CollagePhotoActivity activity;
    public final BackgroundPackageInfo info;
    public final BackgroundPackageDbService $dbBackgroundPackageService;

    @Override
    public void onFail(String str) {
        // A failure is only null-checked; nothing is retried or reported.
        Intrinsics.checkParameterIsNotNull(str, "path");
    }

    @Override
    public void onDownload(String downloadPath) {
        Intrinsics.checkParameterIsNotNull(downloadPath, "path");
        // Icon files are recognised by name: the path must contain "icon", matched
        // case-sensitively, anywhere in it.
        if (StringsKt.contains(downloadPath, "icon", false)) {
            FileUtils fileUtils = FileUtils.INSTANCE;
            // The icon path is replaced only by a file that exists and is not damaged. The DB
            // write is skipped when the stored path already equals this one.
            if (fileUtils.isExist(downloadPath) && !fileUtils.isDamagedImage(downloadPath)
                    && (TextUtils.isEmpty(info.getIconPath()) || !Intrinsics.areEqual(info.getIconPath(), downloadPath))) {
                info.setIconPath(downloadPath);
                $dbBackgroundPackageService.update(info);
            }
        }
        // ConstantTrueSource runs on the io scheduler, and CollageBackgroundLoader receives its
        // value on the main thread with the activity, this path and the package record.
        if (!TextUtils.isEmpty(downloadPath)) {
            new ObservableCreate<>(ConstantTrueSource.INSTANCE)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CollageBackgroundLoader(activity, downloadPath, info));
        }
    }

    public BackgroundDownloadCallback(CollagePhotoActivity collagePhotoActivity, BackgroundPackageInfo bpi, BackgroundPackageDbService bdps) {
        this.activity = collagePhotoActivity;
        this.info = bpi;
        this.$dbBackgroundPackageService = bdps;
    }
}

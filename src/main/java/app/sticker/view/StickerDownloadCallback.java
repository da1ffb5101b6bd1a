/*
 * Handles per-file results of a sticker package download for one stored package. A path containing
 * "_icon" or "icon.resource" counts as an icon path. It is checked on an IO thread and then, on
 * the main thread, saved as the package's icon path in the database if it differs. onDownload also
 * passes every downloaded path to the layout's updateSticker. onExist handles only icon paths, and
 * onFail does nothing.
 */
package app.sticker.view;

import android.text.TextUtils;

import app.database.manager.StickerPackageManager;
import app.server.callback.ExistDownloadCallback;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.syneno.photocollage.database.model.StickerPackageInfo;
import com.syneno.photocollage.module.sticker.StickerScrollLayout;

/**
 * The Class StickerDownloadCallback.
 */
public final class StickerDownloadCallback implements ExistDownloadCallback {

    /** The layout. */
    public final StickerScrollLayout layout;

    /** The package info. */
    public final StickerPackageInfo packageInfo;

    /** The db service. */
    public final StickerPackageManager dbService;


    /**
     * Instantiates a new sticker download callback.
     *
     * @param layout the layout
     * @param packageInfo the package info
     * @param dbService the db service
     */
    public StickerDownloadCallback(StickerScrollLayout layout,
                            StickerPackageInfo packageInfo,
                            StickerPackageManager dbService) {
        this.layout = layout;
        this.packageInfo = packageInfo;
        this.dbService = dbService;
    }

    @Override
    public void onExist(String path) {

        try {

            // A null or empty path is ignored.
            if (TextUtils.isEmpty(path)) {
                return;
            }


            // Matching is case-sensitive: "pack_icon.png" continues, while "pack_ICON.png" and
            // "sticker1.png" return here, so existing non-icon files change nothing.
            if (!StringsKt.contains(path, "_icon", false) && !StringsKt.contains(path, "icon.resource", false)) {
                return;
            }

            IconExistsCheckSubscriber<Boolean> subscriber = new IconExistsCheckSubscriber<Boolean>(path);
            // The file check runs on the IO scheduler and the database write in accept runs on the
            // main thread.
            Observable.create(subscriber).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean exist) {
                            // Writes only when the stored icon path is empty or different, so
                            // repeated reports of the same icon cause a single update.
                            if (TextUtils.isEmpty(packageInfo.getIconPath()) || !Intrinsics.areEqual(packageInfo.getIconPath(), path)) {
                                packageInfo.setIconPath(path);
                                dbService.update(packageInfo);
                            }
                        }
                    });

        } catch (Exception ex) {

        }
    }

    @Override
    public void onDownload(String path) {


        try {
            if (TextUtils.isEmpty(path)) {
                return;
            }
            // Non-icon files go straight to the layout as stickers, with no database write.
            if (!StringsKt.contains(path, "_icon", false) && !StringsKt.contains(path, "icon.resource", false)) {
                layout.updateSticker(path, packageInfo);
                return;
            }
            // The shared packageInfo is changed later on the main thread, not during this call.
            IconExistsSubscriber<Boolean> subscriber = new IconExistsSubscriber<Boolean>(path);
            Observable.create(subscriber).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean exist) {
                            if (TextUtils.isEmpty(packageInfo.getIconPath()) || !Intrinsics.areEqual(packageInfo.getIconPath(), path)) {
                                packageInfo.setIconPath(path);
                                dbService.update(packageInfo);
                            }
                        }
                    });

            // Runs right after subscribing, before the asynchronous check finishes, so icon paths
            // are also passed to updateSticker.
            layout.updateSticker(path, packageInfo);
        } catch (Exception ex) {

        }

    }

        /**
         * Failures are dropped with no retry or layout change.
         */
        @Override
    public void onFail(String message) {
    }
}

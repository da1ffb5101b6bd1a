/*
 * Scans the local cache folder of the detail screen's sticker package and emits one Boolean
 * telling whether the package needs updating. It deletes damaged icon and sticker files, and
 * records a valid icon path on the package info when the stored one is empty or missing. Valid
 * sticker paths are sorted and appended to the activity's sticker list before the result is
 * emitted.
 */
package app.ui.callback;

import android.text.TextUtils;

import app.database.manager.StickerPackageManager;
import app.storage.StoragePaths;
import app.util.FileUtils;

import com.syneno.photocollage.activity.ShopStickerDetailActivity;
import com.syneno.photocollage.database.model.StickerPackageInfo;

import common.helper.DrawHelper;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

public final class StickerFileScanner<T> implements ObservableOnSubscribe<Boolean> {

    @Override
    public final void subscribe(ObservableEmitter<Boolean> it) {
        boolean isContain;
        if (it != null) {
            // Collects paths of valid ".resource" files, which are counted as the package's
            // stickers.
            ArrayList gifList = new ArrayList<>();

            // The folder is the cache directory, then "stickers", then the package name, each
            // followed by a separator.
            File contentFile = new File(DrawHelper.appendAndBuild(
                                            new StringBuilder().append(StoragePaths.getCacheDirPath()).append("stickers").append(File.separator),
                                            (this.activity.packageInfo != null ? this.activity.packageInfo.getName() : null),
                                            File.separator));
            // A missing folder or a null listing leaves isContain false, which forces an update.
            if (contentFile.exists()) {
                File[] listFiles = contentFile.listFiles();
                if (listFiles != null) {
                    isContain = false;
                    for (File list : listFiles) {
                        Intrinsics.checkExpressionValueIsNotNull(list, "file");
                        String filePath = list.getPath();
                        Intrinsics.checkExpressionValueIsNotNull(filePath, "file.path");

                        // The case-sensitive "icon" match on the whole path is checked before the
                        // extension. A matching path is therefore treated as an icon even if it
                        // ends with ".resource", and is never counted as a sticker.
                        if (StringsKt.contains(filePath, "icon", false)) {
                            // A damaged icon is deleted and does not count as found, so isContain
                            // can stay false.
                            if (FileUtils.INSTANCE.isDamagedImage(list.getPath())) {
                                FileUtils.INSTANCE.deleteFile(list.getPath());
                            } else {
                                // refresh the stored icon path when it is missing or points to no file
                                StickerPackageInfo packageInfo = this.activity.packageInfo;
                                if (packageInfo != null) {
                                    String iconPath = packageInfo.getIconPath();
                                    if (TextUtils.isEmpty(iconPath)
                                            || !FileUtils.INSTANCE.isExist(iconPath != null ? iconPath : "")) {
                                        StickerPackageInfo info = this.activity.packageInfo;
                                        if (info != null) {
                                            info.setIconPath(list.getPath());
                                        }
                                        // The database is updated only when the icon path changed,
                                        // using the same package info object.
                                        StickerPackageManager.getInstance().update(this.activity.packageInfo);
                                    }
                                }
                                // Set only by an undamaged icon file, including when the stored
                                // path was already valid.
                                isContain = true;
                            }
                        } else {
                            String endFilePath = list.getPath();
                            Intrinsics.checkExpressionValueIsNotNull(endFilePath, "file.path");
                            // Files that neither contain "icon" nor end with ".resource" are
                            // skipped without checks.
                            if (StringsKt.endsWith(endFilePath, ".resource", false)) {
                                if (FileUtils.INSTANCE.isDamagedImage(list.getPath())) {
                                    FileUtils.INSTANCE.deleteFile(list.getPath());
                                } else {
                                    gifList.add(list.getPath());
                                }
                            }
                        }
                    }
                } else {
                    isContain = false;
                }
            } else {
                isContain = false;
            }

            // true when stickers are missing or no icon file was found
            boolean isCallUpdate;
            int size = gifList.size();
            StickerPackageInfo info = this.activity.packageInfo;
            // Fewer valid stickers than the package's sticker count means some are missing. For
            // example, 8 found against a count of 10 gives true. With no package info the count is
            // 0, so this is false.
            isCallUpdate = size < (info != null ? info.getStickerSum() : 0);
            if (!isContain) {
                isCallUpdate = true;
            }

            if (gifList.size() > 0) {
                // Paths are sorted in natural String order. They are appended to, not replacing,
                // the activity's existing sticker paths.
                CollectionsKt.sort(gifList);
                this.activity.stickerPaths.addAll(gifList);
            }

            // Exactly one value is emitted, and the source never completes or errors itself.
            it.onNext(isCallUpdate);
            return;
        }
        // A null emitter fails the Kotlin parameter check, which throws.
        Intrinsics.checkNotNullParameter(it, "it");
        throw null;
    }

    public StickerFileScanner(ShopStickerDetailActivity activity) {
        this.activity = activity;
    }

    public final ShopStickerDetailActivity activity;
}

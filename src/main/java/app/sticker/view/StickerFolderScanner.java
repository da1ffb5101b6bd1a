/*
 * Scans a downloaded package folder and turns it into one tab label plus a list of sticker paths.
 * As an Observable source, it lists the folder and treats the first file whose name contains
 * "icon", in any case, as the package icon; every other file is a sticker. It gives the sticker
 * paths to the detail view and then emits an IdLabel labelled with the package's stored icon path.
 * Nothing is emitted for a missing, unreadable or empty folder, or for one without an icon file.
 */
package app.sticker.view;

import app.model.IdLabel;
import app.util.FileUtils;

import com.syneno.photocollage.database.model.StickerPackageInfo;
import com.syneno.photocollage.module.sticker.StickerDetailView;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class StickerFolderScanner<T> implements ObservableOnSubscribe<IdLabel> {

    public final String folderPath;

    public final StickerPackageInfo packageInfo;

    public final StickerDetailView detailView;

    public StickerFolderScanner(String folderPath, StickerPackageInfo packageInfo, StickerDetailView detailView) {
        this.folderPath = folderPath;
        this.packageInfo = packageInfo;
        this.detailView = detailView;
    }

    @Override
    public final void subscribe(ObservableEmitter<IdLabel> emitter) {
        Intrinsics.checkParameterIsNotNull(emitter, "it");
        List stickerPaths = new ArrayList();
        File packageDirectory = new File(folderPath);
        // listFiles returns null when the path is not a readable directory, which skips the whole
        // block.
        File[] packageFiles = packageDirectory.listFiles();
        IdLabel title;
        boolean needCreateSticker;
        if (packageFiles != null) {
            if (packageFiles.length == 0) {
                return;
            }

            String iconPath = packageInfo.getIconPath();
            // The label text is the stored icon path, not the icon file found in the folder.
            title = new IdLabel(1, "");
            needCreateSticker = false;
            // The first icon file gives the tab its label; all other files are stickers.
            for (File stickerFile : packageFiles) {

                Intrinsics.checkExpressionValueIsNotNull(stickerFile, "sticker");
                String stickerPath = stickerFile.getPath();
                // Example: with files icon.png, a.png and b_icon.png listed in that order,
                // icon.png sets the label, and a.png and b_icon.png become stickers, because
                // needCreateSticker blocks a second icon; listing order decides which icon counts.
                if (StringsKt.contains(FileUtils.INSTANCE.getFileName(stickerPath), "icon", true) && !needCreateSticker) {
                    title.label = iconPath;
                    needCreateSticker = true;
                } else {
                    stickerPaths.add(stickerPath);
                }
            }

            // Without an icon file, the collected stickers are discarded and the stream stays
            // silent.
            if (!needCreateSticker) {
                return;
            }

            // Stickers are handed over before the label is emitted.
            detailView.addStickers(stickerPaths);
            emitter.onNext(title);
        }


    }
}

/*
 * Imports a user image as a custom sticker inside an observable source. It copies the source to a
 * new hidden picture path, reading it as a Uri string or a file path depending on fromUri. Only if
 * the copy exists does it register the sticker with StickerManager, refresh the custom sticker
 * list and emit a bitmap of the sticker.
 */
package app.ui.callback;

import android.graphics.Bitmap;
import android.net.Uri;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.BannerActivity;
import com.syneno.photocollage.module.sticker.StickerScrollLayout;

import java.io.File;

import app.database.manager.StickerManager;
import app.image.core.analysis.ImageUtils;
import app.storage.StoragePaths;
import app.util.FileUtils;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/** 文件用途：贴纸、sticker文件Save处理类。 */
public final class StickerFileSaver<T> implements ObservableOnSubscribe<Bitmap> {
    public final BannerActivity activity;
    public final boolean fromUri;
    /**
     * Parsed with Uri.parse when fromUri is true; otherwise used as a file path.
     */
    public final String sourcePath;

    @Override
    public final void subscribe(ObservableEmitter<Bitmap> emitter) {
        String saveStickerPath = StoragePaths.getNewHidePicturePath();
        if (fromUri) {
            ImageUtils.copyFileTo(Uri.parse(this.sourcePath), saveStickerPath);
        } else {
            FileUtils fileUtils = FileUtils.INSTANCE;
            String sourcePath = this.sourcePath;
            fileUtils.copyFileTo(sourcePath, saveStickerPath);
        }
        // A failed copy registers nothing and emits nothing.
        if (new File(saveStickerPath).exists()) {
            StickerManager.getInstance().addCustomSticker(saveStickerPath);
            ((StickerScrollLayout) this.activity._$_findCachedViewById(R.id.llLayerSticker)).refreshCustomStickers();
            // 保存成功后，把贴纸位图发给下游
            Bitmap bitmap;
            if (fromUri) {
                // The bitmap is decoded from the original source, not the saved copy, with 600
                // passed to the decoder.
                bitmap = ImageUtils.getBitmapFromUri(Uri.parse(this.sourcePath), 600);
            } else {
                bitmap = ImageUtils.decodeBitmapFromFile(this.sourcePath, 600);
            }
            if (bitmap != null) {
                emitter.onNext(bitmap);
            }
        }
    }

    public StickerFileSaver(BannerActivity activity, boolean fromUri, String sourcePath) {
        this.activity = activity;
        this.fromUri = fromUri;
        this.sourcePath = sourcePath;
    }
}

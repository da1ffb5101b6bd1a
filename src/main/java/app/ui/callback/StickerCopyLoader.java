/*
 * When subscribed, copies an image the user chose to a new hidden picture path and registers the
 * copy as a custom sticker. It then refreshes the mirror screen's sticker strip and emits the
 * image, decoded with a size argument of 800.
 */
package app.ui.callback;

import android.graphics.Bitmap;
import android.net.Uri;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.MirrorPhotoActivity;
import com.syneno.photocollage.module.sticker.StickerScrollLayout;

import java.io.File;

import app.database.manager.StickerManager;
import app.image.core.analysis.ImageUtils;
import app.storage.StoragePaths;
import app.util.FileUtils;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

public final class StickerCopyLoader<T> implements ObservableOnSubscribe<Bitmap> {
    public final MirrorPhotoActivity activity;
    public final boolean $isUri;
    public final String $path;

    @Override
    public final void subscribe(ObservableEmitter<Bitmap> emitter) {
        Intrinsics.checkParameterIsNotNull(emitter, "emitter");
        String saveStickerPath = StoragePaths.getNewHidePicturePath();
        FileUtils fileUtils = FileUtils.INSTANCE;
        String path2 = $path;
        Intrinsics.checkExpressionValueIsNotNull(saveStickerPath, "saveStickerPath");
        // The copy is made from $path as given, whether it is a file path or a URI string; the
        // existence check below decides whether anything else happens.
        fileUtils.copyFileTo(path2, saveStickerPath);
        // If no copy exists, nothing is registered or emitted.
        if (new File(saveStickerPath).exists()) {
            StickerManager.getInstance().addCustomSticker(saveStickerPath);
            ((StickerScrollLayout) activity._$_findCachedViewById(R.id.llMirrorStickers)).refreshCustomStickers();
            Bitmap bitmap;
            // The bitmap is decoded from the original source, not from the copy; $isUri decides
            // whether $path is parsed as a URI or read as a file.
            if ($isUri) {
                bitmap = ImageUtils.getBitmapFromUri(Uri.parse($path), 800);
            } else {
                bitmap = ImageUtils.decodeBitmapFromFile($path, 800);
            }

            // A failed decode leaves the sticker registered but emits nothing.
            if (bitmap != null) {
                emitter.onNext(bitmap);
            }
        }
    }

    public StickerCopyLoader(MirrorPhotoActivity mirrorPhotoActivity, String str, boolean z) {
        this.activity = mirrorPhotoActivity;
        this.$path = str;
        this.$isUri = z;
    }
}

/*
 * Observable source that copies the picked sticker image to a new hidden picture path and
 * registers the copy as a custom sticker. It then refreshes the poster editor's sticker strip and
 * emits a bitmap decoded from the picked image. If the copy does not exist afterwards, nothing is
 * registered or emitted, and onComplete is never called.
 */
package app.ui.callback;

import android.graphics.Bitmap;
import android.net.Uri;

import app.database.manager.StickerManager;
import app.image.core.analysis.ImageUtils;
import app.storage.StoragePaths;
import app.util.FileUtils;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.LayerPosterEditActivity;
import com.syneno.photocollage.module.sticker.StickerScrollLayout;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class StickerSaveSubscriber<T> implements ObservableOnSubscribe<Bitmap> {
    public final LayerPosterEditActivity activity;
    public final String path;
    public final boolean fromUri;

    public StickerSaveSubscriber(LayerPosterEditActivity layerPosterEditActivity, String str, boolean z) {
        this.activity = layerPosterEditActivity;
        this.path = str;
        this.fromUri = z;
    }

    @Override
    public final void subscribe(ObservableEmitter<Bitmap> it) {
        Bitmap bitmap;

        Intrinsics.checkParameterIsNotNull(it, "emitter");
        String path = StoragePaths.getNewHidePicturePath();
        Intrinsics.checkExpressionValueIsNotNull(path, "saveStickerPath");
        FileUtils.INSTANCE.copyFileTo(this.path, path);
        // Registration depends on the copy existing, so a failed copy leaves the custom sticker
        // list untouched.
        if (new File(path).exists()) {
            StickerManager.getInstance().addCustomSticker(path);
            ((StickerScrollLayout) activity.findViewById(R.id.lyLayerSticker)).refreshCustomStickers();
            // The bitmap is decoded from the original path, not the copy. fromUri decides whether
            // that path is parsed as a URI or read as a file, and both decoders get 800 as their
            // size argument.
            if (fromUri) {
                bitmap = ImageUtils.getBitmapFromUri(Uri.parse(this.path), 800);
            } else {
                bitmap = ImageUtils.decodeBitmapFromFile(this.path, 800);
            }
            // A failed decode emits nothing, even though the sticker has already been registered
            // and the strip refreshed.
            if (bitmap != null) {
                it.onNext(bitmap);
            }
        }
    }
}

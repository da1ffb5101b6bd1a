/*
 * Imports a picture as a custom sticker for the frame edit screen, as an Observable source. It
 * copies the source, given as a URI string or a file path, to a new hidden picture path. It then
 * registers the copy with the sticker manager, refreshes the custom sticker strip and emits a
 * bitmap of the picture for placement.
 */
package app.ui.callback;

import android.graphics.Bitmap;
import android.net.Uri;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.FrameEditActivity;
import com.syneno.photocollage.module.sticker.StickerScrollLayout;

import app.util.FileUtils;
import app.database.manager.StickerManager;
import app.image.core.analysis.ImageUtils;
import app.storage.StoragePaths;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class StickerImportTask<T> implements ObservableOnSubscribe<Bitmap> {
    public final FrameEditActivity activity;
    public final boolean fromUri;
    public final String sourcePath;

    public StickerImportTask(FrameEditActivity frameEditActivity, boolean fromUri, String sourcePath) {
        this.activity = frameEditActivity;
        this.fromUri = fromUri;
        this.sourcePath = sourcePath;
    }

    @Override
    public final void subscribe(ObservableEmitter<Bitmap> emitter) {
        if (emitter != null) {
            String newHidePicturePath = StoragePaths.getNewHidePicturePath();
            if (this.fromUri) {
                ImageUtils.copyFileTo(Uri.parse(this.sourcePath), newHidePicturePath);
            } else {
                FileUtils fileUtils = FileUtils.INSTANCE;
                String str = this.sourcePath;
                Intrinsics.checkExpressionValueIsNotNull(newHidePicturePath, "saveStickerPath");
                fileUtils.copyFileTo(str, newHidePicturePath);
            }
            // The existence check is the only test that the copy succeeded; if the file is
            // missing, nothing is registered or emitted.
            if (new File(newHidePicturePath).exists()) {
                StickerManager.getInstance().addCustomSticker(newHidePicturePath);
                ((StickerScrollLayout) this.activity._$_findCachedViewById(R.id.llFrameStickers)).refreshCustomStickers();
                // The emitted bitmap is decoded from the original source with 800 as the size
                // limit, not from the saved copy.
                Bitmap bitmapFromUri = this.fromUri ? ImageUtils.getBitmapFromUri(Uri.parse(this.sourcePath), 800) : ImageUtils.decodeBitmapFromFile(this.sourcePath, 800);
                // A null decode leaves the sticker registered but emits nothing.
                if (bitmapFromUri != null) {
                    emitter.onNext(bitmapFromUri);
                }
            }
        } else {
            Intrinsics.checkNotNullParameter(emitter, "emitter");
            throw null;
        }
    }
}

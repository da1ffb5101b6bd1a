/*
 * Imports an image as a custom sticker for the collage screen. It copies the image to a new path
 * from StoragePaths, registers that path with StickerManager, refreshes the llStickers list, and
 * emits a downsized bitmap for the collage.
 */
package app.ui.callback;

import android.graphics.Bitmap;
import android.net.Uri;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.CollagePhotoActivity;
import com.syneno.photocollage.module.sticker.StickerScrollLayout;

import app.database.manager.StickerManager;
import app.image.core.analysis.ImageUtils;
import app.storage.StoragePaths;
import app.util.FileUtils;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.internal.operators.observable.ObservableCreate;

import java.io.File;

public final class StickerLoadSubscriber<T> implements ObservableOnSubscribe<Bitmap> {
    public final CollagePhotoActivity activity;
    public final boolean fromUri;
    public final String sourcePath;

    public StickerLoadSubscriber(CollagePhotoActivity activity, boolean fromUri, String sourcePath) {
        this.activity = activity;
        this.fromUri = fromUri;
        this.sourcePath = sourcePath;
    }

    @Override
    public final void subscribe(ObservableEmitter<Bitmap> e) {
        String saveStickerPath = StoragePaths.getNewHidePicturePath();
        // The fromUri flag decides how sourcePath is read: parsed as a Uri and copied through
        // ImageUtils, or treated as a file path and copied through FileUtils.
        if (this.fromUri) {
            ImageUtils.copyFileTo(Uri.parse(this.sourcePath), saveStickerPath);
        } else {
            FileUtils fileUtils = FileUtils.INSTANCE;
            String str = this.sourcePath;
            fileUtils.copyFileTo(str, saveStickerPath);
        }
        // Success is judged by whether the copy exists on disk, so a failed copy registers nothing
        // and emits nothing.
        if (new File(saveStickerPath).exists()) {
            StickerManager.getInstance().addCustomSticker(saveStickerPath);
            ((StickerScrollLayout) this.activity._$_findCachedViewById(R.id.llStickers)).refreshCustomStickers();
            // The emitted bitmap is decoded from the original source, not the copy, and both
            // branches pass 600.
            Bitmap addBitmap = this.fromUri ? ImageUtils.getBitmapFromUri(Uri.parse(this.sourcePath), 600) : ImageUtils.decodeBitmapFromFile(this.sourcePath, 600);
            if (addBitmap != null) {
                // If decoding returns null, nothing is emitted, although the sticker has already
                // been registered and listed.
                e.onNext(addBitmap);
            }
        }
    }
}

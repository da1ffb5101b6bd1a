/*
 * Adds a received bitmap to the mirror photo activity as a sticker; a null bitmap is ignored.
 */
package app.ui.callback;

import android.graphics.Bitmap;

import com.syneno.photocollage.activity.MirrorPhotoActivity;

import io.reactivex.functions.Consumer;

public final class StickerAddConsumer3<T> implements Consumer<Bitmap> {
    public final MirrorPhotoActivity activity;

    @Override
    public final void accept(Bitmap bitmap) {
        if (bitmap != null) {
            activity.addSticker(bitmap);
        }
    }

    public StickerAddConsumer3(MirrorPhotoActivity mirrorPhotoActivity) {
        this.activity = mirrorPhotoActivity;
    }
}

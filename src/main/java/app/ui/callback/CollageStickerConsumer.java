/*
 * Receives a Bitmap from an RxJava stream and passes it to the collage activity as a sticker
 * through _access$addSticker.
 */
package app.ui.callback;

import android.graphics.Bitmap;

import com.syneno.photocollage.activity.CollagePhotoActivity;

import io.reactivex.functions.Consumer;

public final class CollageStickerConsumer<T> implements Consumer {
    public final CollagePhotoActivity activity;

    public CollageStickerConsumer(CollagePhotoActivity collagePhotoActivity) {
        this.activity = collagePhotoActivity;
    }

    @Override
    public void accept(Object o) {
        Bitmap bitmap = (Bitmap) o;
        // Null values are skipped, so nothing is added when no bitmap arrives.
        if (bitmap != null) {
            CollagePhotoActivity._access$addSticker(this.activity, bitmap);
        }
    }
}

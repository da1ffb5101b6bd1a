/*
 * Adds each non-null bitmap delivered by an RxJava stream to MirrorPhotoActivity as a sticker;
 * null values are dropped.
 */
package app.ui.callback;

import android.graphics.Bitmap;

import com.syneno.photocollage.activity.MirrorPhotoActivity;

import io.reactivex.functions.Consumer;

public final class MirrorStickerConsumer<T> implements Consumer<Bitmap> {

    public final MirrorPhotoActivity activity;

    @Override
    public void accept(Bitmap bitmap) {
        if (bitmap != null) {
            this.activity.addSticker(bitmap);
        }

    }

    public MirrorStickerConsumer(MirrorPhotoActivity activity) {
        this.activity = activity;
    }
}

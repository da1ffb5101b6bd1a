/*
 * Implements an RxJava Consumer that takes each emitted Bitmap and, when it is not null, adds it
 * as a sticker to the EditImageActivity through the static addSticker.
 */
package app.ui.callback;

import android.graphics.Bitmap;

import com.syneno.photocollage.activity.EditImageActivity;
import io.reactivex.functions.Consumer;

public final class StickerAddConsumer<T> implements Consumer {
    public final EditImageActivity activity;

    public StickerAddConsumer(EditImageActivity editImageActivity) {
        this.activity = editImageActivity;
    }

    @Override
    public void accept(Object o) {
        // An item that is not a Bitmap throws ClassCastException here.
        Bitmap bitmap = (Bitmap) o;
        if (bitmap != null) {
            EditImageActivity.addSticker(this.activity, bitmap);
        }
    }
}

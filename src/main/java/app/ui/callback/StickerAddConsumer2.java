/*
 * RxJava consumer that passes each non-null bitmap, together with the activity, to
 * EditImageActivity's static addSticker helper and ignores null.
 */
package app.ui.callback;

import android.graphics.Bitmap;

import com.syneno.photocollage.activity.EditImageActivity;

import io.reactivex.functions.Consumer;

public final class StickerAddConsumer2<T> implements Consumer<Bitmap> {
    public final EditImageActivity activity;

    @Override
    public void accept(Bitmap bitmap) {
        if (bitmap != null) {
            EditImageActivity.addSticker(activity, bitmap);
        }
    }

    public StickerAddConsumer2(EditImageActivity activity) {
        super();
        this.activity = activity;
    }
}

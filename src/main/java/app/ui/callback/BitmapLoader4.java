/*
 * Decodes the bitmap for the resource id given at construction each time it is subscribed and
 * emits it once; when ResUtil returns null, nothing is emitted.
 */
package app.ui.callback;

import android.graphics.Bitmap;

import app.util.ResUtil;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class BitmapLoader4<T> implements ObservableOnSubscribe<Bitmap> {
    public final int imageId;

    @Override
    public final void subscribe(ObservableEmitter<Bitmap> it) {
        Bitmap bitmap = ResUtil.getBitmap(this.imageId);
        if (bitmap != null) {
            it.onNext(bitmap);
        }
    }

    public BitmapLoader4(int imageId) {
        this.imageId = imageId;
    }
}

/*
 * Hands the bitmap kept in a static application field over to an Rx stream: subscribers get a
 * mutable ARGB_8888 copy, and the static original is recycled and the field cleared, so a later
 * subscription finds nothing and emits nothing.
 */
package app.ui.callback;

import android.graphics.Bitmap;

import com.syneno.photocollage.AppApplication;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class BitmapCopySubscriber<T> implements ObservableOnSubscribe<Bitmap> {
    public static final BitmapCopySubscriber INSTANCE = new BitmapCopySubscriber<>();

    // Emits a copy of the shared bitmap and releases the shared one
    @Override
    public final void subscribe(ObservableEmitter<Bitmap> emitter) {
        Bitmap copy = AppApplication.cachedBitmap != null ? AppApplication.cachedBitmap.copy(Bitmap.Config.ARGB_8888, true) : null;
        // The copy is taken before the recycle below, because a recycled bitmap can no longer be
        // copied.
        Bitmap cached = AppApplication.cachedBitmap;
        if (cached != null) {
            cached.recycle();
        }
        AppApplication.cachedBitmap = null;
        if (copy != null) {
            emitter.onNext(copy);
        }
    }
}

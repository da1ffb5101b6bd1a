/*
 * Observable source that, on subscription, loads one bitmap from the stored asset path and emits
 * it once. If the loader returns null, nothing is emitted, and the stream is never completed or
 * failed here.
 */
package app.ui.callback;

import android.graphics.Bitmap;

import app.image.core.analysis.ImageUtils;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class AssetBitmapLoader2<T> implements ObservableOnSubscribe<Bitmap> {

    @Override
    public final void subscribe(ObservableEmitter<Bitmap> it) {
        if (it != null) {
            Bitmap assetBitmap = ImageUtils.getBitmapFromAsset(this.assetPath);
            if (assetBitmap != null) {
                it.onNext(assetBitmap);
                return;
            }
            return;
        }
        // A null emitter reaches the Kotlin parameter check, which throws a NullPointerException
        // before the following statement.
        Intrinsics.checkNotNullParameter(it, "it");
        throw null;
    }

    public AssetBitmapLoader2(String assetPath) {
        this.assetPath = assetPath;
    }

    public final String assetPath;
}

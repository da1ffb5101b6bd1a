/*
 * Observable source that, on subscription, reads the bitmap at the stored asset path and emits it
 * when the loader returns one. A null result emits nothing, and the source never signals
 * completion or error.
 */
package app.ui.callback;

import android.graphics.Bitmap;

import app.image.core.analysis.ImageUtils;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class AssetBitmapSource<T> implements ObservableOnSubscribe<Bitmap> {

    @Override
    public final void subscribe(ObservableEmitter<Bitmap> it) {
        if (it != null) {
            // The bitmap is loaded synchronously on whatever scheduler the subscription runs on.
            Bitmap assetBitmap = ImageUtils.getBitmapFromAsset(this.assetPath);
            if (assetBitmap != null) {
                ObservableEmitter<Bitmap> observableCreateEmitter = it;
                observableCreateEmitter.onNext(assetBitmap);
            }
        } else {
            // A null emitter fails the Kotlin parameter check, which throws.
            Intrinsics.checkNotNullParameter(it, "it");
            throw null;
        }
    }

    public AssetBitmapSource(String string) {
        this.assetPath = string;
    }

    public final String assetPath;
}

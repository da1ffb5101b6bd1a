/*
 * Decodes a bitmap from an asset path when subscribed and hands it to the emitter, so the caller
 * picks which scheduler the decode runs on.
 */
package app.ui.callback;

import android.graphics.Bitmap;

import app.image.core.analysis.ImageUtils;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

public final class AssetBitmapLoader<T> implements ObservableOnSubscribe<Bitmap> {
    public final String assetPath;

    @Override
    public final void subscribe(ObservableEmitter<Bitmap> observableEmitter) {
        Intrinsics.checkParameterIsNotNull(observableEmitter, "it");
        Bitmap bitmapFromAsset = ImageUtils.getBitmapFromAsset(assetPath);
        // A null decode emits nothing, and this method never calls onComplete, so the stream then
        // stays silent.
        if (bitmapFromAsset != null) {
            observableEmitter.onNext(bitmapFromAsset);
        }
    }

    public AssetBitmapLoader(String str) {
        this.assetPath = str;
    }
}

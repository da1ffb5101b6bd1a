package app.ui.callback;

import android.graphics.Bitmap;

import app.image.core.analysis.ImageUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Emits the bitmap decoded from the asset path once. A decode that returns null emits nothing and
 * sends no error.
 */
public final class AssetBitmapSource<T> implements e0.a.f_2<Bitmap> {

    @Override
    public final void subscribe(e0.a.e<Bitmap> it) {
        if (it != null) {
            Bitmap assetBitmap = ImageUtils.getBitmapFromAsset(this.assetPath);
            if (assetBitmap != null) {
                e0.a.p.e.b.b.a observableCreateEmitter = (e0.a.p.e.b.b.a) it;
                observableCreateEmitter.onNext(assetBitmap);
            }
        } else {
            Intrinsics.b("it");
            throw null;
        }
    }

    public AssetBitmapSource(String string) {
        this.assetPath = string;
    }

    public final String assetPath;
}

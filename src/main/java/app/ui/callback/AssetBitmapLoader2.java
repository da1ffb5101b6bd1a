package app.ui.callback;

import android.graphics.Bitmap;

import app.image.core.analysis.ImageUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Emits the bitmap decoded from the asset path. When decoding gives null, nothing is emitted and
 * no error is raised.
 */
public final class AssetBitmapLoader2<T> implements e0.a.f_2<Bitmap> {

    @Override
    public final void subscribe(e0.a.e<Bitmap> it) {
        if (it != null) {
            Bitmap assetBitmap = ImageUtils.getBitmapFromAsset(this.assetPath);
            if (assetBitmap != null) {
                ((e0.a.p.e.b.b.a) it).onNext(assetBitmap);
                return;
            }
            return;
        }
        Intrinsics.b("it");
        throw null;
    }

    public AssetBitmapLoader2(String assetPath) {
        this.assetPath = assetPath;
    }

    public final String assetPath;
}

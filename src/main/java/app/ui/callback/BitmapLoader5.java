package app.ui.callback;

import android.graphics.Bitmap;
import android.net.Uri;

import app.lib.core.module.util.ImageUtils;
import e0.a.e;
import e0.a.f_2;
import e0.a.p.e.b.b.a;

/**
 * This is an emitter source that decodes one bitmap from a content URI or a file path and sends it
 * downstream.
 */
public final class BitmapLoader5<T> implements f_2<Bitmap> {
    public final boolean isUri;
    public final String path;

    public BitmapLoader5(boolean isUri, String path) {
        this.isUri = isUri;
        this.path = path;
    }

    @Override // e0.a.f_2
    public final void subscribe(e<Bitmap> emitter) {
        // Both decode paths are given 800 as their size argument.
        Bitmap bitmapFromUri = this.isUri ? ImageUtils.getBitmapFromUri(Uri.parse(this.path), 800) : ImageUtils.decodeBitmapFromFile(this.path, 800);
        ((a) emitter).onNext(bitmapFromUri);
    }
}

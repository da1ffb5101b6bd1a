/*
 * Decodes a bitmap as the source of an Rx Observable. path is read either as a content URI string
 * or as a file path, depending on fromUri, and 1500 is passed as the size limit to the image
 * helpers.
 */
package app.ui.callback;

import android.graphics.Bitmap;
import android.net.Uri;

import app.image.core.analysis.ImageUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class BitmapFileLoader<T> implements ObservableOnSubscribe<Bitmap> {
    public final boolean fromUri;
    public final String path;

    public BitmapFileLoader(boolean fromUri, String path) {
        this.fromUri = fromUri;
        this.path = path;
    }

    @Override
    public final void subscribe(ObservableEmitter<Bitmap> emitter) {
        Bitmap bitmap;
        if (emitter != null) {
            if (this.fromUri) {
                bitmap = ImageUtils.getBitmapFromUri(Uri.parse(this.path), 1500);
            } else {
                bitmap = ImageUtils.decodeBitmapFromFile(this.path, 1500);
            }
            // A failed decode emits nothing and never calls onComplete, so subscribers simply see
            // no value.
            if (bitmap != null) {
                emitter.onNext(bitmap);
            }
        } else {
            Intrinsics.checkNotNullParameter(emitter, "emitter");
            throw null;
        }
    }
}

/*
 * Decodes one image and emits it as a Bitmap. fromUri chooses whether path is parsed as a content
 * URI or read as a file path, and both decoders receive the same 800 argument.
 */
package app.ui.callback;

import android.graphics.Bitmap;
import android.net.Uri;

import app.image.core.analysis.ImageUtils;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class BitmapLoader<T> implements ObservableOnSubscribe<Bitmap> {
    public final boolean fromUri;
    public final String path;

    public BitmapLoader(boolean z, String str) {
        this.fromUri = z;
        this.path = str;
    }

    @Override
    public final void subscribe(ObservableEmitter<Bitmap> eVar) {
        if (eVar != null) {
            Bitmap bitmapFromUri;
            if (this.fromUri) {
                bitmapFromUri = ImageUtils.getBitmapFromUri(Uri.parse(this.path), 800);
            } else {
                bitmapFromUri = ImageUtils.decodeBitmapFromFile(this.path, 800);
            }
            // Whatever the decoder returns is passed on as is, with no check here for a failed
            // decode.
            eVar.onNext(bitmapFromUri);
            return;
        }
        // A null emitter reaches this branch and fails the Kotlin null check under the parameter
        // name "emitter".
        Intrinsics.checkNotNullParameter(eVar, "emitter");
        throw null;
    }
}

/*
 * Decodes the bitmap stored at a file path and emits it as the single value of an Observable
 * source.
 */
package app.ui.callback;

import android.graphics.Bitmap;

import app.image.core.analysis.ImageUtils;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

public final class FileBitmapSubscriber<T> implements ObservableOnSubscribe<Bitmap> {
    public final String path;

    public FileBitmapSubscriber(String path) {
        this.path = path;
    }

    @Override
    public final void subscribe(ObservableEmitter<Bitmap> emitter) {
        if (emitter == null) {
            Intrinsics.checkNotNullParameter(emitter, "it");
            throw null;
        }
        // Any exception from decoding or emitting is only printed, so the subscriber then gets
        // neither a value nor an error.
        try {
            emitter.onNext(ImageUtils.decodeBitmapFromFile(this.path));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

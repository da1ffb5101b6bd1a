/*
 * Loads a bitmap from a content URI or a file path, chosen by isUri, passes 800 as the size
 * argument, and emits the result once.
 */
package app.ui.callback;

import android.graphics.Bitmap;
import android.net.Uri;

import app.image.core.analysis.ImageUtils;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

public final class UriBitmapSubscriber<T> implements ObservableOnSubscribe<Bitmap> {
    public final boolean isUri;
    public final String path;

    public UriBitmapSubscriber(boolean isUri, String path) {
        this.isUri = isUri;
        this.path = path;
    }

    @Override
    public final void subscribe(ObservableEmitter<Bitmap> emitter) {
        if (emitter == null) {
            Intrinsics.checkNotNullParameter(emitter, "emitter");
            throw null;
        }
        // Unlike the file-only loader, nothing is caught here, so an exception thrown while
        // loading goes to the Observable's error path instead of being printed.
        Bitmap bitmapFromUri = this.isUri ? ImageUtils.getBitmapFromUri(Uri.parse(this.path), 800) : ImageUtils.decodeBitmapFromFile(this.path, 800);
        emitter.onNext(bitmapFromUri);
    }
}

/*
 * When subscribed, decodes a bitmap from the stored path and emits it. The path is parsed as a URI
 * when the flag is set and read as a file otherwise, both with a size argument of 800.
 */
package app.ui.callback;

import android.graphics.Bitmap;
import android.net.Uri;

import app.image.core.analysis.ImageUtils;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

public final class UriOrFileBitmapLoader<T> implements ObservableOnSubscribe<Bitmap> {
    public final boolean $isUri;
    public final String path;

    @Override
    public final void subscribe(ObservableEmitter<Bitmap> observableEmitter) {
        Intrinsics.checkParameterIsNotNull(observableEmitter, "emitter");
        Bitmap bitmapFromUri = this.$isUri ? ImageUtils.getBitmapFromUri(Uri.parse(path), 800) : ImageUtils.decodeBitmapFromFile(path, 800);
        // If the decode returns null, RxJava 2's create emitter sends a NullPointerException to
        // onError instead of delivering a value.
        observableEmitter.onNext(bitmapFromUri);
    }

    public UriOrFileBitmapLoader(boolean z, String str) {
        this.$isUri = z;
        this.path = str;
    }
}

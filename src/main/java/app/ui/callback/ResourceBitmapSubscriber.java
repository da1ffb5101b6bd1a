package app.ui.callback;

import android.graphics.Bitmap;

import app.util.ResUtil;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

/**
 * Observable source that decodes the bitmap for the stored resource id and emits it once. When
 * decoding gives null nothing is emitted, and onComplete is never called.
 */
public final class ResourceBitmapSubscriber<T> implements ObservableOnSubscribe<Bitmap> {
    public final int resourceId;

    public ResourceBitmapSubscriber(int resourceId) {
        this.resourceId = resourceId;
    }

    @Override
    public final void subscribe(ObservableEmitter<Bitmap> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        Bitmap bitmap = ResUtil.getBitmap(resourceId);
        if (bitmap != null) {
            it.onNext(bitmap);
        }
    }
}

/*
 * Observable source that emits one Boolean per subscription, telling whether FileUtils reports the
 * sticker at the stored path as a damaged image. A null emitter throws a NullPointerException.
 */
package app.ui.callback;

import app.util.FileUtils;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class StickerDamageSource<T> implements ObservableOnSubscribe<Boolean> {
    public final String path;

    public StickerDamageSource(String str) {
        this.path = str;
    }

    @Override
    public final void subscribe(ObservableEmitter<Boolean> emitter) {
        if (emitter != null) {
            // The path is checked again on every subscription, and the result is emitted without
            // onComplete.
            emitter.onNext(Boolean.valueOf(FileUtils.INSTANCE.isDamagedImage(this.path)));
        } else {
            Intrinsics.checkNotNullParameter(emitter, "it");
            throw null;
        }
    }
}

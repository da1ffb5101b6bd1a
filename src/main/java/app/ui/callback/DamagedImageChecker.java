/*
 * When subscribed, checks whether the image file at the stored path is damaged and emits the
 * answer as a Boolean, where true means damaged.
 */
package app.ui.callback;

import app.util.FileUtils;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

public final class DamagedImageChecker<T> implements ObservableOnSubscribe<Boolean> {
    public final String path;

    @Override
    public final void subscribe(ObservableEmitter<Boolean> observableEmitter) {
        Intrinsics.checkParameterIsNotNull(observableEmitter, "it");
        // Exactly one value is emitted, and onComplete is not called.
        observableEmitter.onNext(Boolean.valueOf(FileUtils.INSTANCE.isDamagedImage(path)));
    }

    public DamagedImageChecker(String str) {
        this.path = str;
    }
}

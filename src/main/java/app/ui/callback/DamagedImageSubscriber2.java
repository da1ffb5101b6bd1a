/*
 * Observable source that checks whether the image at the stored path is damaged and emits that
 * single Boolean. It runs on whichever scheduler subscribes to it and never calls onComplete.
 */
package app.ui.callback;

import app.util.FileUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class DamagedImageSubscriber2<T> implements ObservableOnSubscribe<Boolean> {
    public final String path;

    public DamagedImageSubscriber2(String str) {
        this.path = str;
    }

    @Override
    public final void subscribe(ObservableEmitter<Boolean> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        Boolean bool = FileUtils.INSTANCE.isDamagedImage(this.path);
        it.onNext(bool);
    }
}

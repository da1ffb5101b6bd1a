/*
 * Observable source that emits a single true to each subscriber and does not call onComplete. The
 * shared INSTANCE holds no state.
 */
package app.ui.callback;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class ConstantTrueSource<T> implements ObservableOnSubscribe<Boolean> {
    public static final ConstantTrueSource INSTANCE = new ConstantTrueSource();

    @Override
    public final void subscribe(ObservableEmitter<Boolean> emitter) {
        // A null emitter throws a NullPointerException naming the parameter "it".
        if (emitter != null) {
            emitter.onNext(true);
        } else {
            Intrinsics.checkNotNullParameter(emitter, "it");
            throw null;
        }
    }
}

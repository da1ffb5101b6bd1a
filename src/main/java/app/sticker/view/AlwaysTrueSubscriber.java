/*
 * Emits a single true to each subscriber and never completes, shared through the INSTANCE
 * singleton as a plain trigger.
 */
package app.sticker.view;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

public final class AlwaysTrueSubscriber<T> implements ObservableOnSubscribe<Boolean> {

    /** The instance. */
    public static final AlwaysTrueSubscriber INSTANCE = new AlwaysTrueSubscriber();

    /**
     * Subscribe.
     *
     * @param emitter the emitter
     */
    @Override
    public final void subscribe(ObservableEmitter<Boolean> emitter) {
        Intrinsics.checkParameterIsNotNull(emitter, "emitter");
        // No onComplete follows, so the stream stays open after this one value.
        emitter.onNext(true);
    }
}

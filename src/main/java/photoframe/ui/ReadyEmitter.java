/*
 * Emits a single true and nothing more. The field-free shared INSTANCE serves as a start signal,
 * so a consumer can run on the scheduler chosen by observeOn.
 */
package photoframe.ui;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class ReadyEmitter<T> implements ObservableOnSubscribe<Boolean> {
    public static final ReadyEmitter INSTANCE = new ReadyEmitter();

    @Override
    public final void subscribe(ObservableEmitter<Boolean> emitter) {
        if (emitter != null) {
            emitter.onNext(true);
        } else {
            Intrinsics.checkNotNullParameter(emitter, "emitter");
            throw null;
        }
    }
}

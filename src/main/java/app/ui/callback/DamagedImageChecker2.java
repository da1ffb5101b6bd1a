/*
 * Wraps a damaged-image check on one file path as an Observable source that emits the single
 * Boolean returned by FileUtils.isDamagedImage.
 */
package app.ui.callback;

import app.util.FileUtils;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

public final class DamagedImageChecker2<T> implements ObservableOnSubscribe<Boolean> {
    public final String filePath;

    public DamagedImageChecker2(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public final void subscribe(ObservableEmitter<Boolean> emitter) {
        // A null emitter is rejected through Kotlin's null-parameter check, which throws before
        // the next line runs.
        if (emitter == null) {
            Intrinsics.checkNotNullParameter(emitter, "it");
            throw null;
        }
        Boolean isDamagedImage = FileUtils.INSTANCE.isDamagedImage(this.filePath);
        // Only onNext is called, never onComplete.
        emitter.onNext(isDamagedImage);
    }
}

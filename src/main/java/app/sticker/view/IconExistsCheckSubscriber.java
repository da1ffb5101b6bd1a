/*
 * Emits true when the file at path exists and is not a damaged image, otherwise false. It emits
 * exactly one value per subscription and never completes.
 */
package app.sticker.view;

import app.util.FileUtils;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

public final class IconExistsCheckSubscriber<T> implements ObservableOnSubscribe<Boolean> {

    public final String path;

    public IconExistsCheckSubscriber(String path) {
        this.path = path;
    }

    @Override
    public final void subscribe(ObservableEmitter<Boolean> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        FileUtils fileUtils = FileUtils.INSTANCE;
        // The damage check only runs for an existing file because of short-circuit evaluation.
        if (fileUtils.isExist(path) && !fileUtils.isDamagedImage(path)) {
            it.onNext(true);
            return;
        }

        it.onNext(false);

    }
}

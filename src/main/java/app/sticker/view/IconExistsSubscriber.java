package app.sticker.view;

import app.util.FileUtils;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

/**
 * Emits whether the downloaded icon file exists and is a readable image.
 */
public final class IconExistsSubscriber<T> implements ObservableOnSubscribe<Boolean> {

    /** The path. */
    public final String path;

    /**
     * Instantiates a new icon exists subscriber.
     *
     * @param path the path
     */
    public IconExistsSubscriber(String path) {
        this.path = path;
    }

    /**
     * Subscribe.
     *
     * @param it the it
     */
    @Override
    public final void subscribe(ObservableEmitter<Boolean> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        FileUtils fileUtils = FileUtils.INSTANCE;
        // Emits true only when the file exists and decodes as an image; emits once and never
        // completes.
        if (fileUtils.isExist(path) && !fileUtils.isDamagedImage(path)) {
            it.onNext(true);
            return;
        } else {
            it.onNext(false);
            return;
        }


    }
}

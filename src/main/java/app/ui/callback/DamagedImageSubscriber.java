/*
 * On subscription, asks FileUtils whether the image at the stored path is damaged and emits that
 * result as a single Boolean, without calling onComplete.
 */
package app.ui.callback;

import app.util.FileUtils;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class DamagedImageSubscriber<T> implements ObservableOnSubscribe<Boolean> {
    public final String path;

    public DamagedImageSubscriber(String path) {
        this.path = path;
    }

    @Override
    public final void subscribe(ObservableEmitter<Boolean> emitter) {
        boolean isDamage = FileUtils.INSTANCE.isDamagedImage(this.path);
        emitter.onNext(Boolean.valueOf(isDamage));
    }
}

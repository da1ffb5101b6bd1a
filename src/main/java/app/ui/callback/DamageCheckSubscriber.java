/*
 * Checks whether the image at imagePath is damaged and emits the boolean result once, without
 * calling onComplete.
 */
package app.ui.callback;

import app.util.FileUtils;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class DamageCheckSubscriber<T> implements ObservableOnSubscribe<Boolean> {
	public final String imagePath;

	public DamageCheckSubscriber(String imagePath) {
		this.imagePath = imagePath;
	}

	@Override
	public final void subscribe(ObservableEmitter<Boolean> it) {
		Boolean damaged = FileUtils.INSTANCE.isDamagedImage(imagePath);
		it.onNext(damaged);
	}
}

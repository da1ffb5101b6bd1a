/*
 * Decodes a bitmap with the limit 600 passed to ImageUtils, from either a Uri string or a file
 * path, and emits it once if decoding succeeds.
 */
package app.ui.callback;

import android.graphics.Bitmap;
import android.net.Uri;

import app.image.core.analysis.ImageUtils;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class BitmapLoader2<T> implements ObservableOnSubscribe<Bitmap> {
	public final boolean useUri;
	public final String path;

	public BitmapLoader2(boolean useUri, String path) {
		this.useUri = useUri;
		this.path = path;
	}

	@Override
	public final void subscribe(ObservableEmitter<Bitmap> emitter) {
		// When useUri is true, path is parsed as a Uri string; otherwise it is read as a file
		// path.
		Bitmap bitmap = useUri ? ImageUtils.getBitmapFromUri(Uri.parse(path), 600) : ImageUtils.decodeBitmapFromFile(path, 600);
		// A null decode emits nothing, so subscribers get neither an item nor an error.
		if (bitmap != null) {
			emitter.onNext(bitmap);
		}
	}
}

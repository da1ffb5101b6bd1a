/*
 * Decodes one Bitmap when subscribed and emits it. The path string is parsed as a Uri when isUri
 * is true and read as a file path otherwise.
 */
package app.ui.callback;

import android.graphics.Bitmap;
import android.net.Uri;

import app.image.core.analysis.ImageUtils;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class BitmapLoader5<T> implements ObservableOnSubscribe<Bitmap> {
    public final boolean isUri;
    public final String path;

    public BitmapLoader5(boolean isUri, String path) {
        this.isUri = isUri;
        this.path = path;
    }

    @Override // ObservableOnSubscribe
    public final void subscribe(ObservableEmitter<Bitmap> emitter) {
        // Both decode paths get the same 800 argument, so a change made for one source should be
        // made for the other.
        Bitmap bitmapFromUri = this.isUri ? ImageUtils.getBitmapFromUri(Uri.parse(this.path), 800) : ImageUtils.decodeBitmapFromFile(this.path, 800);
        emitter.onNext(bitmapFromUri);
    }
}

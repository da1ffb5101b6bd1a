/*
 * Loads one bitmap when subscribed and emits it, reading path either as a content URI or as a file
 * path; both ImageUtils calls get 800 as their size argument.
 */
package app.ui.callback;

import android.graphics.Bitmap;
import android.net.Uri;

import app.image.core.analysis.ImageUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class BitmapLoader3<T> implements ObservableOnSubscribe<Bitmap> {
    /**
     * Chooses the loader in subscribe: true parses path as a Uri, false decodes it as a file.
     */
    public final boolean fromUri;
    public final String path;

    @Override
    public final void subscribe(ObservableEmitter<Bitmap> emitter) {
        emitter.onNext(this.fromUri ? ImageUtils.getBitmapFromUri(Uri.parse(this.path), 800) : ImageUtils.decodeBitmapFromFile(this.path, 800));
    }

    public BitmapLoader3(boolean fromUri, String path) {
        this.fromUri = fromUri;
        this.path = path;
    }
}

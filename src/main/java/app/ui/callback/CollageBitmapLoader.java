/*
 * Produces the bitmap for a new collage photo as an Observable source, using the activity's
 * maxSize as the decode limit. For URI input it reads the Uri in the shared Ref holder instead of
 * parsing path, so the caller must fill that holder before subscription. For file input it decodes
 * path.
 */
package app.ui.callback;

import android.graphics.Bitmap;
import android.net.Uri;

import com.syneno.photocollage.activity.CollagePhotoActivity;

import app.image.core.analysis.ImageUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class CollageBitmapLoader<T> implements ObservableOnSubscribe<Bitmap> {
    public final CollagePhotoActivity activity;
    public final boolean fromUri;
    public final String path;
    public final Ref.ObjectRef uriHolder;

    public CollageBitmapLoader(CollagePhotoActivity collagePhotoActivity, boolean fromUri, Ref.ObjectRef uriRef, String path) {
        this.activity = collagePhotoActivity;
        this.fromUri = fromUri;
        this.uriHolder = uriRef;
        this.path = path;
    }

    @Override
    public final void subscribe(ObservableEmitter<Bitmap> emitter) {
        Bitmap bitmap;
        if (emitter != null) {
            if (this.fromUri) {
                // The cast expects uriHolder.element to be a Uri, and the holder is read at
                // subscribe time, not at construction.
                bitmap = ImageUtils.getBitmapFromUri((Uri) this.uriHolder.element, this.activity.maxSize);
            } else {
                bitmap = ImageUtils.decodeBitmapFromFile(this.path, this.activity.maxSize);
            }
            if (bitmap != null) {
                emitter.onNext(bitmap);
            }
        } else {
            Intrinsics.checkNotNullParameter(emitter, "it");
            throw null;
        }
    }
}

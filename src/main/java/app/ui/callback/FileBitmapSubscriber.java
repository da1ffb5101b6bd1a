package app.ui.callback;

import android.graphics.Bitmap;

import app.photo.editor.core.image.ImageUtils;

/**
 * Emits the bitmap decoded from path.
 */
public final class FileBitmapSubscriber<T> implements e0.a.f_2<Bitmap> {
    public final String path;

    public FileBitmapSubscriber(String path) {
        this.path = path;
    }

    @Override
    public final void subscribe(e0.a.e<Bitmap> emitter) {
        if (emitter == null) {
            g0.n.c.h.b("it");
            throw null;
        }
        // On a decode exception nothing is emitted and the stack trace is only printed, so
        // subscribers see no value.
        try {
            ((e0.a.p.e.b.b.a) emitter).onNext(ImageUtils.decodeBitmapFromFile(this.path));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

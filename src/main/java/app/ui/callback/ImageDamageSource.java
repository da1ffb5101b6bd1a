package app.ui.callback;

import app.util.FileUtils;
import g0.n.c.Intrinsics;

/**
 * Emits whether the image at path is damaged, so the check can run off the UI thread.
 */
public final class ImageDamageSource<T> implements e0.a.f_2<Boolean> {
    public final String path;

    public ImageDamageSource(String str) {
        this.path = str;
    }

    @Override
    public final void subscribe(e0.a.e<Boolean> emitter) {
        if (emitter != null) {
            ((e0.a.p.e.b.b.a) emitter).onNext(Boolean.valueOf(FileUtils.INSTANCE.isDamagedImage(this.path)));
        } else {
            Intrinsics.b("it");
            throw null;
        }
    }
}

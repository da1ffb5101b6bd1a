package app.ui.callback;

import app.util.FileUtils;

/**
 * Emits whether the file at filePath is a damaged image, checked once per subscription.
 */
public final class DamagedImageChecker2<T> implements e0.a.f_2<Boolean> {
    public final String filePath;

    public DamagedImageChecker2(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public final void subscribe(e0.a.e<Boolean> emitter) {
        // A null emitter is rejected before any file access happens.
        if (emitter == null) {
            g0.n.c.h.b("it");
            throw null;
        }
        Boolean isDamagedImage = FileUtils.INSTANCE.isDamagedImage(this.filePath);
        ((e0.a.p.e.b.b.a) emitter).onNext(isDamagedImage);
    }
}

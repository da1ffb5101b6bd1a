package app.ui.callback;

import g0.n.c.Intrinsics;

/**
 * Emits a single true and never completes, for chains that only need a trigger.
 */
public final class ConstantTrueSource<T> implements e0.a.f_2<Boolean> {
    public static final ConstantTrueSource INSTANCE = new ConstantTrueSource();

    @Override
    public final void subscribe(e0.a.e<Boolean> emitter) {
        if (emitter != null) {
            ((e0.a.p.e.b.b.a) emitter).onNext(true);
        } else {
            Intrinsics.b("it");
            throw null;
        }
    }
}

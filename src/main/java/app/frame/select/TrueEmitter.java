package app.frame.select;

import com.syneno.photocollage.module.frame.FrameScrollLayout.FrameScrollLayoutCallback;

/**
 * Emits a single true to the subscriber and never completes; the callback passed in is ignored.
 */
public class TrueEmitter implements e0.a.f_2<Boolean> {
    public TrueEmitter(FrameScrollLayoutCallback frameScrollLayoutCallback) {
    }

    @Override
    public void subscribe(e0.a.e<Boolean> e) throws Exception {
        ((e0.a.p.e.b.b.a) e).onNext(true);
    }
}

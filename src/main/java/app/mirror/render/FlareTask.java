/*
 * Runs in the background to draw the flare bitmap at the given index onto the view's filtered
 * image. It emits true on success. An exception is printed and turned into false, so the consumer
 * alone decides whether to repaint.
 */
package app.mirror.render;

import android.graphics.Bitmap;

import com.syneno.photocollage.module.mirror.MirrorView;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class FlareTask implements ObservableOnSubscribe<Boolean> {
    public final MirrorView view;
    public final Bitmap bitmap;
    public final int index;

    public FlareTask(MirrorView mirrorView, Bitmap bitmap, int index) {
        this.view = mirrorView;
        this.bitmap = bitmap;
        this.index = index;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        try {
            MirrorView.drawFlareOnFilter(view, bitmap, index);
            emitter.onNext(true);
        } catch (Exception e) {
            emitter.onNext(false);
            e.printStackTrace();
        }

    }
}

/*
 * Consumes a flare job's result: it repaints on success and stores the index as pendingFlareIndex,
 * which the filter jobs read and reapply.
 */
package app.mirror.render;

import com.syneno.photocollage.module.mirror.MirrorView;
import io.reactivex.functions.Consumer;

public class FlareIndexConsumer implements Consumer<Boolean> {
    public final MirrorView view;
    public final int index;

    public FlareIndexConsumer(MirrorView mirrorView, int index) {
        this.view = mirrorView;
        this.index = index;
    }
    @Override
    public void accept(Boolean result) throws Exception {
        if (result) {
            view.postInvalidate();
        }
        view.pendingFlareIndex = index;
    }
}

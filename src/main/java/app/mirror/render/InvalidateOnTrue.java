/*
 * A shared consumer for Boolean render jobs that schedules a redraw only on success;
 * postInvalidate may be called from a non-UI thread.
 */
package app.mirror.render;

import com.syneno.photocollage.module.mirror.MirrorView;
import io.reactivex.functions.Consumer;

public class InvalidateOnTrue implements Consumer<Boolean> {
    public final MirrorView view;

    public InvalidateOnTrue(MirrorView mirrorView) {
        this.view = mirrorView;
    }

    @Override
    public void accept(Boolean result) throws Exception {
        if (result) {
            view.postInvalidate();
        }
    }
}

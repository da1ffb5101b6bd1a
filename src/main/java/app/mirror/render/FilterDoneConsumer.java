/*
 * Consumes the Boolean result of a filter job on a MirrorView: it notifies the listener, repaints
 * only on success, and records the chosen filter index whatever the outcome.
 */
package app.mirror.render;

import com.syneno.photocollage.module.mirror.MirrorView;
import io.reactivex.functions.Consumer;

public class FilterDoneConsumer implements Consumer<Boolean> {
    public final MirrorView view;
    public final int index;

    public FilterDoneConsumer(MirrorView mirrorView, int index) {
        this.view = mirrorView;
        this.index = index;
    }

    @Override
    public void accept(Boolean result) throws Exception {
        if (view.listener != null) {
            view.listener.onChangeFilterDone();
        }
        if (result) {
            view.postInvalidate();
        }
        // This is set even when result is false, so filterType follows the requested index and not
        // the applied one.
        view.filterType = index;
    }
}

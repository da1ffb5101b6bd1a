/*
 * Receives a mirror save result and reports it through the save callback. It then resets the view
 * to the given column and row and puts the given crop rectangle back on the current mode.
 */
package app.mirror.render;

import android.graphics.RectF;

import com.syneno.photocollage.module.mirror.MirrorView;
import io.reactivex.functions.Consumer;

public class ResetConsumer implements Consumer<MirrorSaveResult> {
    public final MirrorView view;
    public final MirrorSaveCallback callback;
    public final int column;
    public final int row;
    public final RectF rect;

    public ResetConsumer(MirrorView mirrorView, MirrorSaveCallback savecallback, int column, int row, RectF rect) {
        this.view = mirrorView;
        this.callback = savecallback;
        this.column = column;
        this.row = row;
        this.rect = rect;
    }

    @Override
    public void accept(MirrorSaveResult result) throws Exception {
        // The callback runs only when the view has a listener; without one the result is dropped
        // but the reset still runs.
        if (view.listener != null) {
            // A null result reports 508 and returns early, which skips the reset below.
            if (result == null) {
                callback.onSaveFail(508, "");
                return;
            } else if (result.code == 500) {
                callback.onSaveSuccess(result.message, result.success);
            } else {
                // Any code other than 500, such as 502, is reported as 501 with the original
                // message.
                callback.onSaveFail(501, result.message);
            }
        }
        view.updateByReset(column, row, false);
        LayoutInfo layout = view.modes[view.currentModeIndex];
        // The crop rectangle is restored and its integer copy rounded again so the two match.
        layout.cropRect.set(rect);
        layout.cropRect.round(layout.cropRoundedRect);
    }

}

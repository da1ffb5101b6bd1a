/*
 * Handles a click by showing a discard-confirmation dialog built with ConfirmDialogBuilder;
 * confirming finishes the FrameEditActivity, and no cancel action is set here.
 */
package app.ui.callback;

import android.view.View;

import app.dialog.ConfirmDialog.ConfirmDialogBuilder;
import app.dialog.ConfirmDialog.ConfirmListener;

import com.syneno.photocollage.activity.FrameEditActivity;

public final class DiscardDialogClickListener implements View.OnClickListener {
    public final FrameEditActivity activity;

    @Override
    public final void onClick(View view) {
        // Context and listener are assigned before buildDiscardDialog and show.
        ConfirmDialogBuilder builder = new ConfirmDialogBuilder();
        builder.context = this.activity;
        builder.listener = new ConfirmListener() {
            @Override
            public final void onConfirm() {
                // Confirming closes the editing screen outright.
                DiscardDialogClickListener.this.activity.finish();
            }
        };
        builder.buildDiscardDialog();
        builder.show();
    }

    public DiscardDialogClickListener(FrameEditActivity frameEditActivity) {
        this.activity = frameEditActivity;
    }
}

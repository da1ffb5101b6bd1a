package app.dialog;

import android.view.View;

/**
 * The Cancel click of WatermarkTextDialog: closes the dialog without applying the text.
 */
public final class FrameGridAdapter implements View.OnClickListener {
    public final WatermarkTextDialog owner;

    public FrameGridAdapter(WatermarkTextDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void onClick(View view) {
        // It only dismisses. Nothing entered in the dialog is read or passed on.
        owner.dismiss();
    }
}

/*
 * Done button handler for WatermarkTextDialog. It passes the current text of both inputs, empty
 * strings included, to WatermarkEditListener.onEdit, and it does not dismiss the dialog.
 */
package app.dialog;

import android.view.View;

public final class WatermarkDoneListener implements View.OnClickListener {
    public final WatermarkTextDialog owner;

    public WatermarkDoneListener(WatermarkTextDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void onClick(View view) {
        WatermarkTextDialog.WatermarkEditListener listener = owner.listener;
        if (listener != null) {
            listener.onEdit(owner.firstInput.getText().toString(), owner.secondInput.getText().toString());
        }
    }
}

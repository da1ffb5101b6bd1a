/*
 * Clears focus from both watermark inputs when their dialog is dismissed; it reads fields that
 * WatermarkTextDialog.onCreate fills, and it is registered there.
 */
package app.dialog;

import android.content.DialogInterface;

public class ClearFocusOnDismissListener implements DialogInterface.OnDismissListener{
    public final WatermarkTextDialog dialog;

    public ClearFocusOnDismissListener(WatermarkTextDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(final DialogInterface dialogInterface) {
        this.dialog.firstInput.clearFocus();
        dialog.secondInput.clearFocus();
    }
}

/*
 * Close button handler for NoPurchaseDialog that only dismisses it; unlike TryAgainClickListener
 * it never calls the dialog's listener.
 */
package app.dialog;

import android.view.View;

public final class CloseNoPurchaseListener implements View.OnClickListener {
    public final NoPurchaseDialog dialog;

    public CloseNoPurchaseListener(NoPurchaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}

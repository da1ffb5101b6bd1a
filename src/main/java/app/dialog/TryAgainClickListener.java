/*
 * Retry button handler for NoPurchaseDialog. It calls the dialog's TryAgainListener when one is
 * set, then dismisses the dialog either way.
 */
package app.dialog;

import android.view.View;

public final class TryAgainClickListener implements View.OnClickListener {
    public final NoPurchaseDialog dialog;

    public TryAgainClickListener(NoPurchaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        NoPurchaseDialog.TryAgainListener listener = this.dialog.listener;
        if (listener != null) {
            listener.onTryAgain();
        }
        this.dialog.dismiss();
    }
}

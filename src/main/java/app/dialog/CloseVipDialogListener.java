/*
 * Close button handler for PurchaseVipDialog; it dismisses the dialog without starting a purchase
 * or calling its PurchaseListener.
 */
package app.dialog;

import android.view.View;

public final class CloseVipDialogListener implements View.OnClickListener {
    public final PurchaseVipDialog owner;

    public CloseVipDialogListener(PurchaseVipDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void onClick(View view) {
        owner.dismiss();
    }
}

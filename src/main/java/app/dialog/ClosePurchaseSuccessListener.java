/*
 * Click handler that dismisses the PurchaseSuccessDialog it was built with; it holds no other
 * state and notifies nobody.
 */
package app.dialog;

import android.view.View;

public final class ClosePurchaseSuccessListener implements View.OnClickListener {
    public final PurchaseSuccessDialog dialog;

    public ClosePurchaseSuccessListener(PurchaseSuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}

/*
 * On a successful VIP purchase from the frame edit screen, shows a success dialog, keeps it in the
 * activity's tertiaryDialog field, and then notifies the wrapped done callback.
 */
package app.ui.callback;

import android.app.Dialog;

import com.syneno.photocollage.activity.FrameEditActivity;

import app.dialog.PurchaseSuccessDialog;
import app.dialog.PurchaseVipDialog;

public final class PurchaseSuccessListener implements PurchaseVipDialog.PurchaseListener {
    public final FrameEditActivity activity;
    public final PurchaseVipDialog.PurchaseDoneListener callback;

    public PurchaseSuccessListener(FrameEditActivity frameEditActivity, PurchaseVipDialog.PurchaseDoneListener purchaseDoneListener) {
        this.activity = frameEditActivity;
        this.callback = purchaseDoneListener;
    }

    @Override
    public void onPurchaseSuccess() {
        this.activity.tertiaryDialog = new PurchaseSuccessDialog(this.activity);
        Dialog dialog = this.activity.tertiaryDialog;
        if (dialog != null) {
            dialog.show();
        }
        // The callback runs right after show, without waiting for the dialog to close.
        this.callback.onPurchaseSuccessDone();
    }
}

/*
 * When a purchase succeeds, it puts a new PurchaseSuccessDialog in the AgePhotoActivity's
 * progressDialog field, shows it, and then tells the done listener.
 */
package app.ui.callback;

import android.app.Dialog;

import app.dialog.PurchaseSuccessDialog;
import app.dialog.PurchaseVipDialog.PurchaseDoneListener;
import app.dialog.PurchaseVipDialog.PurchaseListener;

import com.syneno.photocollage.activity.AgePhotoActivity;

public final class VipPurchaseListener implements PurchaseListener {
    public final AgePhotoActivity activity;
    public final PurchaseDoneListener listener;

    @Override
    public void onPurchaseSuccess() {
        // Replaces whatever dialog the field held before.
        this.activity.progressDialog = new PurchaseSuccessDialog(this.activity);
        Dialog dialog = this.activity.progressDialog;
        if (dialog != null) {
            dialog.show();
        }
        // Called after the dialog is shown, so the listener runs while the success dialog is on
        // screen.
        this.listener.onPurchaseSuccessDone();
    }

    public VipPurchaseListener(AgePhotoActivity ageAct, PurchaseDoneListener purchaseDoneListener) {
        this.activity = ageAct;
        this.listener = purchaseDoneListener;
    }
}

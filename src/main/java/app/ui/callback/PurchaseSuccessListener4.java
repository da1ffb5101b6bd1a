/*
 * Reacts to a completed VIP purchase on the collage screen. It creates and shows a success dialog
 * held on the activity, then notifies the supplied done listener.
 */
package app.ui.callback;

import android.app.Dialog;

import app.dialog.PurchaseSuccessDialog;
import app.dialog.PurchaseVipDialog;

import com.syneno.photocollage.activity.CollagePhotoActivity;

public final class PurchaseSuccessListener4 implements PurchaseVipDialog.PurchaseListener {

    @Override
    public void onPurchaseSuccess() {
        // The new dialog replaces any dialog reference the activity held before.
        this.activity.purchaseSuccessDialog = new PurchaseSuccessDialog(this.activity);
        Dialog dialog = this.activity.purchaseSuccessDialog;
        if (dialog != null) {
            dialog.show();
        }
        // The done listener is called after the dialog is shown and runs even if the dialog
        // reference is null.
        this.purchaseCallback.onPurchaseSuccessDone();
    }

    public PurchaseSuccessListener4(CollagePhotoActivity activity, PurchaseVipDialog.PurchaseDoneListener purchaseDoneListener) {
        this.activity = activity;
        this.purchaseCallback = purchaseDoneListener;
    }

    public final CollagePhotoActivity activity;
    public final PurchaseVipDialog.PurchaseDoneListener purchaseCallback;
}

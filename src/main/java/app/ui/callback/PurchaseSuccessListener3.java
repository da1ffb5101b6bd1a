/*
 * On a successful purchase from the VIP dialog, creates and shows a purchase success dialog on the
 * mirror photo screen, stores it on the activity, then tells the done listener.
 */
package app.ui.callback;

import android.app.Dialog;

import app.dialog.PurchaseSuccessDialog;
import app.dialog.PurchaseVipDialog;
import com.syneno.photocollage.activity.MirrorPhotoActivity;

public final class PurchaseSuccessListener3 implements PurchaseVipDialog.PurchaseListener {
    public final MirrorPhotoActivity activity;
    public final PurchaseVipDialog.PurchaseDoneListener doneListener;

    public PurchaseSuccessListener3(MirrorPhotoActivity mirrorPhotoActivity, PurchaseVipDialog.PurchaseDoneListener purchaseDoneListener) {
        this.activity = mirrorPhotoActivity;
        this.doneListener = purchaseDoneListener;
    }

    @Override
    public void onPurchaseSuccess() {
        // The dialog is kept in the activity's field so the activity holds a reference to it. The
        // done listener is called right after show returns, even if that field reads null.
        this.activity.purchaseSuccessDialog = new PurchaseSuccessDialog(this.activity);
        Dialog dialog = this.activity.purchaseSuccessDialog;
        if (dialog != null) {
            dialog.show();
        }
        this.doneListener.onPurchaseSuccessDone();
    }
}

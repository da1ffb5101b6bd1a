/*
 * After a successful purchase in the VIP dialog, shows a PurchaseSuccessDialog on the main
 * activity and then notifies the done listener passed in.
 */
package app.ui.callback;

import android.app.Dialog;

import com.syneno.photocollage.activity.MainActivity;

import app.dialog.PurchaseSuccessDialog;
import app.dialog.PurchaseVipDialog;

public final class PurchaseSuccessListener2 implements PurchaseVipDialog.PurchaseListener {
    public final MainActivity activity;
    public final PurchaseVipDialog.PurchaseDoneListener callback;

    @Override
    public void onPurchaseSuccess() {
        // Stored in activity.secondDialog, replacing any dialog held there before.
        activity.secondDialog = new PurchaseSuccessDialog(activity);
        Dialog dialog = activity.secondDialog;
        if (dialog != null) {
            dialog.show();
        }
        // The done listener is called after the dialog is shown, and whether or not a dialog was
        // shown.
        callback.onPurchaseSuccessDone();
    }

    public PurchaseSuccessListener2(MainActivity activity, PurchaseVipDialog.PurchaseDoneListener callback) {
        this.activity = activity;
        this.callback = callback;
    }
}

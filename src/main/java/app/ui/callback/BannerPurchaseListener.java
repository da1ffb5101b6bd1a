/*
 * Handles a completed purchase from the VIP dialog by showing a success dialog on the banner
 * screen. It then passes the event on to the wrapped done-listener so the caller can update its
 * own state.
 */
package app.ui.callback;

import android.app.Dialog;

import app.dialog.PurchaseSuccessDialog;
import app.dialog.PurchaseVipDialog;
import com.syneno.photocollage.activity.BannerActivity;

public final class BannerPurchaseListener implements PurchaseVipDialog.PurchaseListener {
    public final BannerActivity activity;
    public final PurchaseVipDialog.PurchaseDoneListener listener;

    public BannerPurchaseListener(BannerActivity bannerActivity, PurchaseVipDialog.PurchaseDoneListener purchaseDoneListener) {
        this.activity = bannerActivity;
        this.listener = purchaseDoneListener;
    }

    @Override // app.dialog.PurchaseVipDialog.PurchaseListener
    public void onPurchaseSuccess() {
        // The dialog is stored in the activity's extraDialog field before it is shown, so the
        // activity keeps a handle to it. The done-listener runs right after show() returns, not
        // after the dialog is closed.
        this.activity.extraDialog = new PurchaseSuccessDialog(this.activity);
        Dialog extraDialog = this.activity.extraDialog;
        if (extraDialog != null) {
            extraDialog.show();
        }
        this.listener.onPurchaseSuccessDone();
    }
}

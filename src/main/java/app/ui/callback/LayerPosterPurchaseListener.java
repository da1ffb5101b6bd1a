/*
 * Reacts to a successful VIP purchase in the layer poster editor. It builds a
 * PurchaseSuccessDialog, stores it in the activity's purchaseSuccessDialog field and shows it,
 * then notifies the PurchaseDoneListener it was given.
 */
package app.ui.callback;

import android.app.Dialog;

import app.dialog.PurchaseSuccessDialog;
import app.dialog.PurchaseVipDialog;

import com.syneno.photocollage.activity.LayerPosterEditActivity;

public final class LayerPosterPurchaseListener implements PurchaseVipDialog.PurchaseListener {
    public final LayerPosterEditActivity activity;
    public final PurchaseVipDialog.PurchaseDoneListener purchaseCallback;

    @Override
    public void onPurchaseSuccess() {
        this.activity.purchaseSuccessDialog = new PurchaseSuccessDialog(this.activity);
        Dialog dialog = this.activity.purchaseSuccessDialog;
        if (dialog != null) {
            dialog.show();
        }
        // The done listener is told only after the success dialog has been shown.
        this.purchaseCallback.onPurchaseSuccessDone();
    }

    public LayerPosterPurchaseListener(LayerPosterEditActivity layerPosterEditActivity, PurchaseVipDialog.PurchaseDoneListener purchaseDoneListener) {
        this.activity = layerPosterEditActivity;
        this.purchaseCallback = purchaseDoneListener;
    }
}

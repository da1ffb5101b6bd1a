/*
 * Receives the purchase dialog's success callback and does nothing with it.
 */
package com.syneno.photocollage.activity;

import app.dialog.PurchaseVipDialog;

public final class PurchaseSuccessListener implements PurchaseVipDialog.PurchaseDoneListener {
    public PurchaseSuccessListener() {
    }

    @Override
    public void onPurchaseSuccessDone() {

    }
}

/*
 * Starts the purchase for the plan selected in PurchaseVipDialog. It scans the SKU details the
 * dialog has collected so far for the first entry whose SKU equals selectedSku, and passes that
 * entry to the dialog's PurchaseManager.
 */
package app.dialog;

import android.view.View;

import com.android.billingclient.api.SkuDetails;

import java.util.Iterator;

import billing.PurchaseManager;

public final class PurchaseClickListener implements View.OnClickListener {
    public final PurchaseVipDialog owner;

    public PurchaseClickListener(PurchaseVipDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void onClick(View view) {
        PurchaseVipDialog instance = owner;
        try {
            Iterator<SkuDetails> it = instance.skuDetailsList.iterator();
            SkuDetails skuDetails;
            // Find the details of the selected plan; nothing to buy if they were not queried
            do {
                if (!it.hasNext()) {
                    return;
                }
                skuDetails = it.next();
            } while (!skuDetails.getSku().equals(instance.selectedSku));
            // billingManager stays null if its construction in onCreate threw; the click then does
            // nothing.
            PurchaseManager purchaseManager = instance.billingManager;
            if (purchaseManager != null) {
                purchaseManager.purchaseFlow(skuDetails);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

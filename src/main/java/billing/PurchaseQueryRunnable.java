/*
 * Collects the purchases the user owns: in-app items first, then subscriptions when the device
 * supports them. Both are merged into one list and passed to `onQueryPurchase` together with both
 * response codes and a flag telling whether subscriptions were queried. It runs synchronously on
 * the calling thread and is started by `SetupFinishedListener` after setup succeeds.
 */
package billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

public class PurchaseQueryRunnable implements Runnable {
    public final PurchaseManager manager;

    public PurchaseQueryRunnable(PurchaseManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        Purchase.PurchasesResult inResult = manager.billingClient.queryPurchases("inapp");
        List<Purchase> purchases = null;
        // `purchases` stays null unless some query yields a list, so the listener can receive null
        // rather than an empty list.
        if (inResult != null && null != inResult.getPurchasesList()) {
            purchases = new ArrayList<>();
            purchases.addAll(inResult.getPurchasesList());
        }

        int billingResult = inResult.getBillingResult().getResponseCode();
        // When subscriptions are unsupported, these stay 0 and false; the listener must check the
        // flag before reading `subResultCode`.
        int subResultCode = 0;
        boolean flag = false;

        BillingResult billingResult2 = manager.billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS);
        if (billingResult2.getResponseCode() == 0) {

            Purchase.PurchasesResult subsResult = manager.billingClient.queryPurchases("subs");
            subResultCode = subsResult.getBillingResult().getResponseCode();
            // Subscriptions are merged only on response 0, while `flag` becomes true whenever the
            // feature is supported, whatever the subscription query returned.
            if (subResultCode == 0) {
                if (subsResult.getPurchasesList() != null) {
                    if (purchases == null) {
                        purchases = new ArrayList<>();
                    }

                    purchases.addAll(subsResult.getPurchasesList());
                }
            }

            flag = true;
        }

        if (null != manager.listener) {
            manager.listener.onQueryPurchase(billingResult, subResultCode, flag, purchases);
        }

    }
}

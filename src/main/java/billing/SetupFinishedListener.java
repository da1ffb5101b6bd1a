/*
 * Handles the first connection started by `PurchaseManager`'s constructor. On response 0 it marks
 * the manager connected and, according to the two constructor flags, runs a product-details query
 * and then an owned-purchases query. A failed setup is ignored here with no listener callback, and
 * a later disconnect clears the `connected` flag.
 */
package billing;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

public class SetupFinishedListener implements BillingClientStateListener {

    public final boolean querySkusOnConnect;
    public final boolean queryPurchasesOnConnect;
    public final PurchaseManager manager;

    public SetupFinishedListener(PurchaseManager manager, boolean doSkuQuery, boolean doPurchaseQuery) {
        this.manager = manager;
        this.querySkusOnConnect = doSkuQuery;
        this.queryPurchasesOnConnect = doPurchaseQuery;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == 0) {
            manager.connected = true;

            if (querySkusOnConnect) {
                SkuDetailsRunnable skuQueryTask = new SkuDetailsRunnable(manager);
                // Fixed to true, so the details query always runs directly inside this callback.
                boolean proceedImmediately = true;

                if (proceedImmediately) {
                    skuQueryTask.run();
                } else {
                    manager.runWhenConnected(skuQueryTask);
                }
            }

            if (queryPurchasesOnConnect) {
                PurchaseQueryRunnable purchaseQueryTask = new PurchaseQueryRunnable(manager);
                // `connected` was set true above, so this normally runs the purchase query
                // directly.
                if (manager.connected) {
                    purchaseQueryTask.run();
                } else {
                    manager.runWhenConnected(purchaseQueryTask);
                }
            }

        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        manager.connected = false;
    }
}

/*
 * Connection callback that marks the manager connected and runs a given action once setup
 * succeeds. A failed setup is reported through `onPurchaseRetryError` rather than
 * `onConnectError`. A lost service connection clears the manager's `connected` flag, so
 * `runWhenConnected` and `purchaseFlow` reconnect before their next use.
 */
package billing;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

public class RetryConnectionListener implements BillingClientStateListener {

    public final PurchaseManager manager;
    public final Runnable successAction;

    public RetryConnectionListener(PurchaseManager manager, Runnable runnable) {
        this.manager = manager;
        this.successAction = runnable;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        int responseCode = billingResult.getResponseCode();
        if (responseCode == 0) {
            manager.connected = true;
            // `successAction` is called without a null check, so callers must pass an action.
            successAction.run();
        } else if (null != manager.listener) {
            manager.listener.onPurchaseRetryError(responseCode, billingResult.getDebugMessage());
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        manager.connected = false;
    }
}

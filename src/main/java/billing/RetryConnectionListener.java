package billing;

import f.b.a.a.g;

public class RetryConnectionListener implements f.b.a.a.e {

    public final PurchaseManager manager;
    public final Runnable successAction;

    public RetryConnectionListener(PurchaseManager manager, Runnable runnable) {
        this.manager = manager;
        this.successAction = runnable;
    }

    @Override
    public void onBillingSetupFinished(g billingResult) {
        int responseCode = billingResult.a;
        if (responseCode == 0) {
            manager.connected = true;
            successAction.run();
        } else if (null != manager.listener) {
            manager.listener.onPurchaseRetryError(responseCode, billingResult.b);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        manager.connected = false;
    }
}

/*
 * Requests subscription details for every id in `manager.skus` and forwards the response code,
 * debug message and details list unchanged to `onSkuDetailQueryResponse`. The request is
 * asynchronous, so `run` returns before the listener is called. No filtering or null check is
 * applied to the list, so the listener sees exactly what the library returns.
 */
package billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

public class SkuDetailsRunnable implements Runnable {
    public final PurchaseManager manager;

    public SkuDetailsRunnable(PurchaseManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // The ids are copied when `run` is called, so later changes to `manager.skus` do not alter
        // a request already sent.
        List<String> skuList = new ArrayList<>(manager.skus);

        BillingClient billingClient = manager.billingClient;
        SkuDetailsParams.Builder skuDetailsParams = SkuDetailsParams.newBuilder();
        skuDetailsParams.setType("subs");
        skuDetailsParams.setSkusList(skuList);
        billingClient.querySkuDetailsAsync(skuDetailsParams.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                if (null != manager.listener) {
                    manager.listener.onSkuDetailQueryResponse(billingResult.getResponseCode(), billingResult.getDebugMessage(), skuDetailsList);
                }

            }
        });
    }
}

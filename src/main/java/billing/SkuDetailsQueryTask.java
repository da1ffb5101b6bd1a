/*
 * Fetches subscription details for all of the manager's product ids, then starts checkout for the
 * one whose id equals the `sku` given at construction. The query is asynchronous. When the
 * response contains a match, `purchaseFlow` is called from the response callback; otherwise
 * `onPurchaseRetryError` receives the query's response code and message. Only the first matching
 * entry is used.
 */
package billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

public class SkuDetailsQueryTask implements Runnable {
    public final PurchaseManager manager;
    public final String sku;

    public SkuDetailsQueryTask(PurchaseManager manager, String sku) {
        this.manager = manager;
        this.sku = sku;
    }

    @Override
    public void run() {
        List<String> skuListList = this.manager.skus;
        // The manager's ids are copied into a new list before being handed to the params builder.
        ArrayList<String> skuList = new ArrayList<>(skuListList);
        BillingClient billingClient = this.manager.billingClient;
        SkuDetailsParams.Builder skuDetailsParams = SkuDetailsParams.newBuilder();
        skuDetailsParams.setType("subs");
        skuDetailsParams.setSkusList(skuList);
        billingClient.querySkuDetailsAsync(skuDetailsParams.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {

                boolean find = false;
                if (list != null) {
                    for (SkuDetails sk : list) {
                        // For example, with `sku` "a" and details returned for "b" then "a", the
                        // loop skips "b", launches checkout with the details of "a" and stops.
                        if (SkuDetailsQueryTask.this.sku.equals(sk.getSku())) {
                            SkuDetailsQueryTask.this.manager.purchaseFlow(sk);
                            find = true;
                            break;
                        }
                    }
                }

                // Also reached when the query succeeded but the id was absent from the answer; the
                // retry error then carries response code 0.
                if (!find && SkuDetailsQueryTask.this.manager.listener != null) {
                    manager.listener.onPurchaseRetryError(billingResult.getResponseCode(), billingResult.getDebugMessage());
                }


            }
        });
    }
}

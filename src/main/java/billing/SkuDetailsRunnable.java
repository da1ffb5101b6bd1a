package billing;

import com.android.billingclient.api.SkuDetails;

import f.b.a.a.g;
import f.b.a.a.i;
import f.b.a.a.j;

import java.util.ArrayList;
import java.util.List;

public class SkuDetailsRunnable implements Runnable {
    public final PurchaseManager manager;

    public SkuDetailsRunnable(PurchaseManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        List<String> skuList = new ArrayList<>(manager.skus);

        f.b.a.a.c billingClient = manager.billingClient;
        i skuDetailsParams = new i();
        skuDetailsParams.a = "subs";
        skuDetailsParams.b = skuList;
        billingClient.querySkuDetailsAsync(skuDetailsParams, new j() {
            @Override
            public void onSkuDetailsResponse(g billingResult, List<SkuDetails> skuDetailsList) {
                if (null != manager.listener) {
                    manager.listener.onSkuDetailQueryResponse(billingResult.a, billingResult.b, skuDetailsList);
                }

            }
        });
    }
}

package billing;

import com.android.billingclient.api.SkuDetails;

import f.b.a.a.g;
import f.b.a.a.i;
import f.b.a.a.j;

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
        ArrayList<String> skuList = new ArrayList<>(skuListList);
        f.b.a.a.c billingClient = this.manager.billingClient;
        i skuDetailsParams = new i();
        skuDetailsParams.a = "subs";
        skuDetailsParams.b = skuList;
        billingClient.querySkuDetailsAsync(skuDetailsParams, new j() {
            @Override
            public void onSkuDetailsResponse(g billingResult, List<SkuDetails> list) {

                boolean find = false;
                if (list != null) {
                    for (SkuDetails sk : list) {
                        if (SkuDetailsQueryTask.this.sku.equals(sk.getSku())) {
                            SkuDetailsQueryTask.this.manager.purchaseFlow(sk);
                            find = true;
                            break;
                        }
                    }
                }

                if (!find && SkuDetailsQueryTask.this.manager.listener != null) {
                    manager.listener.onPurchaseRetryError(billingResult.a, billingResult.b);
                }


            }
        });
    }
}

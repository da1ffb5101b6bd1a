package billing;

import com.android.billingclient.api.Purchase;

import f.b.a.a.g;
import f.b.a.a.o;

import java.util.ArrayList;
import java.util.List;

public class PurchaseQueryRunnable implements Runnable {
    public final PurchaseManager manager;

    public PurchaseQueryRunnable(PurchaseManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        Purchase.a inResult = manager.billingClient.queryPurchases("inapp");
        List<Purchase> purchases = null;
        if (inResult != null && null != inResult.a) {
            purchases = new ArrayList<>();
            purchases.addAll(inResult.a);
        }

        int billingResult = inResult.b.a;
        int subResultCode = 0;
        boolean flag = false;

        f.b.a.a.d billingClient = (f.b.a.a.d) manager.billingClient;
        g billingResult2 = !billingClient.isReady() ? o.l : (billingClient.h ? o.k : o.h);
        if (billingResult2.a == 0) {

            Purchase.a subsResult = manager.billingClient.queryPurchases("subs");
            subResultCode = subsResult.b.a;
            if (subResultCode == 0) {
                if (subsResult.a != null) {
                    if (purchases == null) {
                        purchases = new ArrayList<>();
                    }

                    purchases.addAll(subsResult.a);
                }
            }

            flag = true;
        }

        if (null != manager.listener) {
            manager.listener.onQueryPurchase(billingResult, subResultCode, flag, purchases);
        }

    }
}

// Stand-in for Google Play Billing (com.android.billingclient:billing 4.0), which no registry here serves.
// Only the members the app calls (billing/*, BillingVipActivity). It answers as Play does for a user who has paid
// nothing: connecting succeeds, SKU details come back for the SKUs asked for, there are no purchases, and a purchase
// flow ends as cancelled by the user. Only a test's own call to addPurchase puts a purchase on the device.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int DEVELOPER_ERROR = 5;
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface FeatureType {
        String SUBSCRIPTIONS = "subscriptions";
    }

    private static final String STORE = "billing_stand_in_purchases";

    private final Context context;
    private final PurchasesUpdatedListener listener;
    // Callbacks reach the app on the main thread after the call returns, as Play's do.
    private final Handler handler = new Handler(Looper.getMainLooper());

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Builds even without a listener or enablePendingPurchases. Play Billing's build throws in
         * both cases.
         */
        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        handler.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    /**
     * Every feature reports OK here, whatever is asked. Play answers per feature and device.
     */
    public BillingResult isFeatureSupported(String feature) {
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        try {
            for (String sku : params.skusList) {
                // Every SKU gets the same price, $1.99, where Play returns each product's own.
                details.add(new SkuDetails(new JSONObject().put("productId", sku).put("type", params.skuType)
                        .put("price", "$1.99").toString()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        handler.post(() -> responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), details));
    }

    /** No purchase screen exists here: the flow starts, then ends as if the user backed out of it. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        handler.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "User canceled"), null));
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> purchases = new ArrayList<>();
        try {
            JSONArray stored = stored(context, skuType);
            for (int i = 0; i < stored.length(); i++) {
                purchases.add(new Purchase(stored.getString(i), ""));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.OK, ""), purchases);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        int code = BillingResponseCode.DEVELOPER_ERROR;
        try {
            for (String skuType : new String[]{SkuType.INAPP, SkuType.SUBS}) {
                JSONArray stored = stored(context, skuType);
                for (int i = 0; i < stored.length(); i++) {
                    if (new Purchase(stored.getString(i), "").getPurchaseToken().equals(params.purchaseToken)) {
                        stored.put(i, new JSONObject(stored.getString(i)).put("acknowledged", true).toString());
                        store(context, skuType, stored);
                        code = BillingResponseCode.OK;
                    }
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        BillingResult result = new BillingResult(code, code == BillingResponseCode.OK ? "" : "Unknown purchase token.");
        handler.post(() -> responseListener.onAcknowledgePurchaseResponse(result));
    }

    /**
     * Stand-in only, not a Play Billing member: puts a purchase of the given type ("inapp" or "subs") on this
     * device, as if the user had bought it. Only tests call it.
     */
    public static void addPurchase(Context context, String skuType, Purchase purchase) {
        store(context, skuType, stored(context, skuType).put(purchase.getOriginalJson()));
    }

    private static JSONArray stored(Context context, String skuType) {
        try {
            return new JSONArray(prefs(context).getString(skuType, "[]"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void store(Context context, String skuType, JSONArray purchases) {
        prefs(context).edit().putString(skuType, purchases.toString()).commit();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }
}

// Stand-in for Google Play Billing (com.android.billingclient:billing 4.0), which no registry here serves.
// Only the members the app calls (billing/*, BillingVipActivity); how the stand-in answers: see BillingClient.
package com.android.billingclient.api;

public final class BillingFlowParams {
    SkuDetails skuDetails;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setSkuDetails(SkuDetails skuDetails) {
            params.skuDetails = skuDetails;
            return this;
        }

        public BillingFlowParams build() {
            return params;
        }
    }
}

// Stand-in for Google Play Billing (com.android.billingclient:billing 4.0), which no registry here serves.
// Only the members the app calls (billing/*, BillingVipActivity); how the stand-in answers: see BillingClient.
package com.android.billingclient.api;

public final class AcknowledgePurchaseParams {
    String purchaseToken;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final AcknowledgePurchaseParams params = new AcknowledgePurchaseParams();

        public Builder setPurchaseToken(String purchaseToken) {
            params.purchaseToken = purchaseToken;
            return this;
        }

        /**
         * A missing token passes here, whereas Play Billing's build throws.
         */
        public AcknowledgePurchaseParams build() {
            return params;
        }
    }
}

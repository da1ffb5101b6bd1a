// Stand-in for Google Play Billing (com.android.billingclient:billing 4.0), which no registry here serves.
// Only the members the app calls (billing/*, BillingVipActivity); how the stand-in answers: see BillingClient.
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}

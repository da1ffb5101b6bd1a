/*
 * Wraps a Play Billing `BillingClient` for the hosting activity. The constructor builds the client
 * with itself as purchase listener, fills a fixed list of subscription product ids and starts a
 * connection, and its `SetupFinishedListener` may then query product details and owned purchases.
 * `purchaseFlow` launches checkout for a `SkuDetails`, going through `runWhenConnected` when the
 * `connected` flag is false. Completed purchases arrive in `onPurchasesUpdated`; each one is
 * acknowledged by `handlePurchase`, and outcomes are reported through `PurchaseListener`. The
 * `connected` flag is shared with the listener classes in this package, which set it on setup
 * success and clear it on disconnect.
 */
package billing;

import android.text.TextUtils;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;

import app.ui.callback.BaseLocaleActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PurchaseManager implements PurchasesUpdatedListener {

    /**
     * Activity used to build the client and passed as the host to `launchBillingFlow`.
     */
    public BaseLocaleActivity context;
    /**
     * Set true by setup callbacks that get response 0 and set false on disconnect; `purchaseFlow`
     * and `runWhenConnected` read it to decide whether to connect first.
     */
    public boolean connected;

    public BillingClient billingClient;
    /**
     * Product ids sent, as a copy, in every details query made by the runnables in this package.
     */
    public List<String> skus = new ArrayList<>();
    /**
     * May be null; every callback site checks it before calling.
     */
    public PurchaseListener listener;

    public PurchaseManager(BaseLocaleActivity context, PurchaseListener listener, boolean doSkuQuery, boolean doPurchaseQuery) {
        this.context = context;
        this.listener = listener;

        // The fields are already assigned when this throws, but no client is built and no
        // connection is started.
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        } else {
            // `setListener(this)` routes every purchase result of this client to
            // `onPurchasesUpdated`.
            this.billingClient = BillingClient.newBuilder(context).enablePendingPurchases().setListener(this).build();

            this.skus.add("photocollage_monthly");
            this.skus.add("photocollage_1_year");
            this.skus.add("photocollage_vip_1year_no_trail");
            // A new object has `connected` false and the client was just built, so this branch
            // always starts the first connection.
            if (!this.connected && this.billingClient != null) {
                BillingClient client = this.billingClient;
                client.startConnection(new SetupFinishedListener(this, doSkuQuery, doPurchaseQuery));
            }
        }
    }

    /**
     * Launches the billing screen for one product. `onPurchaseResponse` gets the outcome of the
     * launch, not of the purchase, which later arrives in `onPurchasesUpdated`. Any exception
     * thrown while building or launching is reported as `onPurchaseError` with code 801.
     */
    public void purchaseFlow(final SkuDetails skuDetails) {
        final Runnable temp = new Runnable() {
            @Override
            public void run() {
                try {
                    BillingFlowParams.Builder flowParamsBuilder = BillingFlowParams.newBuilder();
                    SkuDetails skuDetails1 = skuDetails;
                    flowParamsBuilder.setSkuDetails(skuDetails1);
                    BillingFlowParams flowParams = flowParamsBuilder.build();
                    BillingResult launchBillingFlowResult = billingClient.launchBillingFlow(context, flowParams);
                    if (null != listener) {
                        listener.onPurchaseResponse(launchBillingFlowResult.getResponseCode(), launchBillingFlowResult.getDebugMessage());
                    }
                } catch (Exception ex) {
                    if (null != listener) {
                        listener.onPurchaseError(801, ex.getMessage());
                    }
                    ex.printStackTrace();
                }
            }
        };

        // When not connected, `runWhenConnected` opens a connection first and performs the launch
        // only if setup returns 0.
        if (connected) {
            temp.run();
        } else {
            runWhenConnected(temp);
        }
    }

    /**
     * Runs `action` at once when connected. Otherwise it starts a new connection and runs the
     * action from the setup callback only on response 0. A null client gives
     * `onConnectError(901)`, and a failed setup gives `onConnectError` with the library's code.
     * The action is not kept, so after a failed setup it never runs.
     */
    public final void runWhenConnected(Runnable action) {
        if (connected) {
            action.run();
        } else {
            if (billingClient == null) {
                if (listener != null) {
                    listener.onConnectError(901, "Client null");
                }
            } else {
                billingClient.startConnection(new BillingClientStateListener() {
                    @Override
                    public void onBillingSetupFinished(BillingResult billingResult) {
                        int code = billingResult.getResponseCode();
                        // 0 is the library's OK response code.
                        if (code == 0) {
                            connected = true;
                            if (action != null) {
                                action.run();
                            }

                        } else if (listener != null) {
                            listener.onConnectError(code, billingResult.getDebugMessage());
                        }

                    }

                    @Override
                    public void onBillingServiceDisconnected() {
                        connected = false;
                    }
                });
            }
        }
    }

    /**
     * Response 0 acknowledges every purchase in list order, but `onPurchaseSuccess` receives only
     * the last one; a null or empty list produces no callback. Code 1, user cancelled, becomes
     * `onPurchaseError(1)`. A null result becomes code 802, and any other code becomes 800 with a
     * text such as "7,Owned" for response 7 with message "Owned".
     */
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        if (billingResult == null) {
            if (listener != null) {
                listener.onPurchaseError(802, "Result null");
            }
        } else {
            int code = billingResult.getResponseCode();
            if (code == 0) {
                boolean find = false;
                Purchase last = null;
                if (list != null) {
                    Iterator<Purchase> iterator = list.iterator();

                    while (iterator.hasNext()) {
                        Purchase purchase = iterator.next();
                        handlePurchase(purchase);
                        last = purchase;
                        find = true;
                    }

                    // `find` is true only if the loop ran at least once, which also guarantees
                    // `last` is non-null.
                    if (find && listener != null) {
                        listener.onPurchaseSuccess(last);
                    }

                }
            } else if (code == 1) {
                if (listener != null) {
                    listener.onPurchaseError(1, "User Cancel");
                }
            } else if (listener != null) {
                code = billingResult.getResponseCode();
                String error = code + "," + billingResult.getDebugMessage();
                listener.onPurchaseError(800, error);
            }

        }
    }

    /**
     * Acknowledges only purchases not yet acknowledged; null and already acknowledged purchases
     * are ignored. The acknowledgement is asynchronous and only failures are reported, through
     * `onAcknowledgeError`. An empty or null token throws, which propagates out of
     * `onPurchasesUpdated` and stops the remaining purchases of that list.
     */
    public void handlePurchase(Purchase purchase) {
        if (purchase != null) {
            if (!purchase.isAcknowledged()) {
                String purchaseToken = null;
                String tokenValue = purchase.getPurchaseToken();
                if (!TextUtils.isEmpty(tokenValue)) {
                    purchaseToken = tokenValue;
                }
                if (purchaseToken != null) {
                    AcknowledgePurchaseParams acknowledgeParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();
                    AcknowledgePurchaseResponseListener acknowledgeListener = new AcknowledgePurchaseResponseListener() {
                        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                            int code = billingResult.getResponseCode();
                            if (code != 0 && listener != null) {
                                listener.onAcknowledgeError(code, billingResult.getDebugMessage());
                            }

                        }
                    };
                    this.billingClient.acknowledgePurchase(acknowledgeParams, acknowledgeListener);
                } else {
                    throw new IllegalArgumentException("Purchase token must be set");
                }

            }
        }
    }

    /**
     * Callbacks for every billing outcome. The int argument is either a library response code or
     * one of the local codes 800, 801, 802 and 901 chosen in this class.
     */
    public interface PurchaseListener {
        void onAcknowledgeError(int i, String str);

        void onConnectError(int i, String str);

        void onPurchaseError(int i, String str);

        void onPurchaseResponse(int i, String str);

        void onPurchaseRetryError(int i, String str);

        void onPurchaseSuccess(Purchase purchase);

        void onQueryPurchase(int i, int i2, boolean z, List<Purchase> list);

        void onSkuDetailQueryResponse(int i, String str, List<SkuDetails> list);
    }
}

package billing;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import app.ui.callback.BaseLocaleActivity;
import f.b.a.a.g;
import f.b.a.a.h;
import f.b.a.a.o;
import f.b.a.a.s;
import f.b.a.a.t;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class PurchaseManager implements h {

    public BaseLocaleActivity context;
    public boolean connected;

    public f.b.a.a.c billingClient;
    public List<String> skus = new ArrayList<>();
    public PurchaseListener listener;

    public PurchaseManager(BaseLocaleActivity context, PurchaseListener listener, boolean doSkuQuery, boolean doPurchaseQuery) {
        this.context = context;
        this.listener = listener;

        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        } else {
            this.billingClient = new f.b.a.a.d(null, true, context, this);

            this.skus.add("photocollage_monthly");
            this.skus.add("photocollage_1_year");
            this.skus.add("photocollage_vip_1year_no_trail");
            if (!this.connected && this.billingClient != null) {
                f.b.a.a.c client = this.billingClient;
                client.startConnection(new SetupFinishedListener(this, doSkuQuery, doPurchaseQuery));
            }
        }
    }

    public void purchaseFlow(final SkuDetails skuDetails) {
        final Runnable temp = new Runnable() {
            @Override
            public void run() {
                try {
                    f.b.a.a.f_2.a flowParamsBuilder = new f.b.a.a.f_2.a();
                    SkuDetails skuDetails1 = skuDetails;
                    ArrayList<SkuDetails> skuDetailsParamsList = new ArrayList<>();
                    skuDetailsParamsList.add(skuDetails1);
                    flowParamsBuilder.a = skuDetailsParamsList;
                    f.b.a.a.f_2 flowParams = flowParamsBuilder.build();
                    g launchBillingFlowResult = billingClient.launchBillingFlow(context, flowParams);
                    if (null != listener) {
                        listener.onPurchaseResponse(launchBillingFlowResult.a, launchBillingFlowResult.b);
                    }
                } catch (Exception ex) {
                    if (null != listener) {
                        listener.onPurchaseError(801, ex.getMessage());
                    }
                    ex.printStackTrace();
                }
            }
        };

        if (connected) {
            temp.run();
        } else {
            runWhenConnected(temp);
        }
    }

    public final void runWhenConnected(Runnable action) {
        if (connected) {
            action.run();
        } else {
            if (billingClient == null) {
                if (listener != null) {
                    listener.onConnectError(901, "Client null");
                }
            } else {
                billingClient.startConnection(new f.b.a.a.e() {
                    @Override
                    public void onBillingSetupFinished(g billingResult) {
                        int code = billingResult.a;
                        if (code == 0) {
                            connected = true;
                            if (action != null) {
                                action.run();
                            }

                        } else if (listener != null) {
                            listener.onConnectError(code, billingResult.b);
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

    public void onPurchasesUpdated(g billingResult, List<Purchase> list) {
        if (billingResult == null) {
            if (listener != null) {
                listener.onPurchaseError(802, "Result null");
            }
        } else {
            int code = billingResult.a;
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

                    if (find && listener != null) {
                        listener.onPurchaseSuccess(last);
                    }

                }
            } else if (code == 1) {
                if (listener != null) {
                    listener.onPurchaseError(1, "User Cancel");
                }
            } else if (listener != null) {
                code = billingResult.a;
                String error = code + "," + billingResult.b;
                listener.onPurchaseError(800, error);
            }

        }
    }

    public void handlePurchase(Purchase purchase) {
        if (purchase != null) {
            if (!purchase.c.optBoolean("acknowledged", true)) {
                String purchaseToken = null;
                JSONObject originalJson = purchase.c;
                String tokenValue = originalJson.optString("token", originalJson.optString("purchaseToken"));
                if (!TextUtils.isEmpty(tokenValue)) {
                    purchaseToken = tokenValue;
                }
                if (purchaseToken != null) {
                    f.b.a.a.a acknowledgeParams = new f.b.a.a.a();
                    acknowledgeParams.a = purchaseToken;
                    f.b.a.a.b acknowledgeListener = new f.b.a.a.b() {
                        public void onAcknowledgePurchaseResponse(g billingResult) {
                            int code = billingResult.a;
                            if (code != 0 && listener != null) {
                                listener.onAcknowledgeError(code, billingResult.b);
                            }

                        }
                    };
                    // acknowledge the purchase directly on the client implementation
                    f.b.a.a.d client = (f.b.a.a.d) this.billingClient;
                    if (!client.isReady()) {
                        acknowledgeListener.onAcknowledgePurchaseResponse(o.l);
                    } else if (TextUtils.isEmpty(acknowledgeParams.a)) {
                        f.d.a.a.a.a.a.zzk("BillingClient", "Please provide a valid purchase token.");
                        acknowledgeListener.onAcknowledgePurchaseResponse(o.i);
                    } else if (!client.m) {
                        acknowledgeListener.onAcknowledgePurchaseResponse(o.b);
                    } else if (client.d(new t(client, acknowledgeParams, acknowledgeListener), 30000L, new s(acknowledgeListener), client.a()) == null) {
                        acknowledgeListener.onAcknowledgePurchaseResponse(client.c());
                    }
                } else {
                    throw new IllegalArgumentException("Purchase token must be set");
                }

            }
        }
    }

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

/*
 * Tests PurchaseManager against a billing client that a test can seed with purchases. With nothing
 * seeded, no subscription is reported and there are no errors. A seeded monthly subscription is
 * first reported unacknowledged; handlePurchase then acknowledges it, so a second query sees it
 * acknowledged. A purchase flow for the first of three SKU details ends with a user-cancel error
 * and no paid report.
 */
package billing;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.ui.callback.BaseLocaleActivity;

/** PurchaseManager on the Play Billing stand-in (stubs/billing), created as MainActivity and SettingActivity create it. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseManagerTest {

    /** Records what the manager reports, the way the activities' listeners receive it. */
    static class Recorder implements PurchaseManager.PurchaseListener {
        /**
         * Null until onQueryPurchase runs; a non-null list after idling shows that the query
         * finished.
         */
        List<Purchase> queried;
        List<SkuDetails> skuDetails;
        /**
         * Only errors and success are recorded; purchase responses and retry errors are ignored.
         */
        final List<String> reports = new ArrayList<>();

        public void onQueryPurchase(int code, int subsCode, boolean subsQueried, List<Purchase> purchases) {
            queried = purchases;
        }

        public void onSkuDetailQueryResponse(int code, String msg, List<SkuDetails> list) {
            skuDetails = list;
        }

        public void onPurchaseError(int code, String msg) {
            // Only this report keeps the message, so the flow test can match the exact cancel
            // text.
            reports.add("purchase error " + code + " " + msg);
        }

        public void onAcknowledgeError(int code, String msg) {
            reports.add("acknowledge error " + code);
        }

        public void onConnectError(int code, String msg) {
            reports.add("connect error " + code);
        }

        public void onPurchaseResponse(int code, String msg) {
        }

        public void onPurchaseRetryError(int code, String msg) {
        }

        public void onPurchaseSuccess(Purchase purchase) {
            reports.add("paid");
        }
    }

    /**
     * JUnit makes a new instance for each test, so every test has its own activity.
     */
    private final BaseLocaleActivity activity = Robolectric.buildActivity(BaseLocaleActivity.class).setup().get();

    private Recorder queryPurchases() {
        Recorder recorder = new Recorder();
        // The flags (false, true) are used for a purchase query; the flow test passes (true,
        // false) to get SKU details.
        PurchaseManager manager = new PurchaseManager(activity, recorder, false, true);
        // Idling runs the connection and query callbacks that were posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // MainActivity and SettingActivity hand every queried purchase back to handlePurchase.
        if (recorder.queried != null) {
            for (Purchase purchase : recorder.queried) {
                manager.handlePurchase(purchase);
            }
        }
        // Runs any acknowledge work that handlePurchase posted before the recorder is read.
        shadowOf(Looper.getMainLooper()).idle();
        return recorder;
    }

    /**
     * A list counts as VIP when any purchase lists photocollage_monthly among its SKUs.
     */
    private static boolean vip(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            if (purchase.getSkus().contains("photocollage_monthly")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void noPurchaseMeansNoVip() {
        Recorder recorder = queryPurchases();
        assertNotNull(recorder.queried);
        assertFalse(vip(recorder.queried));
        assertTrue(recorder.reports.isEmpty());
    }

    @Test
    public void subscriptionAddedByTheTestIsVipAndAcknowledged() throws Exception {
        BillingClient.addPurchase(activity, BillingClient.SkuType.SUBS, new Purchase(
                "{\"productId\":\"photocollage_monthly\",\"purchaseToken\":\"token-1\",\"acknowledged\":false}", ""));

        // The first query returns the purchase as it was seeded, unacknowledged; handlePurchase
        // inside queryPurchases then acknowledges it.
        Recorder first = queryPurchases();
        assertTrue(vip(first.queried));
        assertFalse(first.queried.get(0).isAcknowledged());
        assertTrue(first.reports.isEmpty());

        // A new manager on the same activity sees the purchase acknowledged by the first round.
        Recorder second = queryPurchases();
        assertTrue(vip(second.queried));
        assertTrue(second.queried.get(0).isAcknowledged());
    }

    @Test
    public void purchaseFlowEndsUnpaid() {
        // As BillingVipActivity and PurchaseVipDialog do: SKU details first, then a purchase of one of them.
        Recorder recorder = new Recorder();
        PurchaseManager manager = new PurchaseManager(activity, recorder, true, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Three SKU details are expected; the purchase uses the first one.
        assertEquals(3, recorder.skuDetails.size());

        manager.purchaseFlow(recorder.skuDetails.get(0));
        shadowOf(Looper.getMainLooper()).idle();
        // The only report is code 1 with the message User Cancel, so onPurchaseSuccess was never
        // called.
        assertEquals(List.of("purchase error 1 User Cancel"), recorder.reports);
    }
}

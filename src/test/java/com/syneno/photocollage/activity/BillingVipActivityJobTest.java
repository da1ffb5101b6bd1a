/*
 * Opens the VIP purchase screen the way the main screen does and waits for the monthly price to
 * reach the config store. It then checks that the monthly label and the annual text are both
 * formatted with that price, and taps Continue. Once the main looper drains, the purchase must
 * have left no VIP flag, no toast and no dialog. The screen must hold a cancelled result and still
 * be open.
 */
package com.syneno.photocollage.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.syneno.photocollage.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.database.manager.ConfigService;
import app.database.manager.DatabaseManager;
import app.server.download.FreshStart;
import app.util.ResUtil;

/** the VIP screen as Main opens it; the purchase ends unpaid on the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BillingVipActivityJobTest {

    @Before
    public void freshDatabase() {
        // Static singletons are cleared so each test builds fresh ones against its own
        // application, not ones left from an earlier test.
        DatabaseManager.instance = null;
        ConfigService.instance = null;
        // Zeroed so no click time stored by an earlier test carries into this one.
        ResUtil.lastClickTime = 0;
    }

    @Test
    public void showsThePricesAndAnUnpaidPurchaseLeavesNoVip() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillingVipActivity.class)
                .putExtra("extra_from_page", "Main");
        BillingVipActivity vip = Robolectric.buildActivity(BillingVipActivity.class, intent).setup().get();
        TextView month = vip.findViewById(R.id.tvBilling1Month);
        // The label and text are read only once the config store holds the price, so they are
        // compared against a value that has arrived.
        FreshStart.await(() -> "$1.99".equals(ConfigService.getInstance().getLocalMonthPrice()));

        assertEquals(vip.getString(R.string.billing1MonthLocal, "$1.99"), month.getText().toString());
        assertEquals(vip.getString(R.string.billing1YearContent, "$1.99"),
                ((TextView) vip.findViewById(R.id.tvContentForAnnual)).getText().toString());
        assertEquals("$1.99", ConfigService.getInstance().getLocalYearPrice());

        vip.findViewById(R.id.rlContinue).performClick();
        // Runs whatever the click posted to the main thread before the outcome is checked.
        shadowOf(Looper.getMainLooper()).idle();

        // The flow ends as cancelled by the user: silent, no VIP, no result for Main.
        assertFalse(ConfigService.getInstance().getBoolean("key_is_vip"));
        assertNull(ShadowToast.getLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(vip).getResultCode());
        assertFalse(vip.isFinishing());
    }
}

/*
 * Builds the settings screen against a database and config cleared before each test. One test adds
 * an acknowledged subscription purchase to BillingClient, taps restore, drains the main looper,
 * and expects key_is_vip set and the success toast shown. The other checks the version label and
 * that the language row starts LanguageActivity.
 */
package com.syneno.photocollage.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.syneno.photocollage.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.database.manager.ConfigService;
import app.database.manager.DatabaseManager;

/** settings restore the purchases (VIP from a subscription), show the app's version and open the language screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityJobTest {

    @Before
    public void freshDatabase() {
        // Clearing both static instances leaves getInstance() no earlier object to return, so
        // key_is_vip starts unset instead of keeping a value from an earlier test in the same run.
        DatabaseManager.instance = null;
        ConfigService.instance = null;
    }

    @Test
    public void restoreMarksVipFromTheSubscription() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The purchase JSON holds a product id, a token and acknowledged true, with an empty
        // signature.
        BillingClient.addPurchase(setting, BillingClient.SkuType.SUBS, new Purchase(
                "{\"productId\":\"photocollage_monthly\",\"purchaseToken\":\"token-1\",\"acknowledged\":true}", ""));
        // The flag must be false before restore, so the later true can only come from the restore
        // itself.
        assertFalse(ConfigService.getInstance().getBoolean("key_is_vip"));

        setting.findViewById(R.id.llRestore).performClick();
        // Drains whatever the restore posted to the main looper before the flag and toast are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ConfigService.getInstance().getBoolean("key_is_vip"));
        assertEquals(setting.getString(R.string.restoreSuccess), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void versionShowsAndLanguageRowOpensTheLanguageScreen() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("V 1.0", ((TextView) setting.findViewById(R.id.tvVersion)).getText().toString());
        setting.findViewById(R.id.llLanguage).performClick();
        assertEquals(LanguageActivity.class.getName(),
                shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }
}

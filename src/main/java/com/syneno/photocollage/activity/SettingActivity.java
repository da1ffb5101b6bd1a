/*
 * Runs the settings screen: a back button, purchase restore, language choice, feedback email,
 * store rating, and an underlined version label. One onClick method serves all the clickable views
 * by branching on the view id. Restore builds a PurchaseManager with purchaseListener. When
 * purchases are queried, that listener turns VIP on if any purchase carries one of four
 * subscription SKUs and off otherwise, passes each purchase back to the manager, and shows a
 * toast. onCreate also schedules a storage-permission request when needed.
 */
package com.syneno.photocollage.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.syneno.photocollage.AppApplication;
import com.syneno.photocollage.R;

import app.image.core.analysis.PermissionRequestRunnable;
import app.image.core.analysis.PermissionsKt;
import billing.PurchaseManager;
import app.image.core.analysis.ImageUtils;
import app.ui.callback.BaseLocaleActivity;
import app.util.ResUtil;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class SettingActivity extends BaseLocaleActivity implements View.OnClickListener {
    public HashMap viewCache;

    /**
     * Stays null until the restore row is tapped; each tap replaces it with a new manager.
     */
    public PurchaseManager billingHelper;
    /**
     * Of its callbacks, only onQueryPurchase does any work; the others are left empty.
     */
    public PurchaseManager.PurchaseListener purchaseListener = new PurchaseManager.PurchaseListener() {
        @Override
        public void onPurchaseResponse(int errorCode, String errorMessage) {
        }

        @Override
        public void onSkuDetailQueryResponse(int errorCode, String errorMessage, List<SkuDetails> skus) {
        }

        @Override
        public void onPurchaseRetryError(int responseCode, String errorMessage) {
        }

        @Override
        public void onPurchaseSuccess(Purchase purchase) {
        }

        @Override
        public void onAcknowledgeError(int errorCode, String errorMessage) {
        }

        @Override
        public void onConnectError(int responseCode, String errorMessage) {

        }

        @Override
        public void onPurchaseError(int responseCode, String errorMessage) {

        }

        @Override
        public void onQueryPurchase(int errorCode, int purchaseState, boolean acknowledged, List<Purchase> purchases) {
            // Becomes true once any SKU in any purchase matches; it decides between setVip and
            // endVip after the loop.
            boolean vipUser = false;
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    ArrayList<String> skus = purchase.getSkus();
                    Intrinsics.checkExpressionValueIsNotNull(skus, "purchase.skus");
                    if (skus.size() > 0) {
                        for (String sku : skus) {
                            if (!TextUtils.isEmpty(sku)) {
                                // An exact, case-sensitive comparison against four fixed
                                // subscription identifiers; empty SKUs were already skipped above.
                                if (Intrinsics.areEqual(sku, "photocollage_1_month")
                                        || Intrinsics.areEqual(sku, "photocollage_monthly")
                                        || Intrinsics.areEqual(sku, "photocollage_1_year")
                                        || Intrinsics.areEqual(sku, "photocollage_vip_1year_no_trail")) {
                                    ImageUtils.setVip();
                                    vipUser = true;
                                }
                            }
                        }
                    }
                    // Every purchase, matching or not, goes to handlePurchase, read through the
                    // outer field so the current manager is used.
                    PurchaseManager billingHelper = SettingActivity.this.billingHelper;
                    if (billingHelper != null) {
                        billingHelper.handlePurchase(purchase);
                    }
                }
            }
            // A null or empty purchase list also ends VIP status.
            if (!vipUser) {
                ImageUtils.endVip();
            }
            // The success message is shown whether VIP was granted or revoked.
            ImageUtils.show(R.string.restoreSuccess);
        }
    };

    @Override
    public void onClick(View view) {

        // A null view gives a null id, which fails every test below and does nothing.
        Integer id = view != null ? Integer.valueOf(view.getId()) : null;
        if (id == null || id.intValue() != R.id.ivSettingBack) {
            if (id == null || id.intValue() != R.id.llRestore) {
                if (id == null || id.intValue() != R.id.llLanguage) {
                    if (id == null || id.intValue() != R.id.llFeedback) {
                        if (id == null || id.intValue() != R.id.llRate) {
                            // Any other id, such as the version label, falls through here with no
                            // effect.
                            if (id != null) {
                                id.intValue();
                            }
                        } else {
                            // Builds a store link from this app's own package name.
                            ImageUtils.gotoMarket("market://details?id=" + getPackageName());
                        }
                    } else {
                        // Wraps a SENDTO mail intent in a chooser titled with the sendEmailToUs
                        // string.
                        Uri uri = Uri.parse("mailto:feedback@mail.example");
                        startActivity(Intent.createChooser(new Intent(Intent.ACTION_SENDTO, uri), getString(R.string.sendEmailToUs)));
                    }
                } else {
                    startActivity(new Intent(this,LanguageActivity.class));
                }
            } else {
                // The listener passed in here is where the restored purchases are handled.
                billingHelper = new PurchaseManager(this,purchaseListener,false,true);
            }
        } else {
            finish();
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        transStatusBarLightMode(ResUtil.getColor(R.color.white));

        // Falls back to the application context when the app singleton has not been set.
        Context context = AppApplication.instance;
        if (context == null) {
            context = getApplicationContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "activity.applicationContext");
        }
        // Collects only the storage permissions not yet granted; the request is posted after 200
        // ms and only when that list is not empty.
        ArrayList<String> permissionNeedGrant = PermissionsKt.getPermissionNeedGrant(context, PermissionsKt.STORAGE_PERMISSIONS);
        if (!permissionNeedGrant.isEmpty()) {
            new Handler().postDelayed(new PermissionRequestRunnable(this,permissionNeedGrant), 200);
        }

        ((AppCompatImageView)findViewById( R.id.ivSettingBack)).setOnClickListener(this);
        ((LinearLayout) findViewById( R.id.llFeedback)).setOnClickListener(this);
        ((LinearLayout)findViewById( R.id.llRestore)).setOnClickListener(this);
        ((LinearLayout)findViewById( R.id.llLanguage)).setOnClickListener(this);
        ((LinearLayout) findViewById( R.id.llRate)).setOnClickListener(this);
        // The version is wrapped in <u> tags so Html.fromHtml shows it underlined.
        StringBuilder sb = new StringBuilder();
        sb.append("V <u>");
        PackageManager pm = AppApplication.instance.getPackageManager();

        // The lookup below repeats the cache logic of a cached find-view helper, filling the same
        // viewCache map.
        Integer id = R.id.tvVersion;
        ((TextView) findViewById(id)).setOnClickListener(this);
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        TextView view_tvVersion= (TextView) view;
        String versionName;
        try {
            // Flag 0 asks for basic package info only; any failure falls back to the label "1.0".
            versionName = pm.getPackageInfo(AppApplication.instance.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            versionName = "1.0";
        }
        sb.append(versionName).append("</u>");

        view_tvVersion.setText(Html.fromHtml(sb.toString()));
    }

}

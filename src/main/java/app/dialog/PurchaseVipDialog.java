/*
 * Shows the VIP subscription offer and runs its purchase. onCreate sizes the window and wires the
 * close, month, year and continue listeners. It decides once whether the annual plan offers a free
 * trial, fills the price labels from prices cached in ConfigService, and creates a PurchaseManager
 * bound to purchaseListener. That listener's SKU details callback refreshes the labels, caches
 * prices for later openings and fills skuDetailsList. The select listeners set selectedSku, and
 * PurchaseClickListener buys the matching entry. On success the dialog calls ImageUtils.setVip,
 * posts a VipSuccessEvent, calls the creator's PurchaseListener and dismisses.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.syneno.photocollage.R;
import com.syneno.photocollage.database.greendao.CollageConfigDao;
import com.syneno.photocollage.database.model.CollageConfig;

import org.greenrobot.eventbus.EventBus;

import billing.PurchaseManager;
import app.module.event.VipSuccessEvent;
import app.image.core.analysis.ImageUtils;
import app.database.manager.ConfigService;
import app.ui.callback.BaseLocaleActivity;
import app.util.ResUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class PurchaseVipDialog extends Dialog {

    public TextView yearPriceText;
    public TextView monthPriceText;
    public ImageView closeButton;
    public TextView continueButton;
    public RelativeLayout yearContainer;
    public LinearLayout monthLayout;
    public LinearLayout yearLayout;
    public View yearRing;
    public View monthRing;
    public TextView saveText;
    public BaseLocaleActivity activity;

    /**
     * Created at the end of onCreate; it stays null if the PurchaseManager constructor throws, and
     * PurchaseClickListener then does nothing.
     */
    public PurchaseManager billingManager = null;
    public PurchaseListener listener;
    /**
     * SKU that the continue button buys. onCreate and the select listeners overwrite it; the
     * default is the trial annual SKU.
     */
    public String selectedSku = "photocollage_1_year";
    /**
     * Filled only by onSkuDetailQueryResponse, so until billing answers, the continue button finds
     * no match and returns.
     */
    public List<SkuDetails> skuDetailsList = new ArrayList<>();
    public String source;
    /**
     * Decided once in onCreate; YearSelectListener and the SKU callback read it to pick the annual
     * SKU and its price label.
     */
    public boolean showFreeTrial = true;

    /**
     * Callback for the dialog's creator. It runs after a successful purchase and before the dialog
     * dismisses itself.
     */
    public interface PurchaseListener{
        void onPurchaseSuccess();
    }
    public interface PurchaseDoneListener{
        void onPurchaseSuccessDone();
    }

    public PurchaseVipDialog(BaseLocaleActivity activity, PurchaseListener listener, String source) {
        super(activity, R.style.custom_dialog);
        this.activity = activity;
        this.listener = listener;
        this.source = source;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_purchase_vip);
        // Tapping outside does not cancel, so the dialog closes through the close button, the back
        // key or a purchase.
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width is the screen width minus 60 dp; for example, 1080 px at density 3 gives 1080 -
        // 180 = 900 px. Height wraps the content.
        layoutParams.width = ImageUtils.getScreenWidth() - ImageUtils.dpToPx(60);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);

        closeButton = findViewById(R.id.ivClosePurchaseDialog);
        continueButton = findViewById(R.id.tvContinuePurchase);
        monthLayout = findViewById(R.id.llBilling1Month);
        monthRing = findViewById(R.id.vRing1Month);
        monthPriceText = findViewById(R.id.tvBilling1Month);
        yearContainer = findViewById(R.id.rlBilling1Year);
        yearRing = findViewById(R.id.vRing1Year);
        yearPriceText = findViewById(R.id.tvBilling1Year);
        saveText = findViewById(R.id.tvSaveForAnnual);
        yearLayout = findViewById(R.id.llBilling1Year);

        closeButton.setOnClickListener(new CloseVipDialogListener(this));
        monthLayout.setOnClickListener(new MonthSelectListener(this));
        yearContainer.setOnClickListener(new YearSelectListener(this));
        continueButton.setOnClickListener(new PurchaseClickListener(this));

        String localYearPrice = ConfigService.getInstance().getLocalYearPrice();
        String localMonthPrice = ConfigService.getInstance().getLocalMonthPrice();
        String localYearNoFreeTrailPrice = ConfigService.getInstance().getLocalYearNoFreeTrailPrice();
        // Cached prices are written by onSkuDetailQueryResponse after an SKU query; if none is
        // cached, the trial plan is kept.
        boolean shouldHandleNoFreeTrail = false;
        if (!TextUtils.isEmpty(localYearPrice) || !TextUtils.isEmpty(localMonthPrice)
                || !TextUtils.isEmpty(localYearNoFreeTrailPrice)) {
            shouldHandleNoFreeTrail = true;
        }
        if (shouldHandleNoFreeTrail) {
            int appOpenTimes;
            try {
                // Reads the stored app-open count from the greenDAO config table; a missing row or
                // any query error counts as 0.
                CollageConfigDao configDao = (CollageConfigDao) ConfigService.getInstance().dao;
                CollageConfig config = configDao.queryBuilder()
                        .where(CollageConfigDao.Properties.Name.eq("key_app_open_times"))
                        .unique();
                if (config != null) {
                    appOpenTimes = config.getIntValue();
                } else {
                    appOpenTimes = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
                appOpenTimes = 0;
            }
            // Returning users get the annual plan without free trial with a 1 in 10 chance
            if (appOpenTimes > 1) {
                Random random = new Random();
                // nextInt(10) gives 0 to 9, and only 9 passes count > 8; with 0 or 1 opens the
                // trial is always kept.
                int count = random.nextInt(10);
                if (count > 8) {
                    showFreeTrial = false;
                }
            }
        }

        // selectedSku is reset here so it matches the plan whose price is shown. The trial label
        // needs no price, while the no-trial label uses the cached price or a fixed fallback.
        if (showFreeTrial) {
            selectedSku = "photocollage_1_year";
            yearPriceText.setText(R.string.billing1Year);
        } else {
            selectedSku = "photocollage_vip_1year_no_trail";
            String noTrailPrice = ConfigService.getInstance().getLocalYearNoFreeTrailPrice();
            if (noTrailPrice != null && !TextUtils.isEmpty(noTrailPrice)) {
                yearPriceText.setText(String.format(ResUtil.getString(R.string.billing1YearLocal), noTrailPrice));
            } else {
                yearPriceText.setText(String.format(ResUtil.getString(R.string.billing1YearLocal), "$19.99"));
            }
        }
        // The monthly price comes from the cache, else from a fixed fallback;
        // onSkuDetailQueryResponse replaces it once billing answers.
        String monthPrice = ConfigService.getInstance().getLocalMonthPrice();
        if (monthPrice != null && !TextUtils.isEmpty(monthPrice)) {
            monthPriceText.setText(String.format(ResUtil.getString(R.string.billing1MonthLocal), monthPrice));
        } else {
            monthPriceText.setText(String.format(ResUtil.getString(R.string.billing1MonthLocal), "$3.99"));
        }

        try {
            // Created after the views are bound, which its callbacks need because they write to
            // the price labels. A failure is logged and leaves billingManager null.
            billingManager = new PurchaseManager(activity, purchaseListener, true, false);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Assigned as a field initializer, so it already exists when onCreate passes it to the
     * PurchaseManager.
     */
    public PurchaseManager.PurchaseListener purchaseListener = new PurchaseManager.PurchaseListener() {
        @Override
        public void onQueryPurchase(int responseCode, int notAcknowledgedCount, boolean isFistInitQuery, List<Purchase> purchases) {

        }

        @Override
        public void onConnectError(int state, String reason) {

        }

        @Override
        public void onPurchaseSuccess(Purchase purchase) {
            // ImageUtils.setVip and the VipSuccessEvent post both happen before the creator's
            // listener runs, and dismiss comes last.
            ImageUtils.setVip();
            EventBus.getDefault().post(new VipSuccessEvent());

            Map<String, String> params = new HashMap<>();
            params.put("dialog_from", source);
            String purchaseSku = selectedSku;

            if (listener != null) {
                listener.onPurchaseSuccess();
            }
            dismiss();
        }

        @Override
        public void onPurchaseRetryError(int responseCode, String errorMessage) {

        }

        @Override
        public void onSkuDetailQueryResponse(int responseCode, String reason, List<SkuDetails> skuDetailsList) {
            // A null list is ignored. Each SKU's price is cached in ConfigService for the next
            // opening. The monthly label updates at once, and the no-trial annual label updates
            // only when that plan is shown. The trial annual price is cached but not displayed,
            // since its label carries no price.
            if (skuDetailsList != null) {
                for (SkuDetails skuDetails : skuDetailsList) {
                    String skuDetailsSku = skuDetails.getSku();
                    Log.d("Sku Query", "Sku Query sku " + skuDetailsSku);
                    if (!TextUtils.isEmpty(skuDetailsSku)) {
                        if (skuDetailsSku.equals("photocollage_1_year")) {
                            ConfigService.getInstance().setLocalYearPrice(skuDetails.getPrice());
                        } else if (skuDetailsSku.equals("photocollage_monthly")) {
                            monthPriceText.setText(String.format(ResUtil.getString(R.string.billing1MonthLocal), skuDetails.getPrice()));
                            ConfigService.getInstance().setLocalMonthPrice(skuDetails.getPrice());
                        } else if (skuDetailsSku.equals("photocollage_vip_1year_no_trail")) {
                            if (!showFreeTrial) {
                                yearPriceText.setText(String.format(ResUtil.getString(R.string.billing1YearLocal), skuDetails.getPrice()));
                            }
                            ConfigService.getInstance().setLocalYearNoFreeTrailPrice(skuDetails.getPrice());
                        }
                    }
                }

                // Entries are appended to those from earlier responses; PurchaseClickListener
                // takes the first entry whose SKU matches.
                PurchaseVipDialog.this.skuDetailsList.addAll(skuDetailsList);

            }
        }

        @Override
        public void onPurchaseError(int responseCode, String debugMessage) {

        }

        @Override
        public void onPurchaseResponse(int responseCode, String reason) {

        }

        @Override
        public void onAcknowledgeError(int responseCode, String errorMessage) {

        }
    };
}

/*
 * Selects the annual plan in PurchaseVipDialog, mirroring MonthSelectListener. It restyles the
 * year row as chosen and the month row as unchosen, and sets selectedSku for
 * PurchaseClickListener.
 */
package app.dialog;

import android.view.View;

import com.syneno.photocollage.R;

import app.util.ResUtil;

public final class YearSelectListener implements View.OnClickListener {
    public final PurchaseVipDialog owner;

    public YearSelectListener(PurchaseVipDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void onClick(View view) {
        PurchaseVipDialog dialog = owner;
        dialog.monthLayout.setBackgroundColor(ResUtil.getColor(R.color.white));
        dialog.yearLayout.setBackgroundResource(R.drawable.bg_corner_big_light_orange);
        dialog.monthRing.setBackgroundResource(R.drawable.bg_secondgray_ring);
        dialog.yearRing.setBackgroundResource(R.drawable.bg_circle_darkorange);
        dialog.monthPriceText.setTextColor(ResUtil.getColor(R.color.color30Black));
        dialog.yearPriceText.setTextColor(ResUtil.getColor(R.color.text333));
        dialog.saveText.setTextColor(ResUtil.getColor(R.color.text333));
        // The annual SKU follows showFreeTrial, which onCreate fixes, so a tap buys the plan whose
        // price label is shown: the trial plan when true, the no-trial plan when false.
        if (dialog.showFreeTrial) {
            dialog.selectedSku = "photocollage_1_year";
        } else {
            dialog.selectedSku = "photocollage_vip_1year_no_trail";
        }
    }
}

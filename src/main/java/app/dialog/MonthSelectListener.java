/*
 * Selects the monthly plan in PurchaseVipDialog. It restyles the month row as chosen and the year
 * row as unchosen, then sets selectedSku to the monthly SKU, which PurchaseClickListener later
 * looks up. YearSelectListener is its mirror.
 */
package app.dialog;

import android.view.View;

import com.syneno.photocollage.R;

import app.util.ResUtil;

public final class MonthSelectListener implements View.OnClickListener {
    public final PurchaseVipDialog owner;

    public MonthSelectListener(PurchaseVipDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void onClick(View view) {
        PurchaseVipDialog dialog = owner;
        dialog.monthLayout.setBackgroundResource(R.drawable.bg_corner_big_light_orange);
        dialog.yearLayout.setBackgroundColor(ResUtil.getColor(R.color.white));
        dialog.monthRing.setBackgroundResource(R.drawable.bg_circle_darkorange);
        dialog.yearRing.setBackgroundResource(R.drawable.bg_secondgray_ring);
        dialog.monthPriceText.setTextColor(ResUtil.getColor(R.color.text333));
        dialog.yearPriceText.setTextColor(ResUtil.getColor(R.color.color30Black));
        dialog.saveText.setTextColor(ResUtil.getColor(R.color.color30Black));
        // Only this SKU decides what the continue button buys; the styling above is purely visual.
        dialog.selectedSku = "photocollage_monthly";
    }
}

/*
 * Applies the two lines entered in the watermark text dialog to the AntiCounterfeitView, then
 * dismisses the dialog and clears the activity's reference to it.
 */
package app.ui.callback;

import android.app.Dialog;
import android.text.TextUtils;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.WatermarkActivity;
import com.syneno.photocollage.module.watermark.AntiCounterfeitView;

import app.dialog.WatermarkTextDialog;

public final class WatermarkEditListener implements WatermarkTextDialog.WatermarkEditListener {
    public final WatermarkActivity activity;

    public WatermarkEditListener(WatermarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEdit(String firstText, String secondText) {
        // When only the second line has text, it moves into the first slot. For example, an empty
        // or null firstText with secondText ABC sets watermark1 to ABC and passes firstText to
        // watermark2. Otherwise both lines keep their order.
        if (TextUtils.isEmpty(firstText) && !TextUtils.isEmpty(secondText)) {
            AntiCounterfeitView watermarkView = (AntiCounterfeitView) this.activity._$_findCachedViewById(R.id.lyWatermark);
            watermarkView.setContentWatermark1(secondText);
            watermarkView = (AntiCounterfeitView) this.activity._$_findCachedViewById(R.id.lyWatermark);
            watermarkView.setContentWatermark2(firstText);
        } else {
            AntiCounterfeitView watermarkView = (AntiCounterfeitView) this.activity._$_findCachedViewById(R.id.lyWatermark);
            watermarkView.setContentWatermark1(firstText);
            watermarkView = (AntiCounterfeitView) this.activity._$_findCachedViewById(R.id.lyWatermark);
            watermarkView.setContentWatermark2(secondText);
        }

        Dialog dialog = this.activity.textDialog;
        if (dialog != null) {
            dialog.dismiss();
        }

        // The reference is cleared even when no dialog was set.
        this.activity.textDialog = null;
    }
}

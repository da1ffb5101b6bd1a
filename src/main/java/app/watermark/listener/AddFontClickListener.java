/*
 * Forwards a click on the add-font control to the WatermarkFontLayout's listener. The listener is
 * read at click time, so one set after construction is used, and the click is ignored while it is
 * null.
 */
package app.watermark.listener;

import android.view.View;

import com.syneno.photocollage.module.watermark.WatermarkFontLayout;

public final class AddFontClickListener
        implements View.OnClickListener {
    public final WatermarkFontLayout layout;

    public AddFontClickListener(WatermarkFontLayout watermarkFontLayout) {
        this.layout = watermarkFontLayout;
    }

    @Override
    public final void onClick(View view) {
        WatermarkFontLayout.OnWatermarkFontListener onWatermarkFontListener = this.layout.listener;
        if (onWatermarkFontListener != null) {
            onWatermarkFontListener.onAddFont();
        }
    }
}

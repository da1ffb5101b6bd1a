/*
 * On click, asks the icons layout's listener to change to style 2. The listener is looked up on
 * the layout at each click, so nothing is called until one has been set.
 */
package app.watermark.listener;

import android.view.View;

import com.syneno.photocollage.module.watermark.WatermarkIconsLayout;

public final class IconStyleTwoClickListener
        implements View.OnClickListener {
    public final WatermarkIconsLayout layout;

    public IconStyleTwoClickListener(WatermarkIconsLayout watermarkIconsLayout) {
        this.layout = watermarkIconsLayout;
    }

    @Override
    public final void onClick(View view) {
        WatermarkIconsLayout.OnWatermarkIconListener onWatermarkIconListener = this.layout.listener;
        if (onWatermarkIconListener != null) {
            onWatermarkIconListener.onChageStyle(2);
        }
    }
}

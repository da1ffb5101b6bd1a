/*
 * Switches the icons layout's ViewPager to its second page, index 1, on click. The pager is read
 * from the layout each time, not captured.
 */
package app.watermark.listener;

import android.view.View;

import com.syneno.photocollage.module.watermark.WatermarkIconsLayout;

public final class IconTabSecondClickListener
        implements View.OnClickListener {
    public final WatermarkIconsLayout layout;

    public IconTabSecondClickListener(WatermarkIconsLayout watermarkIconsLayout) {
        this.layout = watermarkIconsLayout;
    }

    @Override
    public final void onClick(View view) {
        this.layout.viewPager.setCurrentItem(1);
    }
}

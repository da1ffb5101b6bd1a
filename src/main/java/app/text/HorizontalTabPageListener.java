/*
 * Keeps one indicator line visible in the horizontal text settings layout, matching the selected
 * tab page: color, gradient, padding or corner. Scroll progress and scroll state are ignored, so
 * visibility changes only when a page is selected.
 */
package app.text;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.syneno.photocollage.module.text.TextSettingHorizontalLayout;

public class HorizontalTabPageListener implements ViewPager
        .OnPageChangeListener {
    public final TextSettingHorizontalLayout layout;

    public HorizontalTabPageListener(TextSettingHorizontalLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Each branch sets all four lines, so no earlier state carries over. For position 2 only
        // the padding line stays visible, and the others become GONE, which also frees their
        // space.
        if (position == 0) {
            layout.bgColorLine.setVisibility(View.VISIBLE);
            layout.bgGradientLine.setVisibility(View.GONE);
            layout.bgPaddingLine.setVisibility(View.GONE);
            layout.bgCornerLine.setVisibility(View.GONE);
        } else if (position == 1) {
            layout.bgColorLine.setVisibility(View.GONE);
            layout.bgGradientLine.setVisibility(View.VISIBLE);
            layout.bgPaddingLine.setVisibility(View.GONE);
            layout.bgCornerLine.setVisibility(View.GONE);
        } else if (position == 2) {
            layout.bgColorLine.setVisibility(View.GONE);
            layout.bgGradientLine.setVisibility(View.GONE);
            layout.bgPaddingLine.setVisibility(View.VISIBLE);
            layout.bgCornerLine.setVisibility(View.GONE);
        } else {
            layout.bgColorLine.setVisibility(View.GONE);
            layout.bgGradientLine.setVisibility(View.GONE);
            layout.bgPaddingLine.setVisibility(View.GONE);
            layout.bgCornerLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}

/*
 * Page-change handler that keeps exactly one of four background indicator views visible on the
 * text-settings layout to match the selected page. Those views are colour, gradient, padding and
 * corner. Scroll callbacks are ignored, so indicators switch only once a page is selected.
 */
package app.text;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.syneno.photocollage.module.text.TextSettingLayout;

public class LayoutPageTabVisibilityListener implements ViewPager.OnPageChangeListener {


    public final TextSettingLayout layout;

    public LayoutPageTabVisibilityListener(TextSettingLayout s) {
        this.layout = s;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Each branch sets all four lines, so the outcome does not depend on the previous page.
        // Going from page 2 to page 0, for example, hides the padding line and shows the colour
        // line.
        if (position == 0) {
            layout.bgColorLine.setVisibility(View.VISIBLE);
            layout.bgGradientLine.setVisibility(View.GONE);
            layout.bgPaddingLine.setVisibility(View.GONE);
            layout.bgCornerLine.setVisibility(View.GONE);
        }
        else if (position == 1) {
            layout.bgColorLine.setVisibility(View.GONE);
            layout.bgGradientLine.setVisibility(View.VISIBLE);
            layout.bgPaddingLine.setVisibility(View.GONE);
            layout.bgCornerLine.setVisibility(View.GONE);
        }
        else if (position == 2) {
            layout.bgColorLine.setVisibility(View.GONE);
            layout.bgGradientLine.setVisibility(View.GONE);
            layout.bgPaddingLine.setVisibility(View.VISIBLE);
            layout.bgCornerLine.setVisibility(View.GONE);
        }
        else {
            layout.bgColorLine.setVisibility(View.GONE);
            layout.bgGradientLine.setVisibility(View.GONE);
            layout.bgPaddingLine.setVisibility(View.GONE);
            layout.bgCornerLine.setVisibility(View.VISIBLE);
        }
    }

}

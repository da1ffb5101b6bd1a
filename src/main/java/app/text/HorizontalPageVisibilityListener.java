/*
 * Page-change handler that shows one of two indicator views on the horizontal layout to match the
 * selected pager page. Scroll callbacks are ignored, so the indicators change only when a page
 * becomes selected, not during the swipe.
 */
package app.text;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.syneno.photocollage.module.text.TextSettingHorizontalLayout;

public class HorizontalPageVisibilityListener implements ViewPager.OnPageChangeListener {


    public final TextSettingHorizontalLayout layout;

    public HorizontalPageVisibilityListener(TextSettingHorizontalLayout s) {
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
        // Position 0 shows strokeColorLine, and any other position, such as 1 or 5, takes the else
        // branch and shows strokeSizeLine. Exactly one line is visible after each selection.
        if (position == 0) {
            layout.strokeColorLine.setVisibility(View.VISIBLE);
            layout.strokeSizeLine.setVisibility(View.GONE);
        }
        else {
            layout.strokeColorLine.setVisibility(View.GONE);
            layout.strokeSizeLine.setVisibility(View.VISIBLE);
        }
    }

}

/*
 * Page-change handler that shows strokeColorLine for page 0 and strokeSizeLine for every other
 * page of the text-settings layout's pager. Scroll callbacks are left empty.
 */
package app.text;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.syneno.photocollage.module.text.TextSettingLayout;

public class LayoutPageVisibilityListener implements ViewPager.OnPageChangeListener {


    public final TextSettingLayout layout;

    public LayoutPageVisibilityListener(TextSettingLayout s) {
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
        // Both lines are set in each branch, so exactly one stays visible. Position 1, or any
        // higher position, shows the size line.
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

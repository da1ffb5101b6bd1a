/*
 * Switches the FrameBackgroundLayout's indicator lines when its ViewPager changes page. Page 0
 * shows colorLine and hides paddingLine, and page 1 does the reverse. Any other page index leaves
 * both lines unchanged, and scroll callbacks are ignored.
 */
package app.frame.select;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.syneno.photocollage.module.frame.FrameBackgroundLayout;

public class FramePageChangeListener implements ViewPager.OnPageChangeListener {

    public final FrameBackgroundLayout layout;

    public FramePageChangeListener(FrameBackgroundLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            layout.colorLine.setVisibility(View.VISIBLE);
            layout.paddingLine.setVisibility(View.GONE);
        } else if (position == 1) {
            layout.colorLine.setVisibility(View.GONE);
            layout.paddingLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}

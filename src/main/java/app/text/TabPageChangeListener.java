/*
 * Shows exactly one of the five border setting rows of a TextSettingHorizontalLayout to match the
 * selected pager page: 0 shows color, 1 gradient, 2 size, 3 padding, and any other index shows
 * corner. Only onPageSelected acts and the scroll callbacks are empty, so the rows switch when a
 * page is settled on, not while dragging. Every branch sets all five rows, so the result does not
 * depend on which row was visible before.
 */
package app.text;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.syneno.photocollage.module.text.TextSettingHorizontalLayout;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    public final TextSettingHorizontalLayout layout;

    public TabPageChangeListener(TextSettingHorizontalLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onPageScrollStateChanged(int state) {  }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            this.layout.borderColorLine.setVisibility(View.VISIBLE);
            this.layout.borderGradientLine.setVisibility(View.GONE);
            this.layout.borderSizeLine.setVisibility(View.GONE);
            this.layout.borderPaddingLine.setVisibility(View.GONE);
            this.layout.borderCornerLine.setVisibility(View.GONE);
        } else if (position == 1) {
            this.layout.borderColorLine.setVisibility(View.GONE);
            this.layout.borderGradientLine.setVisibility(View.VISIBLE);
            this.layout.borderSizeLine.setVisibility(View.GONE);
            this.layout.borderPaddingLine.setVisibility(View.GONE);
            this.layout.borderCornerLine.setVisibility(View.GONE);
        } else if (position == 2) {
            this.layout.borderColorLine.setVisibility(View.GONE);
            this.layout.borderGradientLine.setVisibility(View.GONE);
            this.layout.borderSizeLine.setVisibility(View.VISIBLE);
            this.layout.borderPaddingLine.setVisibility(View.GONE);
            this.layout.borderCornerLine.setVisibility(View.GONE);
        } else if (position == 3) {
            this.layout.borderColorLine.setVisibility(View.GONE);
            this.layout.borderGradientLine.setVisibility(View.GONE);
            this.layout.borderSizeLine.setVisibility(View.GONE);
            this.layout.borderPaddingLine.setVisibility(View.VISIBLE);
            this.layout.borderCornerLine.setVisibility(View.GONE);
        } else {
            this.layout.borderColorLine.setVisibility(View.GONE);
            this.layout.borderGradientLine.setVisibility(View.GONE);
            this.layout.borderSizeLine.setVisibility(View.GONE);
            this.layout.borderPaddingLine.setVisibility(View.GONE);
            this.layout.borderCornerLine.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Keeps one indicator line visible in the text settings layout's border section, matching the
 * selected tab page. Pages 0 to 4 map in order to the color, gradient, size, padding and corner
 * lines. Scroll offsets and scroll state changes are ignored, so the lines switch only once a page
 * is selected.
 */
package app.text;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.syneno.photocollage.module.text.TextSettingLayout;

public class LayoutTabPageListener implements ViewPager.OnPageChangeListener {
    public final TextSettingLayout layout;

    public LayoutTabPageListener(TextSettingLayout layout) {
        this.layout = layout;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Every branch sets all five lines and leaves exactly one VISIBLE. Using GONE rather than
        // INVISIBLE frees the space of the hidden lines. For example, position 3 shows the padding
        // line and hides the other four.
        if (position == 0) {
            layout.borderColorLine.setVisibility(View.VISIBLE);
            layout.borderGradientLine.setVisibility(View.GONE);
            layout.borderSizeLine.setVisibility(View.GONE);
            layout.borderPaddingLine.setVisibility(View.GONE);
            layout.borderCornerLine.setVisibility(View.GONE);
        } else if (position == 1) {
            layout.borderColorLine.setVisibility(View.GONE);
            layout.borderGradientLine.setVisibility(View.VISIBLE);
            layout.borderSizeLine.setVisibility(View.GONE);
            layout.borderPaddingLine.setVisibility(View.GONE);
            layout.borderCornerLine.setVisibility(View.GONE);
        } else if (position == 2) {
            layout.borderColorLine.setVisibility(View.GONE);
            layout.borderGradientLine.setVisibility(View.GONE);
            layout.borderSizeLine.setVisibility(View.VISIBLE);
            layout.borderPaddingLine.setVisibility(View.GONE);
            layout.borderCornerLine.setVisibility(View.GONE);
        } else if (position == 3) {
            layout.borderColorLine.setVisibility(View.GONE);
            layout.borderGradientLine.setVisibility(View.GONE);
            layout.borderSizeLine.setVisibility(View.GONE);
            layout.borderPaddingLine.setVisibility(View.VISIBLE);
            layout.borderCornerLine.setVisibility(View.GONE);
        } else {
            layout.borderColorLine.setVisibility(View.GONE);
            layout.borderGradientLine.setVisibility(View.GONE);
            layout.borderSizeLine.setVisibility(View.GONE);
            layout.borderPaddingLine.setVisibility(View.GONE);
            layout.borderCornerLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}

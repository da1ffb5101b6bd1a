/*
 * Keeps the tab underline in step with the poster editor's pager. Page 0 underlines the colour tab
 * and any other page underlines the gradient tab. The scroll callbacks do nothing.
 */
package app.ui.callback;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.LayerPosterEditActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LayerPosterPageListener implements ViewPager.OnPageChangeListener {


    public LayerPosterPageListener(
            LayerPosterEditActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // After each page change exactly one of the two lines is visible. The views are looked up
        // on every call, so both ids must exist in the activity's layout or the checks below
        // throw.
        if (position == 0) {
            View line = this.activity.findViewById(R.id.selectedColorLine);
            Intrinsics.checkExpressionValueIsNotNull(line, "findViewById<View>(R.id.selectedColorLine)");
            line.setVisibility(View.VISIBLE);

            line = this.activity.findViewById(R.id.selectedGradientLine);
            Intrinsics.checkExpressionValueIsNotNull(line, "findViewById<View>(R.id.selectedGradientLine)");
            line.setVisibility(View.GONE);
        } else {
            View line = this.activity.findViewById(R.id.selectedColorLine);
            Intrinsics.checkExpressionValueIsNotNull(line, "findViewById<View>(R.id.selectedColorLine)");
            line.setVisibility(View.GONE);

            line = this.activity.findViewById(R.id.selectedGradientLine);
            Intrinsics.checkExpressionValueIsNotNull(line, "findViewById<View>(R.id.selectedGradientLine)");
            line.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public final LayerPosterEditActivity activity;
}

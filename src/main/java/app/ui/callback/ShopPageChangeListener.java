/*
 * Keeps the ShopActivity's tab underline in step with the pager: selecting a page shows the line
 * under its tab and hides the other two. Pages 0, 1 and 2 map to the sticker, font and background
 * lines, and any other index leaves all three unchanged. Only selection matters here; the scroll
 * callbacks are empty.
 */
package app.ui.callback;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.ShopActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ShopPageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * Views are looked up through the activity's cached finder on each selection, so the activity
     * must have its layout set before any page is selected.
     */
    public final ShopActivity activity;

    public ShopPageChangeListener(ShopActivity shopActivity) {
        this.activity = shopActivity;
    }

    /**
     * Drag and settle states do not affect the underline.
     */
    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Underlines switch only on selection, not during partial scrolls.
     */
    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageSelected(int i) {
        // INVISIBLE rather than GONE keeps each hidden line's space, so the tab row does not shift
        // when the selection changes.
        if (i == 0) {
            RelativeLayout relativeLayout = (RelativeLayout) this.activity._$_findCachedViewById(R.id.vLineSticker);
            Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "vLineSticker");
            relativeLayout.setVisibility(View.VISIBLE);
            RelativeLayout relativeLayout2 = (RelativeLayout) this.activity._$_findCachedViewById(R.id.vLineFont);
            Intrinsics.checkExpressionValueIsNotNull(relativeLayout2, "vLineFont");
            relativeLayout2.setVisibility(View.INVISIBLE);
            RelativeLayout relativeLayout3 = (RelativeLayout) this.activity._$_findCachedViewById(R.id.vLineBackground);
            Intrinsics.checkExpressionValueIsNotNull(relativeLayout3, "vLineBackground");
            relativeLayout3.setVisibility(View.INVISIBLE);
        } else if (i == 1) {
            RelativeLayout relativeLayout4 = (RelativeLayout) this.activity._$_findCachedViewById(R.id.vLineFont);
            Intrinsics.checkExpressionValueIsNotNull(relativeLayout4, "vLineFont");
            relativeLayout4.setVisibility(View.VISIBLE);
            RelativeLayout relativeLayout5 = (RelativeLayout) this.activity._$_findCachedViewById(R.id.vLineSticker);
            Intrinsics.checkExpressionValueIsNotNull(relativeLayout5, "vLineSticker");
            relativeLayout5.setVisibility(View.INVISIBLE);
            RelativeLayout relativeLayout6 = (RelativeLayout) this.activity._$_findCachedViewById(R.id.vLineBackground);
            Intrinsics.checkExpressionValueIsNotNull(relativeLayout6, "vLineBackground");
            relativeLayout6.setVisibility(View.INVISIBLE);
        } else if (i == 2) {
            // Example: swiping to page 2 makes vLineBackground visible and hides vLineSticker and
            // vLineFont.
            RelativeLayout relativeLayout7 = (RelativeLayout) this.activity._$_findCachedViewById(R.id.vLineBackground);
            Intrinsics.checkExpressionValueIsNotNull(relativeLayout7, "vLineBackground");
            relativeLayout7.setVisibility(View.VISIBLE);
            RelativeLayout relativeLayout8 = (RelativeLayout) this.activity._$_findCachedViewById(R.id.vLineSticker);
            Intrinsics.checkExpressionValueIsNotNull(relativeLayout8, "vLineSticker");
            relativeLayout8.setVisibility(View.INVISIBLE);
            RelativeLayout relativeLayout9 = (RelativeLayout) this.activity._$_findCachedViewById(R.id.vLineFont);
            Intrinsics.checkExpressionValueIsNotNull(relativeLayout9, "vLineFont");
            relativeLayout9.setVisibility(View.INVISIBLE);
        }
    }
}

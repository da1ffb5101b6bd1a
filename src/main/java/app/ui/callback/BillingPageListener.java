/*
 * Pauses the billing page's automatic carousel while the user drags or the pager settles, and
 * restarts it once scrolling stops.
 */
package app.ui.callback;

import androidx.viewpager.widget.ViewPager;

import com.syneno.photocollage.activity.BillingVipActivity;

public final class BillingPageListener implements ViewPager.OnPageChangeListener {
    public final BillingVipActivity activity;

    public BillingPageListener(BillingVipActivity billingVipActivity) {
        this.activity = billingVipActivity;
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageSelected(int i) {
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        // State values follow ViewPager: 1 is dragging, 2 is settling and 0 is idle.
        if (i == 1) {
            this.activity.cancelAutoScroll();
        } else if (i == 2) {
            this.activity.cancelAutoScroll();
        } else if (i == 0) {
            // On idle the carousel restarts: cancelAutoScroll runs first, then autoScrollRunnable
            // is posted on mScrollHandler to fire after DELAY.
            this.activity.cancelAutoScroll();
            BillingVipActivity billingVipActivity = this.activity;
            billingVipActivity.mScrollHandler.postDelayed(billingVipActivity.autoScrollRunnable, billingVipActivity.DELAY);
        }
    }
}

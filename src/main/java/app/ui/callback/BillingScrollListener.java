/*
 * Keeps a banner carousel auto-scrolling while the user is not touching it: startScroll (re)arms
 * the activity's delayed auto-scroll runnable, and stopScroll hands control back to the activity
 * to cancel it.
 */
package app.ui.callback;

import app.adapter.BillingBannerAdapter.BannerScrollListener;
import com.syneno.photocollage.activity.BillingVipActivity;

/**
 * BillingBannerAdapter.BannerScrollListener
 */
public final class BillingScrollListener implements BannerScrollListener {
  public final BillingVipActivity activity;

  public BillingScrollListener(BillingVipActivity activity) {
    this.activity = activity;
  }

  @Override
  public void startScroll() {
    // Removing any pending copy before posting means repeated calls leave only one runnable
    // queued, and each call restarts the full DELAY countdown.
    activity.mScrollHandler.removeCallbacks(activity.autoScrollRunnable);
    activity.mScrollHandler.postDelayed(activity.autoScrollRunnable, activity.DELAY);
  }

  @Override
  public void stopScroll() {
    activity.cancelAutoScroll();
  }


}

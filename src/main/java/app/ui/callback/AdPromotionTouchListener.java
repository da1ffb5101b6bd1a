/*
 * On every touch it asks the promotions ViewPager in BillingVipActivity to stop it and its parents
 * from intercepting the touch stream, so the gesture stays with the touched view; returning false
 * leaves the event for normal handling.
 */
package app.ui.callback;

import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.BillingVipActivity;

public final class AdPromotionTouchListener implements View.OnTouchListener {
    public final BillingVipActivity activity;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ((ViewPager) this.activity._$_findCachedViewById(R.id.vpAdPromotions)).requestDisallowInterceptTouchEvent(true);
        // Not consuming the event lets the touched view still process it after the intercept
        // request.
        return false;
    }

    public AdPromotionTouchListener(BillingVipActivity billingVipActivity) {
        this.activity = billingVipActivity;
    }
}

/*
 * Supplies banner pages for a ViewPager, one ImageView page for each drawable resource id in
 * imageResIds, and reports touches on a page to BannerScrollListener. Each page view is its own
 * key: instantiateItem adds and returns it, isViewFromObject compares by identity, and destroyItem
 * removes it.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.syneno.photocollage.R;

public class BillingBannerAdapter extends PagerAdapter {
    public BannerScrollListener scrollListener;
    public Context context;
    public int[] imageResIds;

    public BillingBannerAdapter(Context context, int[] imageResIds, BannerScrollListener scrollListener) {
        this.context = context;
        this.imageResIds = imageResIds;
        this.scrollListener = scrollListener;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override
    public int getCount() {
        int[] resIds = this.imageResIds;
        if (resIds == null) {
            return 0;
        }
        return resIds.length;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        // Inflated with no parent, so the layout params of the layout's root are not applied.
        // addView below attaches the view to the container.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_billing_banner, null);
        ((ImageView) view.findViewById(R.id.ivItemBillingBanner)).setImageResource(this.imageResIds[position]);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                // Action 0 (down) calls startScroll, and 1 (up) and 2 (move) call stopScroll;
                // other actions, such as cancel, call neither. scrollListener is used without a
                // null check, so it must be set.
                if (action != 0) {
                    if (action == 1 || action == 2) {
                        BillingBannerAdapter.this.scrollListener.stopScroll();
                    }
                } else {
                    BillingBannerAdapter.this.scrollListener.startScroll();
                }
                // Returning false leaves the event unconsumed, so normal touch handling, including
                // paging, goes on.
                return false;
            }
        });
        viewGroup.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    public interface BannerScrollListener {
        void startScroll();

        void stopScroll();
    }
}

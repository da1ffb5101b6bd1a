/*
 * Handles clicks on the shop screen. Action 0 closes the ShopActivity held in activity, and
 * actions 1 to 3 switch its vpShop pager to pages 0, 1 and 2. Action 4 opens the billing screen
 * with the shop's refreshRequestCode and the label shop_top_pro.
 */
package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.BillingVipActivity;
import com.syneno.photocollage.activity.ShopActivity;
import com.syneno.photocollage.widget.ScrollViewPager;

public final class ShopClickListener implements View.OnClickListener {

    public final int action;
    /**
     * Cast to ShopActivity in every branch, so another host type fails with ClassCastException
     * only on click.
     */
    public final Object activity;

    public ShopClickListener(int action, Object activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                ShopActivity shop = (ShopActivity) activity;
                shop.finish();
                break;
            }
            case 1: {
                ShopActivity shop = (ShopActivity) activity;
                // Looked up as ScrollViewPager but used through the ViewPager type, which is all
                // setCurrentItem needs.
                ViewPager pager = (ScrollViewPager) shop._$_findCachedViewById(R.id.vpShop);
                pager.setCurrentItem(0);
                break;
            }
            case 2: {
                ShopActivity shop = (ShopActivity) activity;
                ViewPager pager = (ScrollViewPager) shop._$_findCachedViewById(R.id.vpShop);
                pager.setCurrentItem(1);
                break;
            }
            case 3: {
                ShopActivity shop = (ShopActivity) activity;
                ViewPager pager = (ScrollViewPager) shop._$_findCachedViewById(R.id.vpShop);
                pager.setCurrentItem(2);
                break;
            }
            case 4: {
                ShopActivity shop = (ShopActivity) activity;
                BillingVipActivity.start(shop, shop.refreshRequestCode, "shop_top_pro");
                break;
            }
            default:
                // Any action outside 0 to 4 raises a NullPointerException.
                throw null;
        }
    }
}

/*
 * Pages a fixed list of prebuilt views through a ViewPager. instantiateItem adds the view for a
 * position to the container and tags it with that position, destroyItem removes it, and the view
 * itself serves as the page key. getItemPosition reads that tag, so after notifyDataSetChanged the
 * pages at positions 0 and 1 are rebuilt and the rest stay in place.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    public List<View> views = null;

    public ViewPagerAdapter(List<View> list) {
        this.views = list;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        // Errors from removing the view are printed and swallowed, so a failed removal does not
        // break paging.
        try {
            viewGroup.removeView((View) obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        List<View> list = this.views;
        return list != null ? list.size() : 0;
    }

    @Override
    public int getItemPosition(Object obj) {
        // Pages tagged 0, 1 or -1 are recreated (POSITION_NONE), all others stay (POSITION_UNCHANGED)
        try {
            // A missing tag (null unboxing) or a tag that is not an Integer throws here, which
            // falls into the catch and leaves the page unchanged.
            int intValue = ((Integer) ((View) obj).getTag()).intValue();
            return (intValue == 0 || intValue == 1 || intValue == -1) ? -2 : -1;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        View view = this.views.get(i);
        try {
            // This position tag is what getItemPosition reads later.
            view.setTag(Integer.valueOf(i));
            ViewParent parent = view.getParent();
            // A view can have only one parent, so it is detached from any earlier container before
            // addView; removeAllViews also clears that container's other children.
            if (parent != null) {
                ((ViewGroup) parent).removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewGroup.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // instantiateItem returns the view itself as the key, so an identity check matches a page
        // to its view.
        return view == obj;
    }
}

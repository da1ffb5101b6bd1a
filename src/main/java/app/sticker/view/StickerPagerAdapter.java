package app.sticker.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.syneno.photocollage.module.sticker.StickerDetailView;

import java.util.List;

/**
 * The Class StickerPagerAdapter.
 */
public class StickerPagerAdapter extends PagerAdapter {

    /** The page views. */
    public List<StickerDetailView> pageViews = null;

    /** The current position. */
    public int currentPosition;

    /**
     * Instantiates a new sticker pager adapter.
     *
     * @param pageViews the page views
     */
    public StickerPagerAdapter(List<StickerDetailView> pageViews) {
        this.pageViews = pageViews;
    }


    /**
     * Gets the count.
     *
     * @return the count
     */
    @Override
    public int getCount() {
        // A null page list counts as zero pages.
        if (pageViews != null) {
            return pageViews.size();
        } else {
            return 0;
        }
    }

    /**
     * Checks if is view from object.
     *
     * @param view the view
     * @param obj the obj
     * @return true, if is view from object
     */
    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // Every page is its own key object, because instantiateItem returns the view itself.
        return view == obj;
    }

    /**
     * Destroy item.
     *
     * @param container the container
     * @param position the position
     * @param object the object
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            // Failures are logged and swallowed so that a bad page cannot stop the pager.
            container.removeView((View) object);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Instantiate item.
     *
     * @param container the container
     * @param position the position
     * @return the object
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        try {
            // The page index is stored as the view tag; getItemPosition reads it back to find the
            // page.
            view = pageViews.get(position);
            view.setTag(position);
            // If this step throws, the method may return null or a view that was never added.
            container.addView(view);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return view;
    }

    /**
     * Gets the item position. Pages at or next to the current position are
     * reported as gone so that the pager rebuilds them.
     *
     * @param object the object
     * @return the item position
     */
    @Override
    public int getItemPosition(Object object) {
        // Pages at or next to the current page report POSITION_NONE, which makes
        // notifyDataSetChanged rebuild them; for example with currentPosition 3, pages 2, 3 and 4
        // are rebuilt and the rest are kept.
        int index = -1;
        try {
            View view = (View) object;
            int tag = ((Integer) view.getTag()).intValue();

            if (currentPosition == tag || tag == currentPosition + 1 || tag == currentPosition - 1) {
                index = PagerAdapter.POSITION_NONE;
            } else {
                index = PagerAdapter.POSITION_UNCHANGED;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A missing or non-Integer tag ends here, and -1 is returned.
            index = -1;
        }
        return index;
    }
}

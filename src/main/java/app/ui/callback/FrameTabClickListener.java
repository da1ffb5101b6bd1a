/*
 * Handles a click on a frame title tab. The pager moves to that page only when it differs from the
 * current tab, and the tab is then recorded as current on the activity.
 */
package app.ui.callback;

import androidx.viewpager.widget.ViewPager;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.FrameSelectActivity;
import com.syneno.photocollage.widget.ScrollViewPager;

import app.adapter.FrameTitleAdapter;

public final class FrameTabClickListener implements FrameTitleAdapter.OnTitleClickListener {
    public final FrameSelectActivity activity;

    @Override
    public void onClick(int position) {
        // Clicking the tab already shown leaves the pager alone, and a missing pager view is
        // skipped.
        if (activity.currentTabIndex != position) {
            ViewPager scrollViewPager = (ScrollViewPager) activity._$_findCachedViewById(R.id.vpFrameSelectDetails);
            if (scrollViewPager != null) {
                scrollViewPager.setCurrentItem(position);
            }
        }
        // Set in every case, so currentTabIndex always holds the last clicked position.
        activity.currentTabIndex = position;
    }

    public FrameTabClickListener(FrameSelectActivity activity) {
        this.activity = activity;
    }
}

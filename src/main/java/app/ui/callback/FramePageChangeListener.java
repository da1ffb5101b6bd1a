/*
 * Keeps the frame selection screen's title strip in step with its pager. When a page is selected,
 * the title RecyclerView scrolls to that position and the title adapter marks it selected and
 * redraws. The fragment for that page is then asked to load its frames through asyncFrames.
 * Positions 0 to 6 map in order to the local, love, travel, poster, social, festival and other
 * frame fragments, and any other position only updates the titles.
 */
package app.ui.callback;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.FrameSelectActivity;

import app.adapter.FrameTitleAdapter;
import photoframe.ui.PhotoFrameFragment;

public final class FramePageChangeListener implements ViewPager.OnPageChangeListener {
    public final FrameSelectActivity activity;

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageSelected(int position) {
        // The view lookup can return null, in which case the scroll is skipped.
        RecyclerView recyclerView = (RecyclerView) activity._$_findCachedViewById(R.id.rvFrameTitles);
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(position);
        }
        FrameTitleAdapter frameTitleAdapter = activity.titleAdapter;
        if (frameTitleAdapter != null) {
            // selectedPosition is set before notifyDataSetChanged, so the redraw already
            // highlights the new title.
            frameTitleAdapter.selectedPosition = position;
            frameTitleAdapter.notifyDataSetChanged();
        }
        // A fragment's asyncFrames is called on every selection of its page, not only the first; a
        // fragment that is still null is skipped.
        if (position == 0) {
            PhotoFrameFragment photoFrameFragment = activity.localFrameFragment;
            if (photoFrameFragment != null) {
                photoFrameFragment.asyncFrames();
                return;
            }
            return;
        }
        if (position == 1) {
            PhotoFrameFragment photoFrameFragment2 = activity.loveFrameFragment;
            if (photoFrameFragment2 != null) {
                photoFrameFragment2.asyncFrames();
                return;
            }
            return;
        }
        if (position == 2) {
            PhotoFrameFragment photoFrameFragment3 = activity.travelFrameFragment;
            if (photoFrameFragment3 != null) {
                photoFrameFragment3.asyncFrames();
                return;
            }
            return;
        }
        // Positions 3 to 6 follow the same pattern without early returns; for position 7 or any
        // negative value no fragment is touched.
        if (position == 3) {
            PhotoFrameFragment photoFrameFragment4 = activity.posterFrameFragment;
            if (photoFrameFragment4 != null) {
                photoFrameFragment4.asyncFrames();
            }
        } else if (position == 4) {
            PhotoFrameFragment photoFrameFragment5 = activity.socialFrameFragment;
            if (photoFrameFragment5 != null) {
                photoFrameFragment5.asyncFrames();
            }
        } else if (position == 5) {
            PhotoFrameFragment photoFrameFragment6 = activity.festivalFrameFragment;
            if (photoFrameFragment6 != null) {
                photoFrameFragment6.asyncFrames();
            }
        } else if (position == 6) {
            PhotoFrameFragment photoFrameFragment7 = activity.otherFrameFragment;
            if (photoFrameFragment7 != null) {
                photoFrameFragment7.asyncFrames();
            }
        }
    }

    public FramePageChangeListener(FrameSelectActivity frameSelectActivity) {
        this.activity = frameSelectActivity;
    }
}

/*
 * Keeps the sticker package tab strip in step with the pager. When a page is selected, it shows
 * the new tab's underline, scrolls the tab strip toward that tab and hides the previous tab's
 * underline. It then records the position in the layout's currentStickerPkgIndex and the adapter's
 * currentPosition. StickerPagerAdapter.getItemPosition reads currentPosition to decide which pages
 * to rebuild.
 */
package app.sticker.view;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import app.image.core.analysis.ImageUtils;
import kotlin.jvm.internal.Intrinsics;

import com.syneno.photocollage.module.sticker.StickerScrollLayout.PackageViewHolder;
import com.syneno.photocollage.module.sticker.StickerScrollLayout;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {

    public final StickerScrollLayout stickerLayout;

    public PageChangeListener(StickerScrollLayout stickerLayout) {
        this.stickerLayout = stickerLayout;
    }

    @Override
    public void onPageSelected(int position) {
        // The size check guards get(position); with no tabs, or a position past the end, only the
        // index fields below are updated.
        if (stickerLayout.stickerPgViewList.size() > 0 && stickerLayout.stickerPgViewList.size() > position) {
            Object obj = stickerLayout.stickerPgViewList.get(position);
            Intrinsics.checkExpressionValueIsNotNull(obj, "stickerPgViewList.get(position)");
            PackageViewHolder packageViewHolder = (PackageViewHolder) obj;
            View view = packageViewHolder.selectedLine;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
            // A missing item layout counts as left 0, which yields a negative offset and no
            // scroll.
            RelativeLayout emojiTypeView3 = packageViewHolder.itemLayout;
            // Scroll the tab strip so that the selected tab sits near the middle.
            int left = (emojiTypeView3 != null ? emojiTypeView3.getLeft() : 0) - (((ImageUtils.getScreenWidth() - ImageUtils.dpToPx(40)) / 2) - ImageUtils.dpToPx(50));
            // Example: at 1080px width with 1dp as 3px, the offset is (1080-120)/2-150=330, so a
            // tab at left 900 scrolls to 570; tabs left of 330 give a negative value and the strip
            // stays put.
            if (left > 0) {
                HorizontalScrollView scrollView = stickerLayout.stickerPgScroll;
                if (scrollView != null) {
                    scrollView.scrollTo(left, 0);
                }
            }
            // currentStickerPkgIndex still holds the previous page here and is overwritten only
            // after this block, so this order is what lets the old underline be hidden.
            if (position != stickerLayout.currentStickerPkgIndex) {
                Object obj2 = stickerLayout.stickerPgViewList.get(stickerLayout.currentStickerPkgIndex);
                Intrinsics.checkExpressionValueIsNotNull(obj2, "stickerPgViewList.get(currentStickerPkgIndex)");
                View view2 = ((PackageViewHolder) obj2).selectedLine;
                if (view2 != null) {
                    view2.setVisibility(View.GONE);
                }
            }
        }
        // Runs even when the list check failed, so the index always follows the pager.
        stickerLayout.currentStickerPkgIndex = position;
        if (stickerLayout.pagerAdapter != null) {
            StickerPagerAdapter pagerAdapter = stickerLayout.pagerAdapter;
            // getItemPosition treats pages at this position and its two neighbours as gone, so
            // they are rebuilt on the next adapter refresh.
            pagerAdapter.currentPosition = position;
        }
    }

    /**
     * Scroll offsets and state changes are not used; only final selection matters.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}

/*
 * Tracks the gallery ViewPager's current page in GallerySelectActivity and swaps which of two
 * title labels is shown. Page 0 shows tvCurrentAll and hides tvCurrentAlbum, and every other page
 * does the reverse.
 */
package app.ui.callback;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.GallerySelectActivity;

import kotlin.jvm.internal.Intrinsics;

public final class GalleryPageChangeListener implements ViewPager.OnPageChangeListener {

    public final GallerySelectActivity activity;

    public GalleryPageChangeListener(GallerySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int positon) {
        // The selected index is kept on the activity as currentPage before the labels change.
        this.activity.currentPage = positon;
        // Only page 0 is treated specially, so pages 1, 2 and so on all show the album label.
        if (positon == 0) {
            TextView textView = (TextView)this.activity._$_findCachedViewById(R.id.tvCurrentAll);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tvCurrentAll");
            textView.setVisibility(View.VISIBLE);
            textView = (TextView)this.activity._$_findCachedViewById(R.id.tvCurrentAlbum);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tvCurrentAlbum");
            textView.setVisibility(View.GONE);
        } else {
            TextView textView = (TextView)this.activity._$_findCachedViewById(R.id.tvCurrentAll);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tvCurrentAll");
            textView.setVisibility(View.GONE);
            textView = (TextView)this.activity._$_findCachedViewById(R.id.tvCurrentAlbum);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tvCurrentAlbum");
            textView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Scroll offsets and scroll state changes are ignored; only the final page selection matters.
     */
    @Override
    public void onPageScrolled(int positon, float arg1, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

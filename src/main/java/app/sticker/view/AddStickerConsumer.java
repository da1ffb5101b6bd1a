/*
 * Appends one detail view as a new pager page whenever any Boolean arrives, then refreshes the
 * adapter so the page count grows by one.
 */
package app.sticker.view;

import androidx.viewpager.widget.PagerAdapter;

import com.syneno.photocollage.module.sticker.StickerDetailView;
import com.syneno.photocollage.module.sticker.StickerScrollLayout;

import io.reactivex.functions.Consumer;

public final class AddStickerConsumer<T> implements Consumer<Boolean> {

    public final StickerScrollLayout layout;

    public final StickerDetailView detailView;

    public AddStickerConsumer(StickerScrollLayout layout, StickerDetailView detailView) {
        this.layout = layout;
        this.detailView = detailView;
    }

    @Override
    public void accept(Boolean consumer) {
        try {
            // The emitted value is ignored, so each call adds the view once more.
            layout.stickerPageList.add(detailView);
            PagerAdapter pagerAdapter = layout.pagerAdapter;
            if (pagerAdapter != null) {
                // A ViewPager only picks up a changed page count after notifyDataSetChanged.
                pagerAdapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {
        }
    }
}

/*
 * Handles the delete, bring-to-top and edit actions raised by a sticker on the collage screen.
 * Each action keeps the collage view's layerItems list in step with the sticker views, matching an
 * entry whose id is 1 and whose name equals the sticker's layer id. Deleting and editing also swap
 * the footer between the collage toolbar and the sticker adjustment panel.
 */
package app.ui.callback;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.CollagePhotoActivity;
import com.syneno.photocollage.module.collage.CollageView;
import com.syneno.photocollage.module.sticker.StickerScrollLayout;
import com.syneno.photocollage.widget.StickerView;

import app.model.LayerItem;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class CollageStickerActionListener implements StickerView.StickerActionListener {
    public final CollagePhotoActivity activity;
    /**
     * Shared holder read when delete fires; whatever it holds at that moment is the sticker that
     * gets destroyed and removed.
     */
    public final Ref.ObjectRef selectedSticker;

    public CollageStickerActionListener(CollagePhotoActivity collagePhotoActivity, Ref.ObjectRef stickerRef) {
        this.activity = collagePhotoActivity;
        this.selectedSticker = stickerRef;
    }

    /**
     * Destroys the sticker, drops its layer entry, removes its view from the container, then
     * restores the collage footer and hides the adjust panel.
     */
    @Override
    public void onDeleteClick() {
        ((StickerView) this.selectedSticker.element).destroySticker();
        CollageView collageView = this.activity.collageView;
        if (collageView != null) {
            StickerView sticker = (StickerView) this.selectedSticker.element;
            List<LayerItem> list = collageView.layerItems;
            // A null or empty list skips the search, but the view is still removed below.
            if (list != null && list.size() > 0) {
                // Find the sticker's layer entry and drop it
                Iterator<LayerItem> iterator = collageView.layerItems.iterator();
                int index = 0;
                while (true) {
                    if (iterator.hasNext()) {
                        LayerItem item = iterator.next();
                        // A match needs id 1 and the sticker's layer id as name. index counts
                        // every skipped entry, so it stays the position in the full list; for
                        // example, a match at the third entry gives index 2.
                        if (item.id != 1 || !item.name.equals(sticker.getLayerId())) {
                            index++;
                            continue;
                        }
                    } else {
                        // No match yields -1, so nothing is removed.
                        index = -1;
                    }
                    if (index > -1) {
                        collageView.layerItems.remove(index);
                    }
                    break;
                }
            }
        }
        ((RelativeLayout) this.activity._$_findCachedViewById(R.id.rlCollageContainer)).removeView((StickerView) this.selectedSticker.element);
        // Showing the footer line and scroll footer again undoes the hiding done in onEdit.
        View lineFooter = this.activity._$_findCachedViewById(R.id.vLineFooter);
        Intrinsics.checkExpressionValueIsNotNull(lineFooter, "vLineFooter");
        lineFooter.setVisibility(View.VISIBLE);
        HorizontalScrollView horizontalScrollView = (HorizontalScrollView) this.activity._$_findCachedViewById(R.id.hsvCollageFooter);
        Intrinsics.checkExpressionValueIsNotNull(horizontalScrollView, "hsvCollageFooter");
        horizontalScrollView.setVisibility(View.VISIBLE);
        RelativeLayout relativeLayout = (RelativeLayout) this.activity._$_findCachedViewById(R.id.rlAdjustSticker);
        Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "rlAdjustSticker");
        relativeLayout.setVisibility(View.GONE);
    }

    /**
     * Moves the tapped sticker's layer entry to the end of layerItems; nothing changes if no entry
     * matches or if it is already last.
     */
    @Override
    public void onTop(StickerView stickerView) {
        CollageView collageView = this.activity.collageView;
        if (collageView != null) {
            List<LayerItem> list = collageView.layerItems;
            if (list != null && list.size() > 0) {
                int index = 0;
                Iterator<LayerItem> iterator = collageView.layerItems.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        index = -1;
                        break;
                    }
                    LayerItem item = iterator.next();
                    // Same match rule as in onDeleteClick: id 1 and the sticker's layer id as
                    // name.
                    if (item.id == 1 && item.name.equals(stickerView.getLayerId())) {
                        break;
                    }
                    index++;
                }
                int size = collageView.layerItems.size();
                // Example: with 4 items, index 3 is already last and returns, while index 1 is
                // removed and appended, giving the order 0, 2, 3, 1.
                if (index > -1 && index == size - 1 || index <= -1) {
                    return;
                }
                // Move the sticker's layer entry to the end of the list
                List<LayerItem> items = collageView.layerItems;
                if (items != null && size > index) {
                    LayerItem item = items.remove(index);
                    collageView.layerItems.add(item);
                }
                return;
            }
        }
    }

    /**
     * Makes this sticker the activity's current one after taking the previous one out of edit
     * mode. It then clears text and shape selection in the collage view and refreshes the layout.
     */
    @Override
    public void onEdit(StickerView stickerView) {
        StickerView stickerView2 = this.activity.currentStickerView;
        if (stickerView2 != null) {
            stickerView2.setInEdit(false);
        }
        this.activity.currentStickerView = stickerView;
        stickerView.setInEdit(true);
        CollageView collageView = this.activity.collageView;
        if (collageView != null) {
            collageView.setCurrentTextSelect(false);
        }
        CollageView collageView2 = this.activity.collageView;
        if (collageView2 != null) {
            collageView2.clearSelection();
            CollageView.ShapeSelectListener shapeSelectListener = collageView2.shapeSelectListener;
            if (shapeSelectListener != null) {
                shapeSelectListener.onUnSelectShape();
            }
            collageView2.shapeSelected = false;
        }
        this.activity.refreshLayout();
        StickerScrollLayout stickerScrollLayout = (StickerScrollLayout) this.activity._$_findCachedViewById(R.id.llStickers);
        Intrinsics.checkExpressionValueIsNotNull(stickerScrollLayout, "llStickers");
        // The adjust panel opens only when the sticker strip's visibility is not 0. The footer
        // line and scroll footer turn invisible, which keeps their space, while the panel is
        // shown.
        if (stickerScrollLayout.getVisibility() != 0) {
            RelativeLayout relativeLayout = (RelativeLayout) this.activity._$_findCachedViewById(R.id.rlAdjustSticker);
            Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "rlAdjustSticker");
            relativeLayout.setVisibility(View.VISIBLE);
            View lineFooter = this.activity._$_findCachedViewById(R.id.vLineFooter);
            Intrinsics.checkExpressionValueIsNotNull(lineFooter, "vLineFooter");
            lineFooter.setVisibility(View.INVISIBLE);
            HorizontalScrollView horizontalScrollView = (HorizontalScrollView) this.activity._$_findCachedViewById(R.id.hsvCollageFooter);
            Intrinsics.checkExpressionValueIsNotNull(horizontalScrollView, "hsvCollageFooter");
            horizontalScrollView.setVisibility(View.INVISIBLE);
            AppCompatSeekBar appCompatSeekBar = (AppCompatSeekBar) this.activity._$_findCachedViewById(R.id.sbStickerAlpha);
            Intrinsics.checkExpressionValueIsNotNull(appCompatSeekBar, "sbStickerAlpha");
            StickerView currentStickerView = this.activity.currentStickerView;
            // The seek bar and the label both start from the sticker's alpha progress, with 0 as
            // the fallback when there is no current sticker.
            appCompatSeekBar.setProgress(currentStickerView != null ? currentStickerView.getAlphaProgress() : 0);
            TextView textView = (TextView) this.activity._$_findCachedViewById(R.id.tvStickerOpacity);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tvStickerOpacity");
            StringBuilder sb = new StringBuilder();
            StickerView currentStickerView2 = this.activity.currentStickerView;
            sb.append(currentStickerView2 != null ? currentStickerView2.getAlphaProgress() : 0);
            // Appending an empty string only turns the number into text for the label.
            sb.append("");
            textView.setText(sb.toString());
        }
    }
}

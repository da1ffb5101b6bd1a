/*
 * Receives callbacks from the mirror view and reaches the activity through the owning
 * MirrorBitmapConsumer. Finishing a filter change hides the progress bar. A touch-down on the
 * canvas drops the sticker, text and submenu editing states and restores the main footer.
 */
package app.ui.callback;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.MirrorPhotoActivity;
import com.syneno.photocollage.module.mirror.MirrorView;
import com.syneno.photocollage.module.text.DrawTextView;
import com.syneno.photocollage.widget.StickerView;

import app.model.LayerItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MirrorListener implements MirrorView.OnMirrorViewListener {
    /**
     * The activity is always read through this owner, so each callback sees the activity's fields
     * as they are at that moment.
     */
    public final MirrorBitmapConsumer owner;

    @Override
    public final void onChangeFilterDone() {
        ProgressBar progressBar = (ProgressBar) this.owner.activity._$_findCachedViewById(R.id.pbMirror);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "pbMirror");
        progressBar.setVisibility(View.GONE);
    }

    public MirrorListener(MirrorBitmapConsumer mirrorBitmapConsumer) {
        this.owner = mirrorBitmapConsumer;
    }

    @Override
    public final void onTouchDownEvent() {
        // The current sticker leaves edit mode first; text layers are deselected after it.
        StickerView stickerView = this.owner.activity.currentSticker;
        if (stickerView != null) {
            stickerView.setInEdit(false);
        }
        MirrorView mirrorView = this.owner.activity.mirrorView;
        if (mirrorView != null) {
            List<LayerItem> list = mirrorView.textLayers;
            // Only layers with id 2 that carry a text view are deselected. Other layers are left
            // untouched, and a null or empty list skips the loop.
            if (list != null && list.size() > 0) {
                for (LayerItem layerItem : mirrorView.textLayers) {
                    if (layerItem.id == 2) {
                        DrawTextView drawTextView = layerItem.textView;
                        if (drawTextView != null) {
                            drawTextView.setEditSelected(false);
                        }
                    }
                }
            }
        }
        // After the submenus close, text settings mode is turned off, but only if it is open.
        this.owner.activity.hideSubMenus();
        MirrorPhotoActivity mirrorPhotoActivity = this.owner.activity;
        if (mirrorPhotoActivity.isTextSettingOpen) {
            mirrorPhotoActivity.setTextSettingMode(false);
        }
        // The footer divider and scroll strip are shown and the sticker-adjust panel is hidden.
        // This returns the bottom area to the main tool row, whatever panel was open.
        View lineView = this.owner.activity._$_findCachedViewById(R.id.vLineFooterMirror);
        Intrinsics.checkExpressionValueIsNotNull(lineView, "vLineFooterMirror");
        lineView.setVisibility(View.VISIBLE);
        HorizontalScrollView horizontalScrollView = (HorizontalScrollView) this.owner.activity._$_findCachedViewById(R.id.hsvMirrorFooter);
        Intrinsics.checkExpressionValueIsNotNull(horizontalScrollView, "hsvMirrorFooter");
        horizontalScrollView.setVisibility(View.VISIBLE);
        RelativeLayout relativeLayout = (RelativeLayout) this.owner.activity._$_findCachedViewById(R.id.rlAdjustSticker);
        Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "rlAdjustSticker");
        relativeLayout.setVisibility(View.GONE);
    }
}

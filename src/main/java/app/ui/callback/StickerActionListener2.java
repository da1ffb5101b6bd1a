/*
 * Reacts to sticker actions on the mirror editing screen: delete, edit and bring to top.
 * MirrorView.textLayers is the shared ordered layer list. Delete removes the sticker's entry from
 * it and onTop moves that entry to the end. Both find the entry by scanning for a layer with id 1
 * whose name equals the sticker's layer id. Delete and edit also switch the bottom area between
 * the footer and the sticker adjustment panel.
 */
package app.ui.callback;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.MirrorPhotoActivity;
import com.syneno.photocollage.module.mirror.MirrorView;
import com.syneno.photocollage.module.sticker.StickerScrollLayout;
import com.syneno.photocollage.widget.StickerView;

import app.model.LayerItem;
import kotlin.jvm.internal.Ref;

import java.util.Iterator;
import java.util.List;

public final class StickerActionListener2 implements StickerView.StickerActionListener {
    public final MirrorPhotoActivity activity;
    /**
     * Holds the sticker this listener belongs to; onDeleteClick reads it from here because that
     * callback receives no sticker argument.
     */
    public final Ref.ObjectRef stickerRef;

    public StickerActionListener2(MirrorPhotoActivity activity, Ref.ObjectRef stickerRef) {
        this.activity = activity;
        this.stickerRef = stickerRef;
    }

    @Override
    public void onDeleteClick() {
        ((StickerView) stickerRef.element).destroySticker();
        MirrorView mirrorView = activity.mirrorView;
        if (mirrorView != null) {
            StickerView sticker = (StickerView) stickerRef.element;
            List<LayerItem> layers = mirrorView.textLayers;
            if (layers != null && layers.size() > 0) {
                Iterator<LayerItem> iterator = mirrorView.textLayers.iterator();
                // layerIndex counts the layers checked so far, so when the loop breaks it equals
                // the match's position; running out of layers sets it to -1.
                int layerIndex = 0;
                while (true) {
                    if (!iterator.hasNext()) {
                        layerIndex = -1;
                        break;
                    }

                    LayerItem layer = iterator.next();
                    // Only layers with id 1 can match, so another layer that shares the same name
                    // but has a different id is never removed.
                    if (layer.id == 1 && layer.name.equals(sticker.getLayerId())) {
                        break;
                    }

                    ++layerIndex;
                }

                if (layerIndex > -1) {
                    // Removal is by position; when no layer matched, the list is left untouched
                    // and the sticker view is still removed below.
                    mirrorView.textLayers.remove(layerIndex);
                }
            }
        }

        ((RelativeLayout) activity._$_findCachedViewById(R.id.rlMirrorContainer)).removeView((StickerView) stickerRef.element);
        // After a delete, the footer comes back and the adjustment panel is hidden, which reverses
        // what onEdit shows.
        View footerLine = activity._$_findCachedViewById(R.id.vLineFooterMirror);
        footerLine.setVisibility(View.VISIBLE);
        HorizontalScrollView footerScroll = (HorizontalScrollView) activity._$_findCachedViewById(R.id.hsvMirrorFooter);
        footerScroll.setVisibility(View.VISIBLE);
        RelativeLayout adjustLayout = (RelativeLayout) activity._$_findCachedViewById(R.id.rlAdjustSticker);
        adjustLayout.setVisibility(View.GONE);
    }

    @Override
    public void onEdit(StickerView currentSticker) {
        // The previously edited sticker leaves edit mode first, so only one sticker is in edit at
        // a time. Text selection on the mirror is then cleared.
        StickerView previousSticker = activity.currentSticker;
        if (previousSticker != null) {
            previousSticker.setInEdit(false);
        }

        activity.currentSticker = currentSticker;
        currentSticker.setInEdit(true);
        MirrorView mirrorView = activity.mirrorView;
        if (mirrorView != null) {
            mirrorView.setCurrentTextSelect(false);
        }

        LinearLayout stickersLayout = (StickerScrollLayout) activity._$_findCachedViewById(R.id.llMirrorStickers);
        // Zero is View.VISIBLE, so the adjustment panel only opens while the sticker picker is not
        // on screen.
        if (stickersLayout.getVisibility() != 0) {
            RelativeLayout adjustLayout = (RelativeLayout) activity._$_findCachedViewById(R.id.rlAdjustSticker);
            adjustLayout.setVisibility(View.VISIBLE);
            View footerLine = activity._$_findCachedViewById(R.id.vLineFooterMirror);
            footerLine.setVisibility(View.INVISIBLE);
            HorizontalScrollView footerScroll = (HorizontalScrollView) activity._$_findCachedViewById(R.id.hsvMirrorFooter);
            footerScroll.setVisibility(View.INVISIBLE);
            SeekBar alphaBar = (AppCompatSeekBar) activity._$_findCachedViewById(R.id.sbStickerAlpha);
            StickerView sticker = activity.currentSticker;
            // The seek bar and the opacity label both show the same alpha progress, falling back
            // to 0 when no sticker is current.
            alphaBar.setProgress(sticker != null ? sticker.getAlphaProgress() : 0);
            TextView opacityText = (TextView) activity._$_findCachedViewById(R.id.tvStickerOpacity);
            StickerView editedSticker = activity.currentSticker;
            opacityText.setText(String.valueOf(editedSticker != null ? editedSticker.getAlphaProgress() : 0));
        }
    }

    @Override
    public void onTop(StickerView currentSticker) {
        MirrorView mirrorView = activity.mirrorView;
        if (mirrorView != null) {
            List<LayerItem> layers = mirrorView.textLayers;
            if (layers != null && layers.size() > 0) {
                int layerIndex = 0;
                Iterator<LayerItem> iterator = mirrorView.textLayers.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        layerIndex = -1;
                        break;
                    }

                    LayerItem layer = iterator.next();
                    if (layer.id == 1 && layer.name.equals(currentSticker.getLayerId())) {
                        break;
                    }

                    ++layerIndex;
                }

                int size = mirrorView.textLayers.size();
                // Nothing changes when the layer is missing or already last. For example, with 3
                // layers a match at 2 returns here, while a match at 0 becomes [1, 2, 0].
                if (layerIndex > -1 && layerIndex == size - 1 || layerIndex <= -1) {
                    return;
                }

                // move the layer to the end of the list
                List<LayerItem> textLayers = mirrorView.textLayers;
                // The layer is removed from its position and appended, so it ends up last in the
                // list.
                if (textLayers != null && size > layerIndex) {
                    LayerItem layer = textLayers.remove(layerIndex);
                    mirrorView.textLayers.add(layer);
                }
            }
        }
    }
}

/*
 * Handles actions on a sticker in the image editor: selecting it for editing, raising its layer to
 * the front and deleting it. The activity's stickerView holds the sticker in edit mode. The editor
 * view's layers list keeps stacking order, and a sticker's entry is the item whose id equals 1 and
 * whose name equals the sticker's layer id. Selecting and deleting also set the border and the
 * opacity adjustment panel.
 */
package app.ui.callback;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.EditImageActivity;
import com.syneno.photocollage.module.editor.EditorView;
import com.syneno.photocollage.module.sticker.StickerScrollLayout;
import com.syneno.photocollage.widget.StickerView;

import app.model.LayerItem;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class StickerEditListener implements StickerView.StickerActionListener {

    public StickerEditListener(EditImageActivity activity, Ref.ObjectRef<StickerView> stickerRef) {
        this.activity = activity;
        this.stickerRef = stickerRef;
    }

    public final EditImageActivity activity;
    /**
     * Holder for the sticker this listener was made for; onDeleteClick acts on this sticker and
     * takes no view argument.
     */
    public final Ref.ObjectRef<StickerView> stickerRef;

    @Override
    public void onEdit(StickerView view) {
        // The previously selected sticker leaves edit mode first, so only the new one stays in
        // edit mode.
        StickerView current = this.activity.stickerView;
        if (current != null) {
            current.setInEdit(false);
        }

        this.activity.stickerView = view;
        view.setInEdit(true);

        EditorView evPhoto = (EditorView) this.activity._$_findCachedViewById(R.id.evPhoto);
        if (evPhoto != null) {
            evPhoto.setCurrentTextSelect(false);
        }

        EditorView editorView = (EditorView) this.activity._$_findCachedViewById(R.id.evPhoto);
        if (editorView != null) {
            editorView.showBorder(true);
        }

        StickerScrollLayout scrollLayout = (StickerScrollLayout) this.activity._$_findCachedViewById(R.id.llStickers);
        Intrinsics.checkExpressionValueIsNotNull(scrollLayout, "llStickers");

        // The opacity panel is shown only while the sticker list is not visible (0 means visible).
        // The seek bar and label take the selected sticker's alpha progress, or 0 if there is
        // none.
        if (scrollLayout.getVisibility() != 0) {
            RelativeLayout rlAdjustSticker = (RelativeLayout) this.activity._$_findCachedViewById(R.id.rlAdjustSticker);
            Intrinsics.checkExpressionValueIsNotNull(rlAdjustSticker, "rlAdjustSticker");
            rlAdjustSticker.setVisibility(View.VISIBLE);
            AppCompatSeekBar sbStickerAlpha = (AppCompatSeekBar) this.activity._$_findCachedViewById(R.id.sbStickerAlpha);
            Intrinsics.checkExpressionValueIsNotNull(sbStickerAlpha, "sbStickerAlpha");

            StickerView stickerView = this.activity.stickerView;

            int currentProgress = stickerView != null ? stickerView.getAlphaProgress() : 0;
            sbStickerAlpha.setProgress(currentProgress);
            TextView tvStickerOpacity = (TextView) this.activity._$_findCachedViewById(R.id.tvStickerOpacity);
            Intrinsics.checkExpressionValueIsNotNull(tvStickerOpacity, "tvStickerOpacity");

            StickerView selectedSticker = this.activity.stickerView;

            tvStickerOpacity.setText((CharSequence) String.valueOf(selectedSticker != null ? selectedSticker.getAlphaProgress() : 0));
        }
    }

    @Override
    public void onTop(StickerView view) {
        EditorView editorView = (EditorView) this.activity._$_findCachedViewById(R.id.evPhoto);
        if (editorView != null) {
            findLayer: {
                boolean stickerToFront = true;
                // Nothing changes when the editor's layers list is null or empty.
                List<?> list = editorView.layers;
                if (list != null && list.size() > 0) {
                    int result = -1;
                    List<LayerItem> layerItems = editorView.layers;

                    Iterator iterator = layerItems.iterator();

                    // The loop stops at the first matching item with result set to its index; if
                    // no item matches, result becomes -1.
                    while (true) {
                        if (iterator.hasNext()) {
                            LayerItem layerItem = (LayerItem) iterator.next();
                            ++result;

                            if (layerItem.id != 1 || !layerItem.name.equals(view.getLayerId())) {
                                continue;
                            }
                        } else {
                            result = -1;
                        }

                        // The sticker's layer moves to the end of the list unless it is missing or already last
                        int actualSize = layerItems.size();
                        int lastIndex = actualSize - 1;
                        // Example: for layers A, B, S, C with sticker S at index 2, the last index
                        // is 3, so S is removed and appended, giving A, B, C, S. If S is already
                        // at 3 or is absent, nothing moves.
                        if (result > -1 && result == lastIndex || result <= -1) {
                            stickerToFront = false;
                        }

                        if (stickerToFront) {
                            List<LayerItem> layers = editorView.layers;

                            if (layers != null && actualSize > result) {
                                LayerItem item = layers.remove(result);
                                editorView.layers.add(item);
                            }
                        }
                        break findLayer;
                    }
                }
            }
        }
    }

    @Override
    public void onDeleteClick() {
        ((StickerView) this.stickerRef.element).destroySticker();

        // The sticker was destroyed above; next its first matching layer item is removed, then the
        // view is taken out of the editor, the border hidden and the adjustment panel closed.
        EditorView evPhoto = (EditorView) this.activity._$_findCachedViewById(R.id.evPhoto);
        if (evPhoto != null) {
            StickerView sticker = (StickerView) this.stickerRef.element;
            List<LayerItem> layerItems = evPhoto.layers;

            if (layerItems != null) {
                if (evPhoto.layers.size() > 0) {
                    Iterator iterator = evPhoto.layers.iterator();
                    int foundIndex = -1;

                    while (iterator.hasNext()) {
                        LayerItem layerItem = (LayerItem) iterator.next();
                        ++foundIndex;

                        // Only the first matching entry is removed; the loop stops there.
                        if (layerItem.id == 1 && layerItem.name.equals(sticker.getLayerId())) {
                            if (foundIndex > -1) {
                                evPhoto.layers.remove(foundIndex);
                            }
                            break;
                        }

                    }

                }
            }
        }
        ((EditorView) this.activity._$_findCachedViewById(R.id.evPhoto)).removeView((StickerView) this.stickerRef.element);
        final EditorView editorView = (EditorView) this.activity._$_findCachedViewById(R.id.evPhoto);
        if (editorView != null) {
            editorView.showBorder(false);
        }

        RelativeLayout rlAdjustSticker = (RelativeLayout) this.activity._$_findCachedViewById(R.id.rlAdjustSticker);
        Intrinsics.checkExpressionValueIsNotNull(rlAdjustSticker, "rlAdjustSticker");
        rlAdjustSticker.setVisibility(View.GONE);
    }

}

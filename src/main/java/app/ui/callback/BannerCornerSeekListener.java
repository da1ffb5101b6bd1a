/*
 * Turns seek bar progress into a corner radius for the banner screen's layer edit view, scaled by
 * the layer's longer shown side. Each progress change re-reads the layer's shown size and applies
 * the radius at once. This happens whether the change came from the user or from code. The touch
 * start and stop callbacks do nothing.
 */
package app.ui.callback;

import android.widget.SeekBar;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.BannerActivity;
import com.syneno.photocollage.module.layer.LayerEditView;
import kotlin.jvm.internal.Intrinsics;

public final class BannerCornerSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final BannerActivity activity;

    public BannerCornerSeekListener(BannerActivity bannerActivity) {
        this.activity = bannerActivity;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        float radius;
        LayerEditView levLayer = (LayerEditView) this.activity._$_findCachedViewById(R.id.levLayer);
        Intrinsics.checkExpressionValueIsNotNull(levLayer, "levLayer");
        int layerShowWidth = levLayer.getLayerShowWidth();
        LayerEditView levLayer1 = (LayerEditView) this.activity._$_findCachedViewById(R.id.levLayer);
        Intrinsics.checkExpressionValueIsNotNull(levLayer1, "levLayer");
        // The larger of shown width and height is used, and a tie takes the width. Progress is
        // treated as a percentage of half that side. For example, progress 50 on a 400x300 layer
        // gives 0.5 × 400 / 2 = 100, and progress 100 would give 200.
        if (layerShowWidth >= levLayer1.getLayerShowHeight()) {
            LayerEditView levLayer2 = (LayerEditView) this.activity._$_findCachedViewById(R.id.levLayer);
            Intrinsics.checkExpressionValueIsNotNull(levLayer2, "levLayer");
            radius = ((((float) progress) / 100.0f) * ((float) levLayer2.getLayerShowWidth())) / 2;
        } else {
            LayerEditView levLayer3 = (LayerEditView) this.activity._$_findCachedViewById(R.id.levLayer);
            Intrinsics.checkExpressionValueIsNotNull(levLayer3, "levLayer");
            radius = ((((float) progress) / 100.0f) * ((float) levLayer3.getLayerShowHeight())) / 2;
        }
        ((LayerEditView) this.activity._$_findCachedViewById(R.id.levLayer)).changeBgCorner(radius);
    }
}

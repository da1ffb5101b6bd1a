/*
 * Maps seek bar progress to a corner radius on the banner's layer edit view, always measured
 * against the layer's shown width.
 */
package app.ui.callback;

import android.widget.SeekBar;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.BannerActivity;
import com.syneno.photocollage.module.layer.LayerEditView;
import kotlin.jvm.internal.Intrinsics;

public final class BannerRadiusSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final BannerActivity activity;

    public BannerRadiusSeekListener(BannerActivity bannerActivity) {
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
        // Only user drags change the corner, so setting the progress in code leaves the layer
        // alone. Progress 20 on a 500-wide layer gives 0.2 × 500 / 2 = 50. Height is never
        // consulted, unlike the corner listener, which picks the longer side.
        if (fromUser) {
            LayerEditView levLayer = (LayerEditView) this.activity._$_findCachedViewById(R.id.levLayer);
            Intrinsics.checkExpressionValueIsNotNull(levLayer, "levLayer");
            ((LayerEditView) this.activity._$_findCachedViewById(R.id.levLayer)).changeBgCorner((((((float) progress) / 100.0f) * ((float) levLayer.getLayerShowWidth())) / ((float) 2)));
        }
    }
}

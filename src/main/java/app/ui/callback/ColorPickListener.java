/*
 * Applies a colour from the colour picker to the background view of the banner activity's layer
 * editor, then redraws that view.
 */
package app.ui.callback;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.BannerActivity;
import com.syneno.photocollage.module.layer.LayerBgView;
import com.syneno.photocollage.module.layer.LayerEditView;

import app.text.ColorPickerAdapter;

public final class ColorPickListener implements ColorPickerAdapter.ColorPickListener {
    public final BannerActivity activity;

    @Override
    public void onPick(int color, int i) {
        LayerBgView layerBgView = ((LayerEditView) activity._$_findCachedViewById(R.id.levLayer)).bgView;
        // The colour is stored both on the view and on its fill paint, so later draws with
        // fillPaint use it.
        layerBgView.bgColor = color;
        layerBgView.fillPaint.setColor(color);
        // A plain colour replaces any texture background
        if (layerBgView.bgBitmap != null) {
            // The shader is also cleared on the paint; otherwise fillPaint would go on drawing the
            // old bitmap shader instead of the plain colour.
            layerBgView.shader = null;
            layerBgView.fillPaint.setShader(null);
            layerBgView.bgBitmap = null;
        }
        // invalidate schedules a redraw with the updated paint.
        layerBgView.invalidate();
    }

    public ColorPickListener(BannerActivity bannerActivity) {
        this.activity = bannerActivity;
    }
}

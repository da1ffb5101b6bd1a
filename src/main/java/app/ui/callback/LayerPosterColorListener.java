/*
 * Records the poster background picked from a color or gradient picker on the activity's bgItem,
 * then refreshes the layer buttons.
 */
package app.ui.callback;

import com.syneno.photocollage.activity.LayerPosterEditActivity;

import app.editor.listener.ColorGradientListener;
import app.model.SavedItem;
import app.text.GradientStyle;

public final class LayerPosterColorListener implements ColorGradientListener {
    public final LayerPosterEditActivity activity;

    public LayerPosterColorListener(LayerPosterEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChangeColor(int color) {
        LayerPosterEditActivity activity = this.activity;
        SavedItem item = activity.bgItem;
        if (item != null) {
            // The color path sets order 2 and stores the color int in layer; the gradient path
            // sets order 3 and stores the style in filter. Each leaves the other field as it was.
            item.order = 2;
        }

        if (item != null) {
            item.layer = color;
        }

        // The buttons refresh even when bgItem is null.
        activity.refreshLayerButtons();
    }

    @Override
    public void onChangeGradient(GradientStyle gradient) {
        LayerPosterEditActivity activity = this.activity;
        SavedItem item = activity.bgItem;
        if (item != null) {
            item.order = 3;
        }

        if (item != null) {
            item.filter = gradient;
        }

        activity.refreshLayerButtons();
    }
}

/*
 * Applies a ratio picked in the ratio list to the mirror view and rebuilds the view for the
 * activity's canvas size.
 */
package app.ui.callback;

import com.syneno.photocollage.activity.MirrorPhotoActivity;
import com.syneno.photocollage.module.mirror.MirrorView;
import com.syneno.photocollage.module.ratio.RatioScrollLayout;

public final class RatioChangeListener implements RatioScrollLayout.OnRatioChangeListener {


    public RatioChangeListener(
            MirrorPhotoActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public void onChange(float x, float y) {
        MirrorView mirrorView = this.activity.mirrorView;
        if (mirrorView != null) {
            // Example: picking 16:9 stores 16 and 9 as the aspect width and height; updateByReset
            // then runs with the canvas width and height.
            mirrorView.aspectWidth = x;
            mirrorView.aspectHeight = y;
        }
        if (mirrorView != null) {
            mirrorView.updateByReset(this.activity.canvasWidth, this.activity.canvasHeight, true);
        }

    }

    public final MirrorPhotoActivity activity;
}

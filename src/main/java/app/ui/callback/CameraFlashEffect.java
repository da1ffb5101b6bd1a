/*
 * Simulates a camera flash by setting a solid-color foreground over the camera layout, then
 * clearing it 50 ms later through a delayed post on the same view.
 */
package app.ui.callback;

import android.graphics.drawable.ColorDrawable;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.CameraActivity;

import app.util.ResUtil;

public final class CameraFlashEffect implements Runnable {

    public final CameraActivity activity;

    public CameraFlashEffect(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ConstraintLayout layoutCamera = (ConstraintLayout) activity._$_findCachedViewById(R.id.layoutCamera);
        // The foreground is drawn over all children, so the preview is covered without changing
        // the layout.
        layoutCamera.setForeground(new ColorDrawable(ResUtil.getColor(R.color.cameraFlashColor)));

        // Remove the flash overlay again after a short delay
        activity._$_findCachedViewById(R.id.layoutCamera).postDelayed(new Runnable() {

            @Override
            public final void run() {
                ConstraintLayout layoutCamera = (ConstraintLayout) activity._$_findCachedViewById(R.id.layoutCamera);
                // Setting null removes the overlay again.
                layoutCamera.setForeground(null);
            }
        }, 50L);
    }

}

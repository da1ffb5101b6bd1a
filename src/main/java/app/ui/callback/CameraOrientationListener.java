/*
 * Turns device tilt readings into a target rotation for the activity's image capture, so captured
 * photos follow how the phone is held.
 */
package app.ui.callback;

import android.content.Context;
import android.view.OrientationEventListener;

import com.syneno.photocollage.activity.CameraActivity;
import androidx.camera.core.ImageCapture;

public final class CameraOrientationListener extends OrientationEventListener {
    public final CameraActivity activity;

    public CameraOrientationListener(CameraActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onOrientationChanged(int orientation) {

        // Maps the device angle in degrees to a Surface rotation constant
        int rotation = 0;
        // Example: 100 degrees gives 3, 180 gives 2 and 270 gives 1. Angles of 0 to 44 and 315 to
        // 359 keep 0, as does the -1 reported for a flat device.
        if (orientation >= 45 && orientation < 135) {
            rotation = 3;
        } else if (orientation >= 135 && orientation < 225) {
            rotation = 2;
        } else if (orientation >= 225 && orientation < 315) {
            rotation = 1;
        }

        // Any exception thrown while updating the capture rotation is swallowed.
        try {
            ImageCapture imageCapture = this.activity.imageCapture;
            if (imageCapture != null) {
                imageCapture.setTargetRotation(rotation);
            }
        } catch (Exception ignored) {
        }

    }
}

/*
 * Shows the camera screen's pbCamera progress bar when run, on the CameraActivity held in
 * activity; a different object type makes the cast fail. Modes 0 and 1 both make the bar visible,
 * and CameraSaveResultConsumer sets the same bar back to GONE once a save result arrives.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.CameraActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CameraProgressRunnable implements Runnable {

    public final int mode;
    public final Object activity;

    public CameraProgressRunnable(int i, Object obj) {
        this.mode = i;
        this.activity = obj;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ProgressBar progressBar = (ProgressBar) ((CameraActivity) activity)._$_findCachedViewById(R.id.pbCamera);
                Intrinsics.checkExpressionValueIsNotNull(progressBar, "pbCamera");
                progressBar.setVisibility(View.VISIBLE);
                break;
            case 1:
                ProgressBar progressBar2 = (ProgressBar) ((CameraActivity) activity)._$_findCachedViewById(R.id.pbCamera);
                Intrinsics.checkExpressionValueIsNotNull(progressBar2, "pbCamera");
                progressBar2.setVisibility(View.VISIBLE);
                break;
            default:
                // Any mode other than 0 or 1 throws a NullPointerException when the runnable is
                // run.
                throw null;
        }

    }
}

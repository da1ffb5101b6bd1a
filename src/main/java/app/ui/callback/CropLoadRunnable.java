/*
 * Runnable that triggers the crop activity's crop loading and then hides the loading spinner. The
 * steps run in that order, so the spinner is hidden only after the load call has returned.
 */
package app.ui.callback;

import android.view.View;
import android.widget.ProgressBar;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.CropImageActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CropLoadRunnable implements Runnable {
    public final CropImageActivity activity;

    public CropLoadRunnable(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CropImageActivity._access$loadCrop(activity);
        ProgressBar pbCropLoading = (ProgressBar) activity._$_findCachedViewById(R.id.pbCropLoading);
        Intrinsics.checkExpressionValueIsNotNull(pbCropLoading, "pbCropLoading");
        pbCropLoading.setVisibility(View.GONE);
    }
}

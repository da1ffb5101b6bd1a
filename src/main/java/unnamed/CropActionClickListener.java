/*
 * Dispatches the crop screen's buttons by a mode fixed at construction: mode 0 closes the screen,
 * mode 1 turns cropping on or off, and mode 2 either crops and saves the image or switches into
 * cutout mode. The CropImageActivity's cropEnabled flag is the shared state: mode 1 flips it and
 * mode 2 reads it to pick its path.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.CropImageActivity;
import com.syneno.photocollage.widget.CropPhotoView;

import app.ui.callback.CropCallback;
import kotlin.jvm.internal.Intrinsics;

public final class CropActionClickListener implements View.OnClickListener {
    public final int mode;
    public final Object activity;

    public CropActionClickListener(int i, Object obj) {
        this.mode = i;
        this.activity = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ((CropImageActivity) this.activity).finish();
                return;
            case 1:
                // _access$loadCrop runs in both branches before the overlay changes; only the
                // overlay visibility, the ivDisableCrop icon and the flag differ. Turning cropping
                // off hides the overlay and shows crop_48x48, and turning it on shows the overlay
                // and ic_forbid.
                if (((CropImageActivity) activity).cropEnabled) {
                    CropImageActivity._access$loadCrop((CropImageActivity) activity);
                    CropPhotoView cropPhotoView = (CropPhotoView) ((CropImageActivity) activity)._$_findCachedViewById(R.id.cpvPhoto);
                    Intrinsics.checkExpressionValueIsNotNull(cropPhotoView, "cpvPhoto");
                    View overlayView = cropPhotoView.getOverlayView();
                    Intrinsics.checkExpressionValueIsNotNull(overlayView, "cpvPhoto.overlayView");
                    overlayView.setVisibility(View.GONE);
                    ((ImageView) ((CropImageActivity) activity)._$_findCachedViewById(R.id.ivDisableCrop)).setImageResource(R.drawable.crop_48x48);
                    ((CropImageActivity) activity).cropEnabled = false;
                } else {
                    CropImageActivity._access$loadCrop((CropImageActivity) activity);
                    CropPhotoView cropPhotoView2 = (CropPhotoView) ((CropImageActivity) activity)._$_findCachedViewById(R.id.cpvPhoto);
                    Intrinsics.checkExpressionValueIsNotNull(cropPhotoView2, "cpvPhoto");
                    View overlayView2 = cropPhotoView2.getOverlayView();
                    Intrinsics.checkExpressionValueIsNotNull(overlayView2, "cpvPhoto.overlayView");
                    overlayView2.setVisibility(View.VISIBLE);
                    ((ImageView) ((CropImageActivity) activity)._$_findCachedViewById(R.id.ivDisableCrop)).setImageResource(R.drawable.ic_forbid);
                    ((CropImageActivity) activity).cropEnabled = true;
                }
                return;
            case 2:
                // With cropping on, the pbCropLoading bar is shown before cropAndSaveImage starts,
                // and the result goes to a CropCallback built around the activity.
                if (((CropImageActivity) activity).cropEnabled) {
                    ProgressBar progressBar = (ProgressBar) ((CropImageActivity) activity)._$_findCachedViewById(R.id.pbCropLoading);
                    Intrinsics.checkExpressionValueIsNotNull(progressBar, "pbCropLoading");
                    progressBar.setVisibility(View.VISIBLE);
                    CropPhotoView cropPhotoView3 = (CropPhotoView) ((CropImageActivity) activity)._$_findCachedViewById(R.id.cpvPhoto);
                    Intrinsics.checkExpressionValueIsNotNull(cropPhotoView3, "cpvPhoto");
                    cropPhotoView3.getCropImageView().cropAndSaveImage(((CropImageActivity) this.activity).outputFormat, 100, new CropCallback((CropImageActivity) activity));
                    return;
                }
                // With cropping off, the same button opens cutout mode on the activity's current
                // photoPath instead of cropping.
                CropImageActivity cropImageActivity = (CropImageActivity) activity;
                cropImageActivity.toggleCutoutMode(true, cropImageActivity.photoPath, true);
                return;
            default:
                // Any other mode throws a NullPointerException.
                throw null;
        }
    }
}

/*
 * Receives the result of a uCrop bitmap crop for CropImageActivity. On both success and failure
 * the pbCropLoading spinner is hidden. On success the cropped image's Uri is turned into a file
 * path and handed to the activity's cutout mode.
 */
package app.ui.callback;

import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.CropImageActivity;
import app.image.core.analysis.ImageUtils;
import com.yalantis.ucrop.callback.BitmapCropCallback;

public final class CropCallback implements BitmapCropCallback {
    public final CropImageActivity activity;

    public CropCallback(CropImageActivity cropImageActivity) {
        this.activity = cropImageActivity;
    }

    @Override // BitmapCropCallback
    public void onBitmapCropped(Uri uri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
        ProgressBar progressBar = (ProgressBar) this.activity._$_findCachedViewById(R.id.pbCropLoading);
        progressBar.setVisibility(View.GONE);
        // toggleCutoutMode takes a path string, so the crop output Uri is converted here before
        // the call.
        String filePathByUri = ImageUtils.getFilePathByUri(uri);
        CropImageActivity cropImageActivity = this.activity;
        cropImageActivity.toggleCutoutMode(true, filePathByUri, false);
    }

    @Override // BitmapCropCallback
    public void onCropFailure(Throwable error) {
        // Failure only hides the spinner: the error is not shown and the activity stays in its
        // current mode.
        ProgressBar progressBar = (ProgressBar) this.activity._$_findCachedViewById(R.id.pbCropLoading);
        progressBar.setVisibility(View.GONE);
    }
}

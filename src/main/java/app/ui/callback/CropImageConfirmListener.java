/*
 * Handles the confirm button of the image crop screen and closes it with RESULT_OK and a photo
 * path. When cropping is enabled, it shows a spinner and asks the crop view to crop and save
 * asynchronously, then returns the saved file's path from the success callback. Otherwise it
 * returns the original path unchanged.
 */
package app.ui.callback;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.CropImageActivity;
import com.syneno.photocollage.widget.CropPhotoView;
import com.yalantis.ucrop.callback.BitmapCropCallback;

import app.image.core.analysis.ImageUtils;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class CropImageConfirmListener implements View.OnClickListener {

   public final CropImageActivity activity;

   public CropImageConfirmListener(CropImageActivity activity) {
      this.activity = activity;
   }

   @Override public final void onClick(View v) {
      // cropEnabled decides whether a new cropped file is produced or the untouched input is
      // handed back.
      if (activity.cropEnabled) {
         ProgressBar pbCropLoading = (ProgressBar) activity._$_findCachedViewById(R.id.pbCropLoading);
         Intrinsics.checkExpressionValueIsNotNull(pbCropLoading, "pbCropLoading");
         pbCropLoading.setVisibility(View.VISIBLE);
         CropPhotoView cvpPhoto = (CropPhotoView) activity._$_findCachedViewById(R.id.cpvPhoto);
         Intrinsics.checkExpressionValueIsNotNull(cvpPhoto, "cpvPhoto");
         // Saves in the activity's outputFormat at quality 100; the result arrives through the
         // callback, so finishing must wait for it.
         cvpPhoto.getCropImageView().cropAndSaveImage(activity.outputFormat, 100, new BitmapCropCallback() {
            @Override
            public void onBitmapCropped(@NotNull Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
               ProgressBar pbCropLoading = (ProgressBar) activity._$_findCachedViewById(R.id.pbCropLoading);
               Intrinsics.checkExpressionValueIsNotNull(pbCropLoading, "pbCropLoading");
               pbCropLoading.setVisibility(View.GONE);
               // The saved file's Uri is converted to a plain path, so this branch adds no is-uri
               // extra.
               String uriFilePath = ImageUtils.INSTANCE.getFilePathByUri(resultUri);
               final Intent intent = new Intent();
               intent.putExtra("result_photo_path", uriFilePath);
               activity.setResult(Activity.RESULT_OK, intent);
               activity.finish();
            }

            // On failure only the spinner is hidden; the screen stays open with no result set, so
            // the user can confirm again.
            @Override public void onCropFailure(@NotNull Throwable t) {
               ProgressBar pbCropLoading = (ProgressBar) activity._$_findCachedViewById(R.id.pbCropLoading);
               Intrinsics.checkExpressionValueIsNotNull(pbCropLoading, "pbCropLoading");
               pbCropLoading.setVisibility(View.GONE);
            }
         });
      } else {
         final Intent intent = new Intent();
         intent.putExtra("result_photo_path", activity.photoPath);
         // The is-uri extra is always true here, whatever form photoPath has.
         intent.putExtra("result_photo_is_uri", true);
         activity.setResult(Activity.RESULT_OK, intent);
         activity.finish();
      }
   }
}

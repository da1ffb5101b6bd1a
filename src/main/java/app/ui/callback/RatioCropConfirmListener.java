/*
 * Handles the confirm button of the ratio crop screen and closes it with RESULT_OK and a photo
 * path. With compressEnabled, it shows a spinner and has the crop view crop and save
 * asynchronously in compressFormat, then returns the saved file's path from the success callback.
 * Otherwise it returns the incoming photoPath as it is.
 */
package app.ui.callback;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.RatioCropActivity;
import com.syneno.photocollage.widget.CropPhotoView;
import com.yalantis.ucrop.callback.BitmapCropCallback;

import app.image.core.analysis.ImageUtils;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class RatioCropConfirmListener implements View.OnClickListener {

   public final RatioCropActivity activity;

   public RatioCropConfirmListener(RatioCropActivity activity) {
      this.activity = activity;
   }

   @Override public final void onClick(View v) {
      if (activity.compressEnabled) {
         ProgressBar pbRatioCrop = (ProgressBar) activity._$_findCachedViewById(R.id.pbRatioCrop);
         Intrinsics.checkExpressionValueIsNotNull(pbRatioCrop, "pbRatioCrop");
         pbRatioCrop.setVisibility(View.VISIBLE);
         CropPhotoView cpvPhoto = (CropPhotoView) activity._$_findCachedViewById(R.id.cpvPhoto);
         Intrinsics.checkExpressionValueIsNotNull(cpvPhoto, "cpvPhoto");
         // Quality 100 is passed with the activity's compressFormat; the activity finishes only in
         // the success callback, after the file has been written.
         cpvPhoto.getCropImageView().cropAndSaveImage(activity.compressFormat, 100, new BitmapCropCallback() {
            @Override
            public void onBitmapCropped(@NotNull Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
               ProgressBar pbRatioCrop = (ProgressBar) activity._$_findCachedViewById(R.id.pbRatioCrop);
               Intrinsics.checkExpressionValueIsNotNull(pbRatioCrop, "pbRatioCrop");
               pbRatioCrop.setVisibility(View.GONE);
               // The result Uri is turned into a file path, and this branch adds no is-uri extra.
               String uriFilePath = ImageUtils.INSTANCE.getFilePathByUri(resultUri);
               final Intent intent = new Intent();
               intent.putExtra("result_photo_path", uriFilePath);
               activity.setResult(Activity.RESULT_OK, intent);
               activity.finish();
            }

            // A failure hides the spinner and leaves the screen open without a result.
            @Override public void onCropFailure(@NotNull Throwable t) {
               ProgressBar pbRatioCrop = (ProgressBar) activity._$_findCachedViewById(R.id.pbRatioCrop);
               Intrinsics.checkExpressionValueIsNotNull(pbRatioCrop, "pbRatioCrop");
               pbRatioCrop.setVisibility(View.GONE);
            }
         });
      } else {
         final Intent intent = new Intent();
         intent.putExtra("result_photo_path", activity.photoPath);
         // Passes isPhotoUri through under result_is_uri, which differs from the
         // result_photo_is_uri key used by CropImageConfirmListener, so callers must read the key
         // that matches the screen they started.
         intent.putExtra("result_is_uri", activity.isPhotoUri);
         activity.setResult(Activity.RESULT_OK, intent);
         activity.finish();
      }
   }
}

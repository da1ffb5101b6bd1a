/*
 * Reacts to the saved-photo path from a camera capture on the CameraActivity it holds. It hides
 * the pbCamera progress bar, shows photoFail for an empty result, and otherwise returns the path
 * to the caller or loads it as the latest photo. Mode 1 does only that; mode 0 also hands the file
 * to the media scanner on older Android and can send the photo to FaceLocatingActivity in
 * age-camera mode.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.CameraActivity;
import com.syneno.photocollage.activity.FaceLocatingActivity;

import app.image.core.analysis.ImageUtils;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class CameraSaveResultConsumer<T> implements Consumer {
    public final int mode;
    public final Object activity;

    public CameraSaveResultConsumer(int i, Object obj) {
        this.mode = i;
        this.activity = obj;
    }

    @Override
    public final void accept(Object result) {
        switch (this.mode) {
            case 1:
                String savePath = (String) result;
                ProgressBar progressBar = (ProgressBar) ((CameraActivity) this.activity)._$_findCachedViewById(R.id.pbCamera);
                Intrinsics.checkExpressionValueIsNotNull(progressBar, "pbCamera");
                progressBar.setVisibility(View.GONE);
                // TextUtils.isEmpty is true for both null and "", so an empty result shows the
                // photoFail message and leaves the activity open with the progress bar already
                // hidden.
                if (TextUtils.isEmpty(savePath)) {
                    ImageUtils.show((int) R.string.photoFail);
                    return;
                }
                CameraActivity cameraActivity = (CameraActivity) this.activity;
                // When the activity was opened only to return a photo, the path goes back to the
                // caller under the extra_photo_path key with RESULT_OK and the activity closes;
                // otherwise it stays open and loads the new photo.
                if (cameraActivity.isReturnDirectly) {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("extra_photo_path", savePath);
                    ((CameraActivity) this.activity).setResult(Activity.RESULT_OK, resultIntent);
                    ((CameraActivity) this.activity).finish();
                    return;
                }
                Intrinsics.checkExpressionValueIsNotNull(savePath, "savePath");
                cameraActivity.loadLatestPhoto(savePath);
                return;
            case 0:
                String photoPath = (String) result;
                ProgressBar progressBar2 = (ProgressBar) ((CameraActivity) this.activity)._$_findCachedViewById(R.id.pbCamera);
                Intrinsics.checkExpressionValueIsNotNull(progressBar2, "pbCamera");
                progressBar2.setVisibility(View.GONE);
                if (TextUtils.isEmpty(photoPath)) {
                    ImageUtils.show((int) R.string.photoFail);
                    return;
                }
                // Below API level 29 the file is passed to ImageUtils.scanFile before any branch
                // is chosen, so this also happens when the activity then finishes.
                if (Build.VERSION.SDK_INT < 29) {
                    ImageUtils.scanFile(photoPath);
                }
                // Age-camera mode is checked before isReturnDirectly. The photo is opened in
                // FaceLocatingActivity, whose third argument is false below API 29 and true from
                // 29 up, and the latest photo is still loaded afterwards.
                if (((CameraActivity) this.activity).isAgeCamera) {
                    if (Build.VERSION.SDK_INT < 29) {
                        if (photoPath == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        FaceLocatingActivity.start((CameraActivity) this.activity, photoPath, false);
                    } else if (photoPath != null) {
                        FaceLocatingActivity.start((CameraActivity) this.activity, photoPath, true);
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    ((CameraActivity) this.activity).loadLatestPhoto(photoPath);
                } else if (((CameraActivity) this.activity).isReturnDirectly) {
                    Intent intent = new Intent();
                    intent.putExtra("extra_photo_path", photoPath);
                    ((CameraActivity) this.activity).setResult(Activity.RESULT_OK, intent);
                    ((CameraActivity) this.activity).finish();
                } else {
                    CameraActivity cameraActivity2 = (CameraActivity) this.activity;
                    if (photoPath == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    cameraActivity2.loadLatestPhoto(photoPath);
                }
                return;
            default:
                // Modes other than 0 and 1 throw a NullPointerException.
                throw null;
        }
    }
}

/*
 * Reacts to the end of a collage save by hiding the collage progress bar, then either opening the
 * share screen or telling the user the save failed. On success with a non-empty path, a content
 * URI goes to the URI share entry. A file path opens the share screen and is then media-scanned,
 * and the activity result is set to OK. saveFinished is set after any success callback, including
 * one with an empty path, but not in onSaveFail.
 */
package app.ui.callback;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import app.collage.editor.SaveCallback;
import app.image.core.analysis.ImageUtils;
import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.CollagePhotoActivity;
import com.syneno.photocollage.activity.SharePhotoActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class CollageSaveCallback implements SaveCallback {
    public final CollagePhotoActivity activity;

    public CollageSaveCallback(CollagePhotoActivity collagePhotoActivity) {
        this.activity = collagePhotoActivity;
    }

    @Override
    public void onSaveFail(int errorCode, String message) {
        ProgressBar pbCollage = (ProgressBar) this.activity._$_findCachedViewById(R.id.pbCollage);
        Intrinsics.checkExpressionValueIsNotNull(pbCollage, "pbCollage");
        pbCollage.setVisibility(View.GONE);
        ImageUtils.show("Save fail, please try again!");
        MapsKt.mutableMapOf(new Pair[]{new Pair("Code", String.valueOf(errorCode)), new Pair("Message", message != null ? message : "")});
    }

    @Override
    public void onSaveSuccess(String path, boolean isUri) {
        ProgressBar pbCollage = (ProgressBar) this.activity._$_findCachedViewById(R.id.pbCollage);
        Intrinsics.checkExpressionValueIsNotNull(pbCollage, "pbCollage");
        pbCollage.setVisibility(View.GONE);
        // A null or empty path counts as a failure: the share screen is skipped and the failure
        // toast is shown instead.
        if (!TextUtils.isEmpty(path)) {
            String str = "";
            if (isUri) {
                SharePhotoActivity.startUri(this.activity, path != null ? path : str);
            } else {
                SharePhotoActivity.start(this.activity, path != null ? path : str, 1);
                // Only plain file paths are scanned, so the new image shows up in media listings;
                // URI results skip this step.
                ImageUtils.scanFile(path);
            }
            // RESULT_OK reaches whichever screen started the collage activity for a result,
            // signalling that an image was produced.
            this.activity.setResult(Activity.RESULT_OK);
        } else {
            ImageUtils.show("Save fail, please try again!");
            MapsKt.mutableMapOf(new Pair("Message", "Save path null"));
        }
        this.activity.saveFinished = true;
    }
}

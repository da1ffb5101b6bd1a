/*
 * Receives the outcome of saving the banner and updates the banner activity. Both outcomes first
 * hide the layer progress bar. A non-empty result path marks the activity as saved, opens the
 * share screen and sets RESULT_OK. A failure or an empty path only shows a retry message.
 */
package app.ui.callback;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import app.image.core.analysis.ImageUtils;
import app.save.SaveCallback;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.BannerActivity;
import com.syneno.photocollage.activity.SharePhotoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BannerSaveCallback implements SaveCallback {

    @Override
    public void onSaveFail(int errId, String msg) {
        // The progress bar is hidden before the message so the UI stops showing work in progress.
        ProgressBar pbLayer = (ProgressBar) this.activity._$_findCachedViewById(R.id.pbLayer);
        Intrinsics.checkExpressionValueIsNotNull(pbLayer, "pbLayer");
        pbLayer.setVisibility(View.GONE);

        ImageUtils.show("Save fail, please try again!");
    }

    @Override
    public void onSaveSuccess(String resultPath, boolean isSavePathUri) {
        ProgressBar pbLayer = (ProgressBar) this.activity._$_findCachedViewById(R.id.pbLayer);
        Intrinsics.checkExpressionValueIsNotNull(pbLayer, "pbLayer");
        pbLayer.setVisibility(View.GONE);

        // A null or empty path counts as a failed save even though the success callback was
        // called.
        if (!TextUtils.isEmpty(resultPath)) {
            this.activity.isSaved = true;
            // A URI result is passed to the share screen as is. A file path is also passed with
            // the activity's request flag and then media-scanned so other apps can find the new
            // file.
            if (isSavePathUri) {
                SharePhotoActivity.startUri(this.activity, resultPath != null ? resultPath : "");
            } else {
                SharePhotoActivity.start(this.activity, resultPath != null ? resultPath : "", this.activity.requestReserved, true);
                ImageUtils.scanFile(resultPath);
            }
            // RESULT_OK is set only on this path, so the caller sees success only when a path
            // exists.
            this.activity.setResult(Activity.RESULT_OK);
            return;
        }
        ImageUtils.show("Save fail, please try again!");
    }

    public BannerSaveCallback(BannerActivity activity) {
        this.activity = activity;
    }

    public final BannerActivity activity;
}

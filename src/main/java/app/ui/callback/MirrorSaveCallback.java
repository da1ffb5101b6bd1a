/*
 * Receives the result of saving the mirror image, and both outcomes hide the mirror progress bar.
 * A non-empty save path opens SharePhotoActivity by URI or by file path, sets RESULT_OK and marks
 * the activity as saving. An empty path or a failure shows a retry toast instead.
 */
package app.ui.callback;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.MirrorPhotoActivity;
import com.syneno.photocollage.activity.SharePhotoActivity;

import app.image.core.analysis.ImageUtils;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;

public final class MirrorSaveCallback implements app.mirror.render.MirrorSaveCallback {
    public final MirrorPhotoActivity activity;

    @Override
    public void onSaveSuccess(String savePath, boolean isUri) {
        ProgressBar progressBar = (ProgressBar) activity._$_findCachedViewById(R.id.pbMirror);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "pbMirror");
        progressBar.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(savePath)) {
            // isUri chooses the share entry point: startUri for a URI string, or start with a file
            // path and the value 1.
            if (isUri) {
                Log.d("Photo Mirror", "Photo Mirror save uri " + savePath);
                // The null fallback never applies here, because isEmpty has already ruled out
                // null.
                SharePhotoActivity.startUri(activity, savePath != null ? savePath : "");
            } else {
                Log.d("Photo Mirror", "Photo Mirror save path " + savePath);
                SharePhotoActivity.start(activity, savePath != null ? savePath : "", 1);
            }
            // A caller that started this activity for a result receives RESULT_OK.
            activity.setResult(Activity.RESULT_OK);
            // Below API 29 the saved file is passed to the media scanner so it shows up in media
            // queries; from API 29 it is not scanned here.
            if (Build.VERSION.SDK_INT < 29) {
                ImageUtils.scanFile(savePath);
            }
            activity.isSaving = true;
        } else {
            ImageUtils.show("Save fail, please try again!");
            MapsKt.mutableMapOf(new Pair<>("Message", "Save path null"));
        }
    }

    @Override
    public void onSaveFail(int i, String s) {
        // The error code and message are not shown; the user sees the same generic toast as for an
        // empty path.
        ProgressBar progressBar = (ProgressBar) activity._$_findCachedViewById(R.id.pbMirror);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "pbMirror");
        progressBar.setVisibility(View.GONE);
        ImageUtils.show("Save fail, please try again!");
        MapsKt.mutableMapOf(new Pair<>("Message", "Save path null"));
    }

    public MirrorSaveCallback(MirrorPhotoActivity activity) {
        this.activity = activity;
    }
}

/*
 * Save button handler for the TalreTia screen. It shows the progress bar and, when the view has
 * images, runs a TalreTiaSaveTask on the io scheduler. The result is delivered on the main thread
 * to a SaveResultConsumer, which reports through the SaveCallback built here. Success opens the
 * share screen for the saved path and sets the activity result to OK; failure hides the bar and
 * shows a retry message.
 */
package app.ui.callback;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.TalreTiaActivity;
import com.syneno.photocollage.activity.SharePhotoActivity;
import com.syneno.photocollage.module.talretia.TalreTiaView;

import app.image.core.analysis.ImageUtils;
import app.talretia.save.TalreTiaSaveTask;
import app.talretia.save.SaveCallback;
import app.talretia.save.SaveResultConsumer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TalreTiaSaveClickListener implements View.OnClickListener {
    public final TalreTiaActivity activity;

    public TalreTiaSaveClickListener(TalreTiaActivity talreTiaActivity) {
        this.activity = talreTiaActivity;
    }

    @Override
    public final void onClick(View view) {
        ProgressBar progressBar = (ProgressBar) this.activity._$_findCachedViewById(R.id.pbLongScree);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "pbLongScree");
        progressBar.setVisibility(View.VISIBLE);
        TalreTiaView talreTiaView = (TalreTiaView) this.activity._$_findCachedViewById(R.id.lsvTalreTia);
        // Both callbacks hide the progress bar first, so it is cleared whatever the outcome.
        SaveCallback saveCallback = new SaveCallback() {
            @Override
            public void onSaveFail(int errorCode, String message) {
                ProgressBar bar = (ProgressBar) TalreTiaSaveClickListener.this.activity._$_findCachedViewById(R.id.pbLongScree);
                Intrinsics.checkExpressionValueIsNotNull(bar, "pbLongScree");
                bar.setVisibility(View.GONE);
                ImageUtils.show("Save fail, please try again!");
            }

            @Override
            public void onSaveSuccess(String path, boolean isUri) {
                ProgressBar bar = (ProgressBar) TalreTiaSaveClickListener.this.activity._$_findCachedViewById(R.id.pbLongScree);
                Intrinsics.checkExpressionValueIsNotNull(bar, "pbLongScree");
                bar.setVisibility(View.GONE);
                // An empty or null path hides the bar but neither opens sharing nor sets a result.
                if (!TextUtils.isEmpty(path)) {
                    String empty = "";
                    // isUri chooses between the URI and file-path versions of the share screen,
                    // and only a file path is passed to scanFile.
                    if (isUri) {
                        SharePhotoActivity.startUri(TalreTiaSaveClickListener.this.activity, path == null ? "" : path);
                    } else {
                        SharePhotoActivity.start(TalreTiaSaveClickListener.this.activity, path != null ? path : empty);
                        ImageUtils.scanFile(path);
                    }
                    TalreTiaSaveClickListener.this.activity.setResult(Activity.RESULT_OK);
                }
            }
        };
        List<Uri> list = talreTiaView.imageUris;
        // With a null or empty image list, no task is started and neither callback runs.
        if (!(list == null || list.size() == 0)) {
            new ObservableCreate<>(new TalreTiaSaveTask(talreTiaView)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SaveResultConsumer(talreTiaView, saveCallback));
        }
    }
}

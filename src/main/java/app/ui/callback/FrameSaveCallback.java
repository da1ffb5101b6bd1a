/*
 * Handles the end of a frame save. In every case it hides the pbFrameEdit spinner. On an error or
 * a null path it shows a failure message; otherwise it opens SharePhotoActivity for the saved
 * image.
 */
package app.ui.callback;

import android.view.View;
import android.widget.ProgressBar;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.FrameEditActivity;
import com.syneno.photocollage.activity.SharePhotoActivity;

import app.frame.select.SaveCallback;
import app.image.core.analysis.ImageUtils;
import app.model.EditState;
import app.util.FileUtils;

import java.util.Collections;

public final class FrameSaveCallback implements SaveCallback {
    public final FrameEditActivity activity;

    public FrameSaveCallback(FrameEditActivity frameEditActivity) {
        this.activity = frameEditActivity;
    }

    @Override
    public void onSaveFail(int photoCount, String transformType) {
        ProgressBar progressBar = (ProgressBar) this.activity._$_findCachedViewById(R.id.pbFrameEdit);
        progressBar.setVisibility(View.GONE);
        ImageUtils.show("Save fail, please try again!");
    }

    @Override
    public void onSaveSuccess(String path, boolean isUri) {
        ProgressBar progressBar = (ProgressBar) this.activity._$_findCachedViewById(R.id.pbFrameEdit);
        progressBar.setVisibility(View.GONE);
        // A null path is treated as a failure even though onSaveSuccess was called, so no share
        // screen opens.
        if (path == null) {
            ImageUtils.show("Save fail, please try again!");
        } else {
            // A Uri string goes to startUri. A file path goes to start and is then passed to
            // ImageUtils.scanFile.
            if (isUri) {
                SharePhotoActivity.startUri(this.activity, path);
            } else {
                SharePhotoActivity.start(this.activity, path);
                ImageUtils.scanFile(path);
            }
            // Set only after a real save, once the share screen has been started.
            this.activity.discardDialogShown = true;
            FileUtils fileUtils = FileUtils.INSTANCE;
            EditState editState = this.activity.frameBean;
            Collections.singletonMap("SaveFrame", fileUtils.getFileName(editState != null ? editState.fontName : null));
        }
    }
}

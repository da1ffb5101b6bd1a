/*
 * When run, asks the activity's CollageView to save the collage at the activity's saveSize. It
 * passes a CollageSaveCallback for the activity, wrapped in a CollageCallbackHolder together with
 * the view.
 */
package app.ui.callback;

import com.syneno.photocollage.activity.CollagePhotoActivity;
import com.syneno.photocollage.module.collage.CollageView;

import app.collage.editor.CollageCallbackHolder;

public final class CollageRefreshRunnable implements Runnable {
    public final CollagePhotoActivity activity;

    @Override
    public final void run() {
        CollageView collageView = activity.collageView;
        // If the activity has no collage view, the run does nothing.
        if (collageView != null) {
            int i = activity.saveSize;
            CollageSaveCallback collageSaveCallback = new CollageSaveCallback(activity);
            collageView.saveCollage(i, null, new CollageCallbackHolder(collageView, collageSaveCallback));
        }
    }

    public CollageRefreshRunnable(CollagePhotoActivity collagePhotoActivity) {
        this.activity = collagePhotoActivity;
    }
}

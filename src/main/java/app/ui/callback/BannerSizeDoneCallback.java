/*
 * Receives the width and height chosen in the custom size dialog and opens the banner editor with
 * those values. It then finishes the size selection screen, so pressing back from the editor skips
 * it.
 */
package app.ui.callback;

import app.dialog.CustomSizeDialog;

import com.syneno.photocollage.activity.BannerActivity;
import com.syneno.photocollage.activity.BannerSizeSelectActivity;

public final class BannerSizeDoneCallback implements CustomSizeDialog.CustomSizeListener {
    public final BannerSizeSelectActivity activity;

    public BannerSizeDoneCallback(BannerSizeSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone(int w, int h) {
        BannerActivity.start(activity, w, h);
        activity.finish();
    }
}

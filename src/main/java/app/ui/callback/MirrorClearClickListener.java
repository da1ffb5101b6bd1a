/*
 * Clears the mirror flare: it removes the flare bitmap from the mirror view, when one exists, and
 * switches the activity out of flare mode.
 */
package app.ui.callback;

import android.view.View;

import com.syneno.photocollage.activity.MirrorPhotoActivity;
import com.syneno.photocollage.module.mirror.MirrorView;

public final class MirrorClearClickListener implements View.OnClickListener {
    public final MirrorPhotoActivity activity;

    public MirrorClearClickListener(MirrorPhotoActivity mirrorPhotoActivity) {
        this.activity = mirrorPhotoActivity;
    }

    @Override
    public final void onClick(View view) {
        MirrorView mirrorView = this.activity.mirrorView;
        if (mirrorView != null) {
            mirrorView.setFlareBitmap(null, 0, 0);
        }
        // Flare mode is turned off even when mirrorView is null.
        this.activity.setFlareMode(false);
    }
}

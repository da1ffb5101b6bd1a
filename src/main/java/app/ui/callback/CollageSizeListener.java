/*
 * Forwards seek bar movement on the collage screen to the collage view's size setting as the raw
 * progress value; touch start and stop need no handling.
 */
package app.ui.callback;

import android.widget.SeekBar;

import com.syneno.photocollage.activity.CollagePhotoActivity;
import com.syneno.photocollage.module.collage.CollageView;

public final class CollageSizeListener implements SeekBar.OnSeekBarChangeListener {
    public final CollagePhotoActivity activity;

    public CollageSizeListener(CollagePhotoActivity collagePhotoActivity) {
        this.activity = collagePhotoActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        CollageView collageView = this.activity.collageView;
        if (collageView != null) {
            // Every progress change, whether user-driven or programmatic, resizes the collage;
            // nothing happens while collageView is null.
            collageView.setCollageSize(i);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

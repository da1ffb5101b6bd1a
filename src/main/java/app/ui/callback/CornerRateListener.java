/*
 * Turns seek bar movement into a corner rate on the collage view of the given activity, updating
 * it on every progress change.
 */
package app.ui.callback;

import android.widget.SeekBar;

import com.syneno.photocollage.activity.CollagePhotoActivity;
import com.syneno.photocollage.module.collage.CollageView;

public final class CornerRateListener implements SeekBar.OnSeekBarChangeListener {
    public final CollagePhotoActivity activity;

    public CornerRateListener(CollagePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        CollageView collageView = this.activity.collageView;
        if (collageView != null) {
            // Progress is scaled to a fraction, so 50 becomes 0.5f and 100 becomes 1.0f. While the
            // activity has no collage view yet, the change is dropped.
            collageView.setCornerRate(((float) progress) / 100.0f);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

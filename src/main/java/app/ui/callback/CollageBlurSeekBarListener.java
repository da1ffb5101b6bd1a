/*
 * Applies the collage blur level from the sbBlur seek bar to the activity's CollageView once the
 * user releases the thumb; changes during the drag are ignored.
 */
package app.ui.callback;

import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.CollagePhotoActivity;
import com.syneno.photocollage.module.collage.CollageView;

public final class CollageBlurSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final CollagePhotoActivity activity;

    public CollageBlurSeekBarListener(CollagePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        SeekBar blurSeekBar = (AppCompatSeekBar) this.activity._$_findCachedViewById(R.id.sbBlur);
        int alpha = blurSeekBar.getProgress();
        // The progress is divided by 4 as a float, clamped to 0..25, then truncated: 7 gives 1.75
        // and blur 1, and 120 gives 30, which is clamped to blur 25.
        float progress = (float) alpha / 4;
        if (progress > 25.0F) {
            progress = 25.0F;
        }
        if (progress < 0.0F) {
            progress = 0.0F;
        }
        CollageView collageView = this.activity.collageView;
        if (collageView != null) {
            collageView.setBlurBitmap((int) progress);
        }
    }
}

/*
 * Maps seek bar progress to the collage's padding rate; the start and stop tracking callbacks need
 * no work.
 */
package app.ui.callback;

import android.widget.SeekBar;

import com.syneno.photocollage.activity.CollagePhotoActivity;
import com.syneno.photocollage.module.collage.CollageView;

public final class CollageSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final CollagePhotoActivity activity;

    public CollageSeekListener(CollagePhotoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        CollageView collageView = activity.collageView;
        // collageView can be null before the collage is built, and progress changes are dropped
        // then.
        if (collageView != null){
            // The float divisor avoids integer division: a bar value of 25 gives 0.25, where
            // integer division would give 0.
            collageView.setPathPaddingRate(i / 100.0f);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}

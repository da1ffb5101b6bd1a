/*
 * Turns user moves of a SeekBar into a vertical padding factor and sends it to the
 * bgPaddingListener of a FrameBackgroundLayout.
 */
package app.frame.select;

import android.widget.SeekBar;

import com.syneno.photocollage.module.frame.FrameBackgroundLayout;

/**
 * 纵向内边距
 */
public class BgVerticalSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final FrameBackgroundLayout layout;

    public BgVerticalSeekListener(FrameBackgroundLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made from code are ignored, so restoring a saved progress does not fire the
        // callback.
        if (fromUser) {
            if (layout.bgPaddingListener != null) {
                // Progress is inverted into a fraction: 40 yields 0.6 and 0 yields 1.0.
                layout.bgPaddingListener.onChangeBgVerticalPadding(1 - (progress / 100f));
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

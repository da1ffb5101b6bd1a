/*
 * Turns user drags on a SeekBar into a horizontal padding factor and sends it to the
 * bgPaddingListener of a FrameBackgroundLayout.
 */
package app.frame.select;

import android.widget.SeekBar;

import com.syneno.photocollage.module.frame.FrameBackgroundLayout;

/**
 * 横向内边距
 */
public class BgHorizontalSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final FrameBackgroundLayout layout;

    public BgHorizontalSeekListener(FrameBackgroundLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags are forwarded, so setting the progress from code does not echo back to
        // the listener.
        if (fromUser) {
            if (layout.bgPaddingListener != null) {
                // The factor falls as progress rises: 0 gives 1.0, 25 gives 0.75 and 100 gives 0.
                layout.bgPaddingListener.onChangeBgHorizontalPadding(1 - (progress / 100f));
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

/*
 * Seek bar handler that sends the raw progress, unscaled, to the horizontal layout's listener as
 * the background corner value.
 */
package app.text;

import android.widget.SeekBar;

import com.syneno.photocollage.module.text.TextSettingHorizontalLayout;

public class HorizontalBgCornerListener implements SeekBar.OnSeekBarChangeListener{


    public final TextSettingHorizontalLayout layout;

    public HorizontalBgCornerListener(TextSettingHorizontalLayout s) {
        this.layout = s;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags are forwarded. Progress set from code arrives with fromUser false, so
        // syncing the bar to the current text does not echo back to the listener.
        if (fromUser) {
            if (layout.listener != null)
                layout.listener.onChangeBgCorner(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

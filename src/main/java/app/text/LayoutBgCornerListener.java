/*
 * Seek bar handler that sends the raw progress to the text-settings layout's listener as the
 * background corner value.
 */
package app.text;

import android.widget.SeekBar;

import com.syneno.photocollage.module.text.TextSettingLayout;

public class LayoutBgCornerListener implements SeekBar.OnSeekBarChangeListener{


    public final TextSettingLayout layout;

    public LayoutBgCornerListener(TextSettingLayout s) {
        this.layout = s;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags are forwarded. Progress set from code arrives with fromUser false, so
        // updating the bar does not call back into the listener.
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

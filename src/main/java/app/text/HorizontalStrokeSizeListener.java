/*
 * Seek bar handler that sends the raw progress to the horizontal layout's listener as the stroke
 * size.
 */
package app.text;

import android.widget.SeekBar;

import com.syneno.photocollage.module.text.TextSettingHorizontalLayout;

public class HorizontalStrokeSizeListener implements SeekBar.OnSeekBarChangeListener{


    public final TextSettingHorizontalLayout layout;

    public HorizontalStrokeSizeListener(TextSettingHorizontalLayout s) {
        this.layout = s;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags count: progress set from code has fromUser false and is not forwarded,
        // and a null listener also skips the call.
        if (fromUser) {
            if (layout.listener != null)
                layout.listener.onChangeStrokeSize(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

/*
 * Seek bar handler that sends the raw progress to the text-settings layout's listener as the
 * stroke size.
 */
package app.text;

import android.widget.SeekBar;

import com.syneno.photocollage.module.text.TextSettingLayout;

public class LayoutStrokeSizeListener implements SeekBar.OnSeekBarChangeListener{


    public final TextSettingLayout layout;

    public LayoutStrokeSizeListener(TextSettingLayout s) {
        this.layout = s;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set from code has fromUser false and is not forwarded. A null listener also
        // skips the call.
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

/*
 * Passes the seek bar progress from user drags to the text settings layout's listener as the
 * background corner value.
 */
package app.text;

import android.widget.SeekBar;

import com.syneno.photocollage.module.text.TextSettingLayout;

public class LayoutBgCornerListener2 implements SeekBar.OnSeekBarChangeListener {
    public final TextSettingLayout layout;

    public LayoutBgCornerListener2(TextSettingLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set by code comes with fromUser false and is not forwarded. A null listener
        // also skips the call.
        if (fromUser && layout.listener != null) {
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

/*
 * Passes the seek bar progress from user drags to the text settings layout's listener as the
 * border size.
 */
package app.text;

import android.widget.SeekBar;

import com.syneno.photocollage.module.text.TextSettingLayout;

public class LayoutBorderSizeListener implements SeekBar.OnSeekBarChangeListener {
    public final TextSettingLayout layout;

    public LayoutBorderSizeListener(TextSettingLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The progress value goes through unchanged, so a bar at 3 requests size 3. Progress set
        // by code and a null listener produce no call.
        if (fromUser && layout.listener != null) {
            layout.listener.onChangeBorderSize(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}

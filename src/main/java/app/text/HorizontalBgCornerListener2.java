/*
 * Passes the seek bar progress from user drags to the horizontal text settings layout's listener
 * as the new background corner value.
 */
package app.text;

import android.widget.SeekBar;

import com.syneno.photocollage.module.text.TextSettingHorizontalLayout;

public class HorizontalBgCornerListener2 implements SeekBar.OnSeekBarChangeListener {
    public final TextSettingHorizontalLayout layout;

    public HorizontalBgCornerListener2(TextSettingHorizontalLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set from code arrives with fromUser false and is dropped. Any change made while
        // no listener is set is also dropped.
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

/*
 * Passes the seek bar progress from user drags to the horizontal text settings layout's listener
 * as the background's horizontal padding.
 */
package app.text;

import android.widget.SeekBar;

import com.syneno.photocollage.module.text.TextSettingHorizontalLayout;

public class HorizontalBgHorizontalPaddingListener2 implements SeekBar.OnSeekBarChangeListener {
    public final TextSettingHorizontalLayout layout;

    public HorizontalBgHorizontalPaddingListener2(TextSettingHorizontalLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The raw progress is sent unscaled, so a bar at 12 requests padding 12. Progress set by
        // code and a null listener produce no call.
        if (fromUser && layout.listener != null) {
            layout.listener.onChangeBgHorizontalPadding(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}

/*
 * Passes the seek bar progress from user drags to the horizontal text settings layout's listener
 * as the background's vertical padding.
 */
package app.text;

import android.widget.SeekBar;

import com.syneno.photocollage.module.text.TextSettingHorizontalLayout;

public class HorizontalBgVerticalPaddingListener2 implements SeekBar.OnSeekBarChangeListener {
    public final TextSettingHorizontalLayout layout;

    public HorizontalBgVerticalPaddingListener2(TextSettingHorizontalLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags by the user are reported. Progress set by code, or any change while the
        // listener is null, is ignored.
        if (fromUser && layout.listener != null) {
            layout.listener.onChangeBgVerticalPadding(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}

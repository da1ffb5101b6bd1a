/*
 * Passes the seek bar progress from user drags to the text settings layout's listener as the
 * background's vertical padding.
 */
package app.text;

import android.widget.SeekBar;

import com.syneno.photocollage.module.text.TextSettingLayout;

public class LayoutBgVerticalPaddingListener2 implements SeekBar.OnSeekBarChangeListener {
    public final TextSettingLayout layout;

    public LayoutBgVerticalPaddingListener2(TextSettingLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set by code arrives with fromUser false and is dropped, so only user drags
        // reach the listener, and only when it is set.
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

/*
 * Passes the seek bar progress from user drags to the text settings layout's listener as the
 * background's horizontal padding.
 */
package app.text;

import android.widget.SeekBar;

import com.syneno.photocollage.module.text.TextSettingLayout;

public class LayoutBgHorizontalPaddingListener2 implements SeekBar.OnSeekBarChangeListener {
    public final TextSettingLayout layout;

    public LayoutBgHorizontalPaddingListener2(TextSettingLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags are forwarded, unscaled, so progress 8 requests padding 8. Nothing is
        // sent while the listener is null.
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

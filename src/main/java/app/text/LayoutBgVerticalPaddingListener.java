/*
 * Seek bar handler that sends the raw progress to the text-settings layout's listener as the
 * background's vertical padding.
 */
package app.text;

import android.widget.SeekBar;

import com.syneno.photocollage.module.text.TextSettingLayout;

public class LayoutBgVerticalPaddingListener implements SeekBar.OnSeekBarChangeListener{


    public final TextSettingLayout layout;

    public LayoutBgVerticalPaddingListener(TextSettingLayout s) {
        this.layout = s;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The fromUser check drops changes made from code with setProgress, so only user drags
        // reach the listener, and only when one is set.
        if (fromUser) {
            if (layout.listener != null)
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

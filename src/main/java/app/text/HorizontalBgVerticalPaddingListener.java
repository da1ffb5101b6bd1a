/*
 * Seek bar handler that sends the raw progress to the horizontal layout's listener as the
 * background's vertical padding.
 */
package app.text;

import android.widget.SeekBar;

import com.syneno.photocollage.module.text.TextSettingHorizontalLayout;

public class HorizontalBgVerticalPaddingListener implements SeekBar.OnSeekBarChangeListener{


    public final TextSettingHorizontalLayout layout;

    public HorizontalBgVerticalPaddingListener(TextSettingHorizontalLayout s) {
        this.layout = s;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The fromUser check drops changes made by setProgress from code, so only the user's drags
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
